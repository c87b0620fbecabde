/*
 * Binds the activity_material_box_exchange_logs layout: a close button and a ListView under a
 * ConstraintLayout root. The inflate overloads pass the inflated root to bind, which finds
 * btn_close and then lsv_items by id. It builds the binding only if both exist; otherwise it
 * throws a NullPointerException for the first one missing.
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

public final class ActivityMaterialBoxExchangeLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ListView lsvItems;

  private ActivityMaterialBoxExchangeLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ListView lsvItems) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lsvItems = lsvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialBoxExchangeLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialBoxExchangeLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the layout root is what gets
    // returned and bound; attachToParent true needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.activity_material_box_exchange_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialBoxExchangeLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lsv_items;
      ListView lsvItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvItems == null) {
        break missingId;
      }

      return new ActivityMaterialBoxExchangeLogsBinding((ConstraintLayout) rootView, btnClose,
          lsvItems);
    }
    // Example: if btn_close is found but lsv_items is not, id is R.id.lsv_items here and the
    // message names lsv_items; if btn_close is missing, lsv_items is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
