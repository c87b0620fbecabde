/*
 * Binds the fragment_pst_location_materials layout: an OK button, a materials list, a
 * swipe-to-refresh container, a label and a stock-location text view under a ConstraintLayout
 * root. Inflating runs bind on the fresh root. bind looks up the five views one by one and
 * constructs the binding only when none is missing; otherwise it throws with the missing view's
 * name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pst_location_materials.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPstLocationMaterialsBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /** The view with the id "@+id/btn_ok". */
  @androidx.annotation.NonNull
  public final Button btnOk;

  /** The view with the id "@+id/lsv_materials". */
  @androidx.annotation.NonNull
  public final ListView lsvMaterials;

  /** The view with the id "@+id/swipe_refresh_1". */
  @androidx.annotation.NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  /** The view with the id "@+id/textView197". */
  @androidx.annotation.NonNull
  public final TextView textView197;

  /** The view with the id "@+id/txt_stock_location". */
  @androidx.annotation.NonNull
  public final TextView txtStockLocation;

  private FragmentPstLocationMaterialsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnOk, @androidx.annotation.NonNull ListView lsvMaterials,
      @androidx.annotation.NonNull SwipeRefreshLayout swipeRefresh1, @androidx.annotation.NonNull TextView textView197,
      @androidx.annotation.NonNull TextView txtStockLocation) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvMaterials = lsvMaterials;
    this.swipeRefresh1 = swipeRefresh1;
    this.textView197 = textView197;
    this.txtStockLocation = txtStockLocation;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; whoever shows it must add it to a container.
   */
  @androidx.annotation.NonNull
  public static FragmentPstLocationMaterialsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPstLocationMaterialsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the inflater returns this layout's root, which is what bind and getRoot
    // expect, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_pst_location_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPstLocationMaterialsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The list is looked up before the swipe-refresh container. Since the search reaches nested
    // views, the order does not matter for finding them, only for which ID gets reported when more
    // than one is missing.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_1;
      // A missing swipe_refresh_1 breaks here, after btn_ok and lsv_materials were already found;
      // those found views are then dropped along with the exception.
      SwipeRefreshLayout swipeRefresh1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh1 == null) {
        break missingId;
      }

      id = R.id.textView197;
      TextView textView197 = ViewBindings.findChildViewById(rootView, id);
      if (textView197 == null) {
        break missingId;
      }

      id = R.id.txt_stock_location;
      TextView txtStockLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocation == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root is cast to ConstraintLayout, and a
      // root of any other type throws ClassCastException.
      return new FragmentPstLocationMaterialsBinding((ConstraintLayout) rootView, btnOk, lsvMaterials, swipeRefresh1,
          textView197, txtStockLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
