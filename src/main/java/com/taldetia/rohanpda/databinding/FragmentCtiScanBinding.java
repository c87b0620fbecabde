/*
 * Inflates or wraps the fragment_cti_scan layout and exposes its clear and submit buttons, item
 * list and two TextViews under a ConstraintLayout root. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then hand the root to bind. bind resolves five
 * required children in a fixed order and stops at the first one missing. The exception message
 * then names that child's resource.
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

public final class FragmentCtiScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView txtCount;

  private FragmentCtiScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnSubmit, @NonNull ListView lsvItems, @NonNull TextView textView83,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.lsvItems = lsvItems;
    this.textView83 = textView83;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCtiScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means the root gets no container layout params and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCtiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root; with attachToParent true, a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_cti_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCtiScanBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported: btn_clear, btn_submit, lsv_items, textView83,
    // txt_count; if both btn_submit and txt_count are absent, only btn_submit is named.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // All five children are non-null here, which is what lets every field carry @NonNull.
      return new FragmentCtiScanBinding((ConstraintLayout) rootView, btnClear, btnSubmit, lsvItems,
          textView83, txtCount);
    }
    // This runs only after a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
