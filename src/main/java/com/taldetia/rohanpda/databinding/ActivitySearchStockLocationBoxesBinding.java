/*
 * Collects the views of the activity_search_stock_location_boxes layout into one object, so
 * callers reach them through typed final fields instead of looking each one up again. Either
 * inflate overload builds the view tree and passes it to bind. bind finds the ten required views
 * by id, in field order, and only then calls the private constructor. getRoot returns the root
 * that bind received. Once built, a binding never changes, and bind stops at the first view it
 * cannot find.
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
 * res/layout/activity_search_stock_location_boxes.xml.
 */
public final class ActivitySearchStockLocationBoxesBinding implements ViewBinding {
  /**
   * The same object that bind received, narrowed to ConstraintLayout; getRoot returns it
   * unchanged.
   */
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
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final EditText txtLocationCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private ActivitySearchStockLocationBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInverseSelect, @NonNull Button btnReturn, @NonNull Button btnSearch,
      @NonNull Button btnSelectAll, @NonNull Button btnSelectNone, @NonNull Group groupInfo,
      @NonNull ListView lsvBoxes, @NonNull TextView textView19, @NonNull TextView txtCount,
      @NonNull EditText txtLocationCode) {
    this.rootView = rootView;
    this.btnInverseSelect = btnInverseSelect;
    this.btnReturn = btnReturn;
    this.btnSearch = btnSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectNone = btnSelectNone;
    this.groupInfo = groupInfo;
    this.lsvBoxes = lsvBoxes;
    this.textView19 = textView19;
    this.txtCount = txtCount;
    this.txtLocationCode = txtLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStockLocationBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStockLocationBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but always false for attach, so it can derive layout params
    // from the parent while adding happens below only on request; passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_stock_location_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStockLocationBoxesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw with
    // id still set to the view that was not found; later lookups are never tried, so only the
    // first missing view is reported.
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

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      EditText txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child view was found.
      return new ActivitySearchStockLocationBoxesBinding((ConstraintLayout) rootView,
          btnInverseSelect, btnReturn, btnSearch, btnSelectAll, btnSelectNone, groupInfo, lsvBoxes,
          textView19, txtCount, txtLocationCode);
    }
    // Example: if btn_return is absent, id still holds R.id.btn_return here, and the message ends
    // with a name of the form package:id/btn_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
