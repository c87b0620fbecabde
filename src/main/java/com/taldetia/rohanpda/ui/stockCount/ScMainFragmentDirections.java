package com.taldetia.rohanpda.ui.stockCount;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the stock count main screen, to the location list. It passes no
 * arguments.
 */
public class ScMainFragmentDirections {
  private ScMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionScMainFragmentToScLocationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_scMainFragment_to_scLocationsFragment);
  }
}
