/*
 * Binds the fragment_manual_product_in_stock_box layout and holds its OK button, product list view
 * and nine text views as final fields. inflate inflates the layout and passes it to bind, which
 * resolves the eleven children in order. bind calls the private constructor only if all of them
 * are present. The binding only holds references, and filling the text views or the list is left
 * to its callers.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentManualProductInStockBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView textView164;

  @NonNull
  public final TextView textView176;

  @NonNull
  public final TextView textView178;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Parameter order must match the argument order in the return at the end of bind. Several
   * neighbouring parameters share the TextView type, so a swap would compile but wire the wrong
   * view to a field.
   */
  private FragmentManualProductInStockBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ListView lsvProducts, @NonNull TextView textView164,
      @NonNull TextView textView176, @NonNull TextView textView178, @NonNull TextView textView95,
      @NonNull TextView txtBoxCode, @NonNull TextView txtCount, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvProducts = lsvProducts;
    this.textView164 = textView164;
    this.textView176 = textView176;
    this.textView178 = textView178;
    this.textView95 = textView95;
    this.txtBoxCode = txtBoxCode;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params from the root's layout_ attributes.
   */
  @NonNull
  public static FragmentManualProductInStockBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProductInStockBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater build layout params from the root's layout_
    // attributes, even though the view is not attached here.
    View root = inflater.inflate(R.layout.fragment_manual_product_in_stock_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first and then tests for null. That order is what lets the throw after
   * the labeled block report the exact view that was missing.
   */
  @NonNull
  public static FragmentManualProductInStockBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // For example, if btn_ok and lsv_products exist but textView164 does not, id holds
      // R.id.textView164 when break leaves the block, and the message names that id.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.textView164;
      TextView textView164 = ViewBindings.findChildViewById(rootView, id);
      if (textView164 == null) {
        break missingId;
      }

      id = R.id.textView176;
      TextView textView176 = ViewBindings.findChildViewById(rootView, id);
      if (textView176 == null) {
        break missingId;
      }

      id = R.id.textView178;
      TextView textView178 = ViewBindings.findChildViewById(rootView, id);
      if (textView178 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      // txt_count is looked up only among this root's descendants, so a view with the same id in
      // another layout does not satisfy it.
      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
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

      return new FragmentManualProductInStockBoxBinding((ConstraintLayout) rootView, btnOk,
          lsvProducts, textView164, textView176, textView178, textView95, txtBoxCode, txtCount,
          txtMaterialCode, txtMaterialName, txtSpecification);
    }
    // Reached only through a break. The successful path returns inside the block, so this line
    // never runs once all eleven views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
