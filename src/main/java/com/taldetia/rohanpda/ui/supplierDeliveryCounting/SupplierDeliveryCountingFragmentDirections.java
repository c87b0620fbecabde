/*
 * Supplies the navigation actions that leave the supplier delivery counting screen, each a
 * NavDirections wrapping one action resource id with no arguments, ready to hand to a
 * NavController.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class SupplierDeliveryCountingFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private SupplierDeliveryCountingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSupplierDeliveryCountingFragmentToSupplierDeliveryCountingScanFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_supplierDeliveryCountingFragment_to_supplierDeliveryCountingScanFragment);
  }

  @NonNull
  public static NavDirections actionSupplierDeliveryCountingFragmentToNavSearchSupplierDelivery() {
    return new ActionOnlyNavDirections(R.id.action_supplierDeliveryCountingFragment_to_nav_search_supplier_delivery);
  }
}
