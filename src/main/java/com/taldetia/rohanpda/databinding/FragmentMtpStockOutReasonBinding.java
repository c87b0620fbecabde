/*
 * Binds the fragment_mtp_stock_out_reason layout: inflate creates it and bind looks up btn_create,
 * list_types and txt_description in that order. bind returns an object holding all three only when
 * each is found, and otherwise throws with the first missing name. Two of the fields are Material
 * TextInputLayout containers rather than plain text views.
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

public final class FragmentMtpStockOutReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final TextInputLayout listTypes;

  @NonNull
  public final TextInputLayout txtDescription;

  /**
   * Only bind constructs this, after confirming none of the three views is null.
   */
  private FragmentMtpStockOutReasonBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMtpStockOutReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMtpStockOutReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_mtp_stock_out_reason, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMtpStockOutReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.list_types;
      TextInputLayout listTypes = ViewBindings.findChildViewById(rootView, id);
      if (listTypes == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextInputLayout txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMtpStockOutReasonBinding((ConstraintLayout) rootView, btnCreate, listTypes,
          txtDescription);
    }
    // Gives a full name such as "com.taldetia.rohanpda:id/list_types" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
