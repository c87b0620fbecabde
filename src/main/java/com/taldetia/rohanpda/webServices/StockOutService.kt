/*
 * Declares one Retrofit call that posts picked materials out of stock and returns the resulting
 * StockOutForm.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.StockOutForm
import retrofit2.http.Body
import retrofit2.http.POST

interface StockOutService {
    @POST("/api/StockOuts/PickingMaterialsOutStock")
    suspend fun pickingMaterialsOutStock(@Body args: PickingMaterialsOutStockArgs): ApiResultT<StockOutForm>

    class PickingMaterialsOutStockArgs(
        val items: List<PickingMaterialsOutStockItem>,
        val subReasonId: Int,
        val description: String
    )

    /**
     * boxId is nullable, so an item may name no box. quantity is a Double and may be fractional.
     */
    class PickingMaterialsOutStockItem(
        val materialId: Int,
        val stockLocationId: Int,
        val boxId: Int?,
        val quantity: Double
    )
}
