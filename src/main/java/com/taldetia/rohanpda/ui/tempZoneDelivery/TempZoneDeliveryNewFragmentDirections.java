/*
 * Provides the one action from the temp zone delivery new screen to the picking screen as an
 * argument-free NavDirections; with picking's action to this screen, the two form a loop.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class TempZoneDeliveryNewFragmentDirections {
  private TempZoneDeliveryNewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTempZoneDeliveryNewFragmentToTempZoneDeliveryPickingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_tempZoneDeliveryNewFragment_to_tempZoneDeliveryPickingFragment);
  }
}
