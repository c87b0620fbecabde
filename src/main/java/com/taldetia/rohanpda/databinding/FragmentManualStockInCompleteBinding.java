/*
 * Binds layout fragment_manual_stock_in_complete to typed fields, keeping its ConstraintLayout
 * root plus three buttons, a ListView and five TextViews. inflate builds the view tree, attaches
 * it if asked, and hands the root to bind. bind looks up each child by ID and passes the children,
 * with the root, to the private constructor. Callers then read the final fields or getRoot, and
 * nothing else is stored. If any required view is absent, bind stops at the first one in lookup
 * order and throws a NullPointerException naming that ID, so no half-filled instance can exist.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view Binding object class for the layout R.layout.fragment_manual_stock_in_complete.
 * <p>
 * Provides access to all the views in the layout along with various utility methods.
 */
public final class FragmentManualStockInCompleteBinding implements ViewBinding {

  /**
   * The layout's top-level view, kept private and reachable only through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The view with ID {@code btn_add_box}. */
  @NonNull public final Button btnAddBox;

  /** The view with ID {@code btn_cancel}. */
  @NonNull public final Button btnCancel;

  /** The view with ID {@code btn_complete}. */
  @NonNull public final Button btnComplete;

  /** The view with ID {@code lab_stock_in_number}. */
  @NonNull public final TextView labStockInNumber;

  /** The view with ID {@code lsv_boxes}. */
  @NonNull public final ListView lsvBoxes;

  /** The view with ID {@code textView168}. */
  @NonNull public final TextView textView168;

  /** The view with ID {@code txt_count}. */
  @NonNull public final TextView txtCount;

  /** The view with ID {@code txt_stock_in_number}. */
  @NonNull public final TextView txtStockInNumber;

  /** The view with ID {@code txt_sub_reason}. */
  @NonNull public final TextView txtSubReason;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentManualStockInCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddBox, @NonNull Button btnCancel, @NonNull Button btnComplete,
      @NonNull TextView labStockInNumber, @NonNull ListView lsvBoxes,
      @NonNull TextView textView168, @NonNull TextView txtCount,
      @NonNull TextView txtStockInNumber, @NonNull TextView txtSubReason) {
    this.rootView = rootView;
    this.btnAddBox = btnAddBox;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.labStockInNumber = labStockInNumber;
    this.lsvBoxes = lsvBoxes;
    this.textView168 = textView168;
    this.txtCount = txtCount;
    this.txtStockInNumber = txtStockInNumber;
    this.txtSubReason = txtSubReason;
  }

  /**
   * Returns the view that bind received, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_* attributes on the root are not applied,
   * because there is no container to build LayoutParams from.
   */
  @NonNull
  public static FragmentManualStockInCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualStockInCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so that inflate returns the new root, which bind needs, rather than
    // the parent; attaching happens explicitly below. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_manual_stock_in_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills a binding from a view tree that is already inflated. rootView must be a
   * ConstraintLayout, or the cast on construction throws ClassCastException, and each required
   * child must exist below it.
   */
  @NonNull
  public static FragmentManualStockInCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this labeled block leaves
    // id holding the first absent view. The lookups run in field order, so with both btn_cancel
    // and txt_count absent, the error names btn_cancel.
    missingId: {
      id = R.id.btn_add_box;
      Button btnAddBox = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBox == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.lab_stock_in_number;
      TextView labStockInNumber = ViewBindings.findChildViewById(rootView, id);
      if (labStockInNumber == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView168;
      TextView textView168 = ViewBindings.findChildViewById(rootView, id);
      if (textView168 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_stock_in_number;
      TextView txtStockInNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStockInNumber == null) {
        break missingId;
      }

      id = R.id.txt_sub_reason;
      TextView txtSubReason = ViewBindings.findChildViewById(rootView, id);
      if (txtSubReason == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentManualStockInCompleteBinding((ConstraintLayout) rootView, btnAddBox,
          btnCancel, btnComplete, labStockInNumber, lsvBoxes, textView168, txtCount,
          txtStockInNumber, txtSubReason);
    }
    // This gives a "package:type/name" string, for example
    // "com.taldetia.rohanpda:id/btn_cancel" when btn_cancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
