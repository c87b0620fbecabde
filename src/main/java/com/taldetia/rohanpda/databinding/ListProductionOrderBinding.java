/*
 * Binds a list_production_order row's guideline, six text views and header view to final fields.
 * inflate builds the tree from R.layout.list_production_order and passes it to bind. bind resolves
 * each id under the root in a fixed order and builds the binding only when all eight resolve.
 * Otherwise it throws with the resource name of the first id that failed. Instances share nothing
 * and keep no state beyond the view references.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListProductionOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held and required like the text views; bind throws if the layout has no guideline12.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ListProductionOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline12, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtNumber, @NonNull TextView txtQuantity,
      @NonNull TextView txtSpecification, @NonNull TextView txtStatus, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline12 = guideline12;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtNumber = txtNumber;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.txtStatus = txtStatus;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row and not the parent; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.list_production_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductionOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each failed lookup breaks out at once, so a layout missing both txt_number and txt_status
    // reports txt_number, which is checked earlier.
    missingId: {
      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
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

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a ConstraintLayout yields
      // ClassCastException rather than the missing-view message.
      return new ListProductionOrderBinding((ConstraintLayout) rootView, guideline12,
          txtMaterialCode, txtMaterialName, txtNumber, txtQuantity, txtSpecification, txtStatus,
          viewHeader);
    }
    // Yields a name such as "com.taldetia.rohanpda:id/txt_status" instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets every field set or no binding
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
