/*
 * Asks the server to refresh the recommended batches for one material of a sale delivery and
 * reloads them on success. Then, on the main thread, it stops the swipe-refresh spinner and shows
 * a success toast or passes the failure to throwIfFail.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.widget.Toast
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.SaleDeliveryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaleDeliveryOffShelfBoxesFragment.reRecommendBatches(saleDeliveryId: Int, materialId: Int)
{
    val client: SaleDeliveryService = HttpHelper.webService()
    val result= client.refreshRecommendBatches(saleDeliveryId, materialId)
    // A null result returns before the main-thread block, so the spinner is left as it is.
    if(result==null)return
    // The reload runs before the switch to the main thread.
    if(result.isSuccess) loadRecommendedBatches(saleDeliveryId, materialId)

    withContext(Dispatchers.Main) {
        swipeRefreshLayout2?.isRefreshing=false
        if(result.isSuccess){
            Toast
                .makeText(requireContext(), R.string.msg_successful_operation, Toast.LENGTH_SHORT)
                .show()
        }else{
            result.throwIfFail()
        }
    }
}
