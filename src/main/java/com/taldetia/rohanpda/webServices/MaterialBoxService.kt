package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.ObjectPrintingArgs
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MaterialBoxService {
    /**
     * Overloaded with get(Int): a String looks a box up by code via EntitySummary, an Int by id
     * via the Summary path.
     */
    @GET("/api/MaterialBoxes/EntitySummary")
    suspend fun get(@Query("code") boxCode: String): ApiResultT<MaterialBox>

    @GET("/api/MaterialBoxes/List")
    suspend fun getList(@Query("ids") ids: String): ApiResultT<List<MaterialBox>>

    /**
     * Retrofit leaves null query values out, so a null flag or searchWords sends no filter for it.
     */
    @GET("/api/MaterialBoxes/InStockBoxesByBatch")
    suspend fun getInStockBoxesByBatch(
        @Query("materialId") materialId: Int,
        @Query("batchNumber") batchNumber: String,
        @Query("isMaterialSource") isMaterialSource: Boolean?,
        @Query("isProduction") isProduction: Boolean?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("searchWords") searchWords: String? = null
    ): ApiResultT<DataPage<MaterialBox>>

    @GET("/api/MaterialBoxes/{id}/Summary")
    suspend fun get(@Path("id") boxId: Int): ApiResultT<MaterialBox>

    @POST("/api/MaterialBoxes/PrintTags")
    suspend fun printTags(@Body args: ObjectPrintingArgs): ApiResult

    /**
     * Splits quantity off the box, into a new box when useNewBox is true, and returns the box that
     * holds the split-off quantity. The values travel as query parameters named like the fields
     * of the other SplitBox calls.
     */
    @POST("/api/MaterialBoxes/SplitBox")
    suspend fun split(
        @Query("boxId") boxId: Int,
        @Query("splitQuantity") quantity: Double,
        @Query("useNewBox") useNewBox: Boolean
    ): ApiResultT<MaterialBox>


}
