/*
 * Binds the delivery-counting scan layout: a ConstraintLayout root with a Button, a ListView and
 * four TextViews. The inflate overloads create the tree from
 * R.layout.fragment_supplier_delivery_counting_scan and pass it to bind. bind checks the six
 * children in order, throws a NullPointerException naming the first one not found, and otherwise
 * passes all six to the private constructor, so every public field of a binding is non-null.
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

public final class FragmentSupplierDeliveryCountingScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtBoxSummary;

  /**
   * A TextView here, while the counting layout binds the same id as an EditText; each binding
   * follows its own layout.
   */
  @NonNull
  public final TextView txtDeliveryNumber;

  @NonNull
  public final TextView txtQuantitySummary;

  /**
   * Four parameters are TextViews, so swapping two in the call from bind would still compile; the
   * order must match the assignments.
   */
  private FragmentSupplierDeliveryCountingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ListView lsvBoxes, @NonNull TextView textView3,
      @NonNull TextView txtBoxSummary, @NonNull TextView txtDeliveryNumber,
      @NonNull TextView txtQuantitySummary) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lsvBoxes = lsvBoxes;
    this.textView3 = textView3;
    this.txtBoxSummary = txtBoxSummary;
    this.txtDeliveryNumber = txtDeliveryNumber;
    this.txtQuantitySummary = txtQuantitySummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingScanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true the view is added below,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_supplier_delivery_counting_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingScanBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Example: if btnSubmit is present but lsv_boxes is absent, id is R.id.lsv_boxes when the
    // block is left, and the message names that entry.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the views below rootView, not rootView itself.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_box_summary;
      TextView txtBoxSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxSummary == null) {
        break missingId;
      }

      id = R.id.txt_delivery_number;
      TextView txtDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.txt_quantity_summary;
      TextView txtQuantitySummary = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantitySummary == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FragmentSupplierDeliveryCountingScanBinding((ConstraintLayout) rootView, btnSubmit,
          lsvBoxes, textView3, txtBoxSummary, txtDeliveryNumber, txtQuantitySummary);
    }
    // getResourceName turns the id of the missing view into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
