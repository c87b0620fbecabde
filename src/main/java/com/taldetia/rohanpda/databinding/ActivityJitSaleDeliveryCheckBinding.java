/*
 * Collects the twenty-one views of the layout activity_jit_sale_delivery_check into typed fields:
 * three buttons, a constraint Group, a list, one edit field and fifteen text views. Callers get an
 * instance from inflate, which builds the tree from that layout, or from bind on a tree they
 * already hold. bind looks up every id in declaration order and builds the object only when all of
 * them resolve. On the first missing view it throws a NullPointerException, so the public fields
 * are never null on a constructed binding.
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

public final class ActivityJitSaleDeliveryCheckBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  /**
   * A ConstraintLayout Group is itself a View with an id, so it is found like the other views;
   * setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvItems;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView135;

  @NonNull
  public final TextView textView137;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView38;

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

  @NonNull
  public final TextView txtDeliveryTime;

  /**
   * This is the only editable field here; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private so that only bind, after null-checking all twenty-one views, can create instances.
   */
  private ActivityJitSaleDeliveryCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnStartScan,
      @NonNull Group groupInfo, @NonNull TextView labStatus, @NonNull ListView lsvItems,
      @NonNull TextView textView, @NonNull TextView textView124, @NonNull TextView textView135,
      @NonNull TextView textView137, @NonNull TextView textView3, @NonNull TextView textView38,
      @NonNull TextView textView97, @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerDeliveryNumber,
      @NonNull TextView txtCustomerName, @NonNull TextView txtDeliveryTime, @NonNull EditText txtNo,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.lsvItems = lsvItems;
    this.textView = textView;
    this.textView124 = textView124;
    this.textView135 = textView135;
    this.textView137 = textView137;
    this.textView3 = textView3;
    this.textView38 = textView38;
    this.textView97 = textView97;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerDeliveryNumber = txtCustomerDeliveryNumber;
    this.txtCustomerName = txtCustomerName;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtNo = txtNo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater would return the parent
    // instead of the root that bind needs.
    View root = inflater.inflate(R.layout.activity_jit_sale_delivery_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitSaleDeliveryCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, and any null result breaks straight out of
    // this labeled block to the throw, skipping the constructor. For example, if btn_search and
    // lab_status are both absent, only btn_search is reported, since it is checked first.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_more;
      Button btnSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMore == null) {
        break missingId;
      }

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      // Assigning the result to Group casts it; a view with this id of another type throws
      // ClassCastException rather than giving null.
      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView124;
      TextView textView124 = ViewBindings.findChildViewById(rootView, id);
      if (textView124 == null) {
        break missingId;
      }

      id = R.id.textView135;
      TextView textView135 = ViewBindings.findChildViewById(rootView, id);
      if (textView135 == null) {
        break missingId;
      }

      id = R.id.textView137;
      TextView textView137 = ViewBindings.findChildViewById(rootView, id);
      if (textView137 == null) {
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

      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      // The result is cast to EditText, so a plain TextView with id txt_no would throw
      // ClassCastException here.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityJitSaleDeliveryCheckBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, btnStartScan, groupInfo, labStatus, lsvItems, textView, textView124,
          textView135, textView137, textView3, textView38, textView97, txtCreateBy, txtCreateTime,
          txtCustomerCode, txtCustomerDeliveryNumber, txtCustomerName, txtDeliveryTime, txtNo,
          txtStatus);
    }
    // Reached only after a break, so id is always the first failed lookup in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in "package:id/name" form, e.g.
    // "com.taldetia.rohanpda:id/txt_no".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
