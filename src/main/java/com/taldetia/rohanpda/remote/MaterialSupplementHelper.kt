/*
 * Wraps the material supplement endpoints. Each function builds a URL under
 * api/MaterialSupplements or api/MaterialSupplementItems, sends it through HttpHelper, parses the
 * JSON reply with Gson into an ApiResultT or ApiResult, and hands the outcome to the caller's
 * callback. The read calls and splitBoxAsync forward only a successful non-null value and
 * otherwise show the reply's errors. addBoxAsync, removeBoxAsync and offShelfAsync pass on more of
 * the reply so the caller can decide what to do. The object holds no fields, so calls share no
 * state here.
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
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialSupplement
import com.taldetia.rohanpda.models.MaterialSupplementItem
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * message: The material replenishment order tells you how much material needs to be supplemented.
 */
object MaterialSupplementHelper {
    // region Models
    class OffShelfResult(val stockOut: StockOutForm?, val errors: Array<EntityErrorMessage>?)

    // endregion
    //region Requests
    fun getSummaryAsync(context: Context, number: String, withItems: Boolean, callback: (MaterialSupplement?) -> Unit) {
        /**
         * Asks for the supplement with the given number, with its items only when withItems is
         * true. The second lambda is the error path: it shows the errors and reports null.
         */
        HttpHelper.get(context,
            HttpHelper.addTimeStamp("api/MaterialSupplements/Numbers/$number/Summary?withItems=${withItems}"), null,
            { resp ->
                val result =
                    try {
                        // The anonymous TypeToken subclass keeps the generic arguments at runtime,
                        // which Gson needs to build the nested value despite type erasure.
                        Gson().fromJson<ApiResultT<MaterialSupplement>>(
                            resp,
                            object : TypeToken<ApiResultT<MaterialSupplement>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        // Malformed JSON becomes null instead of an exception, so it reaches
                        // callback(null) below without any message being shown.
                        null
                    }

                // A value reaches the caller only when the reply parsed, reported success and
                // carried a value. A success with a null value still ends in callback(null).
                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }

    fun getPageAsync(
        context: Context,
        status: String?,
        pageSize: Int,
        pageIndex: Int,
        callback: (DataPage<MaterialSupplement>?) -> Unit
    ) {
        // A null status is written into the query as the text null, because Kotlin string
        // templates render null that way.
        HttpHelper.get(context,
            HttpHelper.addTimeStamp("api/MaterialSupplements?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<DataPage<MaterialSupplement>>>(
                            resp,
                            object : TypeToken<ApiResultT<DataPage<MaterialSupplement>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                // Same rule as getSummaryAsync: the caller gets a page only if the reply parsed,
                // succeeded and held a value.
                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }

    fun getItemSummaryAsync(context: Context, materialSupplementId: Int, callback: (MaterialSupplementItem?) -> Unit) {
        HttpHelper.get(context,
            HttpHelper.addTimeStamp("api/MaterialSupplementItems/$materialSupplementId/ItemSummary"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<MaterialSupplementItem>>(
                            resp,
                            object : TypeToken<ApiResultT<MaterialSupplementItem>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }

    fun getItemBoxesAsync(context: Context, materialSupplementItemId: Int, callback: (Array<MaterialBox>?) -> Unit) {
        // An empty box array from the server is still a non-null value, so it reaches the caller
        // rather than null.
        HttpHelper.get(context,
            HttpHelper.addTimeStamp("api/MaterialSupplementItems/$materialSupplementItemId/Boxes"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Array<MaterialBox>>>(
                            resp,
                            object : TypeToken<ApiResultT<Array<MaterialBox>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }

    fun splitBoxAsync(
        context: Context,
        materialSupplementItemId: Int,
        boxId: Int,
        splitQuantity: Double,
        useNewBox: Boolean,
        callback: (MaterialBox?) -> Unit
    ) {
        // These fields form the request body unchanged, so a fractional splitQuantity such as 2.5
        // is sent as 2.5.
        val param = mapOf(
            "boxId" to boxId,
            "splitQuantity" to splitQuantity,
            "useNewBox" to useNewBox
        )
        // Only a response handler is passed to this post, so this code supplies no failure
        // handler.
        HttpHelper.post(context,
            HttpHelper.addTimeStamp("api/MaterialSupplementItems/$materialSupplementItemId/SplitBox"),
            param,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<MaterialBox>>(
                            resp,
                            object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            })
    }

    fun addBoxAsync(
        context: Context,
        materialSupplementItemId: Int,
        boxCode: String,
        callback: (MaterialBox?) -> Unit
    ) {
        HttpHelper.post(context,
            HttpHelper.addTimeStamp("api/MaterialSupplementItems/$materialSupplementItemId/AddBox?boxCode=$boxCode"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<MaterialBox>>(
                            resp,
                            object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                // A parsed reply is passed on even when it reports failure. Its errors are shown,
                // and result.value, which may be null, is still handed to the caller.
                if (result != null) {
                    if (!result!!.isSuccess) {
                        result!!.showErrors(context)
                    }
                    callback(result.value)
                } else {
                    callback(null)
                }
            })
    }

    fun removeBoxAsync(
        context: Context,
        materialSupplementItemId: Int,
        boxId: Int,
        callback: (Boolean?) -> Unit
    ) {
        HttpHelper.post(context,
            HttpHelper.addTimeStamp("api/MaterialSupplementItems/$materialSupplementItemId/RemoveBox?boxId=$boxId"),
            null,
            { resp ->
                val result =
                    try {
                        // ApiResult carries no value, so only its success flag is used.
                        Gson().fromJson<ApiResult>(
                            resp,
                            object : TypeToken<ApiResult>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                // The caller gets the success flag. Malformed JSON reports false, the same as a
                // refused removal, but without showing any message.
                if (result != null) {
                    if (!result!!.isSuccess) {
                        result!!.showErrors(context)
                    }
                    callback(result.isSuccess)
                } else {
                    callback(false)
                }
            })
    }

    /**
     * Returns the whole parsed reply, so the caller must check isSuccess and read stockOut and
     * errors from value itself.
     */
    fun offShelfAsync(context: Context, id: Int, callback: (ApiResultT<OffShelfResult>?) -> Unit) {
        HttpHelper.post(context,
            HttpHelper.addTimeStamp("api/MaterialSupplements/$id/OffShelf"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<OffShelfResult>>(
                            resp,
                            object : TypeToken<ApiResultT<OffShelfResult>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // No errors are shown here, and malformed JSON reaches the caller as null.
                callback(result)
            })
    }
    //endregion
}
