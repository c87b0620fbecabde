/*
 * Hosts the material claim screens. On creation it reads a stored option for showing finished
 * items and hands it to the activity-scoped ScopedViewModel. It then fetches the common code list
 * of abnormal batch-using reasons in the background, while WaitingViewModel shows a loading
 * message. Fragments that use the same ScopedViewModel see both values.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.CommonService

class MaterialClaimActivity : NavHostActivity("F10CEBCDA6C743B286CBC3E628D46FCD") {
    private val waitingViewModel: WaitingViewModel by viewModels()
    private val viewModel: ScopedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_claim)

        // A missing option, or any text other than "true" (case ignored), gives false.
        val showFinished =
            DbOptions.getValue(this, "MaterialClaimOffShelf_ShowFinishedItems")
                ?.toBoolean()
                ?: false

        viewModel.setShowFinishedItems(this, showFinished)

        loadAbnormalReasons()
    }

    private fun loadAbnormalReasons() {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service =
                HttpHelper.webService(CommonService::class.java, this, null, "application/json")
            val rst = service.getCommonCodeList("AbnormalBatchUsingReason")
            // A null result, a failed call or a null value leaves the reasons unchanged, and no
            // error is shown here.
            if (rst != null && rst.isSuccess && rst.value != null) {
                viewModel.setAbnormalReasons(rst.value)
            }
        }
    }

}
