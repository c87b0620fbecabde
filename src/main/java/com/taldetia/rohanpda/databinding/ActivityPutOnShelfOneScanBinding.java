/*
 * Gives an activity typed references to the views of the put-on-shelf-one-scan layout, so it needs
 * no id lookups of its own. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id and then builds the instance, or throws an exception naming
 * the first id it cannot find.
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

public final class ActivityPutOnShelfOneScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final EditText txtLocationCode;

  @NonNull
  public final TextView txtNo;

  /**
   * Private, so every instance comes from bind, and each field holds a view that bind has already
   * found to be non-null.
   */
  private ActivityPutOnShelfOneScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ListView lsvBoxes, @NonNull TextView textView3,
      @NonNull TextView textView45, @NonNull TextView txtCount, @NonNull EditText txtLocationCode,
      @NonNull TextView txtNo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lsvBoxes = lsvBoxes;
    this.textView3 = textView3;
    this.textView45 = textView45;
    this.txtCount = txtCount;
    this.txtLocationCode = txtLocationCode;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutOnShelfOneScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no container layout params and sits outside
    // any hierarchy until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutOnShelfOneScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, while
    // parent still supplies the root's layout params; with true, bind would receive parent
    // instead.
    View root = inflater.inflate(R.layout.activity_put_on_shelf_one_scan, parent, false);
    // A true attachToParent therefore needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutOnShelfOneScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      EditText txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ActivityPutOnShelfOneScanBinding((ConstraintLayout) rootView, btnSubmit, lsvBoxes,
          textView3, textView45, txtCount, txtLocationCode, txtNo);
    }
    // Reached only by a break, so id holds the failed step's id: if btn_submit and lsv_boxes are
    // found but textView3 is not, the message names textView3 and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
