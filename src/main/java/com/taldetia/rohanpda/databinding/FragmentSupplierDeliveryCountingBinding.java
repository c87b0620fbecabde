/*
 * Binds the supplier-delivery-counting layout, a ConstraintLayout root with five Buttons, a
 * ConstraintLayout Group, five TextViews and one EditText. The inflate overloads create the tree
 * from R.layout.fragment_supplier_delivery_counting and hand it to bind; bind looks up each of the
 * twelve children in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it, and otherwise passes all twelve to the private constructor.
 * Since bind is the only caller, every public field refers to a non-null view once a binding
 * exists.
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

public final class FragmentSupplierDeliveryCountingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeliveryReceipt;

  @NonNull
  public final Button btnPrintBoxCode;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScan;

  /**
   * A Group draws nothing itself; in ConstraintLayout, setting its visibility applies to the views
   * it references.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labDeliveryNumber;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labSupplier;

  /**
   * An EditText, unlike the TextView this same id is bound to in the scan layout's binding; the
   * type follows the widget declared in this layout.
   */
  @NonNull
  public final EditText txtDeliveryNumber;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSupplier;

  /**
   * Ten of the twelve child parameters share the types Button or TextView, so arguments in the
   * wrong order would still compile; the call in bind must follow this order.
   */
  private FragmentSupplierDeliveryCountingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeliveryReceipt, @NonNull Button btnPrintBoxCode,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Button btnStartScan,
      @NonNull Group groupInfo, @NonNull TextView labDeliveryNumber, @NonNull TextView labStatus,
      @NonNull TextView labSupplier, @NonNull EditText txtDeliveryNumber,
      @NonNull TextView txtStatus, @NonNull TextView txtSupplier) {
    this.rootView = rootView;
    this.btnDeliveryReceipt = btnDeliveryReceipt;
    this.btnPrintBoxCode = btnPrintBoxCode;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScan = btnStartScan;
    this.groupInfo = groupInfo;
    this.labDeliveryNumber = labDeliveryNumber;
    this.labStatus = labStatus;
    this.labSupplier = labSupplier;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtStatus = txtStatus;
    this.txtSupplier = txtSupplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view while parent still supplies layout params;
    // attaching is done below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supplier_delivery_counting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The lookups run in field order, so with btnSearch and txtSupplier both absent the exception
    // names btn_search only.
    missingId: {
      id = R.id.btn_delivery_receipt;
      // findChildViewById searches the views below rootView, so the root itself is never matched.
      Button btnDeliveryReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryReceipt == null) {
        break missingId;
      }

      id = R.id.btn_print_box_code;
      Button btnPrintBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintBoxCode == null) {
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

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lab_delivery_number;
      TextView labDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (labDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.lab_supplier;
      TextView labSupplier = ViewBindings.findChildViewById(rootView, id);
      if (labSupplier == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      // Declared as EditText, so the view behind this id must be an EditText or a subclass of it.
      EditText txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSupplierDeliveryCountingBinding((ConstraintLayout) rootView,
          btnDeliveryReceipt, btnPrintBoxCode, btnSearch, btnSearchMore, btnStartScan, groupInfo,
          labDeliveryNumber, labStatus, labSupplier, txtDeliveryNumber, txtStatus, txtSupplier);
    }
    // id still holds the value set just before the failed check, so the message names the missing
    // view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
