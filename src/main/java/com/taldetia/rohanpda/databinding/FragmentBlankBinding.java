/*
 * Wraps the root of the fragment_blank layout, which this binding gives no child fields for.
 * Inflation and bind work as in the other bindings, but bind only checks for null and casts the
 * root.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.taldetia.rohanpda.R;

public final class FragmentBlankBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentBlankBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBlankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBlankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBlankBinding bind(View rootView) {
    // With no child lookups to fail on, this explicit check is what stops a null root from
    // producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentBlankBinding((FrameLayout) rootView);
  }
}
