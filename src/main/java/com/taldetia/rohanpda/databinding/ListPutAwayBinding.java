/*
 * Binds a list_put_away row: nine text views and a header view under a ConstraintLayout root,
 * exposed as final public fields. inflate creates the layout and hands it to bind. bind finds each
 * child by ID, stops at the first one missing and throws with that ID's resource name. A returned
 * holder therefore references all ten children, and it can be kept alongside the row view for
 * reuse.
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

public final class ListPutAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iconBoxCode and iconLocationCode are TextViews in this binding, so the lookups below return
   * them as text views, not image views.
   */
  @NonNull
  public final TextView iconBoxCode;

  @NonNull
  public final TextView iconLocationCode;

  @NonNull
  public final TextView textLocationCode;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * A plain View reference. The lookup for it needs no particular view subclass.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so instances only come out of bind after every child lookup has succeeded.
   */
  private ListPutAwayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iconBoxCode,
      @NonNull TextView iconLocationCode, @NonNull TextView textLocationCode,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.iconBoxCode = iconBoxCode;
    this.iconLocationCode = iconLocationCode;
    this.textLocationCode = textLocationCode;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPutAwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPutAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it yet. Adding is then decided by attachToParent.
    View root = inflater.inflate(R.layout.list_put_away, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent at this point throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPutAwayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID it is about to check before looking it up, so a break leaves id
    // naming exactly the view that was missing. The checks run in field order, from icon_box_code
    // to view_header.
    missingId: {
      id = R.id.icon_box_code;
      TextView iconBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (iconBoxCode == null) {
        break missingId;
      }

      id = R.id.icon_location_code;
      TextView iconLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (iconLocationCode == null) {
        break missingId;
      }

      id = R.id.text_location_code;
      TextView textLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (textLocationCode == null) {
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

      // view_header is the only child looked up without a TextView target type.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the bound root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ListPutAwayBinding((ConstraintLayout) rootView, iconBoxCode, iconLocationCode,
          textLocationCode, txtBoxCode, txtErrorMessage, txtMaterialCode, txtMaterialName,
          txtQuantity, txtSpecification, viewHeader);
    }
    // Example: if every view except txt_quantity is present, the break leaves id at
    // R.id.txt_quantity, and the message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
