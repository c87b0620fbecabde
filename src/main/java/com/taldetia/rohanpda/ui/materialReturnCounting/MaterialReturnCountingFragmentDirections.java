/*
 * Supplies the two argument-free navigation actions out of the material return counting screen:
 * one to its scan screen and one to the material return search screen. Each returns a new
 * ActionOnlyNavDirections that wraps only a resource id.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

public class MaterialReturnCountingFragmentDirections {
  private MaterialReturnCountingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMaterialReturnCountingFragmentToMaterialReturnCountingScanFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_materialReturnCountingFragment_to_materialReturnCountingScanFragment);
  }

  @NonNull
  public static NavDirections actionMaterialReturnCountingFragmentToSearchMaterialReturnFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialReturnCountingFragment_to_searchMaterialReturnFragment);
  }
}
