/*
 * Supplies the one navigation action from this screen to manualStockInScanFragment. It carries no
 * arguments, so only the action ID is passed along.
 */
package com.taldetia.rohanpda.ui.manualStockIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockInNewFragmentDirections {
    private ManualStockInNewFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualStockInNewFragmentToManualStockInScanFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInNewFragment_to_manualStockInScanFragment);
    }
}
