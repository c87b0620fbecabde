/*
 * Collects the ten required views of the activity_search_supplier_delivery_boxes layout into one
 * object, so callers reach them through typed final fields. Its shape matches the stock-location
 * boxes binding, except that the label and entry field have their own ids. Either inflate overload
 * builds the tree and calls bind. bind resolves each view under the root in field order and
 * constructs the binding only when all ten are present. Otherwise it throws, naming the first id
 * that was not found. getRoot returns that root.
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

/**
 * A view binding class for the layout file
 * res/layout/activity_search_supplier_delivery_boxes.xml.
 */
public final class ActivitySearchSupplierDeliveryBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInverseSelect;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnSelectNone;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of all the views it
   * references, so they are shown or hidden as one.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final EditText txtNo;

  /**
   * Only bind calls this, after all ten lookups have returned views, so the fields are never null.
   */
  private ActivitySearchSupplierDeliveryBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInverseSelect, @NonNull Button btnReturn, @NonNull Button btnSearch,
      @NonNull Button btnSelectAll, @NonNull Button btnSelectNone, @NonNull Group groupInfo,
      @NonNull ListView lsvBoxes, @NonNull TextView textView36, @NonNull TextView txtCount,
      @NonNull EditText txtNo) {
    this.rootView = rootView;
    this.btnInverseSelect = btnInverseSelect;
    this.btnReturn = btnReturn;
    this.btnSearch = btnSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectNone = btnSelectNone;
    this.groupInfo = groupInfo;
    this.lsvBoxes = lsvBoxes;
    this.textView36 = textView36;
    this.txtCount = txtCount;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBoxesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so no layout params come from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from the parent
    // while leaving the root unattached; the addView below attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search_supplier_delivery_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSupplierDeliveryBoxesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block to the throw with id left on
    // that view; for example, a missing group_info means lsv_boxes, textView36, txt_count and
    // txt_no are never searched.
    missingId: {
      id = R.id.btn_inverse_select;
      Button btnInverseSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnInverseSelect == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_select_none;
      Button btnSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNone == null) {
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

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; the root must be a ConstraintLayout or this cast
      // throws.
      return new ActivitySearchSupplierDeliveryBoxesBinding((ConstraintLayout) rootView,
          btnInverseSelect, btnReturn, btnSearch, btnSelectAll, btnSelectNone, groupInfo, lsvBoxes,
          textView36, txtCount, txtNo);
    }
    // getResourceName maps the id kept from the failing step back to its package:id/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
