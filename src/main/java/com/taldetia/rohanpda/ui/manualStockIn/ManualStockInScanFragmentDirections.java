/*
 * Supplies the one navigation action from this screen to manualStockInCompleteFragment. It carries
 * no arguments, so only the action ID is passed along.
 */
package com.taldetia.rohanpda.ui.manualStockIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockInScanFragmentDirections {
    private ManualStockInScanFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualStockInScanFragmentToManualStockInCompleteFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInScanFragment_to_manualStockInCompleteFragment);
    }
}
