/*
 * Keeps typed references to five required views of one layout under a ConstraintLayout root: two
 * buttons, a ListView and two text views. inflate produces the view tree from the layout resource,
 * attaches it only on request, and delegates to bind. bind resolves each id in order and creates
 * the binding only if every view exists; otherwise it throws with the missing resource name.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class FragmentSvsScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ListView lsvVehicles;

  @NonNull
  public final TextView textView191;

  @NonNull
  public final TextView txtCount;

  private FragmentSvsScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnSubmit, @NonNull ListView lsvVehicles, @NonNull TextView textView191,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.lsvVehicles = lsvVehicles;
    this.textView191 = textView191;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSvsScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSvsScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the real attach is the explicit addView below, which
    // calls into parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_svs_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSvsScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // R.id.lsv_vehicles is one shared id, but findChildViewById searches only under this
      // rootView, so another layout using the same id does not interfere.
      id = R.id.lsv_vehicles;
      ListView lsvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (lsvVehicles == null) {
        break missingId;
      }

      id = R.id.textView191;
      TextView textView191 = ViewBindings.findChildViewById(rootView, id);
      if (textView191 == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      return new FragmentSvsScanBinding((ConstraintLayout) rootView, btnClear, btnSubmit, lsvVehicles,
          textView191, txtCount);
    }
    // Example: with btn_clear and btn_submit found but lsv_vehicles missing, id holds
    // R.id.lsv_vehicles when the block breaks, and the message names a resource of the form
    // package:id/lsv_vehicles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
