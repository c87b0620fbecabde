/*
 * Binds the list_material_claim_item_summary layout: a ConstraintLayout root with two Guidelines,
 * eight TextViews and a header View, all required. inflate builds the hierarchy and forwards its
 * root to bind. bind resolves all eleven children by id in declaration order and only then builds
 * the binding. The first id it cannot find ends the sequence with a NullPointerException naming
 * it. Because of this all-or-nothing check, each public field of a returned instance refers to a
 * real view inside the root.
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

public final class ListMaterialClaimItemSummaryBinding implements ViewBinding {
  /**
   * Root view of the row, returned by getRoot. Field access on the binding reaches the children
   * without calling findViewById again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other views through constraints and
   * draws nothing. It is still a required child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtFinishedQuantity;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  @NonNull
  public final TextView txtPendingQuantity;

  @NonNull
  public final TextView txtSpecification;

  @NonNull
  public final View viewHeader;

  /**
   * Takes eleven children plus the root. The parameter order mirrors the new-expression in bind,
   * and swapping two same-typed arguments would compile but cross the fields.
   */
  private ListMaterialClaimItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView textView71,
      @NonNull TextView textView73, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtFinishedQuantity, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull TextView txtPendingQuantity,
      @NonNull TextView txtSpecification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.textView71 = textView71;
    this.textView73 = textView73;
    this.txtErrorMessage = txtErrorMessage;
    this.txtFinishedQuantity = txtFinishedQuantity;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtPendingQuantity = txtPendingQuantity;
    this.txtSpecification = txtSpecification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialClaimItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its layout parameters are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialClaimItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, lets the inflater build layout parameters suited to it. Attaching
    // is then done separately by addView, only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_material_claim_item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialClaimItemSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any of the eleven checks jump straight to the shared error path
    // below, skipping the return.
    missingId: {
      // The two Guidelines are looked up first. If guideline2 is absent, id equals R.id.guideline2
      // at the break, and none of the nine later views are searched for.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      // txt_error_message is required like every other child here, so bind fails if the layout
      // does not contain it.
      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_finished_quantity;
      TextView txtFinishedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtFinishedQuantity == null) {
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

      id = R.id.txt_pending_quantity;
      TextView txtPendingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // view_header is typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, matching the rootView
      // field type.
      return new ListMaterialClaimItemSummaryBinding((ConstraintLayout) rootView, guideline,
          guideline2, textView71, textView73, txtErrorMessage, txtFinishedQuantity, txtMaterialCode,
          txtMaterialName, txtPendingQuantity, txtSpecification, viewHeader);
    }
    // The resource name is looked up only on failure, so successful binds pay no cost for building
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
