/*
 * Provides typed fields for the list_stock_location_box layout: a ConstraintLayout root holding
 * guideline9, five TextViews and a header View. inflate(inflater) calls the three-argument inflate
 * with no parent. That overload inflates detached, adds the root to parent only when asked, then
 * calls bind. bind resolves the seven ids in a fixed order, from guideline9 to view_header. It
 * returns a binding only when every one is found, and otherwise throws a NullPointerException that
 * names the first missing id.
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

public final class ListStockLocationBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline type means the view with this id must be a Guideline; any other class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Held as a plain View, so this field accepts whatever widget has view_header.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private; bind is the only way in, and it supplies only non-null views.
   */
  private ListStockLocationBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline9, @NonNull TextView txtBoxCode,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline9 = guideline9;
    this.txtBoxCode = txtBoxCode;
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
  public static ListStockLocationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockLocationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.list_stock_location_box, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockLocationBoxBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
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

      // Example: if txt_quantity is missing, guideline9 and the three TextViews before it are
      // found and dropped, txt_specification and view_header are not searched, and id holds
      // txt_quantity for the message.
      return new ListStockLocationBoxBinding((ConstraintLayout) rootView, guideline9, txtBoxCode,
          txtMaterialCode, txtMaterialName, txtQuantity, txtSpecification, viewHeader);
    }
    // The id becomes its full name for the message, e.g.
    // "com.taldetia.rohanpda:id/txt_box_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
