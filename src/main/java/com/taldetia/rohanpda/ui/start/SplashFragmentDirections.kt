package com.taldetia.rohanpda.ui.start

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldetia.rohanpda.R

/**
 * Navigation actions out of the splash screen. Only the action to the error screen carries
 * arguments: the error text under "message" and the back button label under "backAction", the
 * keys StartErrorFragmentArgs reads.
 */
public class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToStartErrorFragment(
    public val message: String?,
    public val backAction: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splashFragment_to_startErrorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("backAction", this.backAction)
        return result
      }
  }

  public companion object {
    public fun actionSplashFragmentToStartErrorFragment(message: String?, backAction: String?):
        NavDirections = ActionSplashFragmentToStartErrorFragment(message, backAction)

    public fun actionSplashFragmentToNavDownloadUpdate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_nav_download_update)

    public fun actionSplashFragmentToPrepareStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_prepareStartFragment)

    public fun actionSplashFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)
  }
}
