/*
 * Deletes a sale delivery box on the server by its id. On success it drops matching local boxes
 * and redraws the adapter and summary; on failure it shows the result's errors.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.SaleDeliveryService

suspend fun SaleDeliveryOffShelfBoxesFragment.removeBoxFromServerById(saleDeliveryBoxId: Int) {
    val args = SaleDeliveryService.RemoveBoxArgs(saleDeliveryBoxId)
    val client: SaleDeliveryService = HttpHelper.webService(requireContext())

    val r= client.removeBox(args)
    // A null response returns quietly.
    if(r==null)return
    activity?.runOnUiThread {
        if(r.isSuccess){
            // removeIf drops every entry with this id, duplicates included.
            boxes.removeIf{ x-> x.id==saleDeliveryBoxId }
            boxAdapter.notifyDataSetChanged()
            refreshSummary()
        }
        else{
            r.showErrors(requireContext())
        }
    }
}
