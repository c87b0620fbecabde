/*
 * Binds list_inspection_info: six text views under a ConstraintLayout root, with no header view.
 * inflate creates the tree and passes the root to bind. bind checks all six ids in order, then
 * builds an unchanging holder whose public fields callers fill with text. A failed lookup is
 * turned into an exception that names the missing id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListInspectionInfoBinding implements ViewBinding {
  /**
   * Private and final, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtInspectionNo;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  private ListInspectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtInspectionNo, @NonNull TextView txtSourceNumber,
      @NonNull TextView txtSourceType, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtInspectionNo = txtInspectionNo;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInspectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so the caller owns placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInspectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams; adding is done below
    // under the caller's flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.list_inspection_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInspectionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order is txt_create_by, txt_create_time, txt_inspection_no, txt_source_number,
    // txt_source_type, txt_status. For example, with the first three present and txt_source_number
    // absent, the break leaves id at R.id.txt_source_number.
    missingId: {
      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_inspection_no;
      TextView txtInspectionNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectionNo == null) {
        break missingId;
      }

      id = R.id.txt_source_number;
      TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_type;
      TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceType == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, so every field passed in is non-null as
      // annotated.
      return new ListInspectionInfoBinding((ConstraintLayout) rootView, txtCreateBy, txtCreateTime,
          txtInspectionNo, txtSourceNumber, txtSourceType, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException and the message is the fixed prefix joined to the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
