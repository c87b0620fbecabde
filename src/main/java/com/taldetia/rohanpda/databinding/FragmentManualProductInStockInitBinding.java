/*
 * Binds the fragment_manual_product_in_stock_init layout and holds its progress bar and one text
 * view as final fields. Unlike the neighbouring bindings, the root here is a FrameLayout, so
 * getRoot and the cast in bind use that type. inflate creates the tree, and bind checks both
 * children before building the instance.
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

public final class FragmentManualProductInStockInitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView167;

  private FragmentManualProductInStockInitBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView167) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.textView167 = textView167;
  }

  /**
   * Narrowed to FrameLayout to match the layout's root, so callers holding this binding type need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualProductInStockInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProductInStockInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the return value is the layout's own root, which is
    // what bind requires.
    View root = inflater.inflate(R.layout.fragment_manual_product_in_stock_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the layout's root is changed to another ViewGroup type, both lookups still succeed and the
   * FrameLayout cast then throws ClassCastException.
   */
  @NonNull
  public static FragmentManualProductInStockInitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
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

      return new FragmentManualProductInStockInitBinding((FrameLayout) rootView, progressBar2,
          textView167);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
