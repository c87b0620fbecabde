/*
 * Wraps the list_stock_in_item_summary layout: a ConstraintLayout root containing guideline5,
 * which is a Guideline, and five TextViews. The inflate overloads create the view tree and feed
 * its root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks
 * up guideline5 first and txt_total_quantity last and stops at the first id it cannot find, so a
 * binding exists only when all six views are present.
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

public final class ListStockInItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a Guideline, so the view with this id must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView txtBoxCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtTotalQuantity;

  /**
   * Receives only views that bind has already confirmed non-null.
   */
  private ListStockInItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull TextView txtBoxCount,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtSpecification, @NonNull TextView txtTotalQuantity) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.txtBoxCount = txtBoxCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
    this.txtTotalQuantity = txtTotalQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockInItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params taken from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockInItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.list_stock_in_item_summary, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockInItemSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.guideline5;
      // The Guideline type here matches the field, so a TextView or any other view class under
      // this id fails the implicit cast.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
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

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.txt_total_quantity;
      TextView txtTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQuantity == null) {
        break missingId;
      }

      // Example: if txt_specification is missing, the first four views are found and then dropped,
      // txt_total_quantity is never searched, and id holds txt_specification when the block exits.
      return new ListStockInItemSummaryBinding((ConstraintLayout) rootView, guideline5, txtBoxCount,
          txtMaterialCode, txtMaterialName, txtSpecification, txtTotalQuantity);
    }
    // This reports one missing id by name, e.g. "com.taldetia.rohanpda:id/guideline5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
