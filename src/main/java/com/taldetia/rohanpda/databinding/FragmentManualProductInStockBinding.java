/*
 * Binds the fragment_manual_product_in_stock layout and exposes its three buttons, list view and
 * five text views as final fields. Instances come only through inflate or bind. inflate creates
 * the view tree and hands it to bind, which looks up each child in turn before the private
 * constructor stores them. Fields are never reassigned, so a caller that inflates the layout again
 * must take the new binding to reach the new views.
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

public final class FragmentManualProductInStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddBox;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInStock;

  @NonNull
  public final TextView labStockInNumber;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView168;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtStockInNumber;

  @NonNull
  public final TextView txtSubReason;

  /**
   * Every parameter is already non-null when bind calls this, so the constructor stores them
   * without checks.
   */
  private FragmentManualProductInStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddBox, @NonNull Button btnCancel, @NonNull Button btnInStock,
      @NonNull TextView labStockInNumber, @NonNull ListView lsvBoxes, @NonNull TextView textView168,
      @NonNull TextView txtCount, @NonNull TextView txtStockInNumber,
      @NonNull TextView txtSubReason) {
    this.rootView = rootView;
    this.btnAddBox = btnAddBox;
    this.btnCancel = btnCancel;
    this.btnInStock = btnInStock;
    this.labStockInNumber = labStockInNumber;
    this.lsvBoxes = lsvBoxes;
    this.textView168 = textView168;
    this.txtCount = txtCount;
    this.txtStockInNumber = txtStockInNumber;
    this.txtSubReason = txtSubReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form for callers with no container. It is the same as passing a null parent and
   * false.
   */
  @NonNull
  public static FragmentManualProductInStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProductInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind then casts. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_manual_product_in_stock, parent, false);
    // With attachToParent true a non-null parent is required, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order starting with btn_add_box. When several views are missing, the
   * earliest absent id in that order is the one reported.
   */
  @NonNull
  public static FragmentManualProductInStockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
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

      id = R.id.btn_in_stock;
      Button btnInStock = ViewBindings.findChildViewById(rootView, id);
      if (btnInStock == null) {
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

      // textView168 is looked up and required like every other view, so removing it from the
      // layout makes bind throw.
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

      // The cast to ConstraintLayout comes last, so a root of another type passes all nine lookups
      // and then fails with ClassCastException.
      return new FragmentManualProductInStockBinding((ConstraintLayout) rootView, btnAddBox,
          btnCancel, btnInStock, labStockInNumber, lsvBoxes, textView168, txtCount,
          txtStockInNumber, txtSubReason);
    }
    // getResourceName gives the full package:type/name form, e.g.
    // "com.taldetia.rohanpda:id/btn_add_box", so the message points straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
