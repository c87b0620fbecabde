/*
 * Wraps the activity_stock_count_off_shelf_scan layout and exposes its button, box list and count
 * text as fields. inflate builds the tree and passes its top view to bind. bind finds
 * btn_off_shelf, lsv_boxes and txt_count in that order, or throws a NullPointerException naming
 * the first one absent.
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

public final class ActivityStockCountOffShelfScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOffShelf;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  private ActivityStockCountOffShelfScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOffShelf, @NonNull ListView lsvBoxes, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOffShelf = btnOffShelf;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockCountOffShelfScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCountOffShelfScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. A supplied parent
    // only provides layout parameters here; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_stock_count_off_shelf_scan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCountOffShelfScanBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error below.
    int id;
    // Lookups stop at the first missing child. For example, if btn_off_shelf and lsv_boxes are
    // both absent, only btn_off_shelf appears in the message.
    missingId: {
      id = R.id.btn_off_shelf;
      Button btnOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnOffShelf == null) {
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

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException here
      // even after every child lookup succeeded.
      return new ActivityStockCountOffShelfScanBinding((ConstraintLayout) rootView, btnOffShelf,
          lsvBoxes, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
