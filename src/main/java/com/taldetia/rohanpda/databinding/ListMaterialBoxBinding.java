/*
 * Binds the list_material_box layout's nine child views, eight TextViews plus one View, to final
 * fields. Either inflate overload builds the tree and ends in bind. bind checks each id in
 * declaration order and constructs the object only when all nine resolve, with the root cast to
 * ConstraintLayout. The first missing id stops the checks and is reported by name in a
 * NullPointerException. Fields never change after construction, so the binding can be held
 * alongside its root view.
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

public final class ListMaterialBoxBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView223;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtStockLocation;

  /**
   * The only field typed as plain View; bind accepts any view class under this id.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private; bind is the only caller and passes it nine views that are already known to be
   * non-null.
   */
  private ListMaterialBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView223, @NonNull TextView txtBoxCode,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity,
      @NonNull TextView txtSpecification, @NonNull TextView txtStockLocation,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView223 = textView223;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.txtStockLocation = txtStockLocation;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. A non-null parent is used only for layout params, and
    // the attach is done by addView below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_material_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure in bind throws even though the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ListMaterialBoxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textView223;
      TextView textView223 = ViewBindings.findChildViewById(rootView, id);
      if (textView223 == null) {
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

      id = R.id.txt_stock_location;
      TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a layout root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ListMaterialBoxBinding((ConstraintLayout) rootView, textView223, txtBoxCode,
          txtErrorMessage, txtMaterialCode, txtMaterialName, txtQuantity, txtSpecification,
          txtStockLocation, viewHeader);
    }
    // id holds the step that failed. For example, if txt_stock_location is missing, the eighth
    // check stops the block and view_header is never looked up. The message then carries the
    // txt_stock_location resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
