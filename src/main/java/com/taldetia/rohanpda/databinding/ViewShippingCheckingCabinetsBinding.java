/*
 * Inflates the view_shipping_checking_cabinets layout, or wraps an existing view, and holds a
 * Button and a ListView under a ConstraintLayout root. The inflate overloads call bind, which
 * finds both children or throws. Callers use the public fields to fill the list and react to the
 * button.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ViewShippingCheckingCabinetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNewCabinet;

  @NonNull
  public final ListView lsvCabinets;

  private ViewShippingCheckingCabinetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNewCabinet, @NonNull ListView lsvCabinets) {
    this.rootView = rootView;
    this.btnNewCabinet = btnNewCabinet;
    this.lsvCabinets = lsvCabinets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingCheckingCabinetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingCheckingCabinetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always works on a detached root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shipping_checking_cabinets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingCheckingCabinetsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // The button is looked up before the list, so if both are missing, btn_new_cabinet is the
      // one reported.
      id = R.id.btn_new_cabinet;
      Button btnNewCabinet = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCabinet == null) {
        break missingId;
      }

      id = R.id.lsv_cabinets;
      ListView lsvCabinets = ViewBindings.findChildViewById(rootView, id);
      if (lsvCabinets == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewShippingCheckingCabinetsBinding((ConstraintLayout) rootView, btnNewCabinet,
          lsvCabinets);
    }
    // id still holds lsv_cabinets when only the list is missing, so the message then names that ID
    // and not the button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
