package com.taldetia.rohanpda.ui.stockCount;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the location materials screen, to material selection. It passes
 * no arguments.
 */
public class ScLocationMaterialsFragmentDirections {
  private ScLocationMaterialsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionScLocationMaterialsFragmentToSelectMaterialFragment() {
    return new ActionOnlyNavDirections(R.id.action_scLocationMaterialsFragment_to_selectMaterialFragment);
  }
}
