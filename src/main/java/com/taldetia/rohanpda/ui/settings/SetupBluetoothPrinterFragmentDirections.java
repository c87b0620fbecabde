/*
 * Static factories wrap action IDs from the navigation resources in ActionOnlyNavDirections; a
 * caller passes the result to NavController.navigate, which looks the action up from the current
 * destination.
 */
package com.taldetia.rohanpda.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Navigation actions out of the Bluetooth printer setup screen. Neither action carries arguments.
 */
public class SetupBluetoothPrinterFragmentDirections {
  /**
   * Private, so only the static methods are used.
   */
  private SetupBluetoothPrinterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSetupBluetoothPrinterFragmentToBluetoothPermissionsFragment() {
    // Each call returns a new object whose argument Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_setupBluetoothPrinterFragment_to_bluetoothPermissionsFragment);
  }

  @NonNull
  public static NavDirections actionSetupBluetoothPrinterFragmentToLocalPrintTasksFragment() {
    return new ActionOnlyNavDirections(R.id.action_setupBluetoothPrinterFragment_to_localPrintTasksFragment);
  }
}
