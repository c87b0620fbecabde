/*
 * Keeps typed references to a ListView and a SwipeRefreshLayout under a FrameLayout root. inflate
 * builds the tree from the layout resource, attaches it to a parent only when asked, and returns
 * bind's result. bind requires both children and throws, naming the first missing id, before any
 * binding exists.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSvpRecentVehiclesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lsvVehicles;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout1;

  private FragmentSvpRecentVehiclesBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lsvVehicles, @NonNull SwipeRefreshLayout swipeRefreshLayout1) {
    this.rootView = rootView;
    this.lsvVehicles = lsvVehicles;
    this.swipeRefreshLayout1 = swipeRefreshLayout1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, not swipeRefreshLayout1; a caller installing this layout
    // should use this view.
    return rootView;
  }

  @NonNull
  public static FragmentSvpRecentVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvpRecentVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields correct layout params while leaving
    // the add to the step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_svp_recent_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvpRecentVehiclesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.lsv_vehicles;
      ListView lsvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (lsvVehicles == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout1;
      // The SwipeRefreshLayout is found by id under the root like any other child, so it sits
      // below the FrameLayout and is not the root itself.
      SwipeRefreshLayout swipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout1 == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentSvpRecentVehiclesBinding((FrameLayout) rootView, lsvVehicles,
          swipeRefreshLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
