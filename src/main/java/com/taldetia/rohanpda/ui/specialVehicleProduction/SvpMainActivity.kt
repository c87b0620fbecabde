/*
 * Sets up the SVP main screen and, once the layout is set, runs the code rule loading through the
 * waiting view model with a loading message, showing a short toast if loading fails.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class SvpMainActivity : NavHostActivity("9827DCACCC3B4B4D84A028E8F5489182") {
    private val viewModel: SvpViewModel by viewModels()
    private val waitingViewModel: WaitingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_svp_main)

        //加载编码规则
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            // A false result only triggers the toast, so the activity stays open without the code
            // rules.
            if (!viewModel.loadCodeRegex(this)) {
                Toast.makeText(this, R.string.msg_load_code_rule_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
