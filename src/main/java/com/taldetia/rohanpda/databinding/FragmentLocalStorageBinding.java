/*
 * Binds the fragment_local_storage layout and exposes its one button and one text view as typed
 * final fields. inflate builds the tree and hands it to bind, which checks both children before
 * the private constructor stores them.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentLocalStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final TextView textView116;

  /**
   * The constructor is private, so bind is the only path to an instance, and every view it
   * receives has passed a null check.
   */
  private FragmentLocalStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearAll, @NonNull TextView textView116) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.textView116 = textView116;
  }

  /**
   * Returns the same ConstraintLayout that bind cast, narrowing ViewBinding's View return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params from the root's layout_ attributes.
   */
  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalStorageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_clear_all;
      Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.textView116;
      TextView textView116 = ViewBindings.findChildViewById(rootView, id);
      if (textView116 == null) {
        break missingId;
      }

      return new FragmentLocalStorageBinding((ConstraintLayout) rootView, btnClearAll,
          textView116);
    }
    // Only the first absent view is named. If both are missing, the message reports btn_clear_all
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
