/*
 * Wraps the activity_supplier_delivery_mix_counting layout, whose FrameLayout root contains one
 * FragmentContainerView. Callers inflate it or bind an existing tree, and either path ends in
 * bind. bind requires the nav_host_fragment child before it builds the instance and throws a
 * NullPointerException naming it when it is absent.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySupplierDeliveryMixCountingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the fragment container is exposed; the fragments placed in it are managed outside this
   * class.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivitySupplierDeliveryMixCountingBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierDeliveryMixCountingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierDeliveryMixCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view equal to the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_supplier_delivery_mix_counting, parent, false);
    if (attachToParent) {
      // A true attachToParent combined with a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierDeliveryMixCountingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Needs a FrameLayout root; a different root type throws ClassCastException here.
      return new ActivitySupplierDeliveryMixCountingBinding((FrameLayout) rootView, navHostFragment);
    }
    // The only failure case is a missing nav_host_fragment, so id equals R.id.nav_host_fragment
    // whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
