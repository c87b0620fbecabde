/*
 * Gives typed access to the eight TextViews of the list_sale_return layout and to its
 * ConstraintLayout root. Either inflate overload produces the tree and passes it to bind. bind
 * confirms that each view exists before the private constructor stores them. A missing view ends
 * in an exception, never in a partly filled object.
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

public final class ListSaleReturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * labCreateTime and txtCreateTime are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final TextView labCreateTime;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtCustomerCode;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private ListSaleReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labCreateTime, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerName,
      @NonNull TextView txtNumber, @NonNull TextView txtSourceNumber,
      @NonNull TextView txtSourceType, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.labCreateTime = labCreateTime;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerName = txtCustomerName;
    this.txtNumber = txtNumber;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params.
   */
  @NonNull
  public static ListSaleReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSaleReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this returns the inflated root; when parent is null,
    // no parent layout params are applied.
    View root = inflater.inflate(R.layout.list_sale_return, parent, false);
    // Adding by hand needs a non-null parent; null together with attachToParent true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSaleReturnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from lab_create_time through txt_status; the first absent id breaks out with id
    // still set to it.
    missingId: {
      id = R.id.lab_create_time;
      TextView labCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (labCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_customer_code;
      TextView txtCustomerCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerCode == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_number;
      TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_type;
      TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceType == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root class throws a
      // ClassCastException, and only after all eight lookups have passed.
      return new ListSaleReturnBinding((ConstraintLayout) rootView, labCreateTime, txtCreateTime,
          txtCustomerCode, txtCustomerName, txtNumber, txtSourceNumber, txtSourceType, txtStatus);
    }
    // Example: with the first seven views present and txt_status absent, id equals R.id.txt_status
    // and the message names it as package:id/txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
