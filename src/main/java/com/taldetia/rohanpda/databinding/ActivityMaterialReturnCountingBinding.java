/*
 * Wraps a FrameLayout layout holding a fragment container, a progress bar and a message text view.
 * inflate creates the layout, optionally attaches it, and passes the root to bind. bind requires
 * all three children and throws for the first one missing, checking the fragment container, then
 * the progress bar, then the message. getRoot returns the frame, and the fields give direct access
 * to each child.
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

public final class ActivityMaterialReturnCountingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Only the reference is held here; showing, hiding or updating the bar is left to the code that
   * owns this binding.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMessage;

  private ActivityMaterialReturnCountingBinding(@NonNull FrameLayout rootView,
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
  public static ActivityMaterialReturnCountingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialReturnCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; false means any attaching happens in the
    // explicit step below.
    View root = inflater.inflate(R.layout.activity_material_return_counting, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialReturnCountingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The fragment container is checked first, so if it and txt_message are both absent, the
    // exception names nav_host_fragment and the later lookups never run.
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

      // The cast expects the layout's root element to be a FrameLayout; another type throws
      // ClassCastException here.
      return new ActivityMaterialReturnCountingBinding((FrameLayout) rootView, navHostFragment,
          progressBar1, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
