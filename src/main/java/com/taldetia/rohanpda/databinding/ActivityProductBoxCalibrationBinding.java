/*
 * Connects the activity_product_box_calibration layout to eleven typed fields: one button, a
 * ConstraintLayout Group, a list view and several text views, under a ConstraintLayout root. The
 * inflate overloads build the view tree and hand its root to bind. bind resolves the ten children
 * in the order written and either constructs the binding or throws with the name of the first
 * missing one. An existing instance therefore always has non-null view fields.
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

public final class ActivityProductBoxCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProductBoxCalibration;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together, so hiding
   * this one view affects several others.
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
   * Here the box code is a TextView for display, not the EditText used by the product box binding.
   * Code shared between the two screens can treat it only as a TextView.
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
   * Private; bind calls it only after all ten child lookups have returned views.
   */
  private ActivityProductBoxCalibrationBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityProductBoxCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBoxCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the inflated root rather than the
    // parent, which bind requires. The parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_product_box_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBoxCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here to the error path, leaving id at the view that was not found.
    // The lookups after it are skipped.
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
      // Because this lookup assigns to a TextView, an EditText in the layout would also be
      // accepted, as it is a TextView subclass.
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

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException instead of binding.
      return new ActivityProductBoxCalibrationBinding((ConstraintLayout) rootView,
          btnProductBoxCalibration, groupInfo, lsvProducts, textView101, textView63, textView99,
          txtBoxCode, txtCount, txtMaterialCode, txtMaterialName);
    }
    // A missing material name, for example, leaves id at R.id.txt_material_name, producing a
    // message ending com.taldetia.rohanpda:id/txt_material_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
