/*
 * Each factory wraps one action ID in ActionOnlyNavDirections; navigating with it from the start
 * screen opens the recent vehicles list or the completion screen.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Navigation actions out of the special vehicle production start screen. Neither action carries
 * arguments.
 */
public class SvpStartFragmentDirections {
  /**
   * Private: the class exists only for its static methods.
   */
  private SvpStartFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSvpStartFragmentToSvpRecentVehiclesFragment() {
    // A new object per call; no arguments travel with it.
    return new ActionOnlyNavDirections(R.id.action_svpStartFragment_to_svpRecentVehiclesFragment);
  }

  @NonNull
  public static NavDirections actionSvpStartFragmentToSvpCompleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_svpStartFragment_to_svpCompleteFragment);
  }
}
