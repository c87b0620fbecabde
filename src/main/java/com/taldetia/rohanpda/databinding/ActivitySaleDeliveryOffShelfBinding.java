/*
 * Binds the three views of the sale-delivery-off-shelf layout, whose root is a FrameLayout: a
 * FragmentContainerView, a ProgressBar and a message TextView. inflate produces the layout root,
 * and bind looks up the three children by id in order. bind builds the binding only when all three
 * are present and otherwise throws with the name of the first missing id.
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

public final class ActivitySaleDeliveryOffShelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the fragment container view only; the binding places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMessage;

  private ActivitySaleDeliveryOffShelfBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySaleDeliveryOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleDeliveryOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the FrameLayout root, which bind casts, even when
    // the root is then added to parent.
    View root = inflater.inflate(R.layout.activity_sale_delivery_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleDeliveryOffShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The cast matches getRoot's FrameLayout return type; a layout whose root is another
      // ViewGroup fails here.
      return new ActivitySaleDeliveryOffShelfBinding((FrameLayout) rootView, navHostFragment,
          progressBar1, txtMessage);
    }
    // If nav_host_fragment and progress_bar_1 are found but txt_message is not, id is left at the
    // txt_message id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
