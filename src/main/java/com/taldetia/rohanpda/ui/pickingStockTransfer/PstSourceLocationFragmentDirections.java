/*
 * Exposes the single route from the source location screen to the picking screen. It returns an
 * ActionOnlyNavDirections, so no argument is passed.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class PstSourceLocationFragmentDirections {
  private PstSourceLocationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPstSelectLocationFragmentToPstPickingFragment() {
    return new ActionOnlyNavDirections(R.id.action_pstSelectLocationFragment_to_pstPickingFragment);
  }
}
