/*
 * Binds the two text views of the list_supplier layout, supplier code and name, to non-null fields
 * for filling a supplier row. inflate builds the layout and passes it to bind. bind checks both
 * IDs in turn and constructs the binding only if both are present, otherwise it throws naming the
 * missing one.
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

public final class ListSupplierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtSupplierCode;

  @NonNull
  public final TextView txtSupplierName;

  /**
   * Private; only bind creates instances, after both views are found.
   */
  private ListSupplierBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtSupplierCode,
      @NonNull TextView txtSupplierName) {
    this.rootView = rootView;
    this.txtSupplierCode = txtSupplierCode;
    this.txtSupplierName = txtSupplierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSupplierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the break leaves the missing view's ID in place: if
    // txt_supplier_name is absent, id holds R.id.txt_supplier_name when the block is left.
    missingId: {
      id = R.id.txt_supplier_code;
      TextView txtSupplierCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierCode == null) {
        break missingId;
      }

      id = R.id.txt_supplier_name;
      TextView txtSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplierName == null) {
        break missingId;
      }

      return new ListSupplierBinding((ConstraintLayout) rootView, txtSupplierCode, txtSupplierName);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
