/*
 * Supplies the two navigation actions that lead out of the manual stock-out start screen. One goes
 * to the new-entry screen and one to the scan screen. Each carries only its resource action id and
 * no arguments.
 */
package com.taldetia.rohanpda.ui.manualStockOut;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockOutInitFragmentDirections {
  private ManualStockOutInitFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManualStockOutInitFragmentToManualStockOutNewFragment() {
    return new ActionOnlyNavDirections(R.id.action_manualStockOutInitFragment_to_manualStockOutNewFragment);
  }

  @NonNull
  public static NavDirections actionManualStockOutInitFragmentToManualStockOutScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_manualStockOutInitFragment_to_manualStockOutScanFragment);
  }
}
