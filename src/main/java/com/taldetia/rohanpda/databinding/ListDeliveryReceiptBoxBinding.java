/*
 * Binds the list_delivery_receipt_box layout: five text views and a header view under a
 * ConstraintLayout root. inflate turns the layout into views and passes the root to bind. bind
 * resolves all six children by id and returns a holder, or throws an exception naming the first id
 * it could not find. Callers then write into the public fields and place getRoot into a list or
 * container.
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

public final class ListDeliveryReceiptBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtRejectQuantity;

  /**
   * Typed as plain View, so any widget that carries the view_header id satisfies the lookup.
   */
  @NonNull
  public final View viewHeader;

  private ListDeliveryReceiptBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity,
      @NonNull TextView txtRejectQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBoxCode = txtBoxCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtRejectQuantity = txtRejectQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDeliveryReceiptBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams built from a parent, and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDeliveryReceiptBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_delivery_receipt_box, parent, false);
    // parent must be non-null on this path; the nullable parent is only safe when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDeliveryReceiptBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The found views are locals scoped to this block, so the constructor call inside it is the
    // only point where all six are in hand together.
    missingId: {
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

      id = R.id.txt_reject_quantity;
      TextView txtRejectQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Checked last, so a missing header is reported only when all five text views were found.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new ListDeliveryReceiptBoxBinding((ConstraintLayout) rootView, txtBoxCode,
          txtMaterialCode, txtMaterialName, txtQuantity, txtRejectQuantity, viewHeader);
    }
    // For example, when txt_quantity is the first view absent, id holds R.id.txt_quantity here and
    // the message ends with com.taldetia.rohanpda:id/txt_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
