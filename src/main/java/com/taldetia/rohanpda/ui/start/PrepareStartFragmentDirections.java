package com.taldetia.rohanpda.ui.start;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the prepare-start screen, to the start menu. It passes no
 * arguments.
 */
public class PrepareStartFragmentDirections {
  private PrepareStartFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPrepareStartFragmentToStartMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_prepareStartFragment_to_startMenuFragment);
  }
}
