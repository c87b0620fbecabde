/*
 * Collects the views of the layout activity_jit_production_feeding into twelve typed fields: four
 * buttons, a list, an edit field and six text views. inflate builds the tree from that layout and
 * hands it to bind, which can also be called directly on a tree that already exists. bind checks
 * the twelve ids one at a time in declaration order and calls the constructor only when every
 * lookup found a view; otherwise it throws. As a result, the public fields are never null on a
 * constructed binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityJitProductionFeedingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProductionTasks;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  @NonNull
  public final ListView lsvProductionUnits;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final EditText txtWorkStationCode;

  @NonNull
  public final TextView txtWorkStationName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityJitProductionFeedingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProductionTasks, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Button btnStartScan, @NonNull ListView lsvProductionUnits,
      @NonNull TextView textView13, @NonNull TextView textView81, @NonNull TextView textView82,
      @NonNull TextView textView84, @NonNull TextView txtType, @NonNull EditText txtWorkStationCode,
      @NonNull TextView txtWorkStationName) {
    this.rootView = rootView;
    this.btnProductionTasks = btnProductionTasks;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.lsvProductionUnits = lsvProductionUnits;
    this.textView13 = textView13;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.txtType = txtType;
    this.txtWorkStationCode = txtWorkStationCode;
    this.txtWorkStationName = txtWorkStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitProductionFeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitProductionFeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_jit_production_feeding, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitProductionFeedingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failure: a failed lookup breaks out past the
    // constructor call to the throw below, with id still set to that lookup.
    missingId: {
      id = R.id.btn_production_tasks;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // with this id of another type throws ClassCastException rather than giving null.
      Button btnProductionTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnProductionTasks == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.lsv_production_units;
      ListView lsvProductionUnits = ViewBindings.findChildViewById(rootView, id);
      if (lsvProductionUnits == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_work_station_code;
      // This field is typed EditText, unlike the text views around it, so a plain TextView
      // carrying txt_work_station_code would fail the cast.
      EditText txtWorkStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkStationCode == null) {
        break missingId;
      }

      id = R.id.txt_work_station_name;
      TextView txtWorkStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkStationName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all twelve lookups have passed.
      return new ActivityJitProductionFeedingBinding((ConstraintLayout) rootView,
          btnProductionTasks, btnSearch, btnSearchMore, btnStartScan, lsvProductionUnits, textView13,
          textView81, textView82, textView84, txtType, txtWorkStationCode, txtWorkStationName);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.taldetia.rohanpda:id/btn_search", which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
