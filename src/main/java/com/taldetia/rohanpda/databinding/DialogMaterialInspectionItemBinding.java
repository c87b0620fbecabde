/*
 * Binds the dialog_material_inspection_item layout: two label TextViews, the ListView
 * lsvProperties, the editable txtRemark and the TextView txtSpecificationAndTolerance. inflate
 * creates the layout and hands its root to bind, which resolves the five views in order and throws
 * on the first one missing. The binding holds references only.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogMaterialInspectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labRemark;

  @NonNull
  public final TextView labSpecificationAndTolerance;

  /**
   * No adapter is set on this list here, so it shows nothing until a caller supplies one.
   */
  @NonNull
  public final ListView lsvProperties;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final TextView txtSpecificationAndTolerance;

  /**
   * Only bind creates instances, so every field is guaranteed non-null.
   */
  private DialogMaterialInspectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labRemark, @NonNull TextView labSpecificationAndTolerance,
      @NonNull ListView lsvProperties, @NonNull EditText txtRemark,
      @NonNull TextView txtSpecificationAndTolerance) {
    this.rootView = rootView;
    this.labRemark = labRemark;
    this.labSpecificationAndTolerance = labSpecificationAndTolerance;
    this.lsvProperties = lsvProperties;
    this.txtRemark = txtRemark;
    this.txtSpecificationAndTolerance = txtSpecificationAndTolerance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams. The attach is done separately, so bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.dialog_material_inspection_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialInspectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // The order is fixed, so if lab_remark and lsv_properties are both absent, only lab_remark
      // is named in the exception.
      id = R.id.lab_remark;
      TextView labRemark = ViewBindings.findChildViewById(rootView, id);
      if (labRemark == null) {
        break missingId;
      }

      id = R.id.lab_specification_and_tolerance;
      TextView labSpecificationAndTolerance = ViewBindings.findChildViewById(rootView, id);
      if (labSpecificationAndTolerance == null) {
        break missingId;
      }

      id = R.id.lsv_properties;
      ListView lsvProperties = ViewBindings.findChildViewById(rootView, id);
      if (lsvProperties == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_specification_and_tolerance;
      TextView txtSpecificationAndTolerance = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecificationAndTolerance == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new DialogMaterialInspectionItemBinding((ConstraintLayout) rootView, labRemark,
          labSpecificationAndTolerance, lsvProperties, txtRemark, txtSpecificationAndTolerance);
    }
    // The ID still held in id is the one that failed, and it is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
