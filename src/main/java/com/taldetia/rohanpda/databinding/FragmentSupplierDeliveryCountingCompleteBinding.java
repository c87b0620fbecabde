/*
 * Binds the layout that shows delivery receipts: a ConstraintLayout root holding a Button and a
 * ListView. Both inflate overloads build the tree from
 * R.layout.fragment_supplier_delivery_counting_complete and call bind, which finds the two
 * children, throws a NullPointerException naming the first one absent, and otherwise builds the
 * binding through the private constructor.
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

public final class FragmentSupplierDeliveryCountingCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ListView lsvReceipts;

  private FragmentSupplierDeliveryCountingCompleteBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSupplierDeliveryCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supplier_delivery_counting_complete, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplierDeliveryCountingCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // R.id.btn_back is the same id constant used in other layouts, but the search is limited to
    // views below this rootView.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSupplierDeliveryCountingCompleteBinding((ConstraintLayout) rootView,
          btnBack, lsvReceipts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
