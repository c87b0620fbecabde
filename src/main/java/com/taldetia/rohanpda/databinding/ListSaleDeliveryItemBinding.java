/*
 * Gives typed access to eleven child views of the list_sale_delivery_item layout, including two
 * Guideline helpers, and to its ConstraintLayout root. The inflate overloads create the view tree
 * and hand it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * checks each required id in a set order and builds the instance only when every view is present,
 * so no field is ever null.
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

public final class ListSaleDeliveryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Guideline views only help position others, yet bind still treats them as required, so
   * removing either from the layout makes bind throw.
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
   * Only bind calls this constructor, after all eleven lookups have succeeded, and it simply
   * stores the references.
   */
  private ListSaleDeliveryItemBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as the three-argument overload with no parent and attachToParent false.
   */
  @NonNull
  public static ListSaleDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSaleDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the item root; the
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_sale_delivery_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ListSaleDeliveryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this labeled block early, skipping the constructor and falling
    // through to the error path below with id set to the failing lookup.
    missingId: {
      id = R.id.guideline;
      // A view found with this id but not of class Guideline fails the assignment with a
      // ClassCastException.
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
      // viewHeader is typed as plain View, so any view class with this id is accepted.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new ListSaleDeliveryItemBinding((ConstraintLayout) rootView, guideline, guideline2,
          textView71, textView73, txtErrorMessage, txtFinishedQuantity, txtMaterialCode,
          txtMaterialName, txtPendingQuantity, txtSpecification, viewHeader);
    }
    // For instance, if txt_error_message is the first absent id, the text reads Missing required
    // view with ID: followed by its full resource name, package:id/txt_error_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
