/*
 * Binds layout fragment_manual_stock_out_new to a Button and two TextInputLayout fields under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which finds
 * btn_create, list_types and txt_description in that order. The first absent one ends the search
 * with a NullPointerException carrying its resource name; otherwise bind returns a binding with
 * three fixed fields.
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

/**
 * A view Binding object class for the layout R.layout.fragment_manual_stock_out_new.
 * <p>
 * Provides access to all the views in the layout along with various utility methods.
 */
public final class FragmentManualStockOutNewBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /** The view with ID {@code btn_create}. */
  @NonNull public final Button btnCreate;

  /** The view with ID {@code list_types}. */
  @NonNull public final TextInputLayout listTypes;

  /** The view with ID {@code txt_description}. */
  @NonNull public final TextInputLayout txtDescription;

  /**
   * Private so that every instance has passed bind's checks; no argument is ever null.
   */
  private FragmentManualStockOutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull TextInputLayout listTypes,
      @NonNull TextInputLayout txtDescription) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.listTypes = listTypes;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualStockOutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so root layout parameters from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualStockOutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Attaching is done
    // separately with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_manual_stock_out_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualStockOutNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.list_types;
      // The field is the TextInputLayout container; the text field inside it is reached through
      // it, for example with getEditText.
      TextInputLayout listTypes = ViewBindings.findChildViewById(rootView, id);
      if (listTypes == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextInputLayout txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new FragmentManualStockOutNewBinding((ConstraintLayout) rootView, btnCreate, listTypes,
          txtDescription);
    }
    // Resolves the failed ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
