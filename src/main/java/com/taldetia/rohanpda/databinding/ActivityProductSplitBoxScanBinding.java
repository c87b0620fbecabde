/*
 * Wraps the activity_product_split_box_scan layout. inflate builds the view tree, bind resolves
 * five required children by id, and the private constructor stores them alongside the root. A
 * missing child stops bind with an exception naming it, so an instance never has an unset field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityProductSplitBoxScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSplitBox;

  /**
   * The binding only locates this ListView and sets no adapter, so its rows depend entirely on the
   * caller.
   */
  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtProductBoxCode;

  private ActivityProductSplitBoxScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSplitBox, @NonNull ListView lsvProducts, @NonNull TextView textView68,
      @NonNull TextView txtCount, @NonNull TextView txtProductBoxCode) {
    this.rootView = rootView;
    this.btnSplitBox = btnSplitBox;
    this.lsvProducts = lsvProducts;
    this.textView68 = textView68;
    this.txtCount = txtCount;
    this.txtProductBoxCode = txtProductBoxCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSplitBoxScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSplitBoxScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned View the layout root itself; a given parent only shapes layout
    // params until the addView below. Passing true for attachToParent with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.activity_product_split_box_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSplitBoxScanBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named below.
    int id;
    // A null lookup breaks straight to the throw while id still holds that view's id. Since
    // lookups follow field order, if both txt_count and txt_product_box_code are absent, only
    // txt_count is named.
    missingId: {
      id = R.id.btn_split_box;
      Button btnSplitBox = ViewBindings.findChildViewById(rootView, id);
      if (btnSplitBox == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_product_box_code;
      TextView txtProductBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductBoxCode == null) {
        break missingId;
      }

      // All five views were found here; the cast requires the root to be a ConstraintLayout.
      return new ActivityProductSplitBoxScanBinding((ConstraintLayout) rootView, btnSplitBox,
          lsvProducts, textView68, txtCount, txtProductBoxCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
