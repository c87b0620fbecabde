/*
 * Maps the layout fragment_sc_location_materials onto typed fields: two buttons, a ListView and
 * three TextViews. The inflate overloads create the tree and pass it to bind. bind checks each
 * required id under the root and creates the holder through the private constructor only when none
 * is missing. The first absent id aborts binding with a NullPointerException that names it, so all
 * public fields are non-null on any instance.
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

public final class FragmentScLocationMaterialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMaterial;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView txtStockLocationCode;

  /**
   * Kept private so that instances come only from bind, after its null checks.
   */
  private FragmentScLocationMaterialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddMaterial, @NonNull Button btnOk, @NonNull ListView lsvBoxes,
      @NonNull TextView textView121, @NonNull TextView textView123,
      @NonNull TextView txtStockLocationCode) {
    this.rootView = rootView;
    this.btnAddMaterial = btnAddMaterial;
    this.btnOk = btnOk;
    this.lsvBoxes = lsvBoxes;
    this.textView121 = textView121;
    this.textView123 = textView123;
    this.txtStockLocationCode = txtStockLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout that bind cast from the root view.
    return rootView;
  }

  @NonNull
  public static FragmentScLocationMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScLocationMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value. The
    // parent, if given, only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sc_location_materials, parent, false);
    if (attachToParent) {
      // parent has to be non-null here; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScLocationMaterialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // btn_add_material is looked up first, so if it and btn_ok are both missing, id still equals
    // R.id.btn_add_material when the block exits.
    missingId: {
      id = R.id.btn_add_material;
      Button btnAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMaterial == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The same id name appears in other layouts, but the search stays under this rootView, so a
      // matching view elsewhere in the app is never picked up.
      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView123;
      TextView textView123 = ViewBindings.findChildViewById(rootView, id);
      if (textView123 == null) {
        break missingId;
      }

      id = R.id.txt_stock_location_code;
      TextView txtStockLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStockLocationCode == null) {
        break missingId;
      }

      // Every lookup passed. The cast throws ClassCastException unless the layout's top element is
      // a ConstraintLayout.
      return new FragmentScLocationMaterialsBinding((ConstraintLayout) rootView, btnAddMaterial,
          btnOk, lsvBoxes, textView121, textView123, txtStockLocationCode);
    }
    // Turns the numeric id into its package:id/entry name for the message, e.g.
    // "com.taldetia.rohanpda:id/lsv_boxes".
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding when the layout lacks a required view, so no partly filled holder escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
