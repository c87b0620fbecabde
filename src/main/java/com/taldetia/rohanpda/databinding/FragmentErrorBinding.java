/*
 * Inflates or wraps the fragment_error layout and holds its back button, two Guidelines, an
 * ImageView and two TextViews, one of them txtMessage, under a ConstraintLayout root. inflate
 * inflates the layout detached, attaches it to the parent when asked, and passes the root to bind.
 * bind requires all six children, guidelines included, and checks them in field order. The first
 * one missing ends the lookup with a NullPointerException that carries its resource name.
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

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView180;

  @NonNull
  public final TextView txtMessage;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   */
  private FragmentErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Guideline guideline15, @NonNull Guideline guideline16, @NonNull ImageView imageView4,
      @NonNull TextView textView180, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.imageView4 = imageView4;
    this.textView180 = textView180;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for the ConstraintLayout cast in bind;
    // parent is used here only for layout params.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so the error names the first gap in the order btn_back,
    // guideline15, guideline16, imageView4, textView180, txt_message.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guideline15;
      // Guidelines are looked up and required like visible views, so removing one from the layout
      // makes bind throw even if nothing else changes.
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      // The found view is cast to the declared type on assignment, so an ID reused on a
      // non-ImageView throws a ClassCastException instead of breaking.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView180;
      TextView textView180 = ViewBindings.findChildViewById(rootView, id);
      if (textView180 == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root cast happens only once all six lookups have succeeded; a non-ConstraintLayout
      // root fails here.
      return new FragmentErrorBinding((ConstraintLayout) rootView, btnBack, guideline15, guideline16,
          imageView4, textView180, txtMessage);
    }
    // The message uses the full package:type/entry resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
