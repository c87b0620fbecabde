/*
 * Holds typed references to the four views of the activity_jit_shipping_cabinet_loading layout and
 * its ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each view by id in a fixed order and builds an instance only when all four are
 * found; otherwise it throws, naming the first id it could not find.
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

public final class ActivityJitShippingCabinetLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView txtCabinetCode;

  @NonNull
  public final TextView txtCount;

  /**
   * Private, so instances come only from bind, which passes each view after its null check.
   */
  private ActivityJitShippingCabinetLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ListView lsvProducts, @NonNull TextView txtCabinetCode,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvProducts = lsvProducts;
    this.txtCabinetCode = txtCabinetCode;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitShippingCabinetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitShippingCabinetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout params while the call
    // still returns the layout's own root. Attaching is then done by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_jit_shipping_cabinet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitShippingCabinetLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The result is cast to Button on assignment, so a view with this id of another type raises
      // ClassCastException instead of failing the null check.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.txt_cabinet_code;
      TextView txtCabinetCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCabinetCode == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      return new ActivityJitShippingCabinetLoadingBinding((ConstraintLayout) rootView, btnOk,
          lsvProducts, txtCabinetCode, txtCount);
    }
    // Example: if btn_ok is found but lsv_products is not, id still holds R.id.lsv_products here,
    // so the message ends with that entry's name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
