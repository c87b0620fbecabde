/*
 * Wraps the single action from the supplier delivery counting scan screen to the complete screen
 * in a NavDirections that carries no arguments.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class SupplierDeliveryCountingScanFragmentDirections {
  /**
   * Private, so the class is used only through its static method.
   */
  private SupplierDeliveryCountingScanFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSupplierDeliveryCountingScanFragmentToSupplierDeliveryCountingCompleteFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_supplierDeliveryCountingScanFragment_to_supplierDeliveryCountingCompleteFragment);
  }
}
