/*
 * Declares the Retrofit endpoints for stock counting. They look up a count by number or id, check
 * the operator, and read a count's locations with their materials and boxes. They also clear or
 * finish a location and post counted material or box quantities. Every path here is relative, so
 * Retrofit resolves it against the base URL's own path, unlike the sibling services whose paths
 * start with a slash. Each call is a suspend function returning the ApiResultT or ApiResult
 * wrapper. The request bodies pass stockCountId, stockLocationId and stockCountLocationId as plain
 * Ints.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountBox
import com.taldetia.rohanpda.models.StockCountLocation
import com.taldetia.rohanpda.models.StockCountMaterial
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StockCountService {

    /**
     * Kotlin overloading on the parameter type separates this String number lookup from the Int id
     * lookup below. The nullable payload lets the result carry no count.
     */
    @GET("api/StockCounts/Numbers/{number}")
    suspend fun get(@Path("number") number: String): ApiResultT<StockCount?>

    @GET("api/StockCounts/{id}")
    suspend fun get(@Path("id") id: Int): ApiResultT<StockCount>

    /**
     * Unlike the path-style lookups, the count id goes out as the query parameter named id.
     */
    @GET("api/StockCounts/IsValidOperator")
    suspend fun isValidOperator(@Query("id") stockCountId: Int): ApiResultT<Boolean>

    /**
     * Overloads getLocation below. This one finds a location within a count by the location's
     * code, while the other takes a stockCountLocationId.
     */
    @GET("api/StockCounts/{stockCountId}/StockCountLocations")
    suspend fun getLocation(
        @Path("stockCountId") stockCountId: Int,
        @Query("stockLocationCode") stockLocationCode: String
    ): ApiResultT<StockCountLocation?>

    /**
     * Pages through a count's location summaries, with the page size and index passed unchanged
     * into the query string.
     */
    @GET("api/StockCountLocations/Summary")
    suspend fun getLocations(
        @Query("stockCountId") stockCountId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int
    ): ApiResultT<DataPage<StockCountLocation>?>

    @GET("api/StockCountLocations/{stockCountLocationId}/Summary")
    suspend fun getLocation(@Path("stockCountLocationId") stockCountLocationId: Int): ApiResultT<StockCountLocation>

    @GET("api/StockCountLocations/{stockCountLocationId}/Materials")
    suspend fun getLocationMaterials(@Path("stockCountLocationId") stockCountLocationId: Int):
            ApiResultT<List<StockCountMaterial>>

    @GET("api/StockCountLocations/{stockCountLocationId}/Boxes")
    suspend fun getLocationBoxes(
        @Path("stockCountLocationId") stockCountLocationId: Int,
    ): ApiResultT<List<StockCountBox>>

    /**
     * Clearing and finishing both take only the stockCountLocationId, wrapped in a body object
     * that holds that one field.
     */
    @POST("api/StockCounts/ClearLocation")
    suspend fun clearLocation(@Body args: ClearLocationArgs): ApiResult

    @POST("api/StockCounts/FinishLocation")
    suspend fun finishLocationCounting(@Body args: FinishLocationCountingArgs): ApiResult

    /**
     * Material and box counting post the same shape of body, differing only in materialId versus
     * materialBoxId. Each returns its matching record type.
     */
    @POST("api/StockCounts/MaterialCounting")
    suspend fun materialCounting(@Body args: MaterialCountingArgs): ApiResultT<StockCountMaterial>

    @POST("api/StockCounts/BoxCounting")
    suspend fun boxCounting(@Body args: BoxCountingArgs): ApiResultT<StockCountBox>

    class ClearLocationArgs(val stockCountLocationId: Int)

    class FinishLocationCountingArgs(val stockCountLocationId: Int)

    class MaterialCountingArgs(
        val stockCountId: Int,
        val stockLocationId: Int,
        val materialId: Int,
        val quantity: Double
    )

    class BoxCountingArgs(
        val stockCountId: Int,
        val stockLocationId: Int,
        val materialBoxId: Int,
        val quantity: Double
    )
}
