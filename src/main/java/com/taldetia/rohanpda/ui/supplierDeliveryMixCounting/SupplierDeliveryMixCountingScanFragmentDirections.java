/*
 * Gives the mix counting scan screen its one outgoing action, wrapped in a NavDirections holding
 * the action id and an empty argument bundle.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryMixCounting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class SupplierDeliveryMixCountingScanFragmentDirections {
  private SupplierDeliveryMixCountingScanFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSupplierDeliveryMixCountingScanFragmentToSupplierDeliveryMixCountingCompleteFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_supplierDeliveryMixCountingScanFragment_to_supplierDeliveryMixCountingCompleteFragment);
  }
}
