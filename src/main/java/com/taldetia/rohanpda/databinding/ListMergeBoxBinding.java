/*
 * Wraps an inflated list_merge_box row so callers reach its ten child views through final fields
 * instead of repeated id lookups. Both inflate overloads build the tree from
 * R.layout.list_merge_box and hand it to bind. bind resolves each child under the root and calls
 * the private constructor only when all of them are found. bind can also be called directly on a
 * view already inflated from the same layout. Instances share no state and hold only views found
 * under their own root.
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

public final class ListMergeBoxBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Draws nothing but is required all the same; bind throws if the layout lacks guideline6.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView labBatchNumber;

  @NonNull
  public final TextView txtBatchNumber;

  @NonNull
  public final TextView txtBoxCode;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final View viewHeader;

  /**
   * Private so every instance comes from bind, after each argument has been checked for null.
   */
  private ListMergeBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline6,
      @NonNull TextView labBatchNumber, @NonNull TextView txtBatchNumber,
      @NonNull TextView txtBoxCode, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtMaterialCode, @NonNull TextView txtMaterialName,
      @NonNull TextView txtQuantity, @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.labBatchNumber = labBatchNumber;
    this.txtBatchNumber = txtBatchNumber;
    this.txtBoxCode = txtBoxCode;
    this.txtErrorMessage = txtErrorMessage;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMergeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller supplies them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMergeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row rather than the parent; the parent only
    // shapes the row's layout params.
    View root = inflater.inflate(R.layout.list_merge_box, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMergeBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in a fixed order and stop at the first miss, so a layout lacking both
    // txt_box_code and txt_quantity reports txt_box_code.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.lab_batch_number;
      TextView labBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (labBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_batch_number;
      TextView txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_box_code;
      TextView txtBoxCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxCode == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new ListMergeBoxBinding((ConstraintLayout) rootView, guideline6, labBatchNumber,
          txtBatchNumber, txtBoxCode, txtErrorMessage, txtMaterialCode, txtMaterialName,
          txtQuantity, txtSpecification, viewHeader);
    }
    // Gives the full name, e.g. "com.taldetia.rohanpda:id/txt_box_code", so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no partly bound instance is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
