/*
 * Submits a box split to the web service, then applies the returned box to the fragment's list on
 * the UI thread. With isNewBox the returned box takes the original's position; otherwise the
 * original's quantity drops by qty. After that the list and summary refresh, the box info is
 * shown, and the user can choose to print its tag. A failed call, or one with no value, shows the
 * response's errors.
 */
package com.taldetia.rohanpda.ui.materialClaim

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.webServices.MaterialClaimService

internal suspend fun MaterialClaimScanFragment.splitBoxSubmitSuspend(
    box: MaterialBox,
    qty: Double,
    isNewBox: Boolean,
) {

    val args = MaterialClaimService.SplitBoxArgs(
        materialClaimId,
        box.id,
        qty,
        isNewBox
    )


    HttpHelper.webService(
        MaterialClaimService::class.java,
        requireContext(),
        null,
        "application/json"
    )
        .splitBox(args)?.let {
            // Drops the result if the fragment detached during the call, because requireActivity
            // and requireContext would throw.
            if (!isAdded) return
            requireActivity().runOnUiThread {
                if (it.isSuccess && it.value != null) {
                    it.value!!.let { newBox ->

                        if (isNewBox) {
                            // The new box takes the place of the original one in the list
                            newBox.isSelected = true
                            // The box must still be in boxes. Inserting at its index shifts the
                            // old box one place later, for example from 2 to 3, and remove then
                            // drops it.
                            val index = boxes.indexOf(box)
                            boxes.add(index, newBox)
                            boxes.remove(box)
                        } else {
                            box.quantity -= qty
                        }

                        boxAdapter.notifyDataSetChanged()
                        refreshSummary()
                        requireContext().showMaterialBoxInfo(newBox)
                        MessageDialog.confirmToDo(
                            requireContext(),
                            R.string.title_success,
                            R.string.msg_sure_print_box_code
                        ) {
                            printBoxTag(newBox)
                        }


                    }


                } else {
                    it.showErrors(requireContext())
                }

            }


        }
}
