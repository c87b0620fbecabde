/*
 * Binds the two required child views of the production-orders fragment layout, a back button and a
 * list. inflate creates the tree and passes its root to bind. bind checks both ids and builds the
 * binding through the private constructor only when both are found. If either is missing, bind
 * throws a NullPointerException naming it.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialClaimProductionOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ListView lsvProductionOrders;

  /**
   * The constructor is private, so instances come only from bind with both views non-null.
   */
  private FragmentMaterialClaimProductionOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ListView lsvProductionOrders) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lsvProductionOrders = lsvProductionOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialClaimProductionOrdersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialClaimProductionOrdersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. The manual addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_material_claim_production_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialClaimProductionOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lsv_production_orders;
      ListView lsvProductionOrders = ViewBindings.findChildViewById(rootView, id);
      if (lsvProductionOrders == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some type other than ConstraintLayout.
      return new FragmentMaterialClaimProductionOrdersBinding((ConstraintLayout) rootView, btnBack,
          lsvProductionOrders);
    }
    // Produces a name like "com.taldetia.rohanpda:id/btn_back" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
