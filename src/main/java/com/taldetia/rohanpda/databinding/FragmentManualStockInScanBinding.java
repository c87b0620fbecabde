/*
 * Binds layout fragment_manual_stock_in_scan to thirteen typed views under a ConstraintLayout
 * root: three buttons, four EditText fields and six TextViews. inflate creates the tree and passes
 * its root to bind. bind looks up each child by ID in a fixed order and returns a binding holding
 * all of them; it throws a NullPointerException naming the first ID it cannot find. The instance
 * keeps no state beyond these final references, so reading a field's text always reflects the
 * view's current content.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view Binding object class for the layout R.layout.fragment_manual_stock_in_scan.
 * <p>
 * Provides access to all the views in the layout along with various utility methods.
 */
public final class FragmentManualStockInScanBinding implements ViewBinding {

  /**
   * Private root reference. getRoot is its only accessor, and bind fills it by casting the view it
   * was given.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The view with ID {@code btn_add}. */
  @NonNull public final Button btnAdd;

  /** The view with ID {@code btn_finish}. */
  @NonNull public final Button btnFinish;

  /** The view with ID {@code btn_search}. */
  @NonNull public final Button btnSearch;

  /** The view with ID {@code lab_material}. */
  @NonNull public final TextView labMaterial;

  /** The view with ID {@code textView10}. */
  @NonNull public final TextView textView10;

  /** The view with ID {@code textView169}. */
  @NonNull public final TextView textView169;

  /** The view with ID {@code textView9}. */
  @NonNull public final TextView textView9;

  /** The view with ID {@code txt_batch_number}. */
  @NonNull public final EditText txtBatchNumber;

  /** The view with ID {@code txt_location}. */
  @NonNull public final EditText txtLocation;

  /** The view with ID {@code txt_material_code}. */
  @NonNull public final EditText txtMaterialCode;

  /** The view with ID {@code txt_material_name}. */
  @NonNull public final TextView txtMaterialName;

  /** The view with ID {@code txt_quantity}. */
  @NonNull public final EditText txtQuantity;

  /** The view with ID {@code txt_specification}. */
  @NonNull public final TextView txtSpecification;

  /**
   * Reached only from bind after all thirteen lookups succeed, so no field is ever null.
   */
  private FragmentManualStockInScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull Button btnFinish, @NonNull Button btnSearch,
      @NonNull TextView labMaterial, @NonNull TextView textView10, @NonNull TextView textView169,
      @NonNull TextView textView9, @NonNull EditText txtBatchNumber,
      @NonNull EditText txtLocation, @NonNull EditText txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull EditText txtQuantity,
      @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFinish = btnFinish;
    this.btnSearch = btnSearch;
    this.labMaterial = labMaterial;
    this.textView10 = textView10;
    this.textView169 = textView169;
    this.textView9 = textView9;
    this.txtBatchNumber = txtBatchNumber;
    this.txtLocation = txtLocation;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
  }

  /**
   * Returns the root that bind received, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout parameters declared on the root tag are not applied, since the
   * inflater has no container to build them from.
   */
  @NonNull
  public static FragmentManualStockInScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualStockInScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root. Passing true here would
    // return parent instead, and bind would then search and cast the wrong view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_manual_stock_in_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. The children are searched below
   * rootView, and rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentManualStockInScanBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // ID that failed. With txt_location and txt_quantity both absent, txt_location is checked
    // first and is the one reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.lab_material;
      TextView labMaterial = ViewBindings.findChildViewById(rootView, id);
      if (labMaterial == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView169;
      TextView textView169 = ViewBindings.findChildViewById(rootView, id);
      if (textView169 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The four EditText lookups take their type from the local variable. If the view with that
      // ID is of an incompatible class, the assignment throws ClassCastException instead of
      // reporting the view as absent.
      id = R.id.txt_batch_number;
      EditText txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_location;
      EditText txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      EditText txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      EditText txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // Every local here is non-null, because each failed check jumps past this return.
      return new FragmentManualStockInScanBinding((ConstraintLayout) rootView, btnAdd, btnFinish,
          btnSearch, labMaterial, textView10, textView169, textView9, txtBatchNumber, txtLocation,
          txtMaterialCode, txtMaterialName, txtQuantity, txtSpecification);
    }
    // This gives, for example, "com.taldetia.rohanpda:id/txt_quantity" when txt_quantity is
    // absent, and it is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
