/*
 * Binds the fragment_prepare_start layout, a FrameLayout root holding a progress bar and a message
 * text view. inflate creates the tree, and bind collects both views before the private constructor
 * stores them; a binding exists only if both were found.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_prepare_start.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPrepareStartBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /** The view with the id "@+id/progress_bar_1". */
  @androidx.annotation.NonNull
  public final ProgressBar progressBar1;

  /** The view with the id "@+id/txt_message". */
  @androidx.annotation.NonNull
  public final TextView txtMessage;

  private FragmentPrepareStartBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ProgressBar progressBar1, @androidx.annotation.NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPrepareStartBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPrepareStartBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it. Attachment, when asked
    // for, happens on the next lines, so bind sees the layout's root.
    View root = inflater.inflate(R.layout.fragment_prepare_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPrepareStartBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The progress bar is checked first, so if both views are missing the error names
    // progress_bar_1 and the message view is never looked up.
    missingId: {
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

      // The cast needs the root to be a FrameLayout; any other root type raises ClassCastException
      // here.
      return new FragmentPrepareStartBinding((FrameLayout) rootView, progressBar1, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
