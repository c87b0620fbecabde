/*
 * Gives typed access to a ConstraintLayout-rooted layout with sixteen required children: five
 * Buttons, four ConstraintLayout Groups, six TextViews and one EditText. inflate builds the tree
 * and passes its root to bind. bind looks up each child by ID in declaration order and builds the
 * binding only after all sixteen are found, so no public field is null. The Groups are views in
 * the same tree and are looked up like any other child; the first missing child ends the lookup
 * with an exception naming it.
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

public final class ActivityPutOnShelfBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPutAwayLocationFirst;

  @NonNull
  public final Button btnPutAwayOneKey;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearchMore;

  @NonNull
  public final Button btnStartScanOneByOne;

  /**
   * A Group draws nothing itself. Visibility and elevation set on it are applied to the views it
   * references, so one call on this field changes several views at once.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final Group groupLocationFirst;

  @NonNull
  public final Group groupOneByOne;

  @NonNull
  public final Group groupOneScan;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  /**
   * Declared as EditText, unlike txtStatus and the other text fields, so callers can use EditText
   * methods on it without a cast.
   */
  @NonNull
  public final EditText txtNo;

  @NonNull
  public final TextView txtStatus;

  /**
   * The sixteen view parameters follow the field order, and bind passes them in that same order.
   * Adding or removing a view means changing the field, this parameter list and the call in bind
   * together.
   */
  private ActivityPutOnShelfBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull Button btnPutAwayLocationFirst, @NonNull Button btnPutAwayOneKey,
                                    @NonNull Button btnSearch, @NonNull Button btnSearchMore,
                                    @NonNull Button btnStartScanOneByOne, @NonNull Group groupInfo,
                                    @NonNull Group groupLocationFirst, @NonNull Group groupOneByOne,
                                    @NonNull Group groupOneScan, @NonNull TextView labStatus,
                                    @NonNull TextView textView3, @NonNull TextView textView40,
                                    @NonNull TextView textView43, @NonNull TextView textView44, @NonNull EditText txtNo,
                                    @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnPutAwayLocationFirst = btnPutAwayLocationFirst;
    this.btnPutAwayOneKey = btnPutAwayOneKey;
    this.btnSearch = btnSearch;
    this.btnSearchMore = btnSearchMore;
    this.btnStartScanOneByOne = btnStartScanOneByOne;
    this.groupInfo = groupInfo;
    this.groupLocationFirst = groupLocationFirst;
    this.groupOneByOne = groupOneByOne;
    this.groupOneScan = groupOneScan;
    this.labStatus = labStatus;
    this.textView3 = textView3;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.txtNo = txtNo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutOnShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutOnShelfBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the new root itself, which bind requires.
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_put_on_shelf, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutOnShelfBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Each break leaves the labelled block with id still set to the failing lookup and skips every
    // later check. If both group_info and txt_status are missing, only group_info is reported
    // because it is looked up first.
    missingId: {
      id = R.id.btn_put_away_location_first;
      Button btnPutAwayLocationFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnPutAwayLocationFirst == null) {
        break missingId;
      }

      id = R.id.btn_put_away_one_key;
      Button btnPutAwayOneKey = ViewBindings.findChildViewById(rootView, id);
      if (btnPutAwayOneKey == null) {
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

      id = R.id.btn_start_scan_one_by_one;
      Button btnStartScanOneByOne = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScanOneByOne == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.group_location_first;
      Group groupLocationFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupLocationFirst == null) {
        break missingId;
      }

      id = R.id.group_one_by_one;
      Group groupOneByOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOneByOne == null) {
        break missingId;
      }

      id = R.id.group_one_scan;
      Group groupOneScan = ViewBindings.findChildViewById(rootView, id);
      if (groupOneScan == null) {
        break missingId;
      }

      id = R.id.lab_status;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.txt_no;
      // findChildViewById infers its return type from this variable. A txt_no view that is not an
      // EditText throws ClassCastException here instead of reaching the null check.
      EditText txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPutOnShelfBinding((ConstraintLayout) rootView, btnPutAwayLocationFirst,
          btnPutAwayOneKey, btnSearch, btnSearchMore, btnStartScanOneByOne, groupInfo,
          groupLocationFirst, groupOneByOne, groupOneScan, labStatus, textView3, textView40,
          textView43, textView44, txtNo, txtStatus);
    }
    // Turns the stored numeric id into its full resource name for the message. An ID with no name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
