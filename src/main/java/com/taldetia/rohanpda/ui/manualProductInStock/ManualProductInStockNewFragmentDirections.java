/*
 * Supplies the single navigation action from this screen to manualProductInStockFragment. It
 * carries no arguments, so the returned ActionOnlyNavDirections holds only the action ID and an
 * empty bundle.
 */
package com.taldetia.rohanpda.ui.manualProductInStock;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class ManualProductInStockNewFragmentDirections {
    private ManualProductInStockNewFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionManualProductInStockNewFragmentToManualProductInStockFragment() {
        return new ActionOnlyNavDirections(R.id.action_manualProductInStockNewFragment_to_manualProductInStockFragment);
    }
}
