/*
 * Gives an activity typed access to the controls of the sale-delivery-check layout: two buttons, a
 * Group, a ListView, one EditText and fourteen TextViews. inflate turns the layout into views and
 * hands its root to bind. bind resolves all nineteen required children by id in a fixed order,
 * then passes them with the root to the private constructor. If any lookup comes back null, bind
 * stops there and throws, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySaleDeliveryCheckBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, and exposed only through getRoot, which returns this
   * same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides a whole block of fields.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvStockOuts;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView131;

  @NonNull
  public final TextView textView134;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView97;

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

  /**
   * Declared as EditText, unlike the TextView fields, so callers can read typed input from it
   * through getText.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Only stores the values; the field list, this parameter list and the lookup order in bind must
   * stay in step whenever a view is added or removed.
   */
  private ActivitySaleDeliveryCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Group groupInfo,
      @NonNull TextView labStatus, @NonNull ListView lsvStockOuts, @NonNull TextView textView,
      @NonNull TextView textView131, @NonNull TextView textView134, @NonNull TextView textView3,
      @NonNull TextView textView38, @NonNull TextView textView79, @NonNull TextView textView97,
      @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerDeliveryNumber,
      @NonNull TextView txtCustomerName, @NonNull EditText txtNo, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.lsvStockOuts = lsvStockOuts;
    this.textView = textView;
    this.textView131 = textView131;
    this.textView134 = textView134;
    this.textView3 = textView3;
    this.textView38 = textView38;
    this.textView79 = textView79;
    this.textView97 = textView97;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerDeliveryNumber = txtCustomerDeliveryNumber;
    this.txtCustomerName = txtCustomerName;
    this.txtNo = txtNo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleDeliveryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must then place getRoot()
    // into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleDeliveryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root itself rather than parent, and parent still
    // shapes the root's layout params; returning parent would make bind search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_sale_delivery_check, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleDeliveryCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      // The lookup's generic return type lets the result go straight into a Button with no written
      // cast. A view of another class under this id would throw ClassCastException at this
      // assignment rather than reach the null check.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.group_info;
      // Group is a View in the hierarchy even though it draws nothing, so it is found the same way
      // as the others.
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.lsv_stock_outs;
      ListView lsvStockOuts = ViewBindings.findChildViewById(rootView, id);
      if (lsvStockOuts == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView131;
      TextView textView131 = ViewBindings.findChildViewById(rootView, id);
      if (textView131 == null) {
        break missingId;
      }

      id = R.id.textView134;
      TextView textView134 = ViewBindings.findChildViewById(rootView, id);
      if (textView134 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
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

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Arguments must mirror the constructor's parameter order; with many TextView parameters in
      // a row, swapping two still compiles but binds fields to the wrong views.
      return new ActivitySaleDeliveryCheckBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, groupInfo, labStatus, lsvStockOuts, textView, textView131, textView134,
          textView3, textView38, textView79, textView97, txtCreateBy, txtCreateTime, txtCustomerCode,
          txtCustomerDeliveryNumber, txtCustomerName, txtNo, txtStatus);
    }
    // id still holds the id of the failed step: if everything through textView38 is found but
    // textView79 is absent, getResourceName yields textView79's resource name and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
