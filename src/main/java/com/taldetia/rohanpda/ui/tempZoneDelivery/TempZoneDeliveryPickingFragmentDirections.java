/*
 * Lists the two argument-free actions out of the temp zone delivery picking screen, one to the
 * cabinet screen and one to the new screen; each call wraps its action id in a new
 * ActionOnlyNavDirections.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class TempZoneDeliveryPickingFragmentDirections {
  private TempZoneDeliveryPickingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryCabinetFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_tempZoneDeliveryPickingFragment_to_tempZoneDeliveryCabinetFragment);
  }

  @NonNull
  public static NavDirections actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryNewFragment() {
    return new ActionOnlyNavDirections(R.id.action_tempZoneDeliveryPickingFragment_to_tempZoneDeliveryNewFragment);
  }
}
