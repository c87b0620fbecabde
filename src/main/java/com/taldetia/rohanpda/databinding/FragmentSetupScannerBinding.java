/*
 * Wraps the scanner-setup layout, whose root is a LinearLayout, and keeps direct references to its
 * three SwitchMaterial children so callers skip repeated id lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so each field is set once and
 * holds a non-null view.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.taldetia.rohanpda.R;

public final class FragmentSetupScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial swtAim;

  @NonNull
  public final SwitchMaterial swtFillLight;

  @NonNull
  public final SwitchMaterial swtSupportAutoScan;

  private FragmentSetupScannerBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial swtAim, @NonNull SwitchMaterial swtFillLight,
      @NonNull SwitchMaterial swtSupportAutoScan) {
    this.rootView = rootView;
    this.swtAim = swtAim;
    this.swtFillLight = swtFillLight;
    this.swtSupportAutoScan = swtSupportAutoScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater attaching the view;
    // attaching happens below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupScannerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each lookup is checked before the next runs, so reaching the constructor means all three
    // switches were found.
    missingId: {
      id = R.id.swt_aim;
      SwitchMaterial swtAim = ViewBindings.findChildViewById(rootView, id);
      if (swtAim == null) {
        break missingId;
      }

      id = R.id.swt_fill_light;
      SwitchMaterial swtFillLight = ViewBindings.findChildViewById(rootView, id);
      if (swtFillLight == null) {
        break missingId;
      }

      id = R.id.swt_support_auto_scan;
      SwitchMaterial swtSupportAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (swtSupportAutoScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSetupScannerBinding((LinearLayout) rootView, swtAim, swtFillLight,
          swtSupportAutoScan);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
