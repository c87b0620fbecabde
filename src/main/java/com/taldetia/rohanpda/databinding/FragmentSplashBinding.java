/*
 * Holds the splash layout's ConstraintLayout root and six of its children: a Guideline, an
 * ImageView, a ProgressBar and three TextViews. bind looks the six up by id in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that names it; otherwise it hands
 * all six to the private constructor. The inflate overloads build the tree from
 * R.layout.fragment_splash and pass it to bind, so a binding made either way holds the same
 * references.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtCopyRight;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtVersion;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline14,
      @NonNull ImageView imageView3, @NonNull ProgressBar progressBar1,
      @NonNull TextView txtCopyRight, @NonNull TextView txtMessage, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.guideline14 = guideline14;
    this.imageView3 = imageView3;
    this.progressBar1 = progressBar1;
    this.txtCopyRight = txtCopyRight;
    this.txtMessage = txtMessage;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Only the first failed check is reported: if imageView3 and txtVersion are both absent, the
    // exception names imageView3, because the block is left at that point.
    missingId: {
      id = R.id.guideline14;
      // findChildViewById searches the views below rootView, so rootView itself carrying this id
      // would not satisfy the lookup.
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.progress_bar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.txt_copy_right;
      TextView txtCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyRight == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, guideline14, imageView3,
          progressBar1, txtCopyRight, txtMessage, txtVersion);
    }
    // The id still holds the last value assigned before the break, which is the id of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
