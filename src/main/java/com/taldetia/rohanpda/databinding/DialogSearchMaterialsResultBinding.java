/*
 * Binds the dialog_search_materials_result layout, a ConstraintLayout root holding a ListView and
 * a TextView. The inflate overloads build the tree and pass its root to bind, which finds both
 * children by ID and stores them through the private constructor. No adapter is set here, so
 * callers fill lsvMaterials themselves.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogSearchMaterialsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lsvMaterials;

  @NonNull
  public final TextView textView7;

  private DialogSearchMaterialsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lsvMaterials, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.lsvMaterials = lsvMaterials;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchMaterialsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchMaterialsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; a non-null parent only supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.dialog_search_materials_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchMaterialsResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // With only two lookups, a break here leaves id on either lsv_materials or textView7,
    // whichever was missing first.
    missingId: {
      id = R.id.lsv_materials;
      ListView lsvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (lsvMaterials == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Runs only when both children were found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogSearchMaterialsResultBinding((ConstraintLayout) rootView, lsvMaterials,
          textView7);
    }
    // For example, if lsv_materials is missing, textView7 is never searched and the message names
    // lsv_materials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
