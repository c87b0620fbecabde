/*
 * Binds the dialog_purchase_reject layout: three numbered TextViews, the txtCount TextView and two
 * EditTexts for a reject quantity and a reject reason under a ConstraintLayout root. Inflating
 * through either overload ends in bind, which looks up those six children by ID and stores them in
 * the final fields through the private constructor. The holder does no parsing or checking of what
 * is typed, so callers read the EditText contents themselves.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogPurchaseRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView txtCount;

  /**
   * Holds raw text only; any conversion of the entered quantity to a number, and any handling of
   * empty input, happens outside this holder.
   */
  @NonNull
  public final EditText txtRejectQuantity;

  @NonNull
  public final EditText txtRejectReason;

  private DialogPurchaseRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView59, @NonNull TextView textView60, @NonNull TextView textView62,
      @NonNull TextView txtCount, @NonNull EditText txtRejectQuantity,
      @NonNull EditText txtRejectReason) {
    this.rootView = rootView;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView62 = textView62;
    this.txtCount = txtCount;
    this.txtRejectQuantity = txtRejectQuantity;
    this.txtRejectReason = txtRejectReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; the parent, when given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_purchase_reject, parent, false);
    // Attaching is done here rather than by the inflater, and requires a non-null parent when the
    // flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseRejectBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A break jumps past the return below, leaving id equal to the ID that was just looked up and
    // not found.
    missingId: {
      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_reject_quantity;
      EditText txtRejectQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectQuantity == null) {
        break missingId;
      }

      id = R.id.txt_reject_reason;
      EditText txtRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectReason == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; casting a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogPurchaseRejectBinding((ConstraintLayout) rootView, textView59, textView60,
          textView62, txtCount, txtRejectQuantity, txtRejectReason);
    }
    // For example, if the three numbered TextViews and txt_count are found but txt_reject_quantity
    // is not, the message names txt_reject_quantity and txt_reject_reason is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
