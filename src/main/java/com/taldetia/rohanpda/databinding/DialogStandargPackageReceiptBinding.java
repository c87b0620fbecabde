/*
 * Gives typed access to the views of the dialog_standarg_package_receipt layout: two labels, text
 * views for material code, name, spec and unit, and edit fields for package count and package
 * size. The inflate overloads create the tree and delegate to bind, which resolves all eight
 * children in a fixed order and throws on the first missing one. A returned binding is immutable
 * and every field is non-null; only the two edit fields are typed for editing.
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

public final class DialogStandargPackageReceiptBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so any other root type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView textView185;

  public final TextView textView189;

  public final TextView txtMaterialCode;

  public final TextView txtMaterialName;

  public final TextView txtMaterialSpec;

  /**
   * Declared as EditText, like txtPackageSize; the material and unit fields are plain TextView, so
   * callers get only TextView methods on those.
   */
  public final EditText txtPackageCount;

  public final EditText txtPackageSize;

  public final TextView txtUnit;

  private DialogStandargPackageReceiptBinding(ConstraintLayout rootView, TextView textView185,
      TextView textView189, TextView txtMaterialCode, TextView txtMaterialName,
      TextView txtMaterialSpec, EditText txtPackageCount, EditText txtPackageSize, TextView txtUnit) {
    this.rootView = rootView;
    this.textView185 = textView185;
    this.textView189 = textView189;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.txtPackageCount = txtPackageCount;
    this.txtPackageSize = txtPackageSize;
    this.txtUnit = txtUnit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogStandargPackageReceiptBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attach, so the root stays detached and its layout params are not built
    // against any parent.
    return inflate(inflater, null, false);
  }

  public static DialogStandargPackageReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding separately keeps the parent's layout params while
    // leaving attachment to addView; true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_standarg_package_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, provided it holds all eight ids under a
   * ConstraintLayout root.
   */
  public static DialogStandargPackageReceiptBinding bind(View rootView) {
    int id;
    // Each step stores id before the lookup, so a null result breaks out with id naming that view,
    // and the lookups after it never run.
    missingId: {
      id = R.id.textView185;
      TextView textView185 = ViewBindings.findChildViewById(rootView, id);
      if (textView185 == null) {
        break missingId;
      }

      id = R.id.textView189;
      TextView textView189 = ViewBindings.findChildViewById(rootView, id);
      if (textView189 == null) {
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

      id = R.id.txt_package_count;
      EditText txtPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageCount == null) {
        break missingId;
      }

      id = R.id.txt_package_size;
      // A view found under this id that is not an EditText throws ClassCastException at the
      // assignment, because findChildViewById infers its return type from the target.
      EditText txtPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageSize == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      return new DialogStandargPackageReceiptBinding((ConstraintLayout) rootView, textView185,
          textView189, txtMaterialCode, txtMaterialName, txtMaterialSpec, txtPackageCount,
          txtPackageSize, txtUnit);
    }
    // With txt_unit as the first view absent, the message ends with
    // com.taldetia.rohanpda:id/txt_unit, from getResourceName's package:type/name format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
