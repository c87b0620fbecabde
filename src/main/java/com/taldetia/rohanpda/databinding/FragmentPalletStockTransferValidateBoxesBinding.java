/*
 * Holds typed references to the fragment_pallet_stock_transfer_validate_boxes layout: a next-step
 * button, a list of boxes, two labels, and the demand and scanned text views under a
 * ConstraintLayout root. Creation always runs through bind, either directly or after inflate. bind
 * fills all six fields before the private constructor runs, so callers can use any field without a
 * null check.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pallet_stock_transfer_validate_boxes.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPalletStockTransferValidateBoxesBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /** The view with the id "@+id/btn_next_step". */
  @androidx.annotation.NonNull
  public final Button btnNextStep;

  /** The view with the id "@+id/lsv_boxes". */
  @androidx.annotation.NonNull
  public final ListView lsvBoxes;

  /** The view with the id "@+id/textView215". */
  @androidx.annotation.NonNull
  public final TextView textView215;

  /** The view with the id "@+id/textView218". */
  @androidx.annotation.NonNull
  public final TextView textView218;

  /** The view with the id "@+id/txt_demand". */
  @androidx.annotation.NonNull
  public final TextView txtDemand;

  /** The view with the id "@+id/txt_scanned". */
  @androidx.annotation.NonNull
  public final TextView txtScanned;

  private FragmentPalletStockTransferValidateBoxesBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Button btnNextStep,
      @androidx.annotation.NonNull ListView lsvBoxes, @androidx.annotation.NonNull TextView textView215,
      @androidx.annotation.NonNull TextView textView218, @androidx.annotation.NonNull TextView txtDemand,
      @androidx.annotation.NonNull TextView txtScanned) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.lsvBoxes = lsvBoxes;
    this.textView215 = textView215;
    this.textView218 = textView218;
    this.txtDemand = txtDemand;
    this.txtScanned = txtScanned;
  }

  /**
   * Returns the root view that bind was called with; the return type is narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferValidateBoxesBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the new root is added to the parent after inflation, and the binding
   * is still built from that root rather than from the parent.
   */
  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferValidateBoxesBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pallet_stock_transfer_validate_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPalletStockTransferValidateBoxesBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Views are fetched in the order of the constructor's parameters.
    // ViewBindings.findChildViewById searches beneath the root, so a view nested inside another
    // container is still found.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView215;
      TextView textView215 = ViewBindings.findChildViewById(rootView, id);
      if (textView215 == null) {
        break missingId;
      }

      id = R.id.textView218;
      TextView textView218 = ViewBindings.findChildViewById(rootView, id);
      if (textView218 == null) {
        break missingId;
      }

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      id = R.id.txt_scanned;
      TextView txtScanned = ViewBindings.findChildViewById(rootView, id);
      if (txtScanned == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentPalletStockTransferValidateBoxesBinding((ConstraintLayout) rootView, btnNextStep, lsvBoxes,
          textView215, textView218, txtDemand, txtScanned);
    }
    // For example, if txt_demand is absent, id still holds R.id.txt_demand from the fifth step,
    // and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
