/*
 * Exposes the eight child views of the list_manual_stock_out layout as non-null final fields on
 * one object. inflate creates the tree and always finishes in bind. bind resolves each child by id
 * in declaration order, casts the root to ConstraintLayout and calls the private constructor. The
 * first lookup that returns null stops the sequence and leads to a NullPointerException naming
 * that id, so no half-built instance escapes.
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

public final class ListManualStockOutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; this is the view a caller adds to the screen or
   * reuses.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labErrorMessage;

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
   * Typed as plain View, so only View methods are available on it without a cast; bind accepts any
   * view type under this id.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ListManualStockOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labErrorMessage, @NonNull TextView txtBoxCode,
      @NonNull TextView txtLocationCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity,
      @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.labErrorMessage = labErrorMessage;
    this.txtBoxCode = txtBoxCode;
    this.txtLocationCode = txtLocationCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManualStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManualStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never handed to the inflater. A non-null parent is used only for layout
    // params, and the add is done below. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_manual_stock_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind surfaces here after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListManualStockOutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lab_error_message;
      TextView labErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (labErrorMessage == null) {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all eight children were found, and fails if the
      // layout root has another type.
      return new ListManualStockOutBinding((ConstraintLayout) rootView, labErrorMessage,
          txtBoxCode, txtLocationCode, txtMaterialCode, txtMaterialName, txtQuantity,
          txtSpecification, viewHeader);
    }
    // The name comes from the id left by the failing step. A missing view_header, the last lookup,
    // is reported only when the seven before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
