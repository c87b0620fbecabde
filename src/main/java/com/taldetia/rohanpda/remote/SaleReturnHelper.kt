/*
 * Wraps the sale-return endpoints of a remote API in callback-style calls. Each method builds a
 * relative path, with query parameters or a map, passes it through HttpHelper.addTimeStamp, and
 * sends it with HttpHelper.get or post, handing in one lambda for a response body and one for a
 * failure. The body is parsed with Gson into ApiResult or ApiResultT, and malformed JSON becomes
 * null. Most methods then report errors through showErrors and collapse every unsuccessful outcome
 * into a null or false callback, so callers see only the payload. The object holds no state, so
 * its calls need no particular order.
 */
package com.taldetia.rohanpda.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.SaleReturn
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object SaleReturnHelper {
    fun getSummaryPageAsync(
        context: Context,
        status: String?,
        pageSize: Int,
        pageIndex: Int,
        callback: (DataPage<SaleReturn>?) -> Unit
    ) {
        // The status is appended as-is, so a null status becomes the literal text null in the
        // query. The page size and index are appended without range checks.
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp(
                "api/SaleReturns/Summary?pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&status=" + status
            ),
            null,
            {
                // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds a
                // DataPage of SaleReturn rather than untyped maps. Only JsonParseException is
                // caught, which turns malformed JSON into null.
                val result: ApiResultT<DataPage<SaleReturn>>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<DataPage<SaleReturn>>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                // All three checks must pass. A parsed result that reports success but carries no
                // value is treated as a failure and yields null.
                if (result != null && result.isSuccess && result.value != null)
                    callback(result.value)
                else {
                    // When parsing failed, result is null, so no message is shown, but the
                    // callback still fires with null.
                    result?.showErrors(context)
                    callback(null)
                }

            },
            {
                // On the failure path the error object reports itself and the caller still
                // receives null.
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Looks up a single sale return by its number. The number is concatenated into the query
     * unchanged, and the same success rules apply as for the paged summary.
     */
    fun getSummaryAsync(context: Context, number: String, callback: (SaleReturn?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/SaleReturns/EntitySummary?number=" + number),
            null,
            {
                val result: ApiResultT<SaleReturn>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<SaleReturn>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                if (result != null && result.isSuccess && result.value != null)
                    callback(result.value)
                else {
                    result?.showErrors(context)
                    callback(null)
                }

            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    fun addBoxAsync(
        context: Context,
        saleReturnId: Int,
        materialId: Int,
        quantity: Double,
        callback: (MaterialBox?) -> Unit
    ) {
        // The map goes in the argument slot that removeBoxAsync and inStockAsync leave null. Those
        // two carry their ids in the query string instead.
        val map: Map<String, Any?> = mapOf(
            "saleReturnId" to saleReturnId,
            "materialId" to materialId,
            "quantity" to quantity,
        )

        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/SaleReturns/AddBox"),
            null,
            map,
            {
                val result: ApiResultT<MaterialBox>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                if (result != null && result.isSuccess && result.value != null)
                    callback(result.value)
                else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Posts to the same AddBox path as addBoxAsync, but with tracking numbers instead of a
     * quantity. It hands back the whole parsed result, so the caller must check isSuccess and show
     * errors itself.
     */
    fun addProductBoxAsync(
        context: Context,
        saleReturnId: Int,
        materialId: Int,
        trackingNumbers: Array<String>,
        callback: (ApiResultT<MaterialBox>?) -> Unit
    ) {
        val map: Map<String, Any?> = mapOf(
            "saleReturnId" to saleReturnId,
            "materialId" to materialId,
            "trackingNumbers" to trackingNumbers,
        )

        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/SaleReturns/AddBox"),
            null,
            map,
            {
                val result: ApiResultT<MaterialBox>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                // There is no success check or showErrors here, so a failed result reaches the
                // caller unchanged. Null means the body did not parse into a result.
                callback(result)
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * The id forms a path segment rather than a query parameter. An empty list from a successful
     * response is passed on, and only a missing value gives null.
     */
    fun getBoxesAsync(context: Context, saleReturnId: Int, callback: (List<MaterialBox>?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/SaleReturns/${saleReturnId}/Boxes"),
            null,
            {
                val apiResult: ApiResultT<List<MaterialBox>>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<List<MaterialBox>>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                if (apiResult != null && apiResult.isSuccess && apiResult.value != null)
                    callback(apiResult.value)
                else {
                    apiResult?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Reports only success, as a Boolean. No payload is read, so ApiResult without a type argument
     * is enough.
     */
    fun removeBoxAsync(
        context: Context,
        saleReturnId: Int,
        materialBoxId: Int,
        callback: (Boolean) -> Unit,
    ) {
        HttpHelper.post(
            context, HttpHelper.addTimeStamp(
                "api/SaleReturns/RemoveBox?saleReturnId=" + saleReturnId
                        + "&materialBoxId=" + materialBoxId
            ),
            null,
            null,
            {
                val result: ApiResult? = try {
                    Gson().fromJson(it, object : TypeToken<ApiResult>() {}.type)
                } catch (ex: JsonParseException) {
                    null
                }

                if (result != null && result.isSuccess)
                    callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            {
                it.showErrors(context)
                callback(false)
            }
        )
    }

    /**
     * Unlike the other methods, success is judged by isSuccess alone. A successful response
     * without a value therefore reaches the callback as null, the same as a failure.
     */
    fun inStockAsync(context: Context, saleReturnId: Int, callback: (StockInForm?) -> Unit) {
        HttpHelper.post(
            context, HttpHelper.addTimeStamp("api/SaleReturns/InStock?saleReturnId=" + saleReturnId),
            null,
            null,
            {
                val result: ApiResultT<StockInForm>? = try {
                    Gson().fromJson(
                        it,
                        object : TypeToken<ApiResultT<StockInForm>>() {}.type
                    )
                } catch (ex: JsonParseException) {
                    null
                }

                if (result != null && result.isSuccess)
                    callback(result.value)
                else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }
}
