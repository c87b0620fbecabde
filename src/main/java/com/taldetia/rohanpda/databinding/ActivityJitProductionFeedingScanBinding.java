/*
 * Collects the six views of the layout activity_jit_production_feeding_scan into typed fields: two
 * buttons, a list and three text views. inflate builds the tree and passes it to bind; bind can
 * also take a tree built elsewhere. bind checks each id in declaration order and constructs the
 * object only once all six are found. If any is missing, it throws instead, so every public field
 * of a returned binding is non-null.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityJitProductionFeedingScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnProductionTasks;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtStationCode;

  private ActivityJitProductionFeedingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnProductionTasks, @NonNull ListView lsvBoxes,
      @NonNull TextView textView14, @NonNull TextView txtCount, @NonNull TextView txtStationCode) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnProductionTasks = btnProductionTasks;
    this.lsvBoxes = lsvBoxes;
    this.textView14 = textView14;
    this.txtCount = txtCount;
    this.txtStationCode = txtStationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitProductionFeedingScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitProductionFeedingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps LayoutInflater returning this layout's root instead of the parent; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_jit_production_feeding_scan, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitProductionFeedingScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both btn_finish and
      // txt_count are missing, only btn_finish is named in the exception.
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_production_tasks;
      Button btnProductionTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnProductionTasks == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_station_code;
      TextView txtStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStationCode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityJitProductionFeedingScanBinding((ConstraintLayout) rootView, btnFinish,
          btnProductionTasks, lsvBoxes, textView14, txtCount, txtStationCode);
    }
    // Reached only after a break, so id is the first failed lookup; getResourceName turns that
    // numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
