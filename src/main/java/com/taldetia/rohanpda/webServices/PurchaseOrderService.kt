/*
 * Fetches a purchase order item by its identifier code and posts a purchase receipt built from
 * packages. Each package names an order item, a quantity and an optional box.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.PurchaseOrderItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PurchaseOrderService {
    @GET("/api/PurchaseOrderItems/Entity")
    suspend fun getItemAsync(
        @Query("identifierCode") identifierCode: String
    ): ApiResultT<PurchaseOrderItem>

    @POST("/api/SupplierDeliveryScan/PurchaseReceipt")
    suspend fun purchaseReceiptAsync(
        @Body args: PurchaseReceiptArgs
    ): ApiResultT<List<Int>>

    class PurchaseReceiptArgs(
        val packages: List<PurchaseReceiptPackage>,
    )

    /**
     * boxId is nullable, so a package can be posted without naming a box.
     */
    class PurchaseReceiptPackage(
        val purchaseOrderItemId: Int,
        val quantity: Double,
        val boxId: Int?,
    )

}
