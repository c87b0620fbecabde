/*
 * Maps the sale-return layout onto twenty-two typed view fields plus its ConstraintLayout root:
 * three buttons, a Group, one EditText and seventeen TextViews. Both inflate overloads inflate the
 * same layout and delegate to bind. bind works through the ids in a fixed order and stops at the
 * first one with no matching descendant. Only when every lookup succeeds does bind call the
 * private constructor, so each field is assigned once and never holds null; a missing id ends in
 * an exception, never a partly filled binding.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivitySaleReturnBinding implements ViewBinding {
  /**
   * Its static type requires the layout root to be a ConstraintLayout, which bind enforces with a
   * cast.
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
   * Changing a Group's visibility applies to the views it references, so callers can toggle
   * several of these fields at once.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView textView144;

  @NonNull
  public final TextView textView145;

  @NonNull
  public final TextView textView147;

  @NonNull
  public final TextView textView149;

  @NonNull
  public final TextView textView151;

  @NonNull
  public final TextView textView153;

  @NonNull
  public final TextView textView155;

  @NonNull
  public final TextView textView157;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtCustomerCode;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtDescription;

  /**
   * Declared as EditText rather than TextView, so it takes user input, and bind looks it up with
   * that type.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * All twenty-three values arrive already checked by bind, so the constructor only stores them.
   */
  private ActivitySaleReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnStartScan,
      @NonNull Group groupInfo, @NonNull TextView textView144, @NonNull TextView textView145,
      @NonNull TextView textView147, @NonNull TextView textView149, @NonNull TextView textView151,
      @NonNull TextView textView153, @NonNull TextView textView155, @NonNull TextView textView157,
      @NonNull TextView textView3, @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerCode, @NonNull TextView txtCustomerName,
      @NonNull TextView txtDescription, @NonNull EditText txtNo, @NonNull TextView txtReason,
      @NonNull TextView txtSourceNumber, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.groupInfo = groupInfo;
    this.textView144 = textView144;
    this.textView145 = textView145;
    this.textView147 = textView147;
    this.textView149 = textView149;
    this.textView151 = textView151;
    this.textView153 = textView153;
    this.textView155 = textView155;
    this.textView157 = textView157;
    this.textView3 = textView3;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerName = txtCustomerName;
    this.txtDescription = txtDescription;
    this.txtNo = txtNo;
    this.txtReason = txtReason;
    this.txtSourceNumber = txtSourceNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This root is what must be placed on screen for any of the bound views to show.
    return rootView;
  }

  @NonNull
  public static ActivitySaleReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root; with true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sale_return, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      // findChildViewById searches rootView's descendants at any depth, and null means no
      // descendant carries the id.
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

      id = R.id.group_info;
      // A view of a class other than Group under group_info would throw ClassCastException at this
      // assignment instead of reaching the null check.
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.textView144;
      TextView textView144 = ViewBindings.findChildViewById(rootView, id);
      if (textView144 == null) {
        break missingId;
      }

      id = R.id.textView145;
      TextView textView145 = ViewBindings.findChildViewById(rootView, id);
      if (textView145 == null) {
        break missingId;
      }

      id = R.id.textView147;
      TextView textView147 = ViewBindings.findChildViewById(rootView, id);
      if (textView147 == null) {
        break missingId;
      }

      id = R.id.textView149;
      TextView textView149 = ViewBindings.findChildViewById(rootView, id);
      if (textView149 == null) {
        break missingId;
      }

      id = R.id.textView151;
      TextView textView151 = ViewBindings.findChildViewById(rootView, id);
      if (textView151 == null) {
        break missingId;
      }

      id = R.id.textView153;
      TextView textView153 = ViewBindings.findChildViewById(rootView, id);
      if (textView153 == null) {
        break missingId;
      }

      id = R.id.textView155;
      TextView textView155 = ViewBindings.findChildViewById(rootView, id);
      if (textView155 == null) {
        break missingId;
      }

      id = R.id.textView157;
      TextView textView157 = ViewBindings.findChildViewById(rootView, id);
      if (textView157 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      id = R.id.txt_customer_name;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_no;
      // Checks run in sequence, so if txt_description is also missing, the error names
      // txt_description, the earlier of the two.
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      id = R.id.txt_source_number;
      TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameters; fourteen TextView parameters in a
      // row means a swap still compiles but binds fields to the wrong views.
      return new ActivitySaleReturnBinding((ConstraintLayout) rootView, btnSearch, btnSearchMore,
          btnStartScan, groupInfo, textView144, textView145, textView147, textView149, textView151,
          textView153, textView155, textView157, textView3, txtCreateBy, txtCreateTime,
          txtCustomerCode, txtCustomerName, txtDescription, txtNo, txtReason, txtSourceNumber,
          txtStatus);
    }
    // Reached only after a break, since success returns from inside the block; a layout lacking
    // only txt_reason yields a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
