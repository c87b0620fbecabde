/*
 * Gives typed access to a layout rooted in a FrameLayout that must contain a
 * FragmentContainerView, a ProgressBar and a TextView. inflate forwards the inflated root to bind.
 * bind resolves the three children in order and builds the binding only when all of them exist.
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

public final class ActivityPurchaseReceiptBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtMessage;

  private ActivityPurchaseReceiptBinding(@NonNull FrameLayout rootView,
                                         @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar,
                                         @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseReceiptBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, so bind receives the root rather than parent. A given parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.activity_purchase_receipt, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseReceiptBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      // The container is matched by ID like any other view; this finds the FragmentContainerView
      // itself, not any fragment placed inside it.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, for example if the
      // layout's root element is changed.
      return new ActivityPurchaseReceiptBinding((FrameLayout) rootView, navHostFragment,
          progressBar, txtMessage);
    }
    // id names whichever of nav_host_fragment, progress_bar or txt_message was the first one
    // missing; later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
