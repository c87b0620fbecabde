/*
 * Holds typed references to the views of a list_purchase_receipt_item row: ten text views plus a
 * plain header view, all under a ConstraintLayout root. Either inflate overload creates the tree
 * and passes it to bind. bind looks up the eleven children in a fixed order and throws at the
 * first one that is absent, so an instance is built only when all of them were found. The fields
 * are public and final, so an adapter can read them directly after binding without further
 * findViewById calls.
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

public final class ListPurchaseReceiptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView187;

  @NonNull
  public final TextView textView193;

  @NonNull
  public final TextView txtBoxCount;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpecification;

  @NonNull
  public final TextView txtPackageMode;

  @NonNull
  public final TextView txtTotalQuantity;

  @NonNull
  public final TextView txtUnit;

  /**
   * Typed as a plain View, so the lookup below accepts whatever view class carries view_header.
   */
  @NonNull
  public final View viewHeader;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup succeeded.
   */
  private ListPurchaseReceiptItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView187, @NonNull TextView textView193, @NonNull TextView txtBoxCount,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtMaterialSpecification,
      @NonNull TextView txtPackageMode, @NonNull TextView txtTotalQuantity,
      @NonNull TextView txtUnit, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView187 = textView187;
    this.textView193 = textView193;
    this.txtBoxCount = txtBoxCount;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpecification = txtMaterialSpecification;
    this.txtPackageMode = txtPackageMode;
    this.txtTotalQuantity = txtTotalQuantity;
    this.txtUnit = txtUnit;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPurchaseReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, which leaves the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPurchaseReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params. The attach, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.list_purchase_receipt_item, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so callers that want
    // attaching must pass a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPurchaseReceiptItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order. When several views are missing, the error names the
    // earliest one checked, for example textView187 before txt_unit.
    missingId: {
      id = R.id.textView187;
      TextView textView187 = ViewBindings.findChildViewById(rootView, id);
      if (textView187 == null) {
        break missingId;
      }

      id = R.id.textView193;
      TextView textView193 = ViewBindings.findChildViewById(rootView, id);
      if (textView193 == null) {
        break missingId;
      }

      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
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

      id = R.id.txt_material_specification;
      TextView txtMaterialSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialSpecification == null) {
        break missingId;
      }

      id = R.id.txt_package_mode;
      TextView txtPackageMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageMode == null) {
        break missingId;
      }

      id = R.id.txt_total_quantity;
      TextView txtTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQuantity == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // The last check uses the untyped View lookup, matching the field type.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. Any other root
      // type fails here with a ClassCastException rather than the missing-view error.
      return new ListPurchaseReceiptItemBinding((ConstraintLayout) rootView, textView187,
          textView193, txtBoxCount, txtErrorMessage, txtMaterialCode, txtMaterialName,
          txtMaterialSpecification, txtPackageMode, txtTotalQuantity, txtUnit, viewHeader);
    }
    // id holds whichever ID broke out of the block. getResourceName turns that ID into a readable
    // package:id/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
