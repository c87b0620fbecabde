/*
 * Exposes seventeen child views of the activity_supplier_delivery_receipt layout as final typed
 * fields: three buttons, a Group, a ListView, an EditText and eleven TextViews. The path always
 * runs from inflate or a direct call into bind, which looks up each id under the root and passes
 * the results to the private constructor. A complete lookup yields a binding whose fields are all
 * non-null and fixed for its lifetime. The first absent view stops the process with a
 * NullPointerException that carries its resource name.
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

public final class ActivitySupplierDeliveryReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * A ConstraintLayout Group; one visibility change on it shows or hides all of its referenced
   * views at once.
   */
  @NonNull
  public final Group groupInfo;

  /**
   * The list gets no adapter from this class; its rows depend entirely on what the caller
   * attaches.
   */
  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  /**
   * A plain TextView rather than a number field, so any count shown in it is text set by the
   * caller.
   */
  @NonNull
  public final TextView txtBoxCount;

  @NonNull
  public final TextView txtDeliveryNumber;

  /**
   * txt_receipt_number must be an EditText or a subclass in the layout; any other view type fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText txtReceiptNumber;

  @NonNull
  public final TextView txtReceiveTime;

  @NonNull
  public final TextView txtSupplierCode;

  @NonNull
  public final TextView txtSupplierName;

  private ActivitySupplierDeliveryReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrint, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Group groupInfo, @NonNull ListView lsvBoxes, @NonNull TextView textView3,
      @NonNull TextView textView46, @NonNull TextView textView48, @NonNull TextView textView50,
      @NonNull TextView textView54, @NonNull TextView textView55, @NonNull TextView txtBoxCount,
      @NonNull TextView txtDeliveryNumber, @NonNull EditText txtReceiptNumber,
      @NonNull TextView txtReceiveTime, @NonNull TextView txtSupplierCode,
      @NonNull TextView txtSupplierName) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInfo = groupInfo;
    this.lsvBoxes = lsvBoxes;
    this.textView3 = textView3;
    this.textView46 = textView46;
    this.textView48 = textView48;
    this.textView50 = textView50;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.txtBoxCount = txtBoxCount;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtReceiptNumber = txtReceiptNumber;
    this.txtReceiveTime = txtReceiveTime;
    this.txtSupplierCode = txtSupplierCode;
    this.txtSupplierName = txtSupplierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplierDeliveryReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root element's layout size attributes are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplierDeliveryReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is kept out of the inflater call, the value returned is the
    // ConstraintLayout root and not parent.
    View root = inflater.inflate(R.layout.activity_supplier_delivery_receipt, parent, false);
    if (attachToParent) {
      // Manual attaching requires parent to be non-null whenever attachToParent is true; otherwise
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplierDeliveryReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order follows the field order, so a layout that lacks both btn_print and
      // txt_supplier_name reports only btn_print.
      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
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

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      // By this point eleven lookups have passed; an absent txt_box_count makes id
      // R.id.txt_box_count when the block is left.
      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_receipt_number;
      EditText txtReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiptNumber == null) {
        break missingId;
      }

      id = R.id.txt_receive_time;
      TextView txtReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveTime == null) {
        break missingId;
      }

      id = R.id.txt_supplier_code;
      TextView txtSupplierCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierCode == null) {
        break missingId;
      }

      id = R.id.txt_supplier_name;
      TextView txtSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; since ten TextView parameters sit
      // next to each other, a reordering would still compile but would bind the wrong fields.
      return new ActivitySupplierDeliveryReceiptBinding((ConstraintLayout) rootView, btnPrint,
          btnSearch, btnSearchMore, groupInfo, lsvBoxes, textView3, textView46, textView48,
          textView50, textView54, textView55, txtBoxCount, txtDeliveryNumber, txtReceiptNumber,
          txtReceiveTime, txtSupplierCode, txtSupplierName);
    }
    // getResourceName maps the id back to its package:id/name form; if txt_receive_time were
    // absent, the message would end in package:id/txt_receive_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
