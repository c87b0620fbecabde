/*
 * Binds the list_shipping_cabinet layout to its root ConstraintLayout, txtCode, txtQuantity and
 * viewHeader. Both inflate overloads end in bind, which checks the three children in that order
 * and builds an instance only when all three exist.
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

public final class ListShippingCabinetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final View viewHeader;

  private ListShippingCabinetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCode,
      @NonNull TextView txtQuantity, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.txtCode = txtCode;
    this.txtQuantity = txtQuantity;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShippingCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShippingCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root itself, not the parent, so bind receives
    // the view that holds these children.
    View root = inflater.inflate(R.layout.list_shipping_cabinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShippingCabinetBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // With one missing child, for example no txt_quantity, id ends as R.id.txt_quantity and the
    // exception names that ID even if view_header is also missing.
    missingId: {
      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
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

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new ListShippingCabinetBinding((ConstraintLayout) rootView, txtCode, txtQuantity,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
