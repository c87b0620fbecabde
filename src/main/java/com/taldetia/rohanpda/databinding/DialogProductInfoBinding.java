/*
 * Binds the dialog_product_info layout to typed view references. Either inflate overload builds
 * the tree from that layout and hands its root to bind, which finds the twelve TextView children
 * by ID and passes them with the root to the private constructor. Callers show the tree through
 * getRoot and read or set text through the public final fields, which are filled once and never
 * reassigned.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * Instances come only from bind, so a holder exists only when every listed child was found under a
 * ConstraintLayout root.
 */
public final class DialogProductInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView154;

  @NonNull
  public final TextView textView158;

  @NonNull
  public final TextView textView160;

  @NonNull
  public final TextView textView161;

  @NonNull
  public final TextView textView162;

  @NonNull
  public final TextView textView52;

  /**
   * The txt-prefixed fields match IDs written with underscores, such as txt_box_code, while the
   * textView fields match IDs spelled exactly like the field.
   */
  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTrackingNumber;

  private DialogProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView154, @NonNull TextView textView158, @NonNull TextView textView160,
      @NonNull TextView textView161, @NonNull TextView textView162, @NonNull TextView textView52,
      @NonNull TextView txtBoxCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification,
      @NonNull TextView txtStatus, @NonNull TextView txtTrackingNumber) {
    this.rootView = rootView;
    this.textView154 = textView154;
    this.textView158 = textView158;
    this.textView160 = textView160;
    this.textView161 = textView161;
    this.textView162 = textView162;
    this.textView52 = textView52;
    this.txtBoxCode = txtBoxCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
    this.txtStatus = txtStatus;
    this.txtTrackingNumber = txtTrackingNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and LayoutInflater gives it no
   * layout parameters taken from a parent.
   */
  @NonNull
  public static DialogProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; a non-null parent only supplies matching
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_product_info, parent, false);
    // Attaching here keeps the inflated view, not the parent, as the view handed to bind. When
    // attachToParent is true the parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as its root is a ConstraintLayout that holds
   * all twelve IDs.
   */
  @NonNull
  public static DialogProductInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A break leaves this labeled block with id still holding the ID just searched for, skipping
    // the return and falling through to the throw.
    missingId: {
      id = R.id.textView154;
      TextView textView154 = ViewBindings.findChildViewById(rootView, id);
      if (textView154 == null) {
        break missingId;
      }

      id = R.id.textView158;
      TextView textView158 = ViewBindings.findChildViewById(rootView, id);
      if (textView158 == null) {
        break missingId;
      }

      id = R.id.textView160;
      TextView textView160 = ViewBindings.findChildViewById(rootView, id);
      if (textView160 == null) {
        break missingId;
      }

      id = R.id.textView161;
      TextView textView161 = ViewBindings.findChildViewById(rootView, id);
      if (textView161 == null) {
        break missingId;
      }

      id = R.id.textView162;
      TextView textView162 = ViewBindings.findChildViewById(rootView, id);
      if (textView162 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_tracking_number;
      TextView txtTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingNumber == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogProductInfoBinding((ConstraintLayout) rootView, textView154, textView158,
          textView160, textView161, textView162, textView52, txtBoxCode, txtMaterialCode,
          txtMaterialName, txtSpecification, txtStatus, txtTrackingNumber);
    }
    // For example, if the first six children are found but txt_box_code is not, id is
    // R.id.txt_box_code here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
