/*
 * Binds a screen with previous, next and return buttons, an inspection item list, paired label and
 * value text views, and an editable box count field. The two inflate methods inflate the layout
 * and pass it to bind. Callers with an existing root may call bind themselves. bind resolves
 * sixteen required children in a fixed order and builds the immutable holder only if all are
 * found. Otherwise it throws for the first missing id. The result's getRoot returns the top
 * ConstraintLayout, and each public field points at one child view.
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

public final class ActivityMaterialInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, it is final and set once in the constructor, so it always
   * refers to the same view for the life of this binding.
   */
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
   * Shown as a plain TextView, unlike txtInspectBoxCount just below it, which is an EditText and
   * so the field whose text can be typed in.
   */
  @NonNull
  public final TextView txtBoxCount;

  /**
   * The only EditText in this binding, so it is the field to read for user-entered input.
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
   * Private, so bind is the only way in. Arguments arrive in the same order as the lookups in
   * bind, and each has been null-checked before being stored.
   */
  private ActivityMaterialInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextItem, @NonNull Button btnPreviousItem, @NonNull Button btnReturn,
      @NonNull TextView labInspectionItems, @NonNull TextView labInspectionMethod,
      @NonNull TextView labMaterialCode, @NonNull TextView labMaterialName,
      @NonNull TextView labSampling, @NonNull ListView lsvInspectionItems,
      @NonNull TextView textView6, @NonNull TextView txtBoxCount,
      @NonNull EditText txtInspectBoxCount, @NonNull TextView txtInspectionMethod,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtSampling) {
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
    this.txtBoxCount = txtBoxCount;
    this.txtInspectBoxCount = txtInspectBoxCount;
    this.txtInspectionMethod = txtInspectionMethod;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtSampling = txtSampling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root then carries no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout parameters, while false keeps the inflater
    // from adding it; that is left to the next step.
    View root = inflater.inflate(R.layout.activity_material_inspection, parent, false);
    // The flag assumes a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialInspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The sixteen checks run in the order the fields are declared, and the first null ends the
    // block. For example, if both lab_sampling and txt_sampling are missing, only lab_sampling is
    // named, because it is checked six lookups earlier.
    missingId: {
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

      id = R.id.txt_box_count;
      TextView txtBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCount == null) {
        break missingId;
      }

      // The lookup returns the view as the declared local type; if the layout held a different
      // widget class under this id, this assignment would throw ClassCastException rather than
      // return null.
      id = R.id.txt_inspect_box_count;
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

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; any other
      // type throws ClassCastException here.
      return new ActivityMaterialInspectionBinding((ConstraintLayout) rootView, btnNextItem,
          btnPreviousItem, btnReturn, labInspectionItems, labInspectionMethod, labMaterialCode,
          labMaterialName, labSampling, lsvInspectionItems, textView6, txtBoxCount,
          txtInspectBoxCount, txtInspectionMethod, txtMaterialCode, txtMaterialName, txtSampling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.taldetia.rohanpda:id/txt_sampling".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
