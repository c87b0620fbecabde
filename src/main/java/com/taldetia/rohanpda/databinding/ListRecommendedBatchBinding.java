/*
 * Binds a list_recommended_batch row: two text views and a header view inside a ConstraintLayout
 * root. inflate builds the layout and hands it to bind. bind looks up each child by ID and returns
 * a holder only when all three are present. Otherwise it throws, naming the first missing ID.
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

public final class ListRecommendedBatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBatchNumber;

  @NonNull
  public final TextView txtSelectedQuantity;

  /**
   * Untyped View reference, so any view class under view_header is accepted.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ListRecommendedBatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBatchNumber, @NonNull TextView txtSelectedQuantity,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBatchNumber = txtBatchNumber;
    this.txtSelectedQuantity = txtSelectedQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecommendedBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecommendedBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params while adding stays with the caller's
    // flag. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_recommended_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecommendedBatchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is txt_batch_number, txt_selected_quantity, view_header. When several are missing,
    // only the first one is reported.
    missingId: {
      id = R.id.txt_batch_number;
      TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_selected_quantity;
      TextView txtSelectedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ListRecommendedBatchBinding((ConstraintLayout) rootView, txtBatchNumber,
          txtSelectedQuantity, viewHeader);
    }
    // Example: a layout lacking view_header leaves id at R.id.view_header, which becomes the
    // package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
