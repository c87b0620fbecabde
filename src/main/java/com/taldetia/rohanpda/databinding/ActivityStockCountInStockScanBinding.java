/*
 * Wraps the activity_stock_count_in_stock_scan layout and exposes its button, list and count text
 * as fields. inflate builds the tree and passes its top view to bind. bind looks for btn_in_stock,
 * lsv_boxes and txt_count in that order and builds the binding, or throws a NullPointerException
 * naming the first one it cannot find.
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

public final class ActivityStockCountInStockScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInStock;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  private ActivityStockCountInStockScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInStock, @NonNull ListView lsvBoxes, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnInStock = btnInStock;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockCountInStockScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCountInStockScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view for bind. When a parent
    // is given, it only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_stock_count_in_stock_scan, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCountInStockScanBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error below.
    int id;
    // The first failed lookup breaks out here. For example, with lsv_boxes and txt_count both
    // absent, the message names only lsv_boxes.
    missingId: {
      id = R.id.btn_in_stock;
      Button btnInStock = ViewBindings.findChildViewById(rootView, id);
      if (btnInStock == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all three children were found.
      return new ActivityStockCountInStockScanBinding((ConstraintLayout) rootView, btnInStock,
          lsvBoxes, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
