/*
 * Holds typed references to the views of the activity_stock_count_in_stock layout, so callers read
 * fields instead of searching by id. Either inflate overload builds the view tree and passes its
 * top view to bind. bind looks up sixteen required children in a fixed order and hands them, with
 * the root cast to ConstraintLayout, to the private constructor. A single missing child stops bind
 * with a NullPointerException that names that child's resource, so a half-filled binding is never
 * returned. Every field is final and set once, so an instance stays tied to the one tree it was
 * built from.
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

public final class ActivityStockCountInStockBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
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
   * A ConstraintLayout Group has no children of its own. Changing its visibility applies to every
   * view it references in the layout, so one call can show or hide a whole block of the screen.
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
   * The only child typed as EditText, so it is the one field here that takes typed input. The
   * others are TextView or Button references.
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
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private ActivityStockCountInStockBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the layout's own top view, never a parent passed to inflate, because inflate always
    // hands bind the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityStockCountInStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree. With a null parent the inflater has no container to create layout
    // parameters from, so the root gets none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCountInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. The parent
    // is still passed so the inflater can create matching layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_stock_count_in_stock, parent, false);
    // Attaching happens here, after inflation, so parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCountInStockBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error below.
    int id;
    // Breaking out of this labeled block skips the return and goes straight to the error, so the
    // first null lookup ends the search. For example, if both btn_scan_boxes and txt_no are
    // absent, only btn_scan_boxes is reported.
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

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityStockCountInStockBinding((ConstraintLayout) rootView, btnScanBoxes,
          btnSearch, btnSearchMore, groupInfo, labStatus, textView118, textView122, textView3,
          textView34, textView80, txtCountedStockLocations, txtEndTime, txtNo,
          txtScheduledStockLocations, txtStartTime, txtStatus);
    }
    // Turns the numeric id into its full resource name, so the message names the missing child
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
