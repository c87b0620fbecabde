/*
 * Sends an add-box request for a sale delivery and material with the chosen shipping method and
 * optional reason. On the UI thread it then merges the returned box into the fragment's box list
 * and refreshes the list and summary. Finally it opens product scanning for a by-piece box or
 * shows the box otherwise.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.ProductShippingMethod
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.SaleDeliveryService

/**
 * Helper: 添加箱子并刷新
 */
internal suspend fun addBoxAndUpdate(
    fragment: SaleDeliveryOffShelfBoxesFragment,
    saleDelivery: SaleDelivery,
    material: Material,
    boxId: Int,
    shippingMethod: ProductShippingMethod,
    abnormalReason: String?
) {
    val args = SaleDeliveryService.AddBoxArgs(
        saleDelivery.id,
        material.id,
        boxId,
        shippingMethod,
        abnormalReason
    )
    val t = HttpHelper.webService(SaleDeliveryService::class.java, fragment.requireContext(), null, "application/json")
        .addBox(args)

    // A null response does nothing, and if the fragment has lost its activity the result is
    // dropped without any error shown.
    t?.let {
        fragment.activity?.apply {
            runOnUiThread {
                if (t.isSuccess && t.value != null) {
                    // 更新 boxes 集合
                    val index = fragment.boxes.indexOfFirst { b -> b.materialBoxId == t.value.materialBoxId }
                    if (index > -1) {
                        fragment.boxes.removeAt(index)
                        fragment.boxes.add(index, t.value)
                    } else {
                        fragment.boxes.add(t.value)
                    }
                    // The summary is refreshed only after the list holds the new box, so totals
                    // include it.
                    fragment.boxAdapter.notifyDataSetChanged()
                    fragment.refreshSummary()

                    if (t.value.shippingMethod == ProductShippingMethod.ByPiece) {
                        fragment.scanProducts(t.value)
                    } else {
                        fragment.showBox(t.value.materialBoxId)
                    }
                } else t.showErrors(fragment.requireContext())
            }
        }
    }
}
