/*
 * Posts a stock transfer as a free-form map body. @JvmSuppressWildcards keeps the value type free
 * of the wildcard that Retrofit rejects.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import java.io.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

interface StockService {
    @POST("api/StockTransfers/Create")
    suspend fun createAsync(@Body args: Map<String, @JvmSuppressWildcards Serializable?>): ApiResult?
}
