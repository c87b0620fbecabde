/*
 * Hosts the settings fragments in a NavHostFragment and ties the action bar to its NavController,
 * so the title and Up button follow the current destination.
 */
package com.taldetia.rohanpda.ui.settings

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController

import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class SettingsActivity : BaseActivity() {

    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        navController = navHostFragment?.navController
        navController?.let {
            setupActionBarWithNavController(it)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up first pops the navigation graph; when there is no controller or nothing to pop, it
        // falls back to the activity's default Up handling.
        return navController?.navigateUp() ?: false || super.onSupportNavigateUp()
    }

}
