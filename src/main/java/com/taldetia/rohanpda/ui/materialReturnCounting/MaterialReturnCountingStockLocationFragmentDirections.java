/*
 * Supplies the single argument-free navigation action from the material return counting stock
 * location screen to its completion screen. It is an ActionOnlyNavDirections that wraps only the
 * action's resource id.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class MaterialReturnCountingStockLocationFragmentDirections {
  private MaterialReturnCountingStockLocationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMaterialReturnCountingStockLocationFragmentToMaterialReturnCountingCompleteFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_materialReturnCountingStockLocationFragment_to_materialReturnCountingCompleteFragment);
  }
}
