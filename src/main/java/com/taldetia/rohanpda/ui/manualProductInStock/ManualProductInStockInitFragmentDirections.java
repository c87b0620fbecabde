/*
 * Supplies the two argument-free navigation actions from this start screen, to
 * manualProductInStockFragment and to manualProductInStockNewFragment. Each call wraps its action
 * ID in a new ActionOnlyNavDirections with an empty argument bundle.
 */
package com.taldetia.rohanpda.ui.manualProductInStock;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualProductInStockInitFragmentDirections {
    private ManualProductInStockInitFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualProductInStockInitFragmentToManualProductInStockFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualProductInStockInitFragment_to_manualProductInStockFragment);
    }

    @NonNull
    public static NavDirections actionManualProductInStockInitFragmentToManualProductInStockNewFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualProductInStockInitFragment_to_manualProductInStockNewFragment);
    }
}
