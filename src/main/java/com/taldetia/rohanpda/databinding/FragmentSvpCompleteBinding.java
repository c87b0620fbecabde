/*
 * Keeps typed references to eight required views of one layout under a ConstraintLayout root,
 * including two buttons, a Guideline and five text views. inflate turns the layout resource into a
 * view tree, optionally adds it to a parent, and passes it to bind. bind checks each id in turn
 * and constructs the binding only when all eight are present; otherwise it throws, naming the
 * first id that is absent. Nothing is mutable after construction, so views added to the layout
 * later need matching fields, constructor parameters and lookups here.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSvpCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPrintTag;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final TextView textView188;

  @NonNull
  public final TextView textView192;

  @NonNull
  public final TextView textView194;

  @NonNull
  public final TextView txtChassisCode;

  @NonNull
  public final TextView txtSpecialVehicleCode;

  /**
   * Stores exactly what bind found; being private, the constructor is reached only through bind's
   * checks, so no field is ever null.
   */
  private FragmentSvpCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnPrintTag, @NonNull Guideline guideline17, @NonNull TextView textView188,
      @NonNull TextView textView192, @NonNull TextView textView194, @NonNull TextView txtChassisCode,
      @NonNull TextView txtSpecialVehicleCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnPrintTag = btnPrintTag;
    this.guideline17 = guideline17;
    this.textView188 = textView188;
    this.textView192 = textView192;
    this.textView194 = textView194;
    this.txtChassisCode = txtChassisCode;
    this.txtSpecialVehicleCode = txtSpecialVehicleCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvpCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvpCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attaching, so the returned root is the
    // layout's own root view. A true attachToParent then adds it explicitly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_svp_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvpCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_print_tag;
      Button btnPrintTag = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTag == null) {
        break missingId;
      }

      // The Guideline is required like the visible views, so removing it from the layout makes
      // bind throw even though a Guideline draws nothing.
      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.textView188;
      TextView textView188 = ViewBindings.findChildViewById(rootView, id);
      if (textView188 == null) {
        break missingId;
      }

      id = R.id.textView192;
      TextView textView192 = ViewBindings.findChildViewById(rootView, id);
      if (textView192 == null) {
        break missingId;
      }

      id = R.id.textView194;
      TextView textView194 = ViewBindings.findChildViewById(rootView, id);
      if (textView194 == null) {
        break missingId;
      }

      id = R.id.txt_chassis_code;
      TextView txtChassisCode = ViewBindings.findChildViewById(rootView, id);
      if (txtChassisCode == null) {
        break missingId;
      }

      id = R.id.txt_special_vehicle_code;
      TextView txtSpecialVehicleCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialVehicleCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a layout whose root has another type
      // fails with a ClassCastException.
      return new FragmentSvpCompleteBinding((ConstraintLayout) rootView, btnOk, btnPrintTag,
          guideline17, textView188, textView192, textView194, txtChassisCode, txtSpecialVehicleCode);
    }
    // Example: with btn_ok and btn_print_tag present but guideline17 absent, the third lookup
    // breaks out, and the message names a resource of the form package:id/guideline17.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
