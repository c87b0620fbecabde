/*
 * Binds the list_material_return layout. inflate builds the view tree and passes its root to bind,
 * which finds eight required text views and gives them, with the root, to the private constructor.
 * The resulting object only holds these references and does nothing else with them.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * All fields are final and assigned once, and bind guarantees each is non-null before
 * construction.
 */
public final class ListMaterialReturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labCreateBy;

  @NonNull
  public final TextView labCreateTime;

  @NonNull
  public final TextView labProductionUnit;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtProductionUnit;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private ListMaterialReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labCreateBy, @NonNull TextView labCreateTime,
      @NonNull TextView labProductionUnit, @NonNull TextView txtCreateBy,
      @NonNull TextView txtCreateTime, @NonNull TextView txtNumber,
      @NonNull TextView txtProductionUnit, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.labCreateBy = labCreateBy;
    this.labCreateTime = labCreateTime;
    this.labProductionUnit = labProductionUnit;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtNumber = txtNumber;
    this.txtProductionUnit = txtProductionUnit;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given, so inflation itself never attaches. The attach decision is made just
    // below with addView.
    View root = inflater.inflate(R.layout.list_material_return, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialReturnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.lab_create_by;
      TextView labCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (labCreateBy == null) {
        break missingId;
      }

      id = R.id.lab_create_time;
      TextView labCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (labCreateTime == null) {
        break missingId;
      }

      id = R.id.lab_production_unit;
      TextView labProductionUnit = ViewBindings.findChildViewById(rootView, id);
      if (labProductionUnit == null) {
        break missingId;
      }

      // For example, if the three label views are found but txt_create_by is not, id stays
      // R.id.txt_create_by, the break skips the remaining four lookups, and the exception names
      // txt_create_by.
      id = R.id.txt_create_by;
      TextView txtCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateBy == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_production_unit;
      TextView txtProductionUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtProductionUnit == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ListMaterialReturnBinding((ConstraintLayout) rootView, labCreateBy, labCreateTime,
          labProductionUnit, txtCreateBy, txtCreateTime, txtNumber, txtProductionUnit, txtStatus);
    }
    // The numeric id is turned into its resource name so the error text identifies the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
