/*
 * Inflates the list_supplier_delivery_receipt layout, or wraps an existing view, and keeps typed
 * references to its ConstraintLayout root, one Button and ten TextViews. The inflate overloads
 * delegate to bind, and bind is the only place where the child views are looked up and checked.
 * Either every field is set, or bind throws and no binding is created. Callers use the public
 * fields to fill in text and to attach listeners to the button.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListSupplierDeliveryReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only clickable control held by this binding; click handling is set up by callers, not
   * here.
   */
  @NonNull
  public final Button btnPrint;

  @NonNull
  public final TextView labDeliveryNumber;

  @NonNull
  public final TextView labReceiptNumber;

  @NonNull
  public final TextView labReceivedQty;

  @NonNull
  public final TextView labRemainQty;

  /**
   * Bound under its layout ID textView57, exactly as named; if that ID is renamed in the layout,
   * this field name and the lookup below change with it.
   */
  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtReceiptNumber;

  @NonNull
  public final TextView txtReceivedQty;

  @NonNull
  public final TextView txtRemainQty;

  @NonNull
  public final TextView txtStockInNumber;

  /**
   * Stores the views found by bind; the constructor is private, so the factories are the only way
   * to obtain a binding.
   */
  private ListSupplierDeliveryReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrint, @NonNull TextView labDeliveryNumber,
      @NonNull TextView labReceiptNumber, @NonNull TextView labReceivedQty,
      @NonNull TextView labRemainQty, @NonNull TextView textView57,
      @NonNull TextView txtDeliveryNumber, @NonNull TextView txtReceiptNumber,
      @NonNull TextView txtReceivedQty, @NonNull TextView txtRemainQty,
      @NonNull TextView txtStockInNumber) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.labDeliveryNumber = labDeliveryNumber;
    this.labReceiptNumber = labReceiptNumber;
    this.labReceivedQty = labReceivedQty;
    this.labRemainQty = labRemainQty;
    this.textView57 = textView57;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtReceiptNumber = txtReceiptNumber;
    this.txtReceivedQty = txtReceivedQty;
    this.txtRemainQty = txtRemainQty;
    this.txtStockInNumber = txtStockInNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSupplierDeliveryReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent, and the caller
    // attaches it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSupplierDeliveryReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here in every case; passing the parent lets the inflater give the
    // root matching layout parameters.
    View root = inflater.inflate(R.layout.list_supplier_delivery_receipt, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSupplierDeliveryReceiptBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // Views are checked in a fixed order, starting with btn_print; the first one missing stops
      // the search and is the one reported.
      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.lab_delivery_number;
      TextView labDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (labDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.lab_receipt_number;
      TextView labReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (labReceiptNumber == null) {
        break missingId;
      }

      id = R.id.lab_received_qty;
      TextView labReceivedQty = ViewBindings.findChildViewById(rootView, id);
      if (labReceivedQty == null) {
        break missingId;
      }

      id = R.id.lab_remain_qty;
      TextView labRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (labRemainQty == null) {
        break missingId;
      }

      // A view found under an ID but of the wrong class does not reach the null check; the typed
      // assignment fails with ClassCastException instead.
      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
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

      id = R.id.txt_received_qty;
      TextView txtReceivedQty = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedQty == null) {
        break missingId;
      }

      id = R.id.txt_remain_qty;
      TextView txtRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainQty == null) {
        break missingId;
      }

      id = R.id.txt_stock_in_number;
      TextView txtStockInNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStockInNumber == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so the layout's top element must be a
      // ConstraintLayout.
      return new ListSupplierDeliveryReceiptBinding((ConstraintLayout) rootView, btnPrint,
          labDeliveryNumber, labReceiptNumber, labReceivedQty, labRemainQty, textView57,
          txtDeliveryNumber, txtReceiptNumber, txtReceivedQty, txtRemainQty, txtStockInNumber);
    }
    // id names whichever lookup failed; if lab_remain_qty is missing, the earlier four were found
    // and the message reports lab_remain_qty's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
