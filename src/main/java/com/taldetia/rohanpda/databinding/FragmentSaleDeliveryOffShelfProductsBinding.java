/*
 * Binds the layout fragment_sale_delivery_off_shelf_products to typed fields: two buttons, a
 * ListView, a SwipeRefreshLayout and three TextViews. Both inflate overloads end in bind, which
 * resolves each id under the given root in a fixed order. If every view is found, bind wraps them
 * in a new instance. Otherwise it throws at the first absent id, so code holding an instance can
 * use every field without null checks.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSaleDeliveryOffShelfProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddWholeBox;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout1;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtCount;

  /**
   * Only bind calls this, after it has confirmed that none of the seven child views is null.
   */
  private FragmentSaleDeliveryOffShelfProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddWholeBox, @NonNull Button btnOk, @NonNull ListView lsvProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout1, @NonNull TextView textView95,
      @NonNull TextView txtBoxCode, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnAddWholeBox = btnAddWholeBox;
    this.btnOk = btnOk;
    this.lsvProducts = lsvProducts;
    this.swipeRefreshLayout1 = swipeRefreshLayout1;
    this.textView95 = textView95;
    this.txtBoxCode = txtBoxCode;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind cast from its argument; hand this view to whatever
    // displays the layout.
    return rootView;
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams for the root. attachToRoot stays false so
    // that root is the inflated layout itself, which bind then needs.
    View root = inflater.inflate(R.layout.fragment_sale_delivery_off_shelf_products, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup starts at btn_add_whole_box. If that view and txt_count are both missing, the
    // message names btn_add_whole_box, because the first break leaves id set to it.
    missingId: {
      id = R.id.btn_add_whole_box;
      Button btnAddWholeBox = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWholeBox == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout1;
      // The generic result takes its type from this variable. A view with this id but another
      // class therefore causes a ClassCastException here instead of a null.
      SwipeRefreshLayout swipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to ConstraintLayout, which throws if the
      // layout's top element is a different class.
      return new FragmentSaleDeliveryOffShelfProductsBinding((ConstraintLayout) rootView,
          btnAddWholeBox, btnOk, lsvProducts, swipeRefreshLayout1, textView95, txtBoxCode, txtCount);
    }
    // Resolved only on the failure path, so the resource name costs nothing when every view is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
