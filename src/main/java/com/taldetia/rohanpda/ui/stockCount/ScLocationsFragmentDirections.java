package com.taldetia.rohanpda.ui.stockCount;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Navigation actions out of the location list, to the materials or the boxes of a location.
 * Neither action carries arguments.
 */
public class ScLocationsFragmentDirections {
  private ScLocationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionScLocationsFragmentToScLocationMaterialsFragment() {
    return new ActionOnlyNavDirections(R.id.action_scLocationsFragment_to_scLocationMaterialsFragment);
  }

  @NonNull
  public static NavDirections actionScLocationsFragmentToScLocationBoxesFragment() {
    return new ActionOnlyNavDirections(R.id.action_scLocationsFragment_to_scLocationBoxesFragment);
  }
}
