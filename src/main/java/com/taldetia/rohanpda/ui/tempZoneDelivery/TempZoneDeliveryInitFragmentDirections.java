/*
 * Offers two argument-free actions out of the temp zone delivery init screen, one toward picking
 * and one toward the list; each factory builds a fresh ActionOnlyNavDirections from its action id.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class TempZoneDeliveryInitFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private TempZoneDeliveryInitFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTempZoneDeliveryInitFragmentToTempZoneDeliveryPickingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_tempZoneDeliveryInitFragment_to_tempZoneDeliveryPickingFragment);
  }

  @NonNull
  public static NavDirections actionTempZoneDeliveryInitFragmentToTempZoneDeliveryListFragment() {
    return new ActionOnlyNavDirections(R.id.action_tempZoneDeliveryInitFragment_to_tempZoneDeliveryListFragment);
  }
}
