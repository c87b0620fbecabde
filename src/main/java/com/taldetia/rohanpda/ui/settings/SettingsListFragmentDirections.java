/*
 * A static-only factory of NavDirections for the settings list. Each method wraps one action id
 * from R in an ActionOnlyNavDirections, which a caller hands to a NavController to navigate.
 */
package com.taldetia.rohanpda.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Navigation actions out of the settings list, one per settings screen. None of them carries
 * arguments.
 */
public class SettingsListFragmentDirections {
  /**
   * A private constructor; only the static methods are used.
   */
  private SettingsListFragmentDirections() {
  }

  /**
   * Each call returns a new object that carries only the action id and an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionSettingsListFragmentToCommonSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_commonSettingsFragment);
  }

  @NonNull
  public static NavDirections actionSettingsListFragmentToLocalStorageFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_localStorageFragment);
  }

  @NonNull
  public static NavDirections actionSettingsListFragmentToSetupScannerFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_setupScannerFragment);
  }

  @NonNull
  public static NavDirections actionSettingsListFragmentToSetupBluetoothPrinterFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_setupBluetoothPrinterFragment);
  }

  @NonNull
  public static NavDirections actionSettingsListFragmentToNavDownloadUpdate() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_nav_download_update);
  }

  @NonNull
  public static NavDirections actionSettingsListFragmentToHostSettingFragment2() {
    return new ActionOnlyNavDirections(R.id.action_settingsListFragment_to_hostSettingFragment2);
  }
}
