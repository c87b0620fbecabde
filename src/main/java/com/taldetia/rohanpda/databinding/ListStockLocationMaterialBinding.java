/*
 * Gives callers direct, typed references to the views of the list_stock_location_material layout
 * so a row can be filled without repeated lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind finds nine child views by resource ID and calls the private
 * constructor only after every lookup has succeeded. As a result every public field is non-null
 * for the life of the object, and getRoot returns the same view that bind received. A layout that
 * lacks any of the IDs makes bind throw instead of returning a partial binding.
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

public final class ListStockLocationMaterialBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed only through getRoot; bind casts it, so the layout root must
   * be a ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final TextView labPackMode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtMaterialSpec;

  @NonNull
  public final TextView txtPackMode;

  @NonNull
  public final TextView txtPickedQuantity;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind, which guarantees every argument was actually found
   * in the layout.
   */
  private ListStockLocationMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline19, @NonNull TextView labPackMode,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtMaterialSpec, @NonNull TextView txtPackMode,
      @NonNull TextView txtPickedQuantity, @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline19 = guideline19;
    this.labPackMode = labPackMode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtMaterialSpec = txtMaterialSpec;
    this.txtPackMode = txtPackMode;
    this.txtPickedQuantity = txtPickedQuantity;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockLocationMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, and the returned root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockLocationMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for the root
    // from it, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.list_stock_location_material, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockLocationMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before the lookup, so a null result breaks out of this
    // labelled block with id still naming the missing view. For example, if txt_material_code is
    // absent, the guideline and lab_pack_mode lookups succeed, id holds R.id.txt_material_code at
    // the break, and the exception reports that name.
    missingId: {
      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.lab_pack_mode;
      TextView labPackMode = ViewBindings.findChildViewById(rootView, id);
      if (labPackMode == null) {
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

      id = R.id.txt_pack_mode;
      TextView txtPackMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPackMode == null) {
        break missingId;
      }

      id = R.id.txt_picked_quantity;
      TextView txtPickedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtPickedQuantity == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so no constructor argument can be
      // null.
      return new ListStockLocationMaterialBinding((ConstraintLayout) rootView, guideline19,
          labPackMode, txtMaterialCode, txtMaterialName, txtMaterialSpec, txtPackMode,
          txtPickedQuantity, txtQuantity, viewHeader);
    }
    // Turns the numeric ID into its resource name so the message names the view the layout lacks;
    // only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
