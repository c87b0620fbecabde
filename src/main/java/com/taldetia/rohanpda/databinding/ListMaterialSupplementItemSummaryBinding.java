/*
 * Binds the list_material_supplement_item_summary layout. It gives typed access to two guidelines,
 * eight text views and one plain view. inflate creates the tree and passes its root to bind. bind
 * searches for each child in turn and constructs an instance only when all eleven are present.
 * Otherwise it throws, naming the first absent id. Instances hold only these final references and
 * keep no other state.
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

public final class ListMaterialSupplementItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both guidelines are bound even though a Guideline only positions other views, so deleting
   * either from the layout makes bind throw.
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

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewHeader;

  private ListMaterialSupplementItemSummaryBinding(@NonNull ConstraintLayout rootView,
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
  public static ListMaterialSupplementItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_* attributes produce no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialSupplementItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params here, and attaching is
    // handled by the addView call below.
    View root = inflater.inflate(R.layout.list_material_supplement_item_summary, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialSupplementItemSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a null result breaks out with id naming the view
    // that was not found. Later views are not searched.
    missingId: {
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

      // For example, if every view through txt_material_name exists but txt_pending_quantity does
      // not, the block exits here with id equal to R.id.txt_pending_quantity. txt_specification
      // and view_header are never looked up.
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

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ListMaterialSupplementItemSummaryBinding((ConstraintLayout) rootView, guideline,
          guideline2, textView71, textView73, txtErrorMessage, txtFinishedQuantity, txtMaterialCode,
          txtMaterialName, txtPendingQuantity, txtSpecification, viewHeader);
    }
    // getResourceName converts the failing int id into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null return ensures no caller gets an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
