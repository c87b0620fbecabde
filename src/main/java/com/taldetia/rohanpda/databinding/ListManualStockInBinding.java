/*
 * Wraps the list_manual_stock_in layout so callers reach its eight child views through typed final
 * fields instead of looking them up each time. Both inflate overloads build the view tree and pass
 * its root to bind, which finds each child by id in a fixed order and hands them, with the root
 * cast to ConstraintLayout, to the private constructor. An instance therefore exists only when
 * every field is non-null. Fields are never reassigned, so one instance stays valid for as long as
 * its root view is kept. A missing child or a root that is not a ConstraintLayout makes bind throw
 * instead of returning a partly filled object.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListManualStockInBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the View required by
   * ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final TextView labLocationCode;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtLocationCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so bind is the only path to an instance, and it checks every argument for null first.
   */
  private ListManualStockInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline13, @NonNull TextView labLocationCode,
      @NonNull TextView txtBoxCode, @NonNull TextView txtLocationCode,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.guideline13 = guideline13;
    this.labLocationCode = labLocationCode;
    this.txtBoxCode = txtBoxCode;
    this.txtLocationCode = txtLocationCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManualStockInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManualStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a non-null parent supplies layout params while
    // the actual add happens in the next step. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_manual_stock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a failed lookup throws with the root already placed in parent.
    return bind(root);
  }

  @NonNull
  public static ListManualStockInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.lab_location_code;
      TextView labLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (labLocationCode == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      TextView txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ListManualStockInBinding((ConstraintLayout) rootView, guideline13,
          labLocationCode, txtBoxCode, txtLocationCode, txtMaterialCode, txtMaterialName, txtQuantity,
          txtSpecification);
    }
    // id still holds the step that failed, and getResourceName turns it into a full name. For
    // example, a missing txt_quantity gives a message ending in id/txt_quantity. Only the first
    // missing view is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
