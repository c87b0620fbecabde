/*
 * Declares Retrofit endpoints for materials: lookups by id, code or a list of ids, paged listing
 * and search, picture download and upload, and paging the boxes of one material. Each suspend
 * method maps to one HTTP call and returns an ApiResultT wrapper, except getPicture, which returns
 * the raw response body.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialSearchArgs

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface MaterialService {
    /**
     * ids is sent as one query value, so the caller must put all ids into a single string.
     */
    @GET("/api/Materials/List")
    suspend fun getList( @Query("ids") ids: String):  ApiResultT<List<Material>>

    @GET("/api/Materials/Entity")
    suspend fun get(@Query("id") id: Int):  ApiResultT<Material>

    /**
     * Overloads the same endpoint as the id lookup; Kotlin picks this one for a String argument,
     * and the query key becomes code instead of id.
     */
    @GET("/api/Materials/Entity")
    suspend fun get(@Query("code") code: String):  ApiResultT<Material>

    @GET("/api/Materials/Page")
    suspend fun getPage(
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("searchWords") searchWords: String? = null,
        @Query("type") type: String? = null,
    ): ApiResultT<DataPage<Material>>

    /**
     * Takes its filters as a MaterialSearchArgs request body instead of query parameters, unlike
     * getPage.
     */
    @POST("/api/Materials/Search")
    suspend fun searchPage( @Body searchArgs: MaterialSearchArgs): ApiResultT<DataPage<Material>>

    /**
     * With Streaming the body is not buffered, so the caller must read and close it. A null
     * materialId or filename drops that parameter.
     */
    @GET("/api/Materials/Picture")
    @Streaming
    suspend fun getPicture(@Query("materialId") materialId: Int?, @Query("filename") filename: String?, @Query("thumb") thumb: Boolean): ResponseBody

    /**
     * Multipart request: materialId travels in the query string, while the file is a single part
     * that must carry its own part name and content.
     */
    @Multipart
    @POST("/api/Materials/UploadPicture")
    suspend fun uploadPicture( @Query("materialId")materialId: Int, @Part fileData: MultipartBody.Part): ApiResultT<String>

    /**
     * All three parameters are non-null and always sent, and the boxes come back one page at a
     * time.
     */
    @GET("/api/Materials/AvailableBoxes")
    suspend fun getAvailableBoxes(@Query("materialId") materialId: Int, @Query("pageSize") pageSize: Int, @Query("pageIndex") pageIndex: Int): ApiResultT<DataPage<MaterialBox>>
}
