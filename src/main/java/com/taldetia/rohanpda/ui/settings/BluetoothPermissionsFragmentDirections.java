package com.taldetia.rohanpda.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the Bluetooth permissions screen, to the device list. It passes no
 * arguments.
 */
public class BluetoothPermissionsFragmentDirections {
  private BluetoothPermissionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBluetoothPermissionsFragmentToBluetoothDevicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_bluetoothPermissionsFragment_to_bluetoothDevicesFragment);
  }
}
