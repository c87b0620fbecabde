/*
 * Holds typed references to the views of the delivery item inspection layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an existing view tree to bind. bind is the one place that finds each view,
 * checks that it exists, and hands all of them to the private constructor. A missing view makes
 * bind throw a NullPointerException that names its resource, so every public field of an instance
 * is set. The root must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ActivityDeliveryItemInspectionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextItem;

  @NonNull
  public final Button btnPreviousItem;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final TextView labInspectionItems;

  @NonNull
  public final TextView labInspectionMethod;

  @NonNull
  public final TextView labMaterialCode;

  @NonNull
  public final TextView labMaterialName;

  @NonNull
  public final TextView labSampling;

  @NonNull
  public final ListView lsvInspectionItems;

  @NonNull
  public final TextView textView6;

  /**
   * The only field typed EditText in this binding; every other text field here is a plain
   * TextView.
   */
  @NonNull
  public final EditText txtInspectBoxCount;

  @NonNull
  public final TextView txtInspectionMethod;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtSampling;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored as given, with no checks of its own.
   */
  private ActivityDeliveryItemInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextItem, @NonNull Button btnPreviousItem, @NonNull Button btnReturn,
      @NonNull TextView labInspectionItems, @NonNull TextView labInspectionMethod,
      @NonNull TextView labMaterialCode, @NonNull TextView labMaterialName,
      @NonNull TextView labSampling, @NonNull ListView lsvInspectionItems,
      @NonNull TextView textView6, @NonNull EditText txtInspectBoxCount,
      @NonNull TextView txtInspectionMethod, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtSampling) {
    this.rootView = rootView;
    this.btnNextItem = btnNextItem;
    this.btnPreviousItem = btnPreviousItem;
    this.btnReturn = btnReturn;
    this.labInspectionItems = labInspectionItems;
    this.labInspectionMethod = labInspectionMethod;
    this.labMaterialCode = labMaterialCode;
    this.labMaterialName = labMaterialName;
    this.labSampling = labSampling;
    this.lsvInspectionItems = lsvInspectionItems;
    this.textView6 = textView6;
    this.txtInspectBoxCount = txtInspectBoxCount;
    this.txtInspectionMethod = txtInspectionMethod;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSampling = txtSampling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryItemInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without layout params from a
    // parent, and the caller decides where to put it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryItemInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach is
    // false here, so adding the view to the parent is left to the step below.
    View root = inflater.inflate(R.layout.activity_delivery_item_inspection, parent, false);
    // With attachToParent true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryItemInspectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; if btn_next_item exists but
      // btn_previous_item does not, id holds R.id.btn_previous_item when the block is left, and
      // the later views are never looked up.
      id = R.id.btn_next_item;
      Button btnNextItem = ViewBindings.findChildViewById(rootView, id);
      if (btnNextItem == null) {
        break missingId;
      }

      id = R.id.btn_previous_item;
      Button btnPreviousItem = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousItem == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.lab_inspection_items;
      TextView labInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (labInspectionItems == null) {
        break missingId;
      }

      id = R.id.lab_inspection_method;
      TextView labInspectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (labInspectionMethod == null) {
        break missingId;
      }

      id = R.id.lab_material_code;
      TextView labMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialCode == null) {
        break missingId;
      }

      id = R.id.lab_material_name;
      TextView labMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (labMaterialName == null) {
        break missingId;
      }

      id = R.id.lab_sampling;
      TextView labSampling = ViewBindings.findChildViewById(rootView, id);
      if (labSampling == null) {
        break missingId;
      }

      id = R.id.lsv_inspection_items;
      ListView lsvInspectionItems = ViewBindings.findChildViewById(rootView, id);
      if (lsvInspectionItems == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txt_inspect_box_count;
      // The lookup result is cast to the declared type at assignment, so a view with this id that
      // is not an EditText fails with a ClassCastException rather than with the missing-view
      // message.
      EditText txtInspectBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectBoxCount == null) {
        break missingId;
      }

      id = R.id.txt_inspection_method;
      TextView txtInspectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectionMethod == null) {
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

      id = R.id.txt_sampling;
      TextView txtSampling = ViewBindings.findChildViewById(rootView, id);
      if (txtSampling == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDeliveryItemInspectionBinding((ConstraintLayout) rootView, btnNextItem,
          btnPreviousItem, btnReturn, labInspectionItems, labInspectionMethod, labMaterialCode,
          labMaterialName, labSampling, lsvInspectionItems, textView6, txtInspectBoxCount,
          txtInspectionMethod, txtMaterialCode, txtMaterialName, txtSampling);
    }
    // id still holds the failing lookup, so the message reads like "Missing required view with ID:
    // com.taldetia.rohanpda:id/btn_return".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
