/*
 * Binds the list_material_supplement layout. inflate creates the view tree, and bind then finds
 * six required text views under its root. The private constructor wraps them in an object that
 * callers use to set row text. No instance exists unless every lookup succeeds.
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

public final class ListMaterialSupplementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtCreateBy;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtMaterialClaimNumber;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, so each instance is built by bind after each view has been found.
   */
  private ListMaterialSupplementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView txtCreateBy, @NonNull TextView txtCreateTime,
      @NonNull TextView txtMaterialClaimNumber, @NonNull TextView txtNumber,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.txtCreateBy = txtCreateBy;
    this.txtCreateTime = txtCreateTime;
    this.txtMaterialClaimNumber = txtMaterialClaimNumber;
    this.txtNumber = txtNumber;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMaterialSupplementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMaterialSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally, so the inflater never attaches. The parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.list_material_supplement, parent, false);
    // With attachToParent true, a null parent would fail at addView, so callers must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMaterialSupplementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each first records its id. A null result breaks out with id
    // naming that view. For example, if textView1 is found but txt_create_by is not, id is
    // R.id.txt_create_by when the block exits.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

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

      id = R.id.txt_material_claim_number;
      TextView txtMaterialClaimNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialClaimNumber == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only after all six views are found. The cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ListMaterialSupplementBinding((ConstraintLayout) rootView, textView1, txtCreateBy,
          txtCreateTime, txtMaterialClaimNumber, txtNumber, txtStatus);
    }
    // id at this point is the first view that was not found, and its resource name is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
