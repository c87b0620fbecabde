/*
 * Retrofit suspend calls that fetch one partner by id or page through partners by search words.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Partner
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PartnerService {
    @GET("/api/Partners/{id}")
    suspend fun get(@Path("id") id: Int): ApiResultT<Partner>

    /**
     * searchWords is non-null, so the query value is always sent, even when empty.
     */
    @GET("/api/Partners/Page")
    suspend fun getPage(
        @Query("searchWords") searchWords: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
    ): ApiResultT<DataPage<Partner>>
}
