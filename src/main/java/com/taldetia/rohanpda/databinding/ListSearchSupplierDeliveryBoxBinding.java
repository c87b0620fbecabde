/*
 * Gives typed access to the five child views of the list_search_supplier_delivery_box layout, one
 * ImageView and four TextViews, and to its ConstraintLayout root. Both inflate overloads end in
 * bind, which checks each view in order and constructs the binding only if all are found.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListSearchSupplierDeliveryBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five fields are final and non-null once the binding exists.
   */
  @NonNull
  public final ImageView iconCheckBox;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  private ListSearchSupplierDeliveryBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCheckBox, @NonNull TextView txtBoxCode,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.iconCheckBox = iconCheckBox;
    this.txtBoxCode = txtBoxCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root stays detached.
   */
  @NonNull
  public static ListSearchSupplierDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchSupplierDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root, not parent.
    View root = inflater.inflate(R.layout.list_search_supplier_delivery_box, parent, false);
    // A true attachToParent requires a non-null parent, and the root is added before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchSupplierDeliveryBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup jumps past the return to the error path, carrying the id it failed on.
    missingId: {
      id = R.id.icon_check_box;
      ImageView iconCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckBox == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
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

      // A root that is not a ConstraintLayout fails with a ClassCastException, and only after all
      // five lookups succeed.
      return new ListSearchSupplierDeliveryBoxBinding((ConstraintLayout) rootView, iconCheckBox,
          txtBoxCode, txtMaterialCode, txtMaterialName, txtQuantity);
    }
    // Example: if txt_quantity alone is absent, the message ends with package:id/txt_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
