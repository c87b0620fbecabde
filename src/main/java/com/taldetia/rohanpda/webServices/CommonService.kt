/*
 * Retrofit suspend calls for shared lookups (common codes, code rules, printers), plus crash-log
 * upload and a hello check. Most results come wrapped in ApiResultT or ApiResult, while getHello
 * returns a raw String.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.CodeRule
import com.taldetia.rohanpda.models.CommonCode
import com.taldetia.rohanpda.models.CommonCodeItem
import com.taldetia.rohanpda.models.NetworkPrinter
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CommonService {

    @GET("/api/core/CommonCodes/Entity")
    suspend fun getCommonCode(
        @Query("code") code: String,
        @Query("withItems") withItems: Boolean
    ): ApiResultT<CommonCode>

    @GET("/api/core/CommonCodeItems/List")
    suspend fun getCommonCodeList(
        @Query("commonCode") commonCode: String
    ): ApiResultT<List<CommonCodeItem>>

    /**
     * codes is one query string, so asking for several rules means packing them into it.
     */
    @GET("/api/core/CodeRules/List")
    suspend fun getCodeRules(
        @Query("codes") codes: String
    ): ApiResultT<List<CodeRule>>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path, whereas
     * the slash-prefixed calls here start from the host root.
     */
    @GET("api/core/printTemplates/printers")
    suspend fun getPrinters(@Query("templateCode") templateCode: String): ApiResultT<List<NetworkPrinter>>

    @Multipart
    @POST("/api/PdaCrashLogs/Upload")
    suspend fun uploadCrashLog(
        @Part fileData: MultipartBody.Part
    ): ApiResult

    @GET("/api/core/hello")
    suspend fun getHello(): String
}
