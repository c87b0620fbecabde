/*
 * Binds layout fragment_manual_stock_out_init, which has a FrameLayout root, to a ProgressBar and
 * a TextView. inflate builds the tree and calls bind. bind looks up both children by ID and throws
 * a NullPointerException naming the first absent one; otherwise it wraps the root and both views
 * in an instance with fixed fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view Binding object class for the layout R.layout.fragment_manual_stock_out_init.
 * <p>
 * Provides access to all the views in the layout along with various utility methods.
 */
public final class FragmentManualStockOutInitBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /** The view with ID {@code progressBar2}. */
  @NonNull public final ProgressBar progressBar2;

  /** The view with ID {@code textView167}. */
  @NonNull public final TextView textView167;

  /**
   * Only bind calls this, after both children have been found.
   */
  private FragmentManualStockOutInitBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView167) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView167 = textView167;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualStockOutInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualStockOutInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual_stock_out_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualStockOutInitBinding bind(@NonNull View rootView) {
    int id;
    // On a break from this block, id still holds the ID whose lookup returned null, so the message
    // names that view.
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView167;
      TextView textView167 = ViewBindings.findChildViewById(rootView, id);
      if (textView167 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentManualStockOutInitBinding((FrameLayout) rootView, progressBar2,
          textView167);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
