/*
 * Holds typed references to the views of the activity_stock_count_off_shelf layout. The inflate
 * overloads create the tree and pass its top view to bind. bind resolves sixteen required children
 * one after another, then passes them, with the root cast to ConstraintLayout, to the private
 * constructor. If any child is missing, bind throws a NullPointerException naming that child's
 * resource instead of returning a partial binding. Fields are final and assigned once, so a
 * binding always refers to the single tree it was built from.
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

public final class ActivityStockCountOffShelfBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot. It is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanBoxes;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  /**
   * This ConstraintLayout Group references other views in the layout rather than containing them.
   * Its visibility is applied to all of them, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView textView118;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView txtCountedStockLocations;

  @NonNull
  public final TextView txtEndTime;

  /**
   * Typed as EditText, unlike the TextView and Button fields around it, so it is the field that
   * accepts user-entered text.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtScheduledStockLocations;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private ActivityStockCountOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanBoxes, @NonNull Button btnSearch, @NonNull Button btnSearchMore,
      @NonNull Group groupInfo, @NonNull TextView labStatus, @NonNull TextView textView118,
      @NonNull TextView textView122, @NonNull TextView textView3, @NonNull TextView textView34,
      @NonNull TextView textView80, @NonNull TextView txtCountedStockLocations,
      @NonNull TextView txtEndTime, @NonNull EditText txtNo,
      @NonNull TextView txtScheduledStockLocations, @NonNull TextView txtStartTime,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnScanBoxes = btnScanBoxes;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.groupInfo = groupInfo;
    this.labStatus = labStatus;
    this.textView118 = textView118;
    this.textView122 = textView122;
    this.textView3 = textView3;
    this.textView34 = textView34;
    this.textView80 = textView80;
    this.txtCountedStockLocations = txtCountedStockLocations;
    this.txtEndTime = txtEndTime;
    this.txtNo = txtNo;
    this.txtScheduledStockLocations = txtScheduledStockLocations;
    this.txtStartTime = txtStartTime;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the layout's top view, not any container given to inflate, since the three-argument
    // inflate passes only the inflated root to bind.
    return rootView;
  }

  @NonNull
  public static ActivityStockCountOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent. A null parent gives the inflater nothing to derive layout
    // parameters from, so the root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCountOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root instead of the parent. The parent, if any,
    // still lets the inflater build layout parameters of the right type.
    View root = inflater.inflate(R.layout.activity_stock_count_off_shelf, parent, false);
    // The root is added only after inflation, so a true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCountOffShelfBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error below.
    int id;
    // A break leaves this labeled block before the return and falls to the error, so lookups stop
    // at the first gap. With btn_search and txt_status both absent, only btn_search is reported.
    missingId: {
      id = R.id.btn_scan_boxes;
      Button btnScanBoxes = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBoxes == null) {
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

      id = R.id.textView118;
      TextView textView118 = ViewBindings.findChildViewById(rootView, id);
      if (textView118 == null) {
        break missingId;
      }

      id = R.id.textView122;
      TextView textView122 = ViewBindings.findChildViewById(rootView, id);
      if (textView122 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.txt_counted_stock_locations;
      TextView txtCountedStockLocations = ViewBindings.findChildViewById(rootView, id);
      if (txtCountedStockLocations == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_no;
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_scheduled_stock_locations;
      TextView txtScheduledStockLocations = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledStockLocations == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Runs only when all sixteen children were found. The cast fails with ClassCastException if
      // the root is some other view type.
      return new ActivityStockCountOffShelfBinding((ConstraintLayout) rootView, btnScanBoxes,
          btnSearch, btnSearchMore, groupInfo, labStatus, textView118, textView122, textView3,
          textView34, textView80, txtCountedStockLocations, txtEndTime, txtNo,
          txtScheduledStockLocations, txtStartTime, txtStatus);
    }
    // Resolves the integer id to its resource name, so the message shows which child is missing in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
