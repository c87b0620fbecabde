/*
 * Supplies the argument-free navigation actions leaving this screen, one to
 * newManualStockInFragment and one to manualStockInScanFragment. Each factory call returns a new
 * ActionOnlyNavDirections that holds only its action ID and an empty argument bundle.
 */
package com.taldetia.rohanpda.ui.manualStockIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockInCompleteFragmentDirections {
    private ManualStockInCompleteFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualStockInCompleteFragmentToNewManualStockInFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInCompleteFragment_to_newManualStockInFragment);
    }

    @NonNull
    public static NavDirections actionManualStockInCompleteFragmentToManualStockInScanFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInCompleteFragment_to_manualStockInScanFragment);
    }
}
