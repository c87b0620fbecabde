/*
 * Binds the dialog_scattered_receipt layout, a ConstraintLayout root with five TextViews and one
 * EditText for a quantity. Either inflate overload builds the tree and passes its root to bind,
 * which finds the six children by ID and hands them to the private constructor. Callers fill in
 * the material details through the TextView fields and read the entered amount from txtQuantity.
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

public final class DialogScatteredReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView185;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpec;

  /**
   * The only editable field; it holds raw text, so a caller converting it to a number has to
   * handle empty or non-numeric input itself.
   */
  @NonNull
  public final EditText txtQuantity;

  /**
   * A TextView like the material fields above, so a caller sets the unit text; nothing here links
   * it to txtQuantity.
   */
  @NonNull
  public final TextView txtUnit;

  private DialogScatteredReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView185, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtMaterialSpec,
      @NonNull EditText txtQuantity, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.textView185 = textView185;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.txtQuantity = txtQuantity;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScatteredReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScatteredReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; passing false keeps the inflated
    // root as the result.
    View root = inflater.inflate(R.layout.dialog_scattered_receipt, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScatteredReceiptBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block with id left on that ID, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.textView185;
      TextView textView185 = ViewBindings.findChildViewById(rootView, id);
      if (textView185 == null) {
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

      id = R.id.txt_material_spec;
      TextView txtMaterialSpec = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialSpec == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      EditText txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogScatteredReceiptBinding((ConstraintLayout) rootView, textView185,
          txtMaterialCode, txtMaterialName, txtMaterialSpec, txtQuantity, txtUnit);
    }
    // For example, if txt_material_spec is absent, id is R.id.txt_material_spec here; txt_quantity
    // and txt_unit are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
