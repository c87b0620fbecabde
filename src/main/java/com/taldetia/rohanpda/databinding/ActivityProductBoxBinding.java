/*
 * Connects the activity_product_box layout to sixteen typed fields: three buttons, a
 * ConstraintLayout Group, a list view, an editable box code field and several text views, under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves the fifteen children one by one, in the order written, and either constructs an
 * instance holding them all or throws an exception naming the first child it failed to find. Since
 * construction happens only after every lookup succeeds, code using the binding can read any
 * public field without null checks.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityProductBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBoxInfo;

  @NonNull
  public final Button btnProductBoxCalibration;

  @NonNull
  public final Button btnSearch;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references, so
   * changing this one view can show or hide several others at once.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final ListView lsvProducts;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView140;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView99;

  /**
   * Unlike the calibration and check bindings, where txt_box_code is a TextView, this layout's box
   * code is an EditText, so it can take typed or scanned input.
   */
  @NonNull
  public final EditText txtBoxCode;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Private, so the only way to get an instance is through bind, which supplies all fifteen views
   * already found.
   */
  private ActivityProductBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBoxInfo, @NonNull Button btnProductBoxCalibration,
      @NonNull Button btnSearch, @NonNull Group groupInfo, @NonNull ListView lsvProducts,
      @NonNull TextView textView101, @NonNull TextView textView104, @NonNull TextView textView140,
      @NonNull TextView textView63, @NonNull TextView textView99, @NonNull EditText txtBoxCode,
      @NonNull TextView txtCount, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnBoxInfo = btnBoxInfo;
    this.btnProductBoxCalibration = btnProductBoxCalibration;
    this.btnSearch = btnSearch;
    this.groupInfo = groupInfo;
    this.lsvProducts = lsvProducts;
    this.textView101 = textView101;
    this.textView104 = textView104;
    this.textView140 = textView140;
    this.textView63 = textView63;
    this.textView99 = textView99;
    this.txtBoxCode = txtBoxCode;
    this.txtCount = txtCount;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root instead of the parent; bind
    // needs that root. Any attaching is done by the addView call that follows.
    View root = inflater.inflate(R.layout.activity_product_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the exception below, with id still set to the
    // view that failed. No further lookups run, so a layout missing several ids reports only the
    // earliest in this order.
    missingId: {
      id = R.id.btn_box_info;
      Button btnBoxInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxInfo == null) {
        break missingId;
      }

      id = R.id.btn_product_box_calibration;
      Button btnProductBoxCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnProductBoxCalibration == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Group is found like any other child; if the layout drops it, bind fails even though the
      // Group draws nothing itself.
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

      id = R.id.textView104;
      TextView textView104 = ViewBindings.findChildViewById(rootView, id);
      if (textView104 == null) {
        break missingId;
      }

      id = R.id.textView140;
      TextView textView140 = ViewBindings.findChildViewById(rootView, id);
      if (textView140 == null) {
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
      // The generic result of findChildViewById is cast to EditText on assignment. A layout that
      // declares txt_box_code as a plain TextView therefore fails here with ClassCastException
      // rather than the missing-view exception.
      EditText txtBoxCode = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // Casting the root requires the layout to have a ConstraintLayout at its top; another root
      // type throws ClassCastException here.
      return new ActivityProductBoxBinding((ConstraintLayout) rootView, btnBoxInfo,
          btnProductBoxCalibration, btnSearch, groupInfo, lsvProducts, textView101, textView104,
          textView140, textView63, textView99, txtBoxCode, txtCount, txtMaterialCode, txtMaterialName,
          txtSpecification);
    }
    // If only txt_specification is missing, all fourteen earlier lookups pass and the message ends
    // with com.taldetia.rohanpda:id/txt_specification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
