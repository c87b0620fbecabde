/*
 * Gives typed access to the nine TextViews of the list_search_sale_delivery layout and to its
 * ConstraintLayout root. Callers get an instance either by inflating through the inflate overloads
 * or by calling bind on an existing tree. Both paths share bind's checks, which stop at the first
 * missing view and report it by resource name. The fields are fixed at construction and stay bound
 * to that one tree.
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

public final class ListSearchSaleDeliveryBinding implements ViewBinding {
  /**
   * getRoot returns this same object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of these views is certain to be present, since bind throws before construction if any is
   * absent.
   */
  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtCustomerCode;

  @NonNull
  public final TextView txtCustomerDeliveryNumber;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtDeliveryType;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so nothing can build an instance without going through bind's checks.
   */
  private ListSearchSaleDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView77, @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerDeliveryNumber,
      @NonNull TextView txtCustomerName, @NonNull TextView txtDeliveryType,
      @NonNull TextView txtNumber, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.textView77 = textView77;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerDeliveryNumber = txtCustomerDeliveryNumber;
    this.txtCustomerName = txtCustomerName;
    this.txtDeliveryType = txtDeliveryType;
    this.txtNumber = txtNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and leaving the root unattached.
   */
  @NonNull
  public static ListSearchSaleDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchSaleDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the new root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.list_search_sale_delivery, parent, false);
    // Attaching happens before bind, so a later missing-view exception leaves root already inside
    // parent; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchSaleDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups in a fixed order, each setting id first; a null result breaks to the error code
    // with id unchanged.
    missingId: {
      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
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

      id = R.id.txt_customer_delivery_number;
      TextView txtCustomerDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_delivery_type;
      TextView txtDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryType == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another class throws a
      // ClassCastException.
      return new ListSearchSaleDeliveryBinding((ConstraintLayout) rootView, textView77, txtCreateBy,
          txtCreateTime, txtCustomerCode, txtCustomerDeliveryNumber, txtCustomerName, txtDeliveryType,
          txtNumber, txtStatus);
    }
    // Example: if txt_customer_delivery_number is the first absent view, getResourceName turns its
    // id into a name of the form package:id/txt_customer_delivery_number for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
