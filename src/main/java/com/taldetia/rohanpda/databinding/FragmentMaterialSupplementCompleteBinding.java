/*
 * Binds the fragment_material_supplement_complete layout, holding its root plus four required
 * children: a button, a guideline, an image and a text view. bind is the only way to an instance;
 * it looks the ids up in order and either builds the binding or throws with the first missing id's
 * resource name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentMaterialSupplementCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Positions other views within the ConstraintLayout without being drawn, yet is required like
   * any visible child.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView203;

  private FragmentMaterialSupplementCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull Guideline guideline20, @NonNull ImageView imageView5,
      @NonNull TextView textView203) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.guideline20 = guideline20;
    this.imageView5 = imageView5;
    this.textView203 = textView203;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialSupplementCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialSupplementCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_supplement_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only ids and view classes are checked, and R.id values are app-wide constants, so any tree
   * holding btn_ok, guideline20, imageView5 and textView203 of these classes under a
   * ConstraintLayout root binds, whichever layout inflated it.
   */
  @NonNull
  public static FragmentMaterialSupplementCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If btn_ok is the only id absent, the block exits on this first step and the message names
      // btn_ok.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView203;
      TextView textView203 = ViewBindings.findChildViewById(rootView, id);
      if (textView203 == null) {
        break missingId;
      }

      return new FragmentMaterialSupplementCompleteBinding((ConstraintLayout) rootView, btnOk,
          guideline20, imageView5, textView203);
    }
    // Only reached after a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
