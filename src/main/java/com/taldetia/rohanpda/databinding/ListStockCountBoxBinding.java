/*
 * Binds the list_stock_count_box layout: a ConstraintLayout root holding four TextViews plus a
 * header view that is kept as a plain View. inflate(inflater) defers to the three-argument inflate
 * with no parent. That overload inflates detached, adds the root to parent only on request, then
 * calls bind. bind resolves the five ids in declaration order and returns a binding only when all
 * five were found; otherwise it throws.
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

public final class ListStockCountBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtQuantity;

  /**
   * Typed as View, so whatever widget carries view_header in the layout is accepted without a type
   * check.
   */
  @NonNull
  public final View viewHeader;

  private ListStockCountBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtBoxCode,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static ListStockCountBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockCountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent still shapes its
    // layout params, and the attach step below is explicit.
    View root = inflater.inflate(R.layout.list_stock_count_box, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockCountBoxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the ConstraintLayout cast throws
      // ClassCastException if the inflated root is another type.
      return new ListStockCountBoxBinding((ConstraintLayout) rootView, txtBoxCode, txtErrorMessage,
          txtMaterialCode, txtQuantity, viewHeader);
    }
    // The message carries the resource name, e.g. "com.taldetia.rohanpda:id/txt_quantity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
