/*
 * Holds non-null references to the eleven views of the list_stock_transfer layout: one Guideline
 * and ten TextViews, so a transfer row can be filled without further lookups. The inflate
 * overloads create the layout and hand its root to bind. bind resolves every ID in a fixed order
 * and calls the private constructor only when all have been found. A layout missing any of them
 * causes bind to throw, naming the first absent ID, instead of returning a binding with gaps.
 * getRoot returns the ConstraintLayout that bind was given, and that is the view callers attach to
 * a list.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListStockTransferBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; since bind casts it, the layout must have a ConstraintLayout at
   * the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and checked like the text views, so a layout without this guideline also fails bind.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView textView209;

  @NonNull
  public final TextView textView220;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtPalletCode;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtStockLocationCode;

  /**
   * Private, leaving bind as the only path to an instance, so each argument is a view already
   * found in the layout.
   */
  private ListStockTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull TextView textView209, @NonNull TextView textView220,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtPalletCode, @NonNull TextView txtQuantity,
      @NonNull TextView txtSpecification, @NonNull TextView txtStockLocationCode) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.textView209 = textView209;
    this.textView220 = textView220;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtPalletCode = txtPalletCode;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root gets no parent-derived layout params and remains
    // detached until added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater size the root's layout params from it,
    // while the actual attach is decided below.
    View root = inflater.inflate(R.layout.list_stock_transfer, parent, false);
    // A true flag with a null parent cannot work, since addView is called on the parent with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break exits this block
    // with id naming that view. For example, if txt_pallet_code is missing, the first seven
    // lookups succeed, id holds R.id.txt_pallet_code at the break, and the thrown message reports
    // that name. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.textView209;
      TextView textView209 = ViewBindings.findChildViewById(rootView, id);
      if (textView209 == null) {
        break missingId;
      }

      id = R.id.textView220;
      TextView textView220 = ViewBindings.findChildViewById(rootView, id);
      if (textView220 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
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

      id = R.id.txt_pallet_code;
      TextView txtPalletCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPalletCode == null) {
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

      id = R.id.txt_stock_location_code;
      TextView txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; a root of any other type fails at
      // the ConstraintLayout cast.
      return new ListStockTransferBinding((ConstraintLayout) rootView, guideline7, textView209,
          textView220, txtBoxCode, txtErrorMessage, txtMaterialCode, txtMaterialName, txtPalletCode,
          txtQuantity, txtSpecification, txtStockLocationCode);
    }
    // Converts the integer ID into its resource name so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
