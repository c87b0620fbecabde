/*
 * Ties the list_search_supplier_delivery_receipt layout to typed references for its root
 * ConstraintLayout, eight TextViews and one header View. Callers either call inflate, which builds
 * the view tree and hands its root to bind, or call bind directly on a tree they already have.
 * bind looks up each child by ID in a fixed order and passes all nine references to the private
 * constructor, so any instance returned holds a non-null value in every field. If any lookup
 * fails, no instance is made and a NullPointerException names the missing ID.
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
 * Instances are made only through bind because the constructor is private, and each field is
 * final, so the references a caller reads are the ones found at bind time.
 */
public final class ListSearchSupplierDeliveryReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView222;

  @NonNull
  public final TextView textView224;

  @NonNull
  public final TextView textView227;

  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtReceiptNumber;

  @NonNull
  public final TextView txtReceiveTime;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSupplier;

  @NonNull
  public final View viewHeader;

  private ListSearchSupplierDeliveryReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView222, @NonNull TextView textView224, @NonNull TextView textView227,
      @NonNull TextView txtDeliveryNumber, @NonNull TextView txtReceiptNumber,
      @NonNull TextView txtReceiveTime, @NonNull TextView txtStatus,
      @NonNull TextView txtSupplier, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView222 = textView222;
    this.textView224 = textView224;
    this.textView227 = textView227;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtReceiptNumber = txtReceiptNumber;
    this.txtReceiveTime = txtReceiveTime;
    this.txtStatus = txtStatus;
    this.txtSupplier = txtSupplier;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchSupplierDeliveryReceiptBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and the caller must
    // add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchSupplierDeliveryReceiptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false so it returns the inflated layout root rather
    // than the parent; the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.list_search_supplier_delivery_receipt, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchSupplierDeliveryReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the ID of the failing view for
    // the code below the block; the block's only normal exit is the return, so the error path runs
    // only after a break.
    missingId: {
      id = R.id.textView222;
      TextView textView222 = ViewBindings.findChildViewById(rootView, id);
      if (textView222 == null) {
        break missingId;
      }

      id = R.id.textView224;
      TextView textView224 = ViewBindings.findChildViewById(rootView, id);
      if (textView224 == null) {
        break missingId;
      }

      id = R.id.textView227;
      TextView textView227 = ViewBindings.findChildViewById(rootView, id);
      if (textView227 == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_receipt_number;
      TextView txtReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiptNumber == null) {
        break missingId;
      }

      id = R.id.txt_receive_time;
      TextView txtReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveTime == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_supplier;
      TextView txtSupplier = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplier == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ListSearchSupplierDeliveryReceiptBinding((ConstraintLayout) rootView, textView222,
          textView224, textView227, txtDeliveryNumber, txtReceiptNumber, txtReceiveTime, txtStatus,
          txtSupplier, viewHeader);
    }
    // Gives "package:type/entry", for example "com.taldetia.rohanpda:id/textView222".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
