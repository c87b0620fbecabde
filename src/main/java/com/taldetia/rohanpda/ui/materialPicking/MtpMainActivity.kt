/*
 * Activity hosting the material-picking screens, which share MtpViewModel with it. On creation,
 * one loading task runs under the waiting indicator: it loads the code rules into the view model
 * and then reloads the stored items.
 */
package com.taldetia.rohanpda.ui.materialPicking

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class MtpMainActivity : NavHostActivity("5AA6BCD6568F4C8E9EA4A5E770CBDA9B") {
    private val waitingViewModel: WaitingViewModel by viewModels()
    private val viewModel: MtpViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mtp_main)
        //载入编码规则
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            // A failed rule load only shows a toast, and the stored items are still reloaded
            // afterwards.
            if (!viewModel.loadCodeRegex(this@MtpMainActivity))
                Toast.makeText(this@MtpMainActivity, R.string.msg_load_code_rule_fail, Toast.LENGTH_SHORT).show()
            //重载已存物品列表
            viewModel.loadStoredItems(this@MtpMainActivity)
        }
    }
}
