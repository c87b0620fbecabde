/*
 * Offers one navigation action, from the batch-boxes screen to the products screen; it carries no
 * arguments, so the returned directions hold only the action id.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class SaleDeliveryOffShelfBatchBoxesFragmentDirections {
    private SaleDeliveryOffShelfBatchBoxesFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSaleDeliveryOffShelfBatchBoxesFragmentToSaleDeliveryOffShelfProductsFragment() {
        return new ActionOnlyNavDirections(R.id.action_saleDeliveryOffShelfBatchBoxesFragment_to_saleDeliveryOffShelfProductsFragment);
    }
}
