/*
 * Binds the list_shipping_product layout to its root ConstraintLayout, four TextViews and a header
 * View. inflate creates the tree and delegates to bind, which looks up material code, material
 * name, product number, specification and header in that order. The first failed lookup ends bind
 * with a NullPointerException, so a returned instance always has all five children set.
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

public final class ListShippingProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtProductNumber;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final View viewHeader;

  private ListShippingProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtProductNumber, @NonNull TextView txtSpecification,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtProductNumber = txtProductNumber;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShippingProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShippingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root; bind needs that root, not
    // parent, because it searches below it.
    View root = inflater.inflate(R.layout.list_shipping_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShippingProductBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // id is a single variable reused for every lookup; after a break it holds the ID that just
    // returned null, which the name lookup below relies on.
    missingId: {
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

      id = R.id.txt_product_number;
      TextView txtProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNumber == null) {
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

      // The cast requires the root passed to bind to be a ConstraintLayout; a wrong root type
      // throws ClassCastException even when all five children were found.
      return new ListShippingProductBinding((ConstraintLayout) rootView, txtMaterialCode,
          txtMaterialName, txtProductNumber, txtSpecification, viewHeader);
    }
    // Reports the first missing view only, for example
    // "com.taldetia.rohanpda:id/txt_material_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
