/*
 * Binds the activity_stock_transfer layout to six typed fields: three buttons, a list, and two
 * text views. inflate creates the tree without letting the inflater attach it, adds it to the
 * parent only when asked, and then hands the root to bind. bind resolves each id in turn and calls
 * the private constructor only after all six are found. Any gap makes it throw a
 * NullPointerException that names the first absent id.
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

public final class ActivityStockTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddByLocation;

  @NonNull
  public final Button btnAddManual;

  @NonNull
  public final Button btnTransferTo;

  /**
   * The same R.id.lsv_boxes id is also used by other layouts, but it is only looked up under this
   * binding's own root, so there is no conflict.
   */
  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView txtCount;

  private ActivityStockTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddByLocation, @NonNull Button btnAddManual,
      @NonNull Button btnTransferTo, @NonNull ListView lsvBoxes, @NonNull TextView textView31,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnAddByLocation = btnAddByLocation;
    this.btnAddManual = btnAddManual;
    this.btnTransferTo = btnTransferTo;
    this.lsvBoxes = lsvBoxes;
    this.textView31 = textView31;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the value returned is the inflated root; passing
    // true would make LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.activity_stock_transfer, parent, false);
    if (attachToParent) {
      // Adding by hand keeps attach behaviour optional, but it requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id naming exactly the view that was not
      // found.
      id = R.id.btn_add_by_location;
      Button btnAddByLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnAddByLocation == null) {
        break missingId;
      }

      id = R.id.btn_add_manual;
      Button btnAddManual = ViewBindings.findChildViewById(rootView, id);
      if (btnAddManual == null) {
        break missingId;
      }

      id = R.id.btn_transfer_to;
      Button btnTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferTo == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fixes the root type; a layout whose root is any other type
      // fails here with ClassCastException.
      return new ActivityStockTransferBinding((ConstraintLayout) rootView, btnAddByLocation,
          btnAddManual, btnTransferTo, lsvBoxes, textView31, txtCount);
    }
    // If btn_add_manual is absent, the first lookup has passed and the second breaks, so id is
    // R.id.btn_add_manual and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
