/*
 * Declares the Retrofit endpoints for receiving supplier deliveries. They page and look up
 * deliveries, read their boxes, and post scan counts. The box reads page through a delivery's
 * boxes, fetch one box by its code, or list the boxes not yet received or still being received.
 * The counting calls then submit either bare box ids or per-box rejection details under a
 * deliveryId, and return a list of SupplierDeliveryReceipt.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryBox
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SupplierDeliveryService {
    /**
     * status is nullable, and Retrofit leaves a null query value out of the URL, so no status
     * parameter is sent then.
     */
    @GET("/api/supplierDeliveries/Page")
    suspend fun getPage(
        @Query("searchWords") searchWords: String,
        @Query("status") status: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): ApiResultT<DataPage<SupplierDelivery>?>

    /**
     * 根据编码获取来货单
     */
    @GET("/api/supplierDeliveries/Entity")
    suspend fun get(
        @Query("code") code: String,
        @Query("withItems") withItems: Boolean
    ): ApiResultT<SupplierDelivery>

    /**
     * 分页获取指定来货单的箱
     */
    @GET("/api/supplierDeliveries/{id}/boxes")
    suspend fun getBoxesAsync(
        @Path("id") id: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): ApiResultT<DataPage<SupplierDeliveryBox>?>

    /**根据箱码获取送货箱*/
    @GET("/api/SupplierDeliveryBoxes/Box")
    suspend fun getBoxAsync(@Query("boxCode") boxCode: String): ApiResultT<SupplierDeliveryBox?>

    /**未收货和收货中的箱*/
    @GET("/api/SupplierDeliveryScan/pendingBoxes")
    suspend fun getPendingBoxesAsync(
        @Query("deliveryId") deliveryId: Int
    ): ApiResultT<List<SupplierDeliveryBox>?>

    /**
     * Mixed counting needs only box ids, while plain counting below ties the boxes to one
     * deliveryId and carries rejection details per box.
     */
    @POST("/api/SupplierDeliveryScan/MixCounting")
    suspend fun mixReceiveCountingAsync(@Body args: MixCountingArgs): ApiResultT<List<SupplierDeliveryReceipt>>

    @POST("/api/SupplierDeliveryScan/Counting")
    suspend fun receiveCountingAsync(@Body args: CountingArgs): ApiResultT<List<SupplierDeliveryReceipt>>

    class MixCountingArgs(val boxIds: Array<Int?>)

    class CountingArgs(val deliveryId: Int, val boxes: List<CountingBox>)

    /**
     * Each counted box is identified by both id and code. rejectedReason and description may be
     * null, but rejectedQuantity is always sent.
     */
    class CountingBox(
        val boxId: Int,
        val boxCode: String,
        val rejectedQuantity: Double,
        val rejectedReason: String?,
        val description: String?
    )
}
