/*
 * Holds typed references to the views of the delivery receipt inspection layout: four buttons, a
 * constraint Group, a list view, an editable field and several text views. Callers get an instance
 * from inflate, which inflates the layout and adds it to a parent only when asked, or from bind on
 * a view tree they already have. bind checks sixteen ids in a fixed order, and the first missing
 * one ends the lookup and is named in a NullPointerException. Only when all are found is the
 * private constructor called, so every public field is non-null.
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

public final class ActivityDeliveryReceiptInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartInspection;

  /**
   * A ConstraintLayout Group does not contain the views it controls; it references them by id, and
   * visibility set on it is applied to each referenced view.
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
  public final ListView lsvItems;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView txtDeliveryNumber;

  /**
   * The only field typed EditText here; every other text field is a plain TextView.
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
   * Private, so instances come only from bind once all sixteen views are found; each reference is
   * stored as given.
   */
  private ActivityDeliveryReceiptInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Button btnStartInspection, @NonNull Group groupInspectionInfo,
      @NonNull TextView labDeliveryNumber, @NonNull TextView labReceivingTime,
      @NonNull TextView labSupplier, @NonNull ListView lsvItems, @NonNull TextView textView3,
      @NonNull TextView textView47, @NonNull TextView txtDeliveryNumber, @NonNull EditText txtNo,
      @NonNull TextView txtReceivingTime, @NonNull TextView txtStatus,
      @NonNull TextView txtSupplier) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartInspection = btnStartInspection;
    this.groupInspectionInfo = groupInspectionInfo;
    this.labDeliveryNumber = labDeliveryNumber;
    this.labReceivingTime = labReceivingTime;
    this.labSupplier = labSupplier;
    this.lsvItems = lsvItems;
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

  @NonNull
  public static ActivityDeliveryReceiptInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent; the root comes back detached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryReceiptInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given, because the optional attach is done by
    // addView below; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_delivery_receipt_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryReceiptInspectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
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

      id = R.id.btn_start_inspection;
      Button btnStartInspection = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInspection == null) {
        break missingId;
      }

      id = R.id.group_inspection_info;
      // The Group is looked up like any view, so a layout without group_inspection_info fails here
      // even when the views it references are present.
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

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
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

      // Reached only after all sixteen lookups succeeded; the root must be a ConstraintLayout, or
      // the cast throws ClassCastException instead of the missing-view error.
      return new ActivityDeliveryReceiptInspectionBinding((ConstraintLayout) rootView, btnFinish,
          btnSearch, btnSearchMore, btnStartInspection, groupInspectionInfo, labDeliveryNumber,
          labReceivingTime, labSupplier, lsvItems, textView3, textView47, txtDeliveryNumber, txtNo,
          txtReceivingTime, txtStatus, txtSupplier);
    }
    // getResourceName gives the package, type and entry, e.g.
    // "com.taldetia.rohanpda:id/txt_no", and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
