/*
 * Connects the views of the activity_picking_stock_transfer layout to typed final fields: a
 * fragment container, a progress bar and a message text, under a FrameLayout root. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each required child by id and
 * constructs the object, or throws if one is absent. As a result, every field is non-null once an
 * instance exists.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityPickingStockTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private, so instances come only from bind, and only after all three child views were found.
   */
  private ActivityPickingStockTransferBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar1,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickingStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickingStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new root rather than the parent. The
    // parent still supplies layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_picking_stock_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickingStockTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // exception with id still holding the view that was not found. Lookups stop at the first miss,
    // so only that one is reported.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; binding a root of another type throws
      // ClassCastException.
      return new ActivityPickingStockTransferBinding((FrameLayout) rootView, navHostFragment,
          progressBar1, txtMessage);
    }
    // getResourceName returns the package:type/entry form, so a missing progress bar is reported
    // as com.taldetia.rohanpda:id/progress_bar_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
