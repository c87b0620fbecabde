package com.taldetia.rohanpda.ui.start;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldetia.rohanpda.R;

/**
 * Holds the only action out of the download permissions screen, to the download screen of the
 * same graph. It passes no arguments.
 */
public class DownloadPermissionsFragmentDirections {
  private DownloadPermissionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDownloadPermissionsFragmentToDownloadUpdateFragment() {
    return new ActionOnlyNavDirections(R.id.action_downloadPermissionsFragment_to_downloadUpdateFragment);
  }
}
