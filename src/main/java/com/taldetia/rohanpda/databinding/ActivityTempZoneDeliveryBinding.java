/*
 * Binds the activity_temp_zone_delivery layout. Its root is a FrameLayout holding a
 * navHostFragment container and a single progressBar. inflate produces the views and hands the
 * root to bind. bind looks up the two children in order and builds the binding only when both
 * exist. If either is missing, bind throws with that view's resource name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityTempZoneDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only through bind, so both children passed in here have already been found.
   */
  private ActivityTempZoneDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempZoneDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempZoneDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. A true attachToParent triggers a separate
    // addView on parent afterwards.
    View root = inflater.inflate(R.layout.activity_temp_zone_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempZoneDeliveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // This id is progress_bar, not the progress_bar_1 used by the other activity bindings, so
      // these layouts are not interchangeable.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityTempZoneDeliveryBinding((FrameLayout) rootView, navHostFragment,
          progressBar);
    }
    // getResourceName converts the numeric id into its package-qualified name, so the error
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
