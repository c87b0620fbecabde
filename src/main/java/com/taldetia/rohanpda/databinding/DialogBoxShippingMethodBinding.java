/*
 * Binds the dialog_box_shipping_method layout: a ConstraintLayout root with two buttons,
 * btnShippingByBox and btnShippingByPiece, four TextViews (labReason, textView100, textView108,
 * txtBoxCode) and the tilAbnormalReasons input layout. inflate builds the tree, and bind resolves
 * all seven children in a fixed order. bind creates the binding only if every lookup succeeds;
 * otherwise it throws for the first id that is missing.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class DialogBoxShippingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShippingByBox;

  @NonNull
  public final Button btnShippingByPiece;

  @NonNull
  public final TextView labReason;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextInputLayout tilAbnormalReasons;

  @NonNull
  public final TextView txtBoxCode;

  /**
   * Private, so every public field comes from a lookup in bind that has already been checked. The
   * argument order must match the call in bind, because most parameters share the TextView type
   * and a swap would still compile.
   */
  private DialogBoxShippingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShippingByBox, @NonNull Button btnShippingByPiece,
      @NonNull TextView labReason, @NonNull TextView textView100, @NonNull TextView textView108,
      @NonNull TextInputLayout tilAbnormalReasons, @NonNull TextView txtBoxCode) {
    this.rootView = rootView;
    this.btnShippingByBox = btnShippingByBox;
    this.btnShippingByPiece = btnShippingByPiece;
    this.labReason = labReason;
    this.textView100 = textView100;
    this.textView108 = textView108;
    this.tilAbnormalReasons = tilAbnormalReasons;
    this.txtBoxCode = txtBoxCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.dialog_box_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxShippingMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Seven lookups run in sequence. If, say, the first six succeed and txt_box_code is missing,
    // the block exits at the last check and the message names txt_box_code.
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

      id = R.id.lab_reason;
      TextView labReason = ViewBindings.findChildViewById(rootView, id);
      if (labReason == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
        break missingId;
      }

      id = R.id.til_abnormal_reasons;
      // This id also appears in DialogAbnormalBatchUsingBinding. The lookup stays within this
      // rootView, so the two layouts do not clash.
      TextInputLayout tilAbnormalReasons = ViewBindings.findChildViewById(rootView, id);
      if (tilAbnormalReasons == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all seven lookups have
      // passed.
      return new DialogBoxShippingMethodBinding((ConstraintLayout) rootView, btnShippingByBox,
          btnShippingByPiece, labReason, textView100, textView108, tilAbnormalReasons, txtBoxCode);
    }
    // This line is reached only through a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
