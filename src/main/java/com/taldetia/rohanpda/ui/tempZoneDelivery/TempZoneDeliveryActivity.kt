/*
 * Hosts the temp zone delivery screens and shows the progress bar while the activity-scoped view
 * model's waiting counter is above zero.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class TempZoneDeliveryActivity : BaseActivity() {

    private val viewModel: TempZoneDeliveryViewModel by viewModels()

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_temp_zone_delivery)

        progressBar = findViewById(R.id.progress_bar)

        // A count of zero or less hides the bar with INVISIBLE, so it keeps its layout space.
        viewModel.waitingCounter.observe(this) { count ->
            progressBar?.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        }
    }
}
