/*
 * Gives typed access to the views of the dialog_stock_count_box layout: three labels, text views
 * for book location, book quantity and the material's code, name and spec, and one edit field for
 * the counted quantity. The inflate overloads build the view tree and pass it to bind, which
 * resolves the nine children in a fixed order and throws on the first missing one. A returned
 * binding has no null fields and holds only these final references; the caller owns the root and
 * where it is shown.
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

public final class DialogStockCountBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from a cast in bind, so the layout's root must be a ConstraintLayout
   * or binding fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView textView126;

  public final TextView textView127;

  public final TextView textView128;

  public final TextView txtBookLocation;

  public final TextView txtBookQuantity;

  /**
   * The only field typed as EditText; every other child is a plain TextView, so callers get only
   * TextView methods on them.
   */
  public final EditText txtCountedQuantity;

  public final TextView txtMaterialCode;

  public final TextView txtMaterialName;

  public final TextView txtMaterialSpec;

  private DialogStockCountBoxBinding(ConstraintLayout rootView, TextView textView126,
      TextView textView127, TextView textView128, TextView txtBookLocation,
      TextView txtBookQuantity, EditText txtCountedQuantity, TextView txtMaterialCode,
      TextView txtMaterialName, TextView txtMaterialSpec) {
    this.rootView = rootView;
    this.textView126 = textView126;
    this.textView127 = textView127;
    this.textView128 = textView128;
    this.txtBookLocation = txtBookLocation;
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

  public static DialogStockCountBoxBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and its layout attributes are not resolved
    // against a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogStockCountBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens through addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stock_count_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it carries all nine ids under a
   * ConstraintLayout root.
   */
  public static DialogStockCountBoxBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so when one returns null the break leaves id at that
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.textView126;
      TextView textView126 = ViewBindings.findChildViewById(rootView, id);
      if (textView126 == null) {
        break missingId;
      }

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

      id = R.id.txt_book_location;
      TextView txtBookLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtBookLocation == null) {
        break missingId;
      }

      id = R.id.txt_book_quantity;
      TextView txtBookQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtBookQuantity == null) {
        break missingId;
      }

      id = R.id.txt_counted_quantity;
      // A view under this id that is not an EditText fails with ClassCastException at this
      // assignment, since the generic return type is taken from the variable.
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

      // Reached only after all nine lookups succeed, which is why no field of the new binding can
      // be null.
      return new DialogStockCountBoxBinding((ConstraintLayout) rootView, textView126, textView127,
          textView128, txtBookLocation, txtBookQuantity, txtCountedQuantity, txtMaterialCode,
          txtMaterialName, txtMaterialSpec);
    }
    // If txt_book_location is the first view absent, the message ends with
    // com.taldetia.rohanpda:id/txt_book_location, following getResourceName's package:type/name
    // format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
