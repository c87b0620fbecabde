/*
 * Binds the list_shipping_list layout to its root ConstraintLayout, six TextViews and a header
 * View. inflate produces the tree and passes it to bind; bind resolves lab_create_time,
 * textView133, txt_create_by, txt_create_time, txt_number, txt_status and view_header in that
 * order. An instance exists only when every lookup succeeded, so callers never see a null field;
 * otherwise bind throws a NullPointerException naming the first missing ID.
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

/**
 * getRoot returns the same ConstraintLayout that bind received, and each public field refers to a
 * view found below it.
 */
public final class ListShippingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labCreateTime;

  @NonNull
  public final TextView textView133;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final View viewHeader;

  private ListShippingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labCreateTime, @NonNull TextView textView133,
      @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtNumber, @NonNull TextView txtStatus, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.labCreateTime = labCreateTime;
    this.textView133 = textView133;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtNumber = txtNumber;
    this.txtStatus = txtStatus;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShippingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params, since no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShippingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params for the root; attachment waits for the
    // attachToParent check so that bind always gets the layout root.
    View root = inflater.inflate(R.layout.list_shipping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShippingListBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // Lookups run in the same order as the fields and constructor parameters; a view added to the
    // layout needs a lookup here, a field and a constructor parameter, all kept in matching order.
    missingId: {
      id = R.id.lab_create_time;
      TextView labCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (labCreateTime == null) {
        break missingId;
      }

      id = R.id.textView133;
      TextView textView133 = ViewBindings.findChildViewById(rootView, id);
      if (textView133 == null) {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views; a ClassCastException here means
      // rootView is not a ConstraintLayout.
      return new ListShippingListBinding((ConstraintLayout) rootView, labCreateTime, textView133,
          txtCreateBy, txtCreateTime, txtNumber, txtStatus, viewHeader);
    }
    // For example "com.taldetia.rohanpda:id/lab_create_time" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
