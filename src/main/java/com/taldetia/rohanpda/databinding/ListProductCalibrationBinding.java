/*
 * Binds a list_product_calibration row's product number, status text and header view to final
 * fields. Both inflate overloads end in bind, which checks the three ids in order and builds the
 * binding only when all of them resolve. bind can also wrap a view that is already inflated.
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

public final class ListProductCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtProductNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Typed as View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View viewHeader;

  private ListProductCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtProductNumber, @NonNull TextView txtStatus, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtProductNumber = txtProductNumber;
    this.txtStatus = txtStatus;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_product_calibration, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductCalibrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // txt_product_number, txt_status and view_header are checked in that order, and only the
      // first missing one reaches the message.
      id = R.id.txt_product_number;
      TextView txtProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // All three children are known non-null here; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ListProductCalibrationBinding((ConstraintLayout) rootView, txtProductNumber,
          txtStatus, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
