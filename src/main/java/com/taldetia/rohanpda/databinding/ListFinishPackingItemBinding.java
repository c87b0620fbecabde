/*
 * Binds list_finish_packing_item: two text views and a header view inside a ConstraintLayout root.
 * inflate produces the view tree and forwards its root to bind. bind must find all three children
 * by id before it constructs the holder, and a miss ends in an exception naming that id.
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

import com.taldetia.rohanpda.R;

public final class ListFinishPackingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from a generic lookup, so a widget under lab_error_message that is not a TextView
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView labErrorMessage;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final View viewHeader;

  private ListFinishPackingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labErrorMessage, @NonNull TextView txtProductCode,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.labErrorMessage = labErrorMessage;
    this.txtProductCode = txtProductCode;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFinishPackingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFinishPackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.list_finish_packing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFinishPackingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Three lookups run in order: lab_error_message, txt_product_code, view_header. With the first
    // two present and the header missing, id is R.id.view_header at the break, and the exception
    // reports that name.
    missingId: {
      id = R.id.lab_error_message;
      TextView labErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (labErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_product_code;
      TextView txtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new ListFinishPackingItemBinding((ConstraintLayout) rootView, labErrorMessage,
          txtProductCode, viewHeader);
    }
    // Reached only through a break, since the block's only other exit is the return, so id here
    // always names a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
