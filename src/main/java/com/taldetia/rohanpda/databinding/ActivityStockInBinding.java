/*
 * Holds typed references to the views of the activity_stock_in layout, including a summary list
 * and a number entry field. Either inflate overload creates the tree and passes its top view to
 * bind. bind resolves eleven required children in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. A missing child ends bind with a
 * NullPointerException naming its resource, so callers never receive a binding with a null field.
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

public final class ActivityStockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInStock;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * A ConstraintLayout Group that references other views of the layout. Setting its visibility
   * applies to each referenced view, so a group of views can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final ListView lsvSummary;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView65;

  /**
   * The only EditText among the fields, and so the child that takes typed input.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so instances are built only by bind after every lookup has returned a view.
   */
  private ActivityStockInBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInStock,
      @NonNull Button btnSearch, @NonNull Button btnSearchMore, @NonNull Group groupInfo,
      @NonNull TextView labStatus, @NonNull ListView lsvSummary, @NonNull TextView textView3,
      @NonNull TextView textView65, @NonNull EditText txtNo, @NonNull TextView txtSourceNumber,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnInStock = btnInStock;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.lsvSummary = lsvSummary;
    this.textView3 = textView3;
    this.textView65 = textView65;
    this.txtNo = txtNo;
    this.txtSourceNumber = txtSourceNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout root, never a container given to inflate, because only that root
    // reaches bind.
    return rootView;
  }

  @NonNull
  public static ActivityStockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root for bind while still using a supplied
    // parent to create fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_stock_in, parent, false);
    // The root is attached only after inflation, so parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error below.
    int id;
    // The first null lookup breaks out past the return to the error. For example, with lsv_summary
    // and txt_status both missing, only lsv_summary is named.
    missingId: {
      id = R.id.btn_in_stock;
      Button btnInStock = ViewBindings.findChildViewById(rootView, id);
      if (btnInStock == null) {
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

      id = R.id.lsv_summary;
      ListView lsvSummary = ViewBindings.findChildViewById(rootView, id);
      if (lsvSummary == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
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

      // Reached once all eleven lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityStockInBinding((ConstraintLayout) rootView, btnInStock, btnSearch,
          btnSearchMore, groupInfo, labStatus, lsvSummary, textView3, textView65, txtNo,
          txtSourceNumber, txtStatus);
    }
    // Maps the integer id to its resource name, so the exception message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
