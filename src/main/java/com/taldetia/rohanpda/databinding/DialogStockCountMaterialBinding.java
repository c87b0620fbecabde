/*
 * Gives typed access to the views of the dialog_stock_count_material layout: two labels, text
 * views for book quantity and the material's code, name and spec, and an edit field for the
 * counted quantity. Both inflate overloads create the tree and delegate to bind, which looks up
 * the seven children in order and throws on the first one missing. A returned binding therefore
 * has every field non-null and keeps no other state.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogStockCountMaterialBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by a cast in bind, so a root of another type throws
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView textView127;

  public final TextView textView128;

  public final TextView txtBookQuantity;

  /**
   * The only editable field typed as EditText; the rest are plain TextView and offer callers only
   * TextView methods.
   */
  public final EditText txtCountedQuantity;

  public final TextView txtMaterialCode;

  public final TextView txtMaterialName;

  public final TextView txtMaterialSpec;

  private DialogStockCountMaterialBinding(ConstraintLayout rootView, TextView textView127,
      TextView textView128, TextView txtBookQuantity, EditText txtCountedQuantity,
      TextView txtMaterialCode, TextView txtMaterialName, TextView txtMaterialSpec) {
    this.rootView = rootView;
    this.textView127 = textView127;
    this.textView128 = textView128;
    this.txtBookQuantity = txtBookQuantity;
    this.txtCountedQuantity = txtCountedQuantity;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogStockCountMaterialBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is built detached, with no layout params from a container; the
    // caller has to place it.
    return inflate(inflater, null, false);
  }

  public static DialogStockCountMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the parent only shapes layout params here; true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stock_count_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided it holds all seven ids beneath a
   * ConstraintLayout root.
   */
  public static DialogStockCountMaterialBinding bind(View rootView) {
    int id;
    // Storing id before each lookup means a null result breaks out with id naming the first absent
    // view, and the checks after it do not run.
    missingId: {
      id = R.id.textView127;
      TextView textView127 = ViewBindings.findChildViewById(rootView, id);
      if (textView127 == null) {
        break missingId;
      }

      id = R.id.textView128;
      TextView textView128 = ViewBindings.findChildViewById(rootView, id);
      if (textView128 == null) {
        break missingId;
      }

      id = R.id.txt_book_quantity;
      TextView txtBookQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtBookQuantity == null) {
        break missingId;
      }

      id = R.id.txt_counted_quantity;
      // Assigning to EditText makes a view of another type under this id throw ClassCastException
      // here instead of yielding null.
      EditText txtCountedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtCountedQuantity == null) {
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

      return new DialogStockCountMaterialBinding((ConstraintLayout) rootView, textView127,
          textView128, txtBookQuantity, txtCountedQuantity, txtMaterialCode, txtMaterialName,
          txtMaterialSpec);
    }
    // If only txt_material_spec is missing, the message ends with
    // com.taldetia.rohanpda:id/txt_material_spec, in getResourceName's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
