/*
 * Binds the fragment_manual_product_in_stock_new layout and exposes its create button and three
 * TextInputLayout fields as final fields. inflate creates the tree, and bind looks up the four
 * children in order before building the instance through the private constructor.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.taldetia.rohanpda.R;

public final class FragmentManualProductInStockNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  /**
   * listTypes is held as a TextInputLayout like the two text fields below, so code using it gets
   * the TextInputLayout API, not a list view's.
   */
  @NonNull
  public final TextInputLayout listTypes;

  @NonNull
  public final TextInputLayout txtBatchNumber;

  @NonNull
  public final TextInputLayout txtDescription;

  private FragmentManualProductInStockNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull TextInputLayout listTypes,
      @NonNull TextInputLayout txtBatchNumber, @NonNull TextInputLayout txtDescription) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.listTypes = listTypes;
    this.txtBatchNumber = txtBatchNumber;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. The root is returned
   * unattached.
   */
  @NonNull
  public static FragmentManualProductInStockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProductInStockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manual_product_in_stock_new, parent, false);
    // Attaching here requires a non-null parent. With true and a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups run in the order btn_create, list_types, txt_batch_number, txt_description, and
   * only the first absent one is reported.
   */
  @NonNull
  public static FragmentManualProductInStockNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.list_types;
      // The generic lookup assigns to TextInputLayout without a check. A view with this id but of
      // another class throws ClassCastException here instead of the missing-view error.
      TextInputLayout listTypes = ViewBindings.findChildViewById(rootView, id);
      if (listTypes == null) {
        break missingId;
      }

      id = R.id.txt_batch_number;
      TextInputLayout txtBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBatchNumber == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextInputLayout txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new FragmentManualProductInStockNewBinding((ConstraintLayout) rootView, btnCreate,
          listTypes, txtBatchNumber, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
