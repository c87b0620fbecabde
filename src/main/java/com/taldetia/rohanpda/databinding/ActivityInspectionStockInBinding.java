/*
 * Gives typed, non-null access to the thirteen child views of one layout: three Buttons, a
 * ConstraintLayout Group, a ListView, an EditText and seven TextViews. Either inflate overload
 * builds the view tree and passes it to bind, which looks up each child by ID in declaration
 * order. bind builds the instance through the private constructor only after the last lookup
 * succeeds. The first missing ID ends binding with a NullPointerException that names it, and the
 * final fields never change after construction.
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

public final class ActivityInspectionStockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  /**
   * Group is a ConstraintLayout helper that sets visibility and elevation for the views it
   * references, so changing it affects several widgets at once.
   */
  @NonNull
  public final Group groupInspectionInfo;

  @NonNull
  public final TextView labInspectionTime;

  @NonNull
  public final TextView labResult;

  @NonNull
  public final ListView lsvContent;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView txtInspectionTime;

  /**
   * The only EditText here; every other text widget in the binding is a TextView.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, and called only by bind with views it has already found; it stores them and checks
   * nothing.
   */
  private ActivityInspectionStockInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnStartScan,
      @NonNull Group groupInspectionInfo, @NonNull TextView labInspectionTime,
      @NonNull TextView labResult, @NonNull ListView lsvContent, @NonNull TextView textView3,
      @NonNull TextView textView49, @NonNull TextView txtInspectionTime, @NonNull EditText txtNo,
      @NonNull TextView txtResult, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.groupInspectionInfo = groupInspectionInfo;
    this.labInspectionTime = labInspectionTime;
    this.labResult = labResult;
    this.lsvContent = lsvContent;
    this.textView3 = textView3;
    this.textView49 = textView49;
    this.txtInspectionTime = txtInspectionTime;
    this.txtNo = txtNo;
    this.txtResult = txtResult;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionStockInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the view is returned detached and the root element's layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind requires;
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_inspection_stock_in, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionStockInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out to the error below.
    int id;
    // Labels and variables live in separate namespaces, so the String named missingId after the
    // block does not clash. id needs no initializer because each break follows an assignment.
    missingId: {
      // The search order decides the reported ID. With btn_search and txt_status both missing, the
      // message names btn_search and the remaining lookups are skipped.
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

      id = R.id.group_inspection_info;
      Group groupInspectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInspectionInfo == null) {
        break missingId;
      }

      id = R.id.lab_inspection_time;
      TextView labInspectionTime = ViewBindings.findChildViewById(rootView, id);
      if (labInspectionTime == null) {
        break missingId;
      }

      id = R.id.lab_result;
      TextView labResult = ViewBindings.findChildViewById(rootView, id);
      if (labResult == null) {
        break missingId;
      }

      id = R.id.lsv_content;
      ListView lsvContent = ViewBindings.findChildViewById(rootView, id);
      if (lsvContent == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.txt_inspection_time;
      TextView txtInspectionTime = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectionTime == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen lookups, so a root of another class
      // that lacks a view throws the NullPointerException below instead of ClassCastException.
      return new ActivityInspectionStockInBinding((ConstraintLayout) rootView, btnSearch,
          btnSearchMore, btnStartScan, groupInspectionInfo, labInspectionTime, labResult, lsvContent,
          textView3, textView49, txtInspectionTime, txtNo, txtResult, txtStatus);
    }
    // id still holds the ID that failed, since each step assigns id before its lookup. A missing
    // txtNo gives "com.taldetia.rohanpda:id/txt_no".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
