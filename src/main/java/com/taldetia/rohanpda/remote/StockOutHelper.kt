/*
 * Wraps the stock-out endpoints of the server in callback-style calls: each method builds a
 * relative URL, passes it through HttpHelper.addTimeStamp, sends it with HttpHelper.get or post,
 * and reads the body with Gson into an ApiResult or ApiResultT envelope. A JsonParseException
 * becomes null instead of escaping the handler. Most methods reduce the envelope to a payload or a
 * Boolean, so callers see only null or false on any failure, while saveOtherStockOutItems returns
 * the envelope itself. Where errors reach the user differs: some methods call showErrors on an
 * unsuccessful envelope, some only in the request failure handler, and createManualAsync in both.
 * The object holds no state, so calls may come in any order.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockInReason
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.models.StockOutItem
import com.taldetia.rohanpda.models.StockOutItemSummary
import com.taldetia.rohanpda.models.StockOutSubReason
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object StockOutHelper {

    /**
     * Looks a stock-out form up by its number, which goes into the path as given; number SO001
     * gives api/StockOuts/Numbers/SO001 before addTimeStamp. The callback gets the form only when
     * the envelope parsed, reports success and carries a value.
     */
    fun getAsync(context: Context, number: String, callback: (StockOutForm?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/Numbers/$number"),
            null,
            {
                val data = try {
                    // The anonymous TypeToken subclass keeps the generic argument StockOutForm,
                    // which a plain class literal would lose to erasure.
                    Gson().fromJson<ApiResultT<StockOutForm>>(
                        it,
                        object : TypeToken<ApiResultT<StockOutForm>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // Three cases collapse into one null: no parsed envelope, isSuccess false, or
                // success without a value. Only the last two have an envelope whose errors can be
                // shown, hence data?. on the next line.
                if (data == null || !data.isSuccess || data.value == null) {
                    data?.showErrors(context)
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                // This failure handler shows nothing to the user; the caller only sees null.
                callback(null)
            }
        )
    }

    /**
     * Same flow as the lookup by number, but keyed by the numeric id in the path, so id 42 gives
     * api/StockOuts/42.
     */
    fun getAsync(context: Context, id: Int, callback: (StockOutForm?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/$id"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<StockOutForm>>(
                        it,
                        object : TypeToken<ApiResultT<StockOutForm>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    data?.showErrors(context)
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                callback(null)
            }
        )
    }

    /**
     * Requests the Summary sub-path of a numbered stock-out; the body is read into the same
     * StockOutForm type as a full lookup.
     */
    fun getSummaryAsync(context: Context, number: String, callback: (StockOutForm?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/Numbers/$number/Summary"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<StockOutForm>>(
                        it,
                        object : TypeToken<ApiResultT<StockOutForm>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    data?.showErrors(context)
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                callback(null)
            }
        )
    }

    /**
     * Finishes the stock-out whose id goes in the query string. Only a success handler is passed,
     * so the callback is reached only when HttpHelper invokes it; false covers both an unparsable
     * body and isSuccess false.
     */
    fun stockOutAsync(context: Context, stockOutId: Int, callback: (Boolean) -> Unit) {
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/Finish?id=$stockOutId"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResult>(
                        it,
                        object : TypeToken<ApiResult>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // ApiResult carries no payload here, so isSuccess alone decides the Boolean.
                if (data == null || !data.isSuccess) {
                    data?.showErrors(context)
                    callback(false)
                } else {
                    callback(true)
                }
            }
        )
    }

    /**
     * Creates a manual stock-out from a params map holding the fixed reason StockInReason.Other,
     * the chosen sub-reason id and a description, which may be null because the map's value type
     * allows it.
     */
    fun createManualAsync(context: Context, subReasonId: Int, description: String?, callback: (StockOutForm?) -> Unit){
        val params = mapOf<String, Any?>(
            "reason" to StockInReason.Other,
            "subReasonId" to subReasonId,
            "description" to description
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/OtherStockOuts"),
            null,
            params,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<StockOutForm>>(
                        it,
                        object : TypeToken<ApiResultT<StockOutForm>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // Unlike the lookups, a success without a value is not filtered out, so the
                // callback can still get null when isSuccess is true.
                if (data == null || !data.isSuccess) {
                    data?.showErrors(context)
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                // This failure handler receives an argument and shows its errors before the
                // callback gets null.
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * The parsed result goes back unchecked, so callers must test isSuccess themselves. Null means
     * the body could not be parsed or the request failed.
     */
    fun saveOtherStockOutItems(context: Context, stockOutId: Int, boxIds: Array<Int>, callback: (ApiResult?) -> Unit) {
        // boxIds is put into the map as an array; an empty array is sent as is.
        val params = mapOf<String, Any>(
            "stockOutId" to stockOutId,
            "boxIds" to boxIds
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/OtherStockOuts/SaveBoxes"),
            null,
            params,
            {
                val result = try {
                    Gson().fromJson<ApiResult>(
                        it,
                        object : TypeToken<ApiResult>() {}.type
                    )
                }
                catch (e: JsonParseException) {
                    null
                }
                callback(result)
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Fetches one page of stock-out summaries, with the values placed into the query string as
     * given: pageSize 20, pageIndex 0 and status Open give
     * api/StockOuts/Summary?pageSize=20&pageIndex=0&status=Open, and a null status is written as
     * the text null by Kotlin's string template.
     */
    fun getSummaryPageAsync(context: Context, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<StockOutForm>?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/Summary?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"),
            null,
            {
                val data = try {
                    // The nested TypeToken keeps both generic levels, the envelope and DataPage of
                    // StockOutForm, so the page items deserialize as forms.
                    Gson().fromJson<ApiResultT<DataPage<StockOutForm>>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<StockOutForm>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    data?.showErrors(context)
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                callback(null)
            }
        )
    }

    /**
     * Loads item summaries for a stock-out by id. An unsuccessful envelope yields null without
     * showing its errors; messages reach the user only from the request failure handler. A
     * successful empty list is passed on, since only a null value is rejected.
     */
    fun getItemsSummaryAsync(context: Context, id: Int, callback: (List<StockOutItemSummary>?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/ItemsSummary?id=$id"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<List<StockOutItemSummary>>>(
                        it,
                        object : TypeToken<ApiResultT<List<StockOutItemSummary>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Same pattern as getItemsSummaryAsync, returning full StockOutItem entries instead of
     * summaries.
     */
    fun getItemsAsync(context: Context, id: Int, callback: (List<StockOutItem>?) -> Unit){
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/Items?id=$id"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<List<StockOutItem>>>(
                        it,
                        object : TypeToken<ApiResultT<List<StockOutItem>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Loads the sub-reason list from a path with no parameters; failures are handled as in
     * getItemsSummaryAsync.
     */
    fun getSubReasonsAsync(context: Context, callback: (List<StockOutSubReason>?) -> Unit) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/StockOutSubReasons/List"),
            null,
            {
                val data = try {
                    Gson().fromJson<ApiResultT<List<StockOutSubReason>>>(
                        it,
                        object : TypeToken<ApiResultT<List<StockOutSubReason>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (data == null || !data.isSuccess || data.value == null) {
                    callback(null)
                } else {
                    callback(data.value)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Revokes an off-shelf step for one stock-out item at a location code. Here params is the
     * third argument with no null before it, and only a success handler is passed.
     */
    fun revokeOffShelfAsync(context: Context, stockOutItemId: Int, stockLocationCode: String, callback: (Boolean) -> Unit) {
        val params = mapOf<String, Any?>(
            "stockOutItemId" to stockOutItemId,
            "stockLocationCode" to stockLocationCode
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/StockOuts/RevokeOffShelf"),
            params,
            {
                val data = try {
                    // The Boolean payload is parsed but never read; the outcome depends on
                    // isSuccess alone.
                    Gson().fromJson<ApiResultT<Boolean>>(
                        it,
                        object : TypeToken<ApiResultT<Boolean>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // Comparing with true sends a null envelope into the else branch, where data?.
                // then skips showErrors.
                if (data?.isSuccess == true) {
                    callback(true)
                } else {
                    data?.showErrors(context)
                    callback(false)
                }
            }
        )
    }
}
