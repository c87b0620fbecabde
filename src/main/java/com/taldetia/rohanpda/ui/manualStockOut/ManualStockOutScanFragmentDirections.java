/*
 * Supplies the single navigation action from the manual stock-out scan screen back to its
 * new-entry screen. It has no arguments, so the destination receives an empty argument bundle.
 */
package com.taldetia.rohanpda.ui.manualStockOut;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockOutScanFragmentDirections {
  private ManualStockOutScanFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManualStockOutScanFragmentToManualStockOutNewFragment() {
    return new ActionOnlyNavDirections(R.id.action_manualStockOutScanFragment_to_manualStockOutNewFragment);
  }
}
