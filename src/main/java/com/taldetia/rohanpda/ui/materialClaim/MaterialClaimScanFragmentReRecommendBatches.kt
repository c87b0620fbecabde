/*
 * Asks the material claim web service to re-recommend batches for a claim. On success it reloads
 * the view model's recommended batches before switching to the main thread. There it stops the
 * pull-to-refresh spinner and either shows a success toast or raises the failure.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.widget.Toast
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.MaterialClaimService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MaterialClaimScanFragment.reRecommendBatchesSuspend(
    materialClaimId: Int,
) {
    HttpHelper.webService(MaterialClaimService::class.java, null, "application/json")
        .reRecommendBatches(materialClaimId)?.let {
            if (it.isSuccess)
                viewModel.loadRecommendedBatches(materialClaimId)
            withContext(Dispatchers.Main){
                swipeRefreshLayout2?.isRefreshing = false
                if (it.isSuccess)
                    Toast.makeText(requireContext(), R.string.msg_successful_operation, Toast.LENGTH_SHORT)
                        .show()
                else
                    it.throwIfFail()
            }

    }
}
