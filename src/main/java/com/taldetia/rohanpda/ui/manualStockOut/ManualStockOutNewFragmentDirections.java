/*
 * Supplies the single navigation action from the manual stock-out new-entry screen to its scan
 * screen. It carries no arguments and is identified only by its resource action id.
 */
package com.taldetia.rohanpda.ui.manualStockOut;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockOutNewFragmentDirections {
  private ManualStockOutNewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManualStockOutNewFragmentToManualStockOutScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_manualStockOutNewFragment_to_manualStockOutScanFragment);
  }
}
