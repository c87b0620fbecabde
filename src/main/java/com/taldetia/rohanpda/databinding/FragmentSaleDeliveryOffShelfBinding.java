/*
 * Binds the fragment_sale_delivery_off_shelf layout: sixteen child views under a ConstraintLayout
 * root, namely three buttons, one EditText, a ListView, a SwipeRefreshLayout, a constraint Group
 * and nine TextViews. Callers reach an instance through inflate or bind. bind checks the ids one
 * by one and builds the binding only when all sixteen were found; otherwise it throws naming the
 * first absent id. Each field is public and final, so callers read the views straight from the
 * binding without further lookups.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSaleDeliveryOffShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOffShelf;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * A ConstraintLayout Group references other views by id, and setting its visibility applies to
   * all the views it references, so one call shows or hides them together; which views it lists is
   * set in the layout.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView txtCustomerCode;

  @NonNull
  public final TextView txtCustomerDeliveryNumber;

  @NonNull
  public final TextView txtCustomerName;

  /**
   * The only child typed as EditText; bind casts the view with id txt_no to that type, so
   * declaring it in the layout as a plain TextView would fail there with ClassCastException.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtStatus;

  private FragmentSaleDeliveryOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOffShelf, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Group groupInfo, @NonNull TextView labStatus, @NonNull ListView lsvProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout1, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView38, @NonNull TextView textView56,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerDeliveryNumber,
      @NonNull TextView txtCustomerName, @NonNull EditText txtNo, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnOffShelf = btnOffShelf;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.lsvProducts = lsvProducts;
    this.swipeRefreshLayout1 = swipeRefreshLayout1;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView38 = textView38;
    this.textView56 = textView56;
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
  public static FragmentSaleDeliveryOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container, which then
    // supplies the layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters from it; keeping attachToRoot false
    // makes inflate return the root itself, and the explicit addView below attaches only on
    // request.
    View root = inflater.inflate(R.layout.fragment_sale_delivery_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleDeliveryOffShelfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The block's only exit without an exception is the return at its end, reached after all
    // sixteen checks pass; each break skips to the throw with id naming the failed view. For
    // instance, if txt_no and txt_status are both absent, fourteen lookups succeed, the txt_no
    // check breaks, txt_status is never looked up, and only txt_no is reported.
    missingId: {
      id = R.id.btn_off_shelf;
      Button btnOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnOffShelf == null) {
        break missingId;
      }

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

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout1;
      SwipeRefreshLayout swipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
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

      // Arguments follow the constructor's parameter order, which is the alphabetical order of the
      // id names; many of them are TextViews, so swapping two would still compile yet bind each
      // field to the other view.
      return new FragmentSaleDeliveryOffShelfBinding((ConstraintLayout) rootView, btnOffShelf,
          btnSearch, btnSearchMore, groupInfo, labStatus, lsvProducts, swipeRefreshLayout1,
          textView, textView3, textView38, textView56, txtCustomerCode, txtCustomerDeliveryNumber,
          txtCustomerName, txtNo, txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource in package:type/entry form, such as
    // com.taldetia.rohanpda:id/txt_no, which ties a missing id back to its entry in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
