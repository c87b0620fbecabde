/*
 * Shows the sale delivery off-shelf screen: after inflating its layout, it hands the loading of
 * abnormal reasons into ScopedViewModel to WaitingViewModel.startAsync, along with the activity's
 * lifecycle scope and a loading message.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class SaleDeliveryOffShelfActivity : NavHostActivity() {

    /**
     * Created lazily on first access and kept for the activity's lifetime, including across
     * configuration changes.
     */
    private val viewModel by viewModels<ScopedViewModel>()
    private val waitingViewModel by viewModels<WaitingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_delivery_off_shelf)
        // Passing lifecycleScope ties the work to this activity's lifecycle.
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            viewModel.loadAbnormalReasons()
        }
    }
}
