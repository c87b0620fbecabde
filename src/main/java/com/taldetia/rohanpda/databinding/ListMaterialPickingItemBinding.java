/*
 * Holds typed references to the views of the list_material_picking_item layout, so a caller can
 * fill a row without repeated id lookups. The only ways to get an instance are inflate and bind.
 * inflate builds the view tree and hands its root to bind, which looks up every required child and
 * passes them to the private constructor. The object keeps no other state, so each instance stays
 * tied to the one view tree it was built from.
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

/**
 * An instance holds only final fields, each set once in the constructor, and bind never builds one
 * while any lookup has failed, so no field is null.
 */
public final class ListMaterialPickingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout-only helper of ConstraintLayout, but it is bound like the text views,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final TextView labBoxCode;

  @NonNull
  public final TextView labStockLocation;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpec;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtStockLocation;

  @NonNull
  public final TextView txtUnit;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View viewHeader;

  private ListMaterialPickingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline18, @NonNull TextView labBoxCode,
      @NonNull TextView labStockLocation, @NonNull TextView txtBoxCode,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtMaterialSpec,
      @NonNull TextView txtQuantity, @NonNull TextView txtStockLocation, @NonNull TextView txtUnit,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline18 = guideline18;
    this.labBoxCode = labBoxCode;
    this.labStockLocation = labStockLocation;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.txtQuantity = txtQuantity;
    this.txtStockLocation = txtStockLocation;
    this.txtUnit = txtUnit;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialPickingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflated root's layout_* attributes have no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialPickingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot always false, which lets the inflater create layout
    // params from it without attaching. Attaching is decided separately below.
    View root = inflater.inflate(R.layout.list_material_picking_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialPickingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id still naming
    // that view. The checks run in field order and stop at the first absent view. For example, if
    // guideline18 and lab_box_code exist but lab_stock_location does not, the block exits with id
    // equal to R.id.lab_stock_location, and nothing after it is searched.
    missingId: {
      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.lab_box_code;
      TextView labBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (labBoxCode == null) {
        break missingId;
      }

      id = R.id.lab_stock_location;
      TextView labStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (labStockLocation == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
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

      id = R.id.txt_material_spec;
      TextView txtMaterialSpec = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialSpec == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_stock_location;
      TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ListMaterialPickingItemBinding((ConstraintLayout) rootView, guideline18,
          labBoxCode, labStockLocation, txtBoxCode, txtErrorMessage, txtMaterialCode,
          txtMaterialName, txtMaterialSpec, txtQuantity, txtStockLocation, txtUnit, viewHeader);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message ends
    // in something like id/txt_unit rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
