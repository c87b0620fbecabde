/*
 * Wraps the server's material-claim endpoints: every method builds a relative URL through
 * HttpHelper.addTimeStamp, sends a GET or POST, parses the body with a fresh Gson instance into
 * ApiResultT or ApiResult, and reports through a callback. No state is shared between calls, so
 * they can be made in any order the server accepts. Most read methods pass a value only when the
 * body parsed, isSuccess is true and value is non-null, and pass null otherwise. Several write
 * methods instead show errors but still pass the value. The methods differ in whether they supply
 * a failure handler and whether it shows errors.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.EntityErrorMessage
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.MaterialClaimItem
import com.taldetia.rohanpda.models.MaterialClaimMaterialSummary
import com.taldetia.rohanpda.models.MaterialClaimStatus
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object MaterialClaimHelper {
    /**
     * Looks up one claim by its number, which is placed in the URL path as given. The callback
     * gets the claim only on a parsed, successful, non-null result, and gets null in every other
     * case.
     */
    fun getAsync(context: Context, number: String, callback: (MaterialClaim?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/Numbers/$number"), null, { response ->
            val result = try {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a MaterialClaim inside ApiResultT rather than a raw map. A malformed body
                // throws JsonParseException, which is turned into null here.
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialClaim>>() {}.type) as ApiResultT<MaterialClaim>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                // Errors are shown only when a body was parsed. A null result from a parse failure
                // reaches the callback silently.
                result?.showErrors(context)
                callback(null)
            }
        }, {
            // The request-failure handler ignores its argument, so no message is shown and the
            // caller only sees null.
            callback(null)
        })
    }

    /**
     * The callback gets the whole result even when isSuccess is false. Errors are not shown here,
     * so the caller must check isSuccess and display errors itself. An unparsable body or a failed
     * request gives null.
     */
    fun offShelfAsync(context: Context, materialClaimId: Int, callback: (ApiResultT<StockOutForm>?) -> Unit) {
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/OffShelf"), null, null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<StockOutForm>>() {}.type) as ApiResultT<StockOutForm>?
            } catch (ex: JsonParseException) {
                null
            }
            callback(result)
        }, {
            // Unlike the response path, a failed request does show its errors before the callback
            // gets null.
            it.showErrors(context)
            callback(null)
        })
    }

    /**
     * Asks for one page of claims whose status filter is always MaterialClaimStatus.Confirmed,
     * written into the query by string interpolation. pageSize and pageIndex are passed through
     * unchanged.
     */
    fun getPageAsync(context: Context, pageSize: Int, pageIndex: Int, callback: (DataPage<MaterialClaim>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims?pageSize=$pageSize&pageIndex=$pageIndex&status=${MaterialClaimStatus.Confirmed}"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<DataPage<MaterialClaim>>>() {}.type) as ApiResultT<DataPage<MaterialClaim>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * The nullable status is interpolated as is. For example, status = null, pageSize = 20 and
     * pageIndex = 0 produce "Summary?pageSize=20&pageIndex=0&status=null", so the server receives
     * the text null.
     */
    fun getSummaryPageAsync(context: Context, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<MaterialClaim>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/Summary?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<DataPage<MaterialClaim>>>() {}.type) as ApiResultT<DataPage<MaterialClaim>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * The status array is joined with joinToString's default separator. Two statuses A and B give
     * "status=A, B", with a comma and a space, and an empty array gives "status=". Boxes are
     * filtered by claim and material.
     */
    fun getBoxesAsync(context: Context, materialClaimId: Int, materialId: Int, status: Array<MaterialClaimStatus>, callback: (Array<MaterialBox>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/Boxes?materialId=$materialId&status=${status.joinToString { it.name }}"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<MaterialBox>>>() {}.type) as ApiResultT<Array<MaterialBox>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * hideFinishedItems is written as the text true or false in the query.
     */
    fun getItemsSummaryAsync(context: Context, materialClaimId: Int, hideFinishedItems: Boolean, callback: (Array<MaterialClaimMaterialSummary>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/ItemsSummary?hideFinishedItems=$hideFinishedItems"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<MaterialClaimMaterialSummary>>>() {}.type) as ApiResultT<Array<MaterialClaimMaterialSummary>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * Returns the ids of the boxes currently selected for one material of the claim, or null on
     * any failure.
     */
    fun getSelectedBoxIdsAsync(context: Context, materialClaimId: Int, materialId: Int, callback: (Array<Int>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/SelectedBoxIds?materialId=$materialId"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<Int>>>() {}.type) as ApiResultT<Array<Int>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * Single-material counterpart of getItemsSummaryAsync, parsed into one
     * MaterialClaimMaterialSummary rather than an array.
     */
    fun getItemSummaryAsync(context: Context, materialClaimId: Int, materialId: Int, callback: (MaterialClaimMaterialSummary?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/ItemSummary?materialId=$materialId"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialClaimMaterialSummary>>() {}.type) as ApiResultT<MaterialClaimMaterialSummary>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    fun splitBoxAsync(context: Context, materialClaimId: Int, boxId: Int, splitQuantity: Double, useNewBox: Boolean, callback: (MaterialBox?) -> Unit) {
        // The map keys are the field names sent to the server, so renaming one changes the
        // request.
        val map = mapOf("materialClaimId" to materialClaimId, "boxId" to boxId, "splitQuantity" to splitQuantity, "useNewBox" to useNewBox)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/SplitBox"), null, map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialBox>>() {}.type) as ApiResultT<MaterialBox>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            // A failed request shows its errors here. The response path above also shows errors
            // when the result is unsuccessful.
            it.showErrors(context)
            callback(null)
        })
    }

    /**
     * Replaces a box by the new box's id. This uses the post overload that takes only the map and
     * a response handler. Because no failure handler is passed, this method makes no callback of
     * its own when the request fails.
     */
    fun replaceBoxAsync(context: Context, materialClaimId: Int, oldBoxId: Int, newBoxId: Int, reason: String?, callback: (MaterialBox?) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "oldBoxId" to oldBoxId, "newBoxId" to newBoxId, "reason" to reason)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/ReplaceBox"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialBox>>() {}.type) as ApiResultT<MaterialBox>?
            } catch (ex: JsonParseException) {
                null
            }
            // For a parsed result, errors are shown when isSuccess is false, yet the callback
            // still receives result.value, which may be null or a box. The caller must therefore
            // not treat a non-null value as success on its own.
            if (result != null) {
                if (!result.isSuccess) {
                    result.showErrors(context)
                }
                callback(result.value)
            } else {
                callback(null)
            }
        })
    }

    /**
     * Overload that identifies the new box by its code string instead of an id. It handles the
     * response the same way but also passes a failure handler that shows errors and calls back
     * with null.
     */
    fun replaceBoxAsync(context: Context, materialClaimId: Int, oldBoxId: Int, newBoxCode: String, reason: String?, callback: (MaterialBox?) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "oldBoxId" to oldBoxId, "newBoxCode" to newBoxCode, "reason" to reason)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/ReplaceBox"), null, map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialBox>>() {}.type) as ApiResultT<MaterialBox>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null) {
                if (!result.isSuccess) {
                    result.showErrors(context)
                }
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            it.showErrors(context)
            callback(null)
        })
    }

    /**
     * Adds a box, identified by its code, to one material of the claim. Like the id-based
     * replaceBoxAsync, it passes no failure handler and forwards the value even when errors were
     * shown.
     */
    fun addBoxAsync(context: Context, materialClaimId: Int, materialId: Int, boxCode: String, callback: (MaterialBox?) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "materialId" to materialId, "boxCode" to boxCode)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/AddBox"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<MaterialBox>>() {}.type) as ApiResultT<MaterialBox>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null) {
                if (!result.isSuccess) {
                    result.showErrors(context)
                }
                callback(result.value)
            } else {
                callback(null)
            }
        })
    }

    /**
     * The response is parsed as the non-generic ApiResult because only success matters. Although
     * the callback type allows null, this method only ever passes true or false. A parse failure
     * counts as false.
     */
    fun removeBoxAsync(context: Context, materialClaimId: Int, boxId: Int, callback: (Boolean?) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "boxId" to boxId)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/RemoveBox"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type) as ApiResult?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null) {
                if (!result.isSuccess) {
                    result.showErrors(context)
                }
                callback(result.isSuccess)
            } else {
                callback(false)
            }
        })
    }

    /**
     * Builds the status filter the same way as getBoxesAsync, so the same ", " joining and
     * empty-array behaviour apply.
     */
    fun getItemsAsync(context: Context, materialClaimId: Int, materialId: Int, status: Array<MaterialClaimStatus>, callback: (Array<MaterialClaimItem>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/Items?materialId=$materialId&status=${status.joinToString { it.name }}"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<MaterialClaimItem>>>() {}.type) as ApiResultT<Array<MaterialClaimItem>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * Fetches, as a Double, the quantity still pending for one material of the claim. Its
     * parameters go in the query string rather than the path, unlike the other per-claim reads.
     */
    fun getPendingQuantity(context: Context, materialClaimId: Int, materialId: Int, callback: (Double?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/MaterialPendingQuantity?materialClaimId=$materialClaimId&materialId=$materialId"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Double>>() {}.type) as ApiResultT<Double>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * On success the callback gets the Double returned by the server for the selected box.
     * Otherwise it gets null after any parsed errors are shown. No failure handler is passed.
     */
    fun selectBoxAsync(context: Context, materialClaimId: Int, boxId: Int, callback: (Double?) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "boxId" to boxId)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/SelectBox"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Double>>() {}.type) as ApiResultT<Double>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        })
    }

    /**
     * The body is parsed as ApiResultT<Double>, but only isSuccess is used, and server errors are
     * not shown here. A parse failure is reported as false.
     */
    fun deselectBoxAsync(context: Context, materialClaimId: Int, boxId: Int, callback: (Boolean) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "boxId" to boxId)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/DeselectBox"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Double>>() {}.type) as ApiResultT<Double>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null) {
                callback(result.isSuccess)
            } else {
                callback(false)
            }
        })
    }

    /**
     * The callback type is non-null, so it runs only when the body parses. A malformed body or a
     * failed request leaves the caller without any callback. The whole result is handed over
     * unchecked, so the caller must inspect isSuccess and the errors inside AddMaterialsResult.
     */
    fun addMaterialsAsync(context: Context, materialClaimId: Int, productionOrderId: Int, boxIds: Array<Int>, callback: (ApiResultT<AddMaterialsResult>) -> Unit) {
        val map = mapOf("materialClaimId" to materialClaimId, "productionOrderId" to productionOrderId, "boxIds" to boxIds)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialClaims/AddMaterials"), map, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<AddMaterialsResult>>() {}.type) as ApiResultT<AddMaterialsResult>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null) {
                callback(result)
            }
        })
    }

    /**
     * Lists the production orders linked to a claim. A typical use is to pick productionOrderId
     * for getMaterials and addMaterialsAsync.
     */
    fun getProductionOrdersAsync(context: Context, materialClaimId: Int, callback: (Array<ProductionOrder>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/ProductionOrders"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<ProductionOrder>>>() {}.type) as ApiResultT<Array<ProductionOrder>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * A null productionOrderId is interpolated as the text null, giving
     * "Materials?productionOrderId=null".
     */
    fun getMaterials(context: Context, materialClaimId: Int, productionOrderId: Int?, callback: (Array<Material>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialClaims/$materialClaimId/Materials?productionOrderId=$productionOrderId"), null, { response ->
            val result = try {
                Gson().fromJson(response, object : TypeToken<ApiResultT<Array<Material>>>() {}.type) as ApiResultT<Array<Material>>?
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * Gson fills these fields by name from the AddMaterials response. Both may be null, so callers
     * read the per-entity errors and the optional stock-out form separately.
     */
    class AddMaterialsResult(val errors: Array<EntityErrorMessage>?, val stockOut: StockOutForm?)
}
