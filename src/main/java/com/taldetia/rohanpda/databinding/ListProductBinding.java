/*
 * Binds a list_product row's error-message and product-number text views to final fields. inflate
 * builds the tree and hands it to bind, which either returns a binding with both views non-null or
 * throws naming the missing id.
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

public final class ListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout without txt_error_message makes bind throw before txt_product_number is looked up.
   */
  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtProductNumber;

  private ListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtProductNumber) {
    this.rootView = rootView;
    this.txtErrorMessage = txtErrorMessage;
    this.txtProductNumber = txtProductNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; inflating with attachToRoot false keeps the row itself
    // as the returned view.
    View root = inflater.inflate(R.layout.list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_product_number;
      TextView txtProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNumber == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only once both views exist; another root type throws
      // ClassCastException.
      return new ListProductBinding((ConstraintLayout) rootView, txtErrorMessage, txtProductNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
