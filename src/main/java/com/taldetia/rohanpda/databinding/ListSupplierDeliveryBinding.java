/*
 * Inflates the list_supplier_delivery layout, or wraps an already inflated copy, and holds typed
 * references to its root ConstraintLayout and four text views. Both inflate overloads end in bind,
 * so the child lookups and the root cast happen only there. A binding object exists only after
 * every view has been found. Callers then read the public fields directly, and the views are never
 * looked up again.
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

public final class ListSupplierDeliveryBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSupplierCode;

  @NonNull
  public final TextView txtSupplierName;

  private ListSupplierDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDeliveryTime, @NonNull TextView txtNumber,
      @NonNull TextView txtSupplierCode, @NonNull TextView txtSupplierName) {
    this.rootView = rootView;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtNumber = txtNumber;
    this.txtSupplierCode = txtSupplierCode;
    this.txtSupplierName = txtSupplierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSupplierDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout parameters for the root; attaching, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.list_supplier_delivery, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSupplierDeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.txt_delivery_time;
      TextView txtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_supplier_code;
      TextView txtSupplierCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierCode == null) {
        break missingId;
      }

      id = R.id.txt_supplier_name;
      TextView txtSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four children have been found.
      return new ListSupplierDeliveryBinding((ConstraintLayout) rootView, txtDeliveryTime,
          txtNumber, txtSupplierCode, txtSupplierName);
    }
    // id still holds the last ID tried, so the message names the first view that was missing; if
    // txt_number is absent, the text ends with its full resource name, of the form
    // package:id/txt_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
