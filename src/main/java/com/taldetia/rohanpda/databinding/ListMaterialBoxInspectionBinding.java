/*
 * Wraps one inflated list_material_box_inspection layout. It keeps the ConstraintLayout root and
 * seven required child views as final fields, so callers reach them without repeated lookups.
 * Callers either inflate a fresh layout through an inflate overload, which always ends in bind, or
 * hand an already inflated view straight to bind. bind looks up each child by id in a fixed order
 * and builds the instance only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null
 * field.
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

public final class ListMaterialBoxInspectionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ListMaterialBoxInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCode, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtQuantity,
      @NonNull TextView txtResult, @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtBoxCode = txtBoxCode;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtResult = txtResult;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialBoxInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialBoxInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false here. The inflater then uses the parent only
    // to build matching layout parameters, and attaching, when requested, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.list_material_box_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialBoxInspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. The
    // return at its end is reached only when every view was found.
    missingId: {
      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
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

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ListMaterialBoxInspectionBinding((ConstraintLayout) rootView, txtBoxCode,
          txtMaterialCode, txtMaterialName, txtQuantity, txtResult, txtSpecification, viewHeader);
    }
    // Converts the numeric id to its resource name. For example, a missing txt_result gives a
    // message ending in a name of the form package:id/txt_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
