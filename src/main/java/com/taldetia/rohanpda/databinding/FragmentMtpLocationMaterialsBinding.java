/*
 * Wraps the fragment_mtp_location_materials layout in an object whose fields point at its five
 * required child views. inflate creates the views and passes the root to bind. bind checks btn_ok,
 * lsv_materials, swipe_refresh_1, textView197 and txt_stock_location in that order. It either
 * returns a complete binding or throws for the first view not found.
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

public final class FragmentMtpLocationMaterialsBinding implements ViewBinding {
  /**
   * The layout root; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh1;

  @NonNull
  public final TextView textView197;

  @NonNull
  public final TextView txtStockLocation;

  /**
   * Reached only from bind, so every field it sets has already passed a null check.
   */
  private FragmentMtpLocationMaterialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ListView lsvMaterials,
      @NonNull SwipeRefreshLayout swipeRefresh1, @NonNull TextView textView197,
      @NonNull TextView txtStockLocation) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvMaterials = lsvMaterials;
    this.swipeRefresh1 = swipeRefresh1;
    this.textView197 = textView197;
    this.txtStockLocation = txtStockLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMtpLocationMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMtpLocationMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but attach is false, so the result is the inflated
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_mtp_location_materials, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMtpLocationMaterialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A layout lacking both btn_ok and txt_stock_location fails on btn_ok, since it is looked up
      // first.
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

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentMtpLocationMaterialsBinding((ConstraintLayout) rootView, btnOk,
          lsvMaterials, swipeRefresh1, textView197, txtStockLocation);
    }
    // Turns the numeric id into a readable name such as
    // "com.taldetia.rohanpda:id/txt_stock_location".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
