/*
 * Hosts the chassis transfer-in navigation graph and shows the activity-scoped WaitingViewModel
 * state as a progress bar, message text and toasts. onCreate links the nav host's controller to
 * the action bar, then observes three LiveData streams. The Up button is handled by the same
 * controller.
 */
package com.taldetia.rohanpda.ui.chassisTransferIn

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class CtiMainActivity : BaseActivity() {

    private var navController: NavController?=null
    private val waitingViewModel: WaitingViewModel by viewModels()

    private var txtMessage: TextView?=null
    private var progressBar: ProgressBar?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cti_main)
        // The safe cast leaves navController null if the container is not a NavHostFragment, so
        // action bar setup and controller navigation are skipped.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        if (navHostFragment != null) {
            navController = navHostFragment.navController
        }
        navController?.let {
            NavigationUI.setupActionBarWithNavController(this, it)
        }
        txtMessage = findViewById(R.id.txt_message)
        progressBar = findViewById(R.id.progress_bar)
        waitingViewModel.isWaiting.observe(this, Observer {
            // True shows both views; false uses GONE so they take no layout space.
            txtMessage?.visibility = if(it) View.VISIBLE else View.GONE
            progressBar?.visibility = if (it) View.VISIBLE else View.GONE
        })
        waitingViewModel.message.observe(this, Observer {
            txtMessage?.text = it
        })
        waitingViewModel.errorMessage.observe(this, Observer {
            // Null error values produce no toast.
            it?.let {m->Toast.makeText(this,m, Toast.LENGTH_SHORT).show()}
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to default Up handling when there is no controller or it cannot navigate up.
        return (navController?.navigateUp() == true) || super.onSupportNavigateUp()
    }
}
