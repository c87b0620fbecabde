/*
 * Supplies the two argument-free navigation actions from this start screen, to
 * manualStockInNewFragment and to manualStockInCompleteFragment. Each call returns a new
 * ActionOnlyNavDirections holding only its action ID and an empty argument bundle.
 */
package com.taldetia.rohanpda.ui.manualStockIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualStockInInitFragmentDirections {
    private ManualStockInInitFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualStockInInitFragmentToManualStockInNewFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInInitFragment_to_manualStockInNewFragment);
    }

    @NonNull
    public static NavDirections actionManualStockInInitFragmentToManualStockInCompleteFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualStockInInitFragment_to_manualStockInCompleteFragment);
    }
}
