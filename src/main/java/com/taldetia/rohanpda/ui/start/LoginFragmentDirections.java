package com.taldetia.rohanpda.ui.start;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the login screen, to the prepare-start screen. It passes no
 * arguments.
 */
public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToPrepareStartFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_prepareStartFragment);
  }
}
