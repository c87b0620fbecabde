/*
 * Binds the activity_stock_out layout: it looks up fifteen child views by id and exposes them as
 * final fields, with the root kept private behind getRoot. Instances are created only through
 * inflate or bind, and both end in bind. bind checks each view in a fixed order and fills the
 * constructor only when every lookup has succeeded. Callers therefore get either a fully populated
 * object or a NullPointerException that names the first absent id. The fields never change after
 * construction, so one instance stays tied to the view tree it was built from.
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

public final class ActivityStockOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStockOut;

  /**
   * A ConstraintLayout Group; setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  /**
   * Holds no adapter of its own here; anything shown in the list depends on an adapter set by the
   * caller.
   */
  @NonNull
  public final ListView lsvSummary;

  @NonNull
  public final TextView textView129;

  @NonNull
  public final TextView textView130;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtSourceNumber;

  @NonNull
  public final TextView txtSourceType;

  @NonNull
  public final TextView txtStatus;

  /**
   * The only editable field in this binding; the txt_stock_out_no layout entry must be an EditText
   * or a subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final EditText txtStockOutNo;

  private ActivityStockOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnSearchMore, @NonNull Button btnStockOut, @NonNull Group groupInfo,
      @NonNull TextView labStatus, @NonNull ListView lsvSummary, @NonNull TextView textView129,
      @NonNull TextView textView130, @NonNull TextView textView5, @NonNull TextView textView65,
      @NonNull TextView txtCreateBy, @NonNull TextView txtSourceNumber,
      @NonNull TextView txtSourceType, @NonNull TextView txtStatus,
      @NonNull EditText txtStockOutNo) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStockOut = btnStockOut;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.lsvSummary = lsvSummary;
    this.textView129 = textView129;
    this.textView130 = textView130;
    this.textView5 = textView5;
    this.textView65 = textView65;
    this.txtCreateBy = txtCreateBy;
    this.txtSourceNumber = txtSourceNumber;
    this.txtSourceType = txtSourceType;
    this.txtStatus = txtStatus;
    this.txtStockOutNo = txtStockOutNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the result has to be added to a
    // window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the return value is always the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_stock_out, parent, false);
    if (attachToParent) {
      // The manual attach puts the root as the last child of parent, and it requires a non-null
      // parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several views are absent only the
      // first in this sequence is reported; after that one is restored, the next can surface.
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

      id = R.id.btn_stock_out;
      Button btnStockOut = ViewBindings.findChildViewById(rootView, id);
      if (btnStockOut == null) {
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

      id = R.id.textView129;
      TextView textView129 = ViewBindings.findChildViewById(rootView, id);
      if (textView129 == null) {
        break missingId;
      }

      id = R.id.textView130;
      TextView textView130 = ViewBindings.findChildViewById(rootView, id);
      if (textView130 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_source_number;
      TextView txtSourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceNumber == null) {
        break missingId;
      }

      id = R.id.txt_source_type;
      TextView txtSourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceType == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // This is the last check, so a layout that lacks only txt_stock_out_no still passes all
      // fourteen earlier lookups before it stops here.
      id = R.id.txt_stock_out_no;
      EditText txtStockOutNo = ViewBindings.findChildViewById(rootView, id);
      if (txtStockOutNo == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, because most parameters share the
      // TextView type, and swapping two of them would compile but bind the wrong views.
      return new ActivityStockOutBinding((ConstraintLayout) rootView, btnSearch, btnSearchMore,
          btnStockOut, groupInfo, labStatus, lsvSummary, textView129, textView130, textView5,
          textView65, txtCreateBy, txtSourceNumber, txtSourceType, txtStatus, txtStockOutNo);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception message
    // shows a readable name such as package:id/txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
