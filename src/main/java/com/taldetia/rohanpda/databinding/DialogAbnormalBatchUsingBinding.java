/*
 * Binds the dialog_abnormal_batch_using layout, whose root is a ConstraintLayout holding
 * textView228 and the Material tilAbnormalReasons input layout. inflate builds the tree, and bind
 * checks that each child is present before building the binding. If a child is absent, bind throws
 * a NullPointerException that names the missing id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class DialogAbnormalBatchUsingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView228;

  @NonNull
  public final TextInputLayout tilAbnormalReasons;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private DialogAbnormalBatchUsingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView228, @NonNull TextInputLayout tilAbnormalReasons) {
    this.rootView = rootView;
    this.textView228 = textView228;
    this.tilAbnormalReasons = tilAbnormalReasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbnormalBatchUsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbnormalBatchUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using inflate with no parent gives a root without container layout parameters. Using it with
    // a parent and attachToParent set to false gives the parameters without attaching.
    View root = inflater.inflate(R.layout.dialog_abnormal_batch_using, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbnormalBatchUsingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are missing: textView228 is
      // checked first.
      id = R.id.textView228;
      TextView textView228 = ViewBindings.findChildViewById(rootView, id);
      if (textView228 == null) {
        break missingId;
      }

      id = R.id.til_abnormal_reasons;
      // The result is assigned to a TextInputLayout, so a view with this id but a different class
      // fails with ClassCastException rather than a missing-view error.
      TextInputLayout tilAbnormalReasons = ViewBindings.findChildViewById(rootView, id);
      if (tilAbnormalReasons == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new DialogAbnormalBatchUsingBinding((ConstraintLayout) rootView, textView228,
          tilAbnormalReasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
