/*
 * Binds list_jit_sale_delivery_box: five text views, including one for an error message, under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and constructs the holder only when every lookup succeeds.
 * Otherwise it throws, naming the first missing id.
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

public final class ListJitSaleDeliveryBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCode;

  /**
   * Bound like the other text views; bind requires it to exist in the layout, whatever its
   * visibility.
   */
  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  private ListJitSaleDeliveryBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJitSaleDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the result still needs to be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJitSaleDeliveryBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_jit_sale_delivery_box, parent, false);
    // addView is called only on this flag, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJitSaleDeliveryBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run txt_box_code, txt_error_message, txt_material_code, txt_material_name,
    // txt_quantity. If only txt_quantity is missing, all four earlier lookups pass and id is
    // R.id.txt_quantity at the break.
    missingId: {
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type.
      return new ListJitSaleDeliveryBoxBinding((ConstraintLayout) rootView, txtBoxCode,
          txtErrorMessage, txtMaterialCode, txtMaterialName, txtQuantity);
    }
    // Turns id into a name such as com.taldetia.rohanpda:id/txt_error_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
