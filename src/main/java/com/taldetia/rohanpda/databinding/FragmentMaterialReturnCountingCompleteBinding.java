/*
 * Binds the fragment_material_return_counting_complete layout, holding its root and four required
 * children: a button, a guideline, an image and a text view. The inflate overloads inflate that
 * layout and pass its root to bind, which looks up btn_ok, guideline20, imageView5 and textView203
 * in that order, throws with the first missing id's name, and otherwise builds the instance.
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

public final class FragmentMaterialReturnCountingCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing, but bind
   * still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView203;

  private FragmentMaterialReturnCountingCompleteBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMaterialReturnCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialReturnCountingCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root rather than parent;
    // attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_material_return_counting_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialReturnCountingCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With btn_ok found and guideline20 absent, the block exits with id equal to R.id.guideline20
    // and the later two lookups never run.
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMaterialReturnCountingCompleteBinding((ConstraintLayout) rootView, btnOk,
          guideline20, imageView5, textView203);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
