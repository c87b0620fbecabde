/*
 * Deletes one box on the server. On success it removes every local box with that id and redraws
 * the list and summary; otherwise it shows the result's errors.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.SaleDeliveryService

 suspend fun SaleDeliveryOffShelfBoxesFragment.removeBoxFromServer(box: SaleDeliveryBox) {
        val args= SaleDeliveryService.RemoveBoxArgs(box.id)
        val client: SaleDeliveryService = HttpHelper.webService(requireContext())

        val r= client.removeBox(args)
        // A null response ends the call without any UI change.
        if(r==null)return
        // If the fragment has lost its activity by then, nothing is updated.
        activity?.runOnUiThread {
            if(r.isSuccess){
                boxes.removeIf{ x-> x.id==box.id }
                boxAdapter.notifyDataSetChanged()
                refreshSummary()
            }
            else{
                r.showErrors(requireContext())
            }
        }
    }
