/*
 * Retrofit suspend calls for sale deliveries. They page and fetch deliveries and refresh their
 * items and recommended batches. They also cover the off-shelf steps: adding boxes, filling them
 * with products by tracking number, and completing the off-shelf. Delivery-level calls take a
 * saleDeliveryId, usually with a materialId, while box-level calls take only a saleDeliveryBoxId.
 * Each argument class sits beside the call that sends it as a request body.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.ProductShippingMethod
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryBatch
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.SaleDeliveryProduct
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SaleDeliveryService {
    /**
     * Null status or deliveryType values are dropped from the query, so either filter can be
     * skipped.
     */
    @GET("/api/SaleDeliveries/Page")
    suspend fun getPage(@Query("status") status: String?, @Query("deliveryType") deliveryType: String?, @Query("pageSize") pageSize: Int, @Query("pageIndex") pageIndex: Int): ApiResultT<DataPage<SaleDelivery>>

    @GET("/api/SaleDeliveries/Entity")
    suspend fun get(@Query("code") code: String): ApiResultT<SaleDelivery>

    @GET("/api/SaleDeliveries/Items")
    suspend fun getItems(@Query("saleDeliveryId") saleDeliveryId: Int): ApiResultT<List<SaleDeliveryItem>>

    /**
     * A null materialId is left out of the query, whereas refreshRecommendBatches below takes a
     * non-null one.
     */
    @POST("/api/SaleDeliveries/RefreshItems")
    suspend fun refreshItemInfo(@Query("saleDeliveryId") saleDeliveryId: Int, @Query("materialId") materialId: Int?): ApiResult

    @POST("/api/SaleDeliveryBatches/RefreshRecommendedBathes")
    suspend fun refreshRecommendBatches(@Query("saleDeliveryId") saleDeliveryId: Int, @Query("materialId") materialId: Int): ApiResult

    @GET("/api/SaleDeliveryBatches/List")
    suspend fun getRecommendedBatches(@Query("saleDeliveryId") saleDeliveryId: Int, @Query("materialId") materialId: Int): ApiResultT<List<SaleDeliveryBatch>>

    @GET("/api/SaleDeliveryOffShelf/MaterialPending")
    suspend fun getMaterialPending(@Query("saleDeliveryId") saleDeliveryId: Int, @Query("materialId") materialId: Int): ApiResultT<Double>

    /**
     * A null batchNumber is left out of the query; an empty status goes out as an empty value.
     */
    @GET("/api/SaleDeliveryOffShelf/Boxes")
    suspend fun getBoxes(@Query("saleDeliveryId") saleDeliveryId: Int, @Query("materialId") materialId: Int, @Query("batchNumber") batchNumber: String?, @Query("status") status: String): ApiResultT<List<SaleDeliveryBox>>

    /**
     * Both AddBox request classes post to the same endpoint. This one names the box by its code
     * string, while AddBoxArgs names it by integer id.
     */
    class AddBoxByCodeArgs(val saleDeliveryId: Int, val materialId: Int, val boxCode: String, val shippingMethod: ProductShippingMethod, val reason: String?)

    @POST("/api/SaleDeliveryOffShelf/AddBox")
    suspend fun addBox(@Body args: AddBoxByCodeArgs): ApiResultT<SaleDeliveryBox>

    class AddBoxArgs(val saleDeliveryId: Int, val materialId: Int, val boxId: Int, val shippingMethod: ProductShippingMethod, val reason: String?)

    /**
     * Kotlin selects this overload when given AddBoxArgs. Both overloads answer with a
     * SaleDeliveryBox.
     */
    @POST("/api/SaleDeliveryOffShelf/AddBox")
    suspend fun addBox(@Body args: AddBoxArgs): ApiResultT<SaleDeliveryBox>

    @GET("/api/SaleDeliveryOffShelf/BoxPending")
    suspend fun getBoxPending(@Query("saleDeliveryBoxId") saleDeliveryBoxId: Int): ApiResultT<Double>

    /**
     * Wrapping the id in a class sends it as a request body rather than a query value.
     */
    class OffShelfArgs(val saleDeliveryId: Int)

    @POST("/api/SaleDeliveryOffShelf/OffShelf")
    suspend fun offShelfAsync(@Body args: OffShelfArgs): ApiResult

    class RemoveBoxArgs(val saleDeliveryBoxId: Int)

    @POST("/api/SaleDeliveryOffShelf/RemoveBox")
    suspend fun removeBox(@Body args: RemoveBoxArgs): ApiResult

    class ClearBoxProductsArgs(val saleDeliveryBoxId: Int)

    @POST("/api/SaleDeliveryOffShelf/ClearBoxProducts")
    suspend fun clearBoxProducts(@Body args: ClearBoxProductsArgs): ApiResult

    @GET("/api/SaleDeliveryOffShelf/BoxProducts")
    suspend fun getBoxProducts(@Query("saleDeliveryBoxId") saleDeliveryBoxId: Int): ApiResultT<List<SaleDeliveryProduct>>

    /**
     * A product is added by its trackingNumber string but removed by the integer productId in
     * RemoveProductArgs.
     */
    class AddProductArgs(val saleDeliveryBoxId: Int, val trackingNumber: String)

    @POST("/api/SaleDeliveryOffShelf/AddProduct")
    suspend fun addProduct(@Body args: AddProductArgs): ApiResultT<SaleDeliveryProduct>

    class RemoveProductArgs(val saleDeliveryBoxId: Int, val productId: Int)

    @POST("/api/SaleDeliveryOffShelf/RemoveProduct")
    suspend fun removeProduct(@Body args: RemoveProductArgs): ApiResult

    /**
     * Takes only the box id yet returns a list of products, unlike addProduct's single one.
     */
    class AddWholeBoxArgs(val saleDeliveryBoxId: Int)
    @POST("/api/SaleDeliveryOffShelf/AddWholeBox")
    suspend fun addWholeBox(@Body args: AddWholeBoxArgs): ApiResultT<List<SaleDeliveryProduct>>
}
