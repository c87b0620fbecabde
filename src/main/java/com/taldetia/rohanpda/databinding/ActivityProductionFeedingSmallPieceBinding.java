/*
 * Wraps a ConstraintLayout-rooted layout that exposes no child views, so the binding holds only
 * its root, either built by inflate or handed straight to bind.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldetia.rohanpda.R;

public final class ActivityProductionFeedingSmallPieceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityProductionFeedingSmallPieceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionFeedingSmallPieceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionFeedingSmallPieceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself comes back rather than parent. The root is
    // added to parent by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_production_feeding_small_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionFeedingSmallPieceBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time. With no child lookups, this is the only
    // test bind makes before it casts the root to ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityProductionFeedingSmallPieceBinding((ConstraintLayout) rootView);
  }
}
