/*
 * Binds the activity_sale_return_scan layout to a holder of its root and five child views: two
 * buttons, a list and two text views. The inflate overloads build the tree from the layout
 * resource and hand the root to bind. bind finds each child by id in a fixed order and builds the
 * holder only once all are found. Otherwise no holder is made and a NullPointerException names the
 * first absent id.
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

public final class ActivitySaleReturnScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateBox;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtNumber;

  /**
   * Private, so every instance passes through bind and has all six references non-null.
   */
  private ActivitySaleReturnScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateBox, @NonNull Button btnFinish, @NonNull ListView lsvBoxes,
      @NonNull TextView txtCount, @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnCreateBox = btnCreateBox;
    this.btnFinish = btnFinish;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleReturnScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleReturnScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false in both cases so that it returns the inflated root rather than the
    // parent. Attaching, when asked, is done next by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sale_return_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleReturnScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_create_box;
      Button btnCreateBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBox == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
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

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException on any other root type.
      return new ActivitySaleReturnScanBinding((ConstraintLayout) rootView, btnCreateBox, btnFinish,
          lsvBoxes, txtCount, txtNumber);
    }
    // For example, a layout without btn_create_box stops at the first check, so the message names
    // that id even if later views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
