/*
 * Holds typed references to one button, one list view and four text views of the delivery receipt
 * material inspection layout. inflate creates the layout, adds it to a parent only when asked, and
 * passes the root to bind. bind looks up the six views in order and either builds the instance or
 * throws a NullPointerException naming the first view it could not find.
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

public final class ActivityDeliveryReceiptMaterialInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so the only way to an instance is bind, which calls it after all six views were
   * found; each reference is stored as given.
   */
  private ActivityDeliveryReceiptMaterialInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull ListView lsvBoxes, @NonNull TextView txtCount,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryReceiptMaterialInspectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryReceiptMaterialInspectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the attach itself happens in
    // addView below, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_delivery_receipt_material_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryReceiptMaterialInspectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides the error: if both btn_finish and txt_count are missing, the message names
      // btn_finish, since it is checked first.
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new ActivityDeliveryReceiptMaterialInspectionBinding((ConstraintLayout) rootView,
          btnFinish, lsvBoxes, txtCount, txtMaterialCode, txtMaterialName, txtSpecification);
    }
    // id still holds the failed lookup, so when only txt_specification is missing, the message
    // ends with the full resource name for txt_specification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
