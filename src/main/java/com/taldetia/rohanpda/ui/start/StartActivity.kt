/*
 * Hosts the start navigation graph, shows or hides the action bar for each destination, and lets
 * the current screen handle key presses first. onCreate looks up the nav host fragment and its
 * controller and registers a destination listener. Both fields stay null if the host is not a
 * NavHostFragment, and then the listener and key forwarding do nothing.
 */
package com.taldetia.rohanpda.ui.start

import android.os.Bundle
import android.view.KeyEvent

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.KeyInputView
import com.taldetia.rohanpda.R

class StartActivity : BaseActivity() {
    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle(R.string.app_title)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_start)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        navController = navHostFragment?.navController
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }
    }

    private fun onDestinationChanged(destination: NavDestination) {
        runOnUiThread {
            // The download-update, login and splash screens run without the action bar; every
            // other destination shows it.
            when (destination.id) {
                R.id.downloadUpdateFragment,
                R.id.loginFragment,
                R.id.splashFragment
                -> {
                    supportActionBar?.hide()
                }
                else -> {
                    supportActionBar?.show()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The first child of the nav host's fragment manager is taken as the shown screen. If it
        // is a KeyInputView and returns true, the key is consumed; otherwise the activity's
        // default handling runs.
        val fragment = navHostFragment?.childFragmentManager?.fragments?.getOrNull(0)
        if (fragment is KeyInputView) {
            val result = fragment.onKeyDown(keyCode, event)
            if (result) return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
