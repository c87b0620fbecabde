/*
 * Binds the dialog_sale_delivery_box_replace layout: two Buttons, six TextViews and two EditTexts
 * under a ConstraintLayout root. The inflate overloads build the tree from that layout and pass
 * its root to bind, which finds the ten children by ID in a fixed order and hands them to the
 * private constructor. The holder sets no click listeners or text, so callers wire
 * btnShippingByBox and btnShippingByPiece and read txtNewBoxCode and txtReplaceReason through the
 * public final fields.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogSaleDeliveryBoxReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No listener is attached here; a caller must set one on each of the two buttons for a tap to do
   * anything.
   */
  @NonNull
  public final Button btnShippingByBox;

  @NonNull
  public final Button btnShippingByPiece;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView111;

  /**
   * A read-only TextView, while the two fields below are EditTexts; a child with the wrong type
   * under one of these IDs makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final EditText txtNewBoxCode;

  @NonNull
  public final EditText txtReplaceReason;

  private DialogSaleDeliveryBoxReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShippingByBox, @NonNull Button btnShippingByPiece,
      @NonNull TextView textView100, @NonNull TextView textView102, @NonNull TextView textView108,
      @NonNull TextView textView109, @NonNull TextView textView111, @NonNull TextView txtBoxCode,
      @NonNull EditText txtNewBoxCode, @NonNull EditText txtReplaceReason) {
    this.rootView = rootView;
    this.btnShippingByBox = btnShippingByBox;
    this.btnShippingByPiece = btnShippingByPiece;
    this.textView100 = textView100;
    this.textView102 = textView102;
    this.textView108 = textView108;
    this.textView109 = textView109;
    this.textView111 = textView111;
    this.txtBoxCode = txtBoxCode;
    this.txtNewBoxCode = txtNewBoxCode;
    this.txtReplaceReason = txtReplaceReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleDeliveryBoxReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleDeliveryBoxReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so attaching is decided only by the flag checked below; a non-null
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_sale_delivery_box_replace, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaleDeliveryBoxReplaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Lookups run in declaration order, and a break leaves id holding the first ID found missing;
    // later IDs are not searched.
    missingId: {
      id = R.id.btn_shipping_by_box;
      Button btnShippingByBox = ViewBindings.findChildViewById(rootView, id);
      if (btnShippingByBox == null) {
        break missingId;
      }

      id = R.id.btn_shipping_by_piece;
      Button btnShippingByPiece = ViewBindings.findChildViewById(rootView, id);
      if (btnShippingByPiece == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView textView109 = ViewBindings.findChildViewById(rootView, id);
      if (textView109 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_new_box_code;
      EditText txtNewBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_replace_reason;
      EditText txtReplaceReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReplaceReason == null) {
        break missingId;
      }

      // Reached only after all ten children are found; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new DialogSaleDeliveryBoxReplaceBinding((ConstraintLayout) rootView, btnShippingByBox,
          btnShippingByPiece, textView100, textView102, textView108, textView109, textView111,
          txtBoxCode, txtNewBoxCode, txtReplaceReason);
    }
    // For example, if both buttons and the five numbered TextViews are found but txt_box_code is
    // not, id is R.id.txt_box_code and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
