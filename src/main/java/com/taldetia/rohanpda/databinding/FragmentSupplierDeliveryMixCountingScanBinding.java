/*
 * Keeps typed references to four required views of one layout under a ConstraintLayout root:
 * btn_ok, empty_message, lsv_boxes and txt_count. Both inflate overloads end in bind, which builds
 * the binding only when every lookup succeeds. The instance is immutable afterwards, and getRoot
 * hands back the root for the caller to display.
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

public final class FragmentSupplierDeliveryMixCountingScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ListView lsvBoxes;

  @NonNull
  public final TextView txtCount;

  private FragmentSupplierDeliveryMixCountingScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView emptyMessage, @NonNull ListView lsvBoxes,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.emptyMessage = emptyMessage;
    this.lsvBoxes = lsvBoxes;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root and the view stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingScanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout's own root rather
    // than the parent, which bind needs in order to cast it. Attaching is done by hand below; that
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supplier_delivery_mix_counting_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplierDeliveryMixCountingScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first missing one among btn_ok, empty_message, lsv_boxes and txt_count.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.lsv_boxes;
      ListView lsvBoxes = ViewBindings.findChildViewById(rootView, id);
      if (lsvBoxes == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentSupplierDeliveryMixCountingScanBinding((ConstraintLayout) rootView, btnOk,
          emptyMessage, lsvBoxes, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
