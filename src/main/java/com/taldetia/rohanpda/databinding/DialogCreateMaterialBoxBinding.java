/*
 * Binds the dialog_create_material_box layout: a ConstraintLayout root with seven TextViews and
 * one editable txtQuantity field. inflate creates the view tree and passes the root to bind. bind
 * fetches the eight children by id in a fixed order and creates the binding only when all are
 * present. The fields are final, so callers read and write view contents through them, but they
 * cannot swap the views.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class DialogCreateMaterialBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView148;

  @NonNull
  public final TextView textView152;

  @NonNull
  public final TextView textView156;

  @NonNull
  public final TextView textView159;

  @NonNull
  public final TextView txtMaterialCode;

  @NonNull
  public final TextView txtMaterialName;

  /**
   * txtQuantity is the only EditText here; every other field is typed as a read-only TextView.
   */
  @NonNull
  public final EditText txtQuantity;

  @NonNull
  public final TextView txtSpecification;

  /**
   * Eight view arguments plus the root. The private constructor ensures that only bind, after its
   * null checks, supplies them.
   */
  private DialogCreateMaterialBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView148, @NonNull TextView textView152, @NonNull TextView textView156,
      @NonNull TextView textView159, @NonNull TextView txtMaterialCode,
      @NonNull TextView txtMaterialName, @NonNull EditText txtQuantity,
      @NonNull TextView txtSpecification) {
    this.rootView = rootView;
    this.textView148 = textView148;
    this.textView152 = textView152;
    this.textView156 = textView156;
    this.textView159 = textView159;
    this.txtMaterialCode = txtMaterialCode;
    this.txtMaterialName = txtMaterialName;
    this.txtQuantity = txtQuantity;
    this.txtSpecification = txtSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateMaterialBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateMaterialBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters even when attachToParent is false, because it is
    // always passed through to inflate.
    View root = inflater.inflate(R.layout.dialog_create_material_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateMaterialBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order given, and a break on the first null skips all the rest. For
    // example, if textView152 is absent, textView156 onward are never searched and the error names
    // textView152.
    missingId: {
      id = R.id.textView148;
      TextView textView148 = ViewBindings.findChildViewById(rootView, id);
      if (textView148 == null) {
        break missingId;
      }

      id = R.id.textView152;
      TextView textView152 = ViewBindings.findChildViewById(rootView, id);
      if (textView152 == null) {
        break missingId;
      }

      id = R.id.textView156;
      TextView textView156 = ViewBindings.findChildViewById(rootView, id);
      if (textView156 == null) {
        break missingId;
      }

      id = R.id.textView159;
      TextView textView159 = ViewBindings.findChildViewById(rootView, id);
      if (textView159 == null) {
        break missingId;
      }

      id = R.id.txt_material_code;
      TextView txtMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialCode == null) {
        break missingId;
      }

      id = R.id.txt_material_name;
      TextView txtMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterialName == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      // findChildViewById is generic, so the declared EditText type casts the found view. A plain
      // TextView with this id would fail with ClassCastException here instead of reaching the
      // missing-view error.
      EditText txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_specification;
      TextView txtSpecification = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecification == null) {
        break missingId;
      }

      // The cast to ConstraintLayout depends on the layout's root type. The eight arguments must
      // stay in the constructor's parameter order.
      return new DialogCreateMaterialBoxBinding((ConstraintLayout) rootView, textView148,
          textView152, textView156, textView159, txtMaterialCode, txtMaterialName, txtQuantity,
          txtSpecification);
    }
    // id keeps the value set just before the failed check, so the message names exactly the lookup
    // that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
