/*
 * Keeps typed references to six required views of one layout under a ConstraintLayout root: a
 * button, a ListView and four text views. Either inflate overload builds the tree from the layout
 * resource and funnels it into bind. bind checks the ids in a fixed order and builds the immutable
 * binding only if all are present; otherwise it throws, naming the first missing id.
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

public final class FragmentTempZoneDeliveryCabinetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView textView166;

  @NonNull
  public final TextView textView179;

  @NonNull
  public final TextView txtCabinetCode;

  @NonNull
  public final TextView txtCount;

  /**
   * Private and called only from bind, so every field is already checked non-null when it is
   * stored.
   */
  private FragmentTempZoneDeliveryCabinetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ListView lsvProducts, @NonNull TextView textView166,
      @NonNull TextView textView179, @NonNull TextView txtCabinetCode, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lsvProducts = lsvProducts;
    this.textView166 = textView166;
    this.textView179 = textView179;
    this.txtCabinetCode = txtCabinetCode;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempZoneDeliveryCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempZoneDeliveryCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to that
    // parent while leaving attaching to the explicit step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_temp_zone_delivery_cabinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempZoneDeliveryCabinetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Check order matters only for the error: the first absent view among btn_ok, lsv_products,
      // textView166, textView179, txt_cabinet_code and txt_count is the one reported.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.textView166;
      TextView textView166 = ViewBindings.findChildViewById(rootView, id);
      if (textView166 == null) {
        break missingId;
      }

      id = R.id.textView179;
      TextView textView179 = ViewBindings.findChildViewById(rootView, id);
      if (textView179 == null) {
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

      // The root must be a ConstraintLayout; a layout with another root type fails this cast.
      return new FragmentTempZoneDeliveryCabinetBinding((ConstraintLayout) rootView, btnOk,
          lsvProducts, textView166, textView179, txtCabinetCode, txtCount);
    }
    // Example: if only txt_cabinet_code is absent, the four earlier lookups pass and the message
    // names a resource of the form package:id/txt_cabinet_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
