/*
 * Retrofit suspend calls for material supplements and their items. They page and fetch
 * supplements, trigger the transfer-stock and off-shelf actions, and read or change the boxes
 * linked to one supplement item. Ids travel as path segments or query values, and only splitBox
 * sends a request body.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.EntityErrorMessage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialSupplement
import com.taldetia.rohanpda.models.MaterialSupplementBox
import com.taldetia.rohanpda.models.MaterialSupplementItem
import com.taldetia.rohanpda.models.StockOutForm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MaterialSupplementService {
    @GET("/api/MaterialSupplements/Summary")
    suspend fun getPage(
        @Query("status") status: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
    ): ApiResultT<DataPage<MaterialSupplement>>

    /**
     * withItems goes out as the query text true or false. Here the supplement is looked up by its
     * string number, while the calls below address it by integer id.
     */
    @GET("/api/MaterialSupplements/Entity")
    suspend fun getMaterialSupplement(
        @Query("number") number: String,
        @Query("withItems") withItems: Boolean,
    ): ApiResultT<MaterialSupplement>

    @POST("/api/MaterialSupplements/{id}/TransferStock")
    suspend fun transferStock(@Path("id") id:Int): ApiResult

    @POST("/api/MaterialSupplements/{id}/OffShelf")
    suspend fun offShelf(@Path("id") id:Int): ApiResultT<OffShelfResult>

    /**
     * Both fields are nullable, so callers must null-check stockOut and errors separately.
     */
    class OffShelfResult(
        val stockOut: StockOutForm?,
        val errors: Array<EntityErrorMessage>?,
    )

    @GET("/api/MaterialSupplementItems/{id}")
    suspend fun getItem(@Path("id") id:Int): ApiResultT<MaterialSupplementItem>

    @GET("/api/MaterialSupplementItems/{id}/Boxes")
    suspend fun getItemBoxes(@Path("id") id:Int): ApiResultT<List<MaterialSupplementBox>>

    /**
     * Unlike the neighbouring item endpoints, this one sends the item id in the query string as id
     * rather than in the path.
     */
    @GET("/api/MaterialSupplementItems/RecommendBoxes")
    suspend fun getItemRecommendBoxes(@Query("id") id:Int): ApiResultT<List<MaterialBox>>

    @POST("/api/MaterialSupplementItems/{id}/AddBox")
    suspend fun addBox(@Path("id") itemId:Int, @Query("boxCode") boxCode:String): ApiResultT<MaterialBox>

    /**
     * The path id is the supplement item. The box id, the split quantity as a Double and the
     * useNewBox flag travel in the body.
     */
    @POST("/api/MaterialSupplementItems/{id}/SplitBox")
    suspend fun splitBox(@Path("id") materialSupplementItemId:Int, @Body args: SplitBoxArgs): ApiResultT<MaterialBox>

    class SplitBoxArgs(val boxId:Int, val splitQuantity:Double, val useNewBox:Boolean)

    @POST("/api/MaterialSupplementItems/{id}/RemoveBox")
    suspend fun removeBox(@Path("id") itemId:Int, @Query("boxId") boxId:Int): ApiResultT<MaterialBox>
}
