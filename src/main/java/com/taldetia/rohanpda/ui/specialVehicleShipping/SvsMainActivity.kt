/*
 * Sets the activity_svs_main layout, then passes WaitingViewModel.startAsync the lifecycle scope,
 * a loading message and a block that loads the vehicle code rule through SvsViewModel.
 */
package com.taldetia.rohanpda.ui.specialVehicleShipping

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class SvsMainActivity : NavHostActivity("1E560E54B8EC444EAA13A44A5A6ACE7C") {
    private val waitingViewModel: WaitingViewModel by viewModels()
    private val viewModel: SvsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_svs_main)

        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            // A false result leaves the rule unset and only shows a short toast, and the activity
            // stays open.
            if(!viewModel.loadCodeRegex(this@SvsMainActivity))
                Toast.makeText(this@SvsMainActivity, R.string.msg_load_code_rule_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
