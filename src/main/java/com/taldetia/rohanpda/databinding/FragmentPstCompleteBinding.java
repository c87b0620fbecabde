/*
 * Gives typed access to the fragment_pst_complete layout: an OK button, a label and an editable
 * destination location code under a ConstraintLayout root. bind, reached directly or through
 * inflate, finds all three views and hands them to the private constructor, so every field of a
 * returned binding is set.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * A view binding class for the `fragment_pst_complete.xml` layout resource,
 * providing easy access to its views.
 */
public final class FragmentPstCompleteBinding implements ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /** The view with the id "@+id/btn_ok". */
  @androidx.annotation.NonNull
  public final Button btnOk;

  /** The view with the id "@+id/textView199". */
  @androidx.annotation.NonNull
  public final TextView textView199;

  /** The view with the id "@+id/txt_destination_location_code". */
  @androidx.annotation.NonNull
  public final EditText txtDestinationLocationCode;

  private FragmentPstCompleteBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnOk, @androidx.annotation.NonNull TextView textView199,
      @androidx.annotation.NonNull EditText txtDestinationLocationCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.textView199 = textView199;
    this.txtDestinationLocationCode = txtDestinationLocationCode;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching, so the null parent
   * never reaches addView.
   */
  @androidx.annotation.NonNull
  public static FragmentPstCompleteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPstCompleteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pst_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPstCompleteBinding bind(@androidx.annotation.NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // On the first failed lookup the break jumps past the return to the throw below. With btn_ok
    // present but textView199 absent, for example, id is R.id.textView199 when the block exits,
    // and txt_destination_location_code is never searched.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.textView199;
      TextView textView199 = ViewBindings.findChildViewById(rootView, id);
      if (textView199 == null) {
        break missingId;
      }

      id = R.id.txt_destination_location_code;
      EditText txtDestinationLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinationLocationCode == null) {
        break missingId;
      }

      return new FragmentPstCompleteBinding((ConstraintLayout) rootView, btnOk, textView199,
          txtDestinationLocationCode);
    }
    // The failure is raised as a NullPointerException whose text ends with the full resource name
    // of the missing view, so it names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
