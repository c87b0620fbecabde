/*
 * Wraps the activity_supplier_delivery_counting layout, whose root is a FrameLayout holding one
 * FragmentContainerView. inflate and bind work as in the other bindings: inflate without
 * attaching, optionally add to the parent, then bind. bind confirms that nav_host_fragment exists
 * before it constructs the object.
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

public final class ActivitySupplierDeliveryCountingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container view only; whatever fragment is shown inside it is decided outside this binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivitySupplierDeliveryCountingBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySupplierDeliveryCountingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierDeliveryCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value on the FrameLayout root, which
    // bind casts.
    View root = inflater.inflate(R.layout.activity_supplier_delivery_counting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierDeliveryCountingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here even
      // though the single lookup succeeded.
      return new ActivitySupplierDeliveryCountingBinding((FrameLayout) rootView, navHostFragment);
    }
    // With only one lookup, this path is reached only when nav_host_fragment is absent, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
