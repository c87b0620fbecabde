/*
 * Declares the Retrofit endpoints for material claims: paging and loading claims, listing their
 * production orders, recommended batches and per-material summaries, and selecting, adding,
 * replacing, removing and splitting boxes before a stock transfer. Retrofit generates the
 * implementation, and each suspend method sends one HTTP request and returns the server's
 * ApiResult or ApiResultT wrapper. Most calls are keyed by an integer materialClaimId. Box
 * mutations take box ids, except addBox and replaceBox, which name the new box by code. Every path
 * starts with a slash, so it resolves from the server root rather than below any path in the base
 * URL.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.MaterialClaimBatch
import com.taldetia.rohanpda.models.MaterialClaimMaterialSummary
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.models.StockTransfer

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MaterialClaimService {
    /**
     * A null productionUnitCode, searchWords or status is left out of the query, while pageSize
     * and pageIndex are always sent, so callers may pass only the paging arguments.
     */
    @GET("/api/MaterialClaims/Page")
    suspend fun getPage(
        @Query("productionUnitCode")  productionUnitCode: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex")  pageIndex: Int,
        @Query("searchWords")  searchWords: String? = null,
        @Query("status")  status: String? = null,
    ): ApiResultT<DataPage<MaterialClaim>>

    /**
     * Looks a claim up by its code string, not by its integer id.
     */
    @GET("/api/MaterialClaims/Entity")
    suspend fun get(@Query("code") code: String):  ApiResultT<MaterialClaim>

    @GET("/api/MaterialClaims/ProductionOrders")
    suspend fun getProductionOrders(@Query("materialClaimId") materialClaimId: Int):  ApiResultT<List<ProductionOrder>>

    @GET("/api/MaterialClaimBatches/List")
    suspend fun getRecommendedBatches(@Query("materialClaimId") materialClaimId: Int): ApiResultT<List<MaterialClaimBatch>>

    /**
     * This POST sends only the id in the query and no body, and the result carries no data, so the
     * new list has to be fetched with getRecommendedBatches.
     */
    @POST("/api/MaterialClaims/RefreshRecommendedBathes")
    suspend fun reRecommendBatches(@Query("id") id: Int): ApiResult

    /**
     * The claim id goes into the path and the material id into the query, giving the summary for
     * that one material.
     */
    @GET("/api/MaterialClaims/{materialClaimId}/ItemSummary")
    suspend fun getItemSummary(
        @Path("materialClaimId") materialClaimId: Int,
        @Query("materialId") materialId: Int,
    ): ApiResultT<MaterialClaimMaterialSummary>

    /**
     * Uses the same path pattern as getItemSummary but returns a list, and hideFinishedItems is
     * always sent as true or false.
     */
    @GET("/api/MaterialClaims/{materialClaimId}/ItemsSummary")
    suspend fun getItems(
        @Path("materialClaimId") materialClaimId: Int,
        @Query("hideFinishedItems") hideFinishedItems: Boolean
    ): ApiResultT<List<MaterialClaimMaterialSummary>>

    /**
     * status is always sent; a null batchNumber is left out of the query.
     */
    @GET("/api/MaterialClaims/Boxes")
    suspend fun getMaterialBoxes(
        @Query("materialClaimId") materialClaimId: Int,
        @Query("materialId") materialId: Int,
        @Query("status") status: String,
        @Query("batchNumber") batchNumber: String?
    ): ApiResultT<List<MaterialBox>>

    /**
     * Returns bare box ids rather than MaterialBox objects, for one material on the claim.
     */
    @GET("/api/MaterialClaims/{materialClaimId}/SelectedBoxIds")
    suspend fun getSelectedBoxIds(@Path("materialClaimId") materialClaimId: Int, @Query("materialId") materialId: Int): ApiResultT<List<Int>>

    /**
     * selectBox and deselectBox each return a Double from the server rather than an updated
     * entity.
     */
    @POST("/api/MaterialClaims/SelectBox")
    suspend fun selectBox(@Body args: SelectBoxArgs): ApiResultT<Double>

    @POST("/api/MaterialClaims/DeselectBox")
    suspend fun deselectBox(@Body args: DeselectBoxArgs): ApiResultT<Double>

    data class SelectBoxArgs(
        val materialClaimId: Int,
        val boxId: Int
    )
    data class DeselectBoxArgs(
        val materialClaimId: Int,
        val boxId: Int
    )

    @POST("/api/MaterialClaims/AddBox")
    suspend fun addBox(@Body args: AddBoxArgs): ApiResultT<MaterialBox>
    /**
     * reason defaults to null, so it can be omitted when building the args.
     */
    data class AddBoxArgs(
        val materialClaimId: Int,
        val materialId: Int,
        val boxCode: String,
        val reason: String? = null)


    @POST("/api/MaterialClaims/ReplaceBox")
    suspend fun replaceBox(@Body args: ReplaceBoxArgs): ApiResultT<MaterialBox>

    /**
     * Unlike AddBoxArgs, reason has no default and must be passed, even as null; the old box is
     * named by id and its replacement by code.
     */
    data class ReplaceBoxArgs(
        val materialClaimId: Int,
        val oldBoxId: Int,
        val newBoxCode: String,
        val reason: String?)

    /**
     * Only reports success or failure; no box comes back.
     */
    @POST("/api/MaterialClaims/RemoveBox")
    suspend fun removeBox(@Body args: RemoveBoxArgs): ApiResult
    data class RemoveBoxArgs(
        val materialClaimId: Int,
        val boxId: Int)


    @POST("/api/MaterialClaims/SplitBox")
    suspend fun splitBox(@Body args: SplitBoxArgs): ApiResultT<MaterialBox>
    /**
     * splitQuantity is a Double, so fractional quantities can be sent, and useNewBox is passed to
     * the server as a flag.
     */
    data class SplitBoxArgs(
        val materialClaimId: Int,
        val boxId: Int,
        val splitQuantity: Double,
        val useNewBox: Boolean)


    /**
     * Sends no body, only the claim id in the path, and returns a list of StockTransfer records.
     */
    @POST("/api/MaterialClaims/{materialClaimId}/transferStock")
    suspend fun transferStock(@Path("materialClaimId") materialClaimId: Int): ApiResultT<List<StockTransfer>>
}
