/*
 * Gives typed, non-null access to the views of the list_stock_count_material layout: five
 * TextViews and a header View under a ConstraintLayout root. inflate(inflater) forwards to
 * inflate(inflater, null, false). The three-argument form inflates detached, attaches to parent
 * only on request, and hands the root to bind. bind checks the six ids in a fixed order and either
 * builds the binding from all six or throws a NullPointerException naming the first id it could
 * not find.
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

public final class ListStockCountMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final View viewHeader;

  /**
   * Does no checking of its own; it relies on bind having already rejected any null view.
   */
  private ListStockCountMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtMaterialSpec,
      @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockCountMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params built from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockCountMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.list_stock_count_material, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockCountMaterialBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.txt_error_message;
      // A view that has this id but is not a TextView raises ClassCastException on this assignment
      // rather than counting as missing.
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Example: if txt_material_name is absent, txt_error_message and txt_material_code are found
      // and discarded, nothing from txt_material_spec onward is searched, and id is left at
      // txt_material_name for the message below.
      return new ListStockCountMaterialBinding((ConstraintLayout) rootView, txtErrorMessage,
          txtMaterialCode, txtMaterialName, txtMaterialSpec, txtQuantity, viewHeader);
    }
    // The id is shown by its full resource name, e.g.
    // "com.taldetia.rohanpda:id/txt_material_spec".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
