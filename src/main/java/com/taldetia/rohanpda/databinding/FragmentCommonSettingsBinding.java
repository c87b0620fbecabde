/*
 * Inflates or wraps the fragment_common_settings layout and exposes two SwitchMaterial controls,
 * swtAutoRun and swtHideNavBar, under a LinearLayout root. Every path into an instance goes
 * through bind, which checks both switches in order before it calls the private constructor. A
 * missing switch yields a NullPointerException naming its ID instead of a half-filled holder.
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

public final class FragmentCommonSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial swtAutoRun;

  @NonNull
  public final SwitchMaterial swtHideNavBar;

  private FragmentCommonSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial swtAutoRun, @NonNull SwitchMaterial swtHideNavBar) {
    this.rootView = rootView;
    this.swtAutoRun = swtAutoRun;
    this.swtHideNavBar = swtHideNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so that root is the layout itself and not parent;
    // attaching, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.fragment_common_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the last ID tried, so if swt_auto_run is present but swt_hide_nav_bar is
    // missing, the message names swt_hide_nav_bar.
    missingId: {
      id = R.id.swt_auto_run;
      SwitchMaterial swtAutoRun = ViewBindings.findChildViewById(rootView, id);
      if (swtAutoRun == null) {
        break missingId;
      }

      id = R.id.swt_hide_nav_bar;
      SwitchMaterial swtHideNavBar = ViewBindings.findChildViewById(rootView, id);
      if (swtHideNavBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a missing switch is reported before a
      // wrong root type would be.
      return new FragmentCommonSettingsBinding((LinearLayout) rootView, swtAutoRun, swtHideNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
