/*
 * Base activity that ties a NavHostFragment's controller to the action bar and drives a shared
 * waiting overlay from WaitingViewModel. onCreate observes the view model: the waiting flag shows
 * or hides the progress bar, message and box together, and non-blank errors appear as short
 * toasts. onStart finds the nav controller and binds the overlay views, which stay null until
 * then.
 */
package com.taldetia.rohanpda

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.taldetia.rohanpda.viewModels.WaitingViewModel

abstract class NavHostActivity(permissionId: String = "") : BaseActivity(permissionId) {
    private var navController: NavController? = null
    private var progressBar : ProgressBar? = null
    private var txtMessage : TextView? = null
    private var waitingBox1 : View? = null
    private val waitingViewModel : WaitingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        waitingViewModel.isWaiting.observe(this){
            // All three views share one visibility, so the overlay is shown or hidden as a unit.
            isWaiting-> txtMessage?.visibility = if(isWaiting) View.VISIBLE else View.GONE
            progressBar?.visibility = if(isWaiting) View.VISIBLE else View.GONE
            waitingBox1?.visibility = if(isWaiting) View.VISIBLE else View.GONE
        }
        waitingViewModel.message.observe(this){message->
            txtMessage?.text = message
        }
        waitingViewModel.errorMessage.observe(this) { errMsg->
            if(!errMsg.isNullOrBlank()){
                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onStart() {
        super.onStart()
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        // True until a controller is found, so the action bar setup and listener are installed
        // once rather than on every restart.
        val isFirstSetup = navController == null
        if (navFragment != null){
            navController = navFragment.navController
        }
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        if (isFirstSetup) navController?.let { NavigationUI.setupActionBarWithNavController(this as AppCompatActivity, it, appBarConfiguration) }

        if (isFirstSetup) navController?.addOnDestinationChangedListener{_ : NavController, navDestination: NavDestination, navArgs: Bundle? ->
            onDestinationChanged(navDestination, navArgs)
        }
        progressBar = findViewById(R.id.progress_bar_1)
        txtMessage = findViewById(R.id.txt_message)
        waitingBox1 = findViewById(R.id.waiting_box_1)
    }
    private fun onDestinationChanged(destination: NavDestination, arguments: Bundle?){
        // Only positive ids update the bar: activity title above, destination label as subtitle.
        if (destination.id > 0){
            supportActionBar?.let { actionBar->
                actionBar.title = title
                actionBar.subtitle = destination.label
            }
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        // The nav graph handles up first; otherwise the activity finishes if super also declines,
        // so this always returns true.
        if(navController?.navigateUp() == true) return true
        if(!super.onSupportNavigateUp()) {
            finish()
        }
        return true
    }

}
