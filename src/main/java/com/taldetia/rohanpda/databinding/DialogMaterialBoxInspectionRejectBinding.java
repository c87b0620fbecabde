/*
 * Wraps the root of the dialog_material_box_inspection_reject layout and exposes no child views.
 * inflate builds the layout and passes it to bind, which checks the root for null and casts it.
 * getRoot is then the only way to reach the dialog's content.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldetia.rohanpda.R;

public final class DialogMaterialBoxInspectionRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogMaterialBoxInspectionRejectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialBoxInspectionRejectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialBoxInspectionRejectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_material_box_inspection_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialBoxInspectionRejectBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogMaterialBoxInspectionRejectBinding((ConstraintLayout) rootView);
  }
}
