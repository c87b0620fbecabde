/*
 * Binds a list_receipt_material_inspection row: six text views and a header view under a
 * ConstraintLayout, stored in final public fields. The inflate overloads create the layout and
 * pass it to bind. bind resolves each child by ID in order and builds the holder only if all of
 * them exist. If one is absent, bind throws a NullPointerException naming that view's ID.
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

public final class ListReceiptMaterialInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCount;

  @NonNull
  public final TextView txtInspectionMethod;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtSpecification;

  /**
   * A plain View, so the lookup for view_header is not tied to TextView.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so bind is the single entry point and passes only non-null views.
   */
  private ListReceiptMaterialInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCount, @NonNull TextView txtInspectionMethod,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtResult, @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBoxCount = txtBoxCount;
    this.txtInspectionMethod = txtInspectionMethod;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtResult = txtResult;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReceiptMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReceiptMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent with attachToRoot false, so it takes the parent's layout
    // params but is not yet added.
    View root = inflater.inflate(R.layout.list_receipt_material_inspection, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true. A null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReceiptMaterialInspectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks go from txt_box_count through view_header. id is set before each lookup so that a
    // break reports the view that failed, not the last one found.
    missingId: {
      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
        break missingId;
      }

      id = R.id.txt_inspection_method;
      TextView txtInspectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectionMethod == null) {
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

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // All seven views were found by this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ListReceiptMaterialInspectionBinding((ConstraintLayout) rootView, txtBoxCount,
          txtInspectionMethod, txtMaterialCode, txtMaterialName, txtResult, txtSpecification,
          viewHeader);
    }
    // Example: if txt_result is the first lookup that returns null, id is R.id.txt_result, and the
    // message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
