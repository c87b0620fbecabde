/*
 * Binds the list_material_box_stock layout: a ConstraintLayout root plus eight required children,
 * two of which carry only numbered ids. Both inflate overloads funnel into bind. bind searches for
 * the children one at a time in declaration order, builds the instance from them, and exposes them
 * as public final fields. A layout lacking any of the eight ids stops bind at the first gap with a
 * NullPointerException naming that id, so no partially filled binding ever exists.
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

public final class ListMaterialBoxStockBinding implements ViewBinding {
  /**
   * The inflated root. getRoot hands it out for use as the item view, for example by an adapter's
   * view holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView207;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSerialNumber;

  @NonNull
  public final View viewHeader;

  /**
   * Private constructor. Its argument order must match the new-expression in bind, because the
   * fields are assigned positionally.
   */
  private ListMaterialBoxStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView207, @NonNull TextView textView37, @NonNull TextView txtBoxCode,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtLocation,
      @NonNull TextView txtQuantity, @NonNull TextView txtSerialNumber, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView207 = textView207;
    this.textView37 = textView37;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtLocation = txtLocation;
    this.txtQuantity = txtQuantity;
    this.txtSerialNumber = txtSerialNumber;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialBoxStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view: no parent and no attaching, equivalent to
    // inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialBoxStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, the view is added
    // afterwards with addView, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.list_material_box_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialBoxStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent id. If textView207 is found but textView37 is not, id holds
    // R.id.textView37 when control reaches the throw, and the later ids are never tried.
    missingId: {
      id = R.id.textView207;
      TextView textView207 = ViewBindings.findChildViewById(rootView, id);
      if (textView207 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // Several fields share ids with the other list bindings, such as txt_box_code. Lookups stay
      // confined to this root, so equal ids in other rows do not interfere.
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

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_serial_number;
      TextView txtSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialNumber == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every constructor argument is non-null, matching the
      // @NonNull field annotations.
      return new ListMaterialBoxStockBinding((ConstraintLayout) rootView, textView207, textView37,
          txtBoxCode, txtErrorMessage, txtLocation, txtQuantity, txtSerialNumber, viewHeader);
    }
    // The local variable named missingId does not clash with the block label above, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
