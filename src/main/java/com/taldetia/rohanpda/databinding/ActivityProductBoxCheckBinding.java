/*
 * Connects the activity_product_box_check layout to typed fields, using the same ids and view
 * types as the calibration binding but inflating a different layout resource. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up the ten children in
 * order and either builds the binding or throws naming the first one missing. Every public field
 * is non-null in any instance that exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityProductBoxCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProductBoxCalibration;

  /**
   * A ConstraintLayout Group sets visibility on all the views it references together, so toggling
   * it shows or hides a set of views at once.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView99;

  /**
   * Declared as a TextView, so the box code is shown here rather than edited as in the product box
   * binding.
   */
  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  /**
   * Private, so instances come only from bind after all ten views were located.
   */
  private ActivityProductBoxCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProductBoxCalibration, @NonNull Group groupInfo,
      @NonNull ListView lsvProducts, @NonNull TextView textView101, @NonNull TextView textView63,
      @NonNull TextView textView99, @NonNull TextView txtBoxCode, @NonNull TextView txtCount,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName) {
    this.rootView = rootView;
    this.btnProductBoxCalibration = btnProductBoxCalibration;
    this.groupInfo = groupInfo;
    this.lsvProducts = lsvProducts;
    this.textView101 = textView101;
    this.textView63 = textView63;
    this.textView99 = textView99;
    this.txtBoxCode = txtBoxCode;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBoxCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBoxCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself, not the parent, for bind to
    // use. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_product_box_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBoxCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the exception below, with id still naming it.
    // Lookups after the first miss are never attempted.
    missingId: {
      id = R.id.btn_product_box_calibration;
      Button btnProductBoxCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnProductBoxCalibration == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.lsv_products;
      ListView lsvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lsvProducts == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityProductBoxCheckBinding((ConstraintLayout) rootView,
          btnProductBoxCalibration, groupInfo, lsvProducts, textView101, textView63, textView99,
          txtBoxCode, txtCount, txtMaterialCode, txtMaterialName);
    }
    // If the list view is missing, id is R.id.lsv_products and the message ends with
    // com.taldetia.rohanpda:id/lsv_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
