/*
 * Binds the dialog_material_box_info layout to typed fields so callers can fill the dialog without
 * looking up views by ID. Callers either call inflate, which builds the layout and passes its root
 * to bind, or call bind on a root they already have. bind looks up sixteen TextViews under that
 * root and stops at the first one that is absent. The resulting object only holds references, so
 * callers set every displayed text through the public fields.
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

public final class DialogMaterialBoxInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, kept so getRoot can return it. Every public field below is a
   * descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No public field is ever null, because bind constructs the object only after each of the
   * sixteen lookups has found its view.
   */
  @NonNull
  public final TextView labBoxCode;

  @NonNull
  public final TextView labLocationCode;

  @NonNull
  public final TextView labMaterialCode;

  @NonNull
  public final TextView labMaterialName;

  @NonNull
  public final TextView labQuantity;

  @NonNull
  public final TextView labSpecification;

  @NonNull
  public final TextView textView170;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView txtBatchNumber;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtIsEnabled;

  @NonNull
  public final TextView txtLocationCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so bind is the only way to create an instance, and a partly filled binding cannot be
   * built.
   */
  private DialogMaterialBoxInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labBoxCode, @NonNull TextView labLocationCode,
      @NonNull TextView labMaterialCode, @NonNull TextView labMaterialName,
      @NonNull TextView labQuantity, @NonNull TextView labSpecification,
      @NonNull TextView textView170, @NonNull TextView textView75, @NonNull TextView txtBatchNumber,
      @NonNull TextView txtBoxCode, @NonNull TextView txtIsEnabled, @NonNull TextView txtLocationCode,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.labBoxCode = labBoxCode;
    this.labLocationCode = labLocationCode;
    this.labMaterialCode = labMaterialCode;
    this.labMaterialName = labMaterialName;
    this.labQuantity = labQuantity;
    this.labSpecification = labSpecification;
    this.textView170 = textView170;
    this.textView75 = textView75;
    this.txtBatchNumber = txtBatchNumber;
    this.txtBoxCode = txtBoxCode;
    this.txtIsEnabled = txtIsEnabled;
    this.txtLocationCode = txtLocationCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. The return type is narrower than View,
    // which the ViewBinding contract allows.
    return rootView;
  }

  @NonNull
  public static DialogMaterialBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the root's layout_ attributes and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build LayoutParams that
    // match the parent's type. Attaching is done separately below, so bind always runs on the same
    // root whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_material_box_info, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and parent must then be non-null or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialBoxInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view still held in id.
    int id;
    missingId: {
      // The lookups run in a fixed order, so only one missing ID is ever reported. For example, if
      // both lab_box_code and txt_quantity are absent, the message names only lab_box_code.
      id = R.id.lab_box_code;
      TextView labBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (labBoxCode == null) {
        break missingId;
      }

      id = R.id.lab_location_code;
      TextView labLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (labLocationCode == null) {
        break missingId;
      }

      id = R.id.lab_material_code;
      TextView labMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialCode == null) {
        break missingId;
      }

      id = R.id.lab_material_name;
      TextView labMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialName == null) {
        break missingId;
      }

      id = R.id.lab_quantity;
      TextView labQuantity = ViewBindings.findChildViewById(rootView, id);
      if (labQuantity == null) {
        break missingId;
      }

      id = R.id.lab_specification;
      TextView labSpecification = ViewBindings.findChildViewById(rootView, id);
      if (labSpecification == null) {
        break missingId;
      }

      id = R.id.textView170;
      TextView textView170 = ViewBindings.findChildViewById(rootView, id);
      if (textView170 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.txt_batch_number;
      TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_is_enabled;
      TextView txtIsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (txtIsEnabled == null) {
        break missingId;
      }

      id = R.id.txt_location_code;
      TextView txtLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationCode == null) {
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

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new DialogMaterialBoxInfoBinding((ConstraintLayout) rootView, labBoxCode,
          labLocationCode, labMaterialCode, labMaterialName, labQuantity, labSpecification,
          textView170, textView75, txtBatchNumber, txtBoxCode, txtIsEnabled, txtLocationCode,
          txtMaterialCode, txtMaterialName, txtQuantity, txtSpecification);
    }
    // getResourceName turns the numeric ID into a readable name of the form
    // "com.taldetia.rohanpda:id/txt_quantity" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
