/*
 * Binds four required child views of the claim-complete fragment layout: an OK button, an image, a
 * text and a layout guideline. inflate creates the view tree and passes its root to bind. bind
 * finds each child by id and builds the binding through the private constructor once all four are
 * present. Any missing one ends in a NullPointerException naming its id.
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

public final class FragmentMaterialClaimCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView203;

  /**
   * The constructor is private, so every instance comes from bind with all four views non-null.
   */
  private FragmentMaterialClaimCompleteBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMaterialClaimCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialClaimCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_claim_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialClaimCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The guideline is checked like the visible views, so a layout without guideline20 fails
      // bind even though a Guideline only serves as an anchor for constraints.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMaterialClaimCompleteBinding((ConstraintLayout) rootView, btnOk,
          guideline20, imageView5, textView203);
    }
    // Gives a name like "com.taldetia.rohanpda:id/btn_ok" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
