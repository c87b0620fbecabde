package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.ProductionUnit
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductionUnitService {
    @GET("/api/ProductionUnits/Entity")
    suspend fun get(@Query("id") id: Int): ApiResultT<ProductionUnit>

    /**
     * Unpaged counterpart of getPage below, with the same type and search filters. A null
     * searchWords is left out of the query.
     */
    @GET("/api/ProductionUnits/List")
    suspend fun getList(
        @Query("productionUnitType") productionUnitType: String,
        @Query("searchWords") searchWords: String?,
    ): ApiResultT<List<ProductionUnit>>

    @GET("/api/ProductionUnits/Page")
    suspend fun getPage(
        @Query("productionUnitType") productionUnitType: String,
        @Query("searchWords") searchWords: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
    ): ApiResultT<DataPage<ProductionUnit>>
}
