/*
 * Declares Retrofit lookups for stock locations: a batch list by an ids string, one location by
 * code or by numeric id, and a location's material quantities. The paths start with a slash, so
 * they resolve from the host root.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialQuantity
import com.taldetia.rohanpda.models.StockLocation
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StockLocationService {
    @GET("/api/StockLocations/List")
    suspend fun getList(@Query("ids") ids: String): ApiResultT<List<StockLocation>?>

    @GET("/api/StockLocations/Entity")
    suspend fun get(@Query("code") code: String): ApiResultT<StockLocation>

    @GET("/api/StockLocations/{id}/Summary")
    suspend fun get(@Path("id") id: Int): ApiResultT<StockLocation>

    @GET("/api/StockLocations/{id}/Materials")
    suspend fun getMaterials(@Path("id") id: Int): ApiResultT<List<MaterialQuantity>>
}
