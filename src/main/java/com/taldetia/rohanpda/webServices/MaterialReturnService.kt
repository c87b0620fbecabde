/*
 * Declares Retrofit endpoints for material returns: paging returns by status, loading one by
 * number, listing its boxes and posting counting results. These paths have no leading slash, so
 * Retrofit resolves them below the base URL's path, unlike the rooted paths of the other services.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.MaterialReturnBox
import com.taldetia.rohanpda.models.MaterialReturnBoxStatus

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MaterialReturnService {
    /**
     * status is a non-null String here, so it is always sent.
     */
    @GET("api/MaterialReturns/Page")
    suspend fun getPage(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex")  pageIndex: Int,
        @Query("status")  status: String
    ):  ApiResultT<DataPage<MaterialReturn>>


    /**
     * Looks a return up by its number string rather than its id.
     */
    @GET("api/MaterialReturns/Entity")
    suspend fun get(@Query("number") number: String):  ApiResultT<MaterialReturn>


    @GET("api/MaterialReturns/{materialReturnId}/Boxes")
    suspend fun getBoxes(@Path("materialReturnId") materialReturnId: Int):  ApiResultT<List<MaterialReturnBox>>


    /**
     * Posts one CountingArgs body holding each counted box's result and the stock location id, and
     * returns only success or failure.
     */
    @POST("api/MaterialReturns/Counting")
    suspend fun submitCounting(@Body args: CountingArgs): ApiResult
    class CountingArgs(
        val materialReturnId: Int,
        val boxes: List<CountingBox>,
        val stockLocationId: Int,
    )
    class CountingBox(
        val materialBoxId: Int,
        val result: MaterialReturnBoxStatus)
}
