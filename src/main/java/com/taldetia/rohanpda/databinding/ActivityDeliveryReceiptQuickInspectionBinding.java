/*
 * Wraps one inflated screen layout as typed view references, so callers reach each widget through
 * a field instead of repeated ID lookups. Both inflate overloads end in bind. bind resolves all
 * seventeen child views by resource ID in a fixed order and calls the private constructor only
 * when every lookup succeeds. A missing view stops binding with a NullPointerException naming that
 * ID, so an instance never exists with a null field. All references are final and set once, and
 * the object holds no other state.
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

public final class ActivityDeliveryReceiptQuickInspectionBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompleteInspection;

  @NonNull
  public final Button btnGoToInStock;

  @NonNull
  public final Button btnPassAll;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility and elevation to the views it
   * references rather than drawing content of its own.
   */
  @NonNull
  public final Group groupInspectionInfo;

  @NonNull
  public final TextView labDeliveryNumber;

  @NonNull
  public final TextView labReceivingTime;

  @NonNull
  public final TextView labSupplier;

  @NonNull
  public final ListView lsvContent;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView txtDeliveryNumber;

  /**
   * The only editable widget in this binding; every other text widget is a read-only TextView.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtReceivingTime;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSupplier;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * found; the constructor itself does no lookups or checks.
   */
  private ActivityDeliveryReceiptQuickInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompleteInspection, @NonNull Button btnGoToInStock,
      @NonNull Button btnPassAll, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Group groupInspectionInfo, @NonNull TextView labDeliveryNumber,
      @NonNull TextView labReceivingTime, @NonNull TextView labSupplier,
      @NonNull ListView lsvContent, @NonNull TextView textView3, @NonNull TextView textView47,
      @NonNull TextView txtDeliveryNumber, @NonNull EditText txtNo,
      @NonNull TextView txtReceivingTime, @NonNull TextView txtStatus,
      @NonNull TextView txtSupplier) {
    this.rootView = rootView;
    this.btnCompleteInspection = btnCompleteInspection;
    this.btnGoToInStock = btnGoToInStock;
    this.btnPassAll = btnPassAll;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInspectionInfo = groupInspectionInfo;
    this.labDeliveryNumber = labDeliveryNumber;
    this.labReceivingTime = labReceivingTime;
    this.labSupplier = labSupplier;
    this.lsvContent = lsvContent;
    this.textView3 = textView3;
    this.textView47 = textView47;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtNo = txtNo;
    this.txtReceivingTime = txtReceivingTime;
    this.txtStatus = txtStatus;
    this.txtSupplier = txtSupplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and turns attachment off, so the view comes back detached and the layout
   * parameters declared on the layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityDeliveryReceiptQuickInspectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryReceiptQuickInspectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the call returns the layout's own root rather than parent. When
    // a parent is given, it is used only to build the root's layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_delivery_receipt_quick_inspection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryReceiptQuickInspectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out to the error below.
    int id;
    // missingId here is a statement label, and the String of the same name after the block does
    // not clash, because labels have their own namespace. id needs no initializer, since every
    // break comes after an assignment to it.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // If both btn_complete_inspection and txt_no are absent, the message names
      // btn_complete_inspection and txt_no is never searched.
      id = R.id.btn_complete_inspection;
      Button btnCompleteInspection = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteInspection == null) {
        break missingId;
      }

      id = R.id.btn_go_to_in_stock;
      Button btnGoToInStock = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToInStock == null) {
        break missingId;
      }

      id = R.id.btn_pass_all;
      Button btnPassAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPassAll == null) {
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

      id = R.id.group_inspection_info;
      Group groupInspectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInspectionInfo == null) {
        break missingId;
      }

      id = R.id.lab_delivery_number;
      TextView labDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (labDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.lab_receiving_time;
      TextView labReceivingTime = ViewBindings.findChildViewById(rootView, id);
      if (labReceivingTime == null) {
        break missingId;
      }

      id = R.id.lab_supplier;
      TextView labSupplier = ViewBindings.findChildViewById(rootView, id);
      if (labSupplier == null) {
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

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_receiving_time;
      TextView txtReceivingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivingTime == null) {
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

      // The cast is reached only after all seventeen lookups succeed. A root of another class that
      // also lacks a view therefore fails with the NullPointerException first; otherwise it fails
      // here with ClassCastException.
      return new ActivityDeliveryReceiptQuickInspectionBinding((ConstraintLayout) rootView,
          btnCompleteInspection, btnGoToInStock, btnPassAll, btnSearch, btnSearchMore,
          groupInspectionInfo, labDeliveryNumber, labReceivingTime, labSupplier, lsvContent,
          textView3, textView47, txtDeliveryNumber, txtNo, txtReceivingTime, txtStatus, txtSupplier);
    }
    // id still holds the ID that failed, because each step assigns id before its lookup.
    // getResourceName gives "package:type/name", for example
    // "com.taldetia.rohanpda:id/txt_status" when txtStatus is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception, so callers of inflate or bind need no null check on the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
