/*
 * Binds the activity_search_delivery_receipts layout to one holder of its root and eleven child
 * views: six buttons, a list, two text views and two EditText fields. The shorter inflate
 * delegates with a null parent, and both overloads end in bind. bind can also be called directly
 * on a tree inflated elsewhere. Lookups run in a fixed order and the private constructor runs only
 * after every one succeeds, so a holder is either complete or not made at all.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySearchDeliveryReceiptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once from a lookup already checked for null, so code
   * using the holder need not test it.
   */
  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchDelivery;

  @NonNull
  public final Button btnSearchSupplier;

  @NonNull
  public final ListView lsvReceipts;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final EditText txtDeliveryNumber;

  @NonNull
  public final EditText txtSupplierCode;

  private ActivitySearchDeliveryReceiptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPage, @NonNull Button btnPreviousPage, @NonNull Button btnRefresh,
      @NonNull Button btnSearch, @NonNull Button btnSearchDelivery,
      @NonNull Button btnSearchSupplier, @NonNull ListView lsvReceipts, @NonNull TextView textView2,
      @NonNull TextView textView53, @NonNull EditText txtDeliveryNumber,
      @NonNull EditText txtSupplierCode) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.btnSearchDelivery = btnSearchDelivery;
    this.btnSearchSupplier = btnSearchSupplier;
    this.lsvReceipts = lsvReceipts;
    this.textView2 = textView2;
    this.textView53 = textView53;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtSupplierCode = txtSupplierCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeliveryReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeliveryReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is left to addView so the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_search_delivery_receipts, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeliveryReceiptsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_previous_page;
      Button btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_delivery;
      Button btnSearchDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchDelivery == null) {
        break missingId;
      }

      id = R.id.btn_search_supplier;
      Button btnSearchSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchSupplier == null) {
        break missingId;
      }

      id = R.id.lsv_receipts;
      ListView lsvReceipts = ViewBindings.findChildViewById(rootView, id);
      if (lsvReceipts == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      // findChildViewById takes its return type from this variable. If the view with this id is
      // not an EditText, the assignment throws ClassCastException instead of yielding null.
      EditText txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_supplier_code;
      EditText txtSupplierCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierCode == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out. The cast throws ClassCastException
      // if the root is of another type.
      return new ActivitySearchDeliveryReceiptsBinding((ConstraintLayout) rootView, btnNextPage,
          btnPreviousPage, btnRefresh, btnSearch, btnSearchDelivery, btnSearchSupplier, lsvReceipts,
          textView2, textView53, txtDeliveryNumber, txtSupplierCode);
    }
    // id still holds the value from the failed lookup, for example the txt_delivery_number id if
    // that view is the first absent. getResourceName turns it into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
