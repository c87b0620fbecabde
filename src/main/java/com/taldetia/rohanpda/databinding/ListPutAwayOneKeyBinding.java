/*
 * Binds a list_put_away_one_key row: six text views and a header view inside a ConstraintLayout,
 * each exposed through a final public field. inflate builds the layout and passes it to bind. bind
 * fetches every child by ID in a fixed order, and if one is absent it throws with that ID's
 * resource name instead of returning a partly filled holder.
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

public final class ListPutAwayOneKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Held as a plain View, so no text-view type is required of view_header.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so the only route to an instance is bind, after all seven lookups passed.
   */
  private ListPutAwayOneKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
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
  public static ListPutAwayOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPutAwayOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent gives layout params now,
    // and adding happens in the next step.
    View root = inflater.inflate(R.layout.list_put_away_one_key, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. With attachToParent true and parent null, this call throws
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPutAwayOneKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go in field order, txt_box_code first and view_header last. A break carries the ID
    // of the first missing view out of the block.
    missingId: {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes that type for the layout's root. A different root
      // class throws ClassCastException here.
      return new ListPutAwayOneKeyBinding((ConstraintLayout) rootView, txtBoxCode, txtErrorMessage,
          txtMaterialCode, txtMaterialName, txtQuantity, txtSpecification, viewHeader);
    }
    // Example: with txt_box_code present but txt_error_message absent, id is
    // R.id.txt_error_message, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
