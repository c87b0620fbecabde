/*
 * Inflates the list_supplier_delivery_box layout, or wraps an already inflated view, and holds
 * typed references to its ConstraintLayout root and ten children: two Guidelines, seven TextViews
 * and one plain View. The single-argument inflate calls the three-argument form with no parent,
 * and that form calls bind. bind fills in every field at once, so a caller never sees a partly
 * filled binding. The fields are final and public, so each view reference is fixed for the
 * binding's lifetime.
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
 * Instances come only from the static factories, because the constructor is private.
 */
public final class ListSupplierDeliveryBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are bound like the other views, so the layout must contain them with these IDs
   * or bind fails.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtRejectQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHeader;

  private ListSupplierDeliveryBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView txtBoxCode,
      @NonNull TextView txtDesc, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity,
      @NonNull TextView txtRejectQuantity, @NonNull TextView txtSpecification,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.txtBoxCode = txtBoxCode;
    this.txtDesc = txtDesc;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtRejectQuantity = txtRejectQuantity;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSupplierDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSupplierDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout parameters; attaching happens
    // separately so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.list_supplier_delivery_box, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSupplierDeliveryBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported; if every view is absent, guideline3 is named.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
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

      id = R.id.txt_reject_quantity;
      TextView txtRejectQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Any view type is accepted for view_header, since the lookup is typed as View.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is tried only after all ten lookups succeed,
      // so a wrong root type gives ClassCastException rather than the missing-view message.
      return new ListSupplierDeliveryBoxBinding((ConstraintLayout) rootView, guideline3, guideline4,
          txtBoxCode, txtDesc, txtMaterialCode, txtMaterialName, txtQuantity, txtRejectQuantity,
          txtSpecification, viewHeader);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the exception
    // text names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
