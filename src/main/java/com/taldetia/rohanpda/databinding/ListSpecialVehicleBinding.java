/*
 * Binds the list_special_vehicle layout to its root ConstraintLayout, six TextViews and a header
 * View. Callers use inflate to create and bind a new tree, or bind to wrap an existing one. bind
 * checks textView190, textView195, chassis code, create time, error message, vehicle code and
 * header in that order, and returns an instance only after all seven lookups succeed; otherwise it
 * throws a NullPointerException naming the first ID that was not found.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

/**
 * All fields are set once by the private constructor and none is null, because bind throws before
 * construction if any lookup fails.
 */
public final class ListSpecialVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView190;

  @NonNull
  public final TextView textView195;

  @NonNull
  public final TextView txtChassisCode;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtVehicleCode;

  @NonNull
  public final View viewHeader;

  private ListSpecialVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView190, @NonNull TextView textView195,
      @NonNull TextView txtChassisCode, @NonNull TextView txtCreateTime,
      @NonNull TextView txtErrorMessage, @NonNull TextView txtVehicleCode,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.textView190 = textView190;
    this.textView195 = textView195;
    this.txtChassisCode = txtChassisCode;
    this.txtCreateTime = txtCreateTime;
    this.txtErrorMessage = txtErrorMessage;
    this.txtVehicleCode = txtVehicleCode;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSpecialVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSpecialVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; when attachToParent is true the
    // same root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.list_special_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSpecialVehicleBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // If, for example, txt_error_message is absent, the first four lookups succeed, id becomes
    // R.id.txt_error_message, the break skips the return, and the exception names that ID.
    missingId: {
      id = R.id.textView190;
      TextView textView190 = ViewBindings.findChildViewById(rootView, id);
      if (textView190 == null) {
        break missingId;
      }

      id = R.id.textView195;
      TextView textView195 = ViewBindings.findChildViewById(rootView, id);
      if (textView195 == null) {
        break missingId;
      }

      id = R.id.txt_chassis_code;
      TextView txtChassisCode = ViewBindings.findChildViewById(rootView, id);
      if (txtChassisCode == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_code;
      TextView txtVehicleCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleCode == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ListSpecialVehicleBinding((ConstraintLayout) rootView, textView190, textView195,
          txtChassisCode, txtCreateTime, txtErrorMessage, txtVehicleCode, viewHeader);
    }
    // The form is "package:type/entry", for example "com.taldetia.rohanpda:id/textView190".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
