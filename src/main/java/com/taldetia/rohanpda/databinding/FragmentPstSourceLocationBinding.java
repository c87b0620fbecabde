/*
 * Binds the fragment_pst_source_location layout: a ConstraintLayout root holding one button, one
 * text view and an EditText. inflate creates the views and defers to bind, which finds the three
 * children by id and fails fast on the first one missing, so callers never receive a binding with
 * a null field.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentPstSourceLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView textView199;

  /**
   * Typed as EditText rather than TextView; bind casts the found view to that type, so a layout
   * that declares txt_source_location_code as a plain TextView fails there with
   * ClassCastException.
   */
  @NonNull
  public final EditText txtSourceLocationCode;

  private FragmentPstSourceLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView textView199,
      @NonNull EditText txtSourceLocationCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.textView199 = textView199;
    this.txtSourceLocationCode = txtSourceLocationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPstSourceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPstSourceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pst_source_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPstSourceLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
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

      id = R.id.txt_source_location_code;
      EditText txtSourceLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceLocationCode == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; it runs
      // after all three lookups, so a wrong root type shows as ClassCastException rather than as
      // the missing-view message.
      return new FragmentPstSourceLocationBinding((ConstraintLayout) rootView, btnOk, textView199,
          txtSourceLocationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
