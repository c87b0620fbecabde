/*
 * Binds list_inspection_delivery: five text views plus a header view inside a ConstraintLayout
 * root. Inflation always goes through bind, which resolves the six children by id in a fixed
 * order. It either returns a holder whose public fields are ready for callers to set text on, or
 * throws an exception naming the first id it could not find. getRoot gives the container for
 * placement in a list or parent.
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

public final class ListInspectionDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Declared as plain View, so the lookup accepts any widget type with the view_header id.
   */
  @NonNull
  public final View viewHeader;

  private ListInspectionDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCount, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtResult,
      @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBoxCount = txtBoxCount;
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
  public static ListInspectionDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInspectionDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_inspection_delivery, parent, false);
    // A true flag requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInspectionDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before searching, so the id that caused a break is the one still held.
    // If txt_result is the first gap, the message names txt_result, even when later views are also
    // absent.
    missingId: {
      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListInspectionDeliveryBinding((ConstraintLayout) rootView, txtBoxCount,
          txtMaterialCode, txtMaterialName, txtResult, txtSpecification, viewHeader);
    }
    // Converts the numeric id to its package:id/name form so the error identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
