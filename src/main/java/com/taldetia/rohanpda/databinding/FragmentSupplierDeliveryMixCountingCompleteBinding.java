/*
 * Keeps typed references to the views of one inflated layout, with btn_back and lsv_receipts under
 * a ConstraintLayout root. inflate builds the view tree from the layout resource, adds it to a
 * parent only on request, then hands it to bind. bind looks up each required child by id and
 * throws on the first one it cannot find. All fields are final and set by the private constructor,
 * which only bind calls.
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

public final class FragmentSupplierDeliveryMixCountingCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ListView lsvReceipts;

  private FragmentSupplierDeliveryMixCountingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ListView lsvReceipts) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lsvReceipts = lsvReceipts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent type without adding the view. The add happens below, and only when asked; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_supplier_delivery_mix_counting_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lsv_receipts;
      ListView lsvReceipts = ViewBindings.findChildViewById(rootView, id);
      if (lsvReceipts == null) {
        break missingId;
      }

      return new FragmentSupplierDeliveryMixCountingCompleteBinding((ConstraintLayout) rootView,
          btnBack, lsvReceipts);
    }
    // Example: if btn_back is found but lsv_receipts is not, id still holds R.id.lsv_receipts, so
    // the message ends with a resource name of the form package:id/lsv_receipts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
