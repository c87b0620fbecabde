/*
 * Wraps the server's material-box endpoints in callback-style calls. Each method sends one
 * HttpHelper GET or POST and parses the response body with a fresh Gson into an ApiResult or
 * ApiResultT wrapper. Every method except printBoxTagAsync then passes only the unwrapped value to
 * its callback. A malformed body, isSuccess false or a null value all reach the callback as the
 * same null. On a transport error, showErrors is called with the context before the callback gets
 * null. No state is held between calls, so the methods are independent and can be called in any
 * order.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.BoxExchange
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialBoxStockLog
import com.taldetia.rohanpda.models.MaterialBoxSupplyChainInfo
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * Stateless singleton: there are no fields, so concurrent calls share nothing but HttpHelper.
 */
object MaterialBoxHelper {
    /**
     * Fetches one box by numeric id. Like the other lookups through getListAsync(codes), it passes
     * the resource through HttpHelper.addTimeStamp; searchStockAsync, getStockLogsAsync,
     * getSupplyChainInfo and getBoxExchangesAsync send the bare path instead.
     */
    fun getAsync(context: Context, boxId: Int, callback: (MaterialBox?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/$boxId"),
            args = null,
            onSuccess = {
                val box = try {
                    // The anonymous TypeToken subclass keeps the generic argument MaterialBox at
                    // runtime, which a plain class literal would lose to erasure.
                    Gson().fromJson<ApiResultT<MaterialBox?>>(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    // Only JsonParseException and its subclasses are caught here. A body that
                    // fails to parse is reported to the caller exactly like an unsuccessful
                    // result: as null, with no error shown.
                    null
                }
                if (box == null || !box.isSuccess || box.value == null) callback(null)
                else callback(box.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Looks up a box by its code. Unlike the id overload, the code travels in the args map rather
     * than in the path, so HttpHelper decides how it is encoded.
     */
    fun getAsync(context: Context, code: String, callback: (MaterialBox?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/entity"),
            args = mapOf("code" to code),
            onSuccess = {
                val box = try {
                    Gson().fromJson<ApiResultT<MaterialBox?>>(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (box == null || !box.isSuccess || box.value == null) callback(null)
                else callback(box.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Same id lookup against the summary endpoint. It is parsed into the same MaterialBox type, so
     * fields the summary omits are left at whatever Gson leaves unset.
     */
    fun getSummaryAsync(context: Context, boxId: Int, callback: (MaterialBox?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/$boxId/summary"),
            args = null,
            onSuccess = {
                val box = try {
                    Gson().fromJson<ApiResultT<MaterialBox?>>(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (box == null || !box.isSuccess || box.value == null) callback(null)
                else callback(box.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Summary lookup by code. The code goes through args, as in the code overload of getAsync.
     */
    fun getSummaryAsync(context: Context, code: String, callback: (MaterialBox?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/EntitySummary"),
            args = mapOf("code" to code),
            onSuccess = {
                val box = try {
                    Gson().fromJson<ApiResultT<MaterialBox?>>(
                        it,
                        object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (box == null || !box.isSuccess || box.value == null) callback(null)
                else callback(box.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * The callback receives three states: true, false, or null when the request, parsing or the
     * server result failed. A caller that reads null as false would treat an unknown lock state as
     * unlocked.
     */
    fun hasLockedAsync(context: Context, id: Int, callback: (Boolean?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/$id/hasLocked"),
            args = null,
            onSuccess = {
                val hasLocked = try {
                    // The Kotlin type argument says Boolean? but the token is built for Boolean;
                    // the token's runtime type is what Gson uses.
                    Gson().fromJson<ApiResultT<Boolean?>>(
                        it,
                        object : TypeToken<ApiResultT<Boolean>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (hasLocked == null || !hasLocked.isSuccess || hasLocked.value == null) callback(
                    null
                )
                else callback(hasLocked.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * The ids are joined with joinToString's default ", " separator and written straight into the
     * URL. For example, [3, 7] gives "ids=3, 7", and an empty array gives "ids=".
     */
    fun getListAsync(context: Context, ids: Array<Int>, callback: (Array<MaterialBox>?) -> Unit) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/list?ids=${ids.joinToString()}"),
            args = null,
            onSuccess = {
                val boxes = try {
                    Gson().fromJson<ApiResultT<Array<MaterialBox>?>>(
                        it,
                        object : TypeToken<ApiResultT<Array<MaterialBox>>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (boxes == null || !boxes.isSuccess || boxes.value == null) callback(null)
                else callback(boxes.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Codes are joined into the query string the same way. For example, ["A1", "B2"] gives
     * "codes=A1, B2"; they are not passed through args, so any characters in a code reach the URL
     * as written.
     */
    fun getListAsync(
        context: Context,
        boxCodes: Array<String>,
        callback: (Array<MaterialBox>?) -> Unit
    ) {
        HttpHelper.get(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/listByCodes?codes=${boxCodes.joinToString()}"),
            args = null,
            onSuccess = {
                val boxes = try {
                    Gson().fromJson<ApiResultT<Array<MaterialBox>?>>(
                        it,
                        object : TypeToken<ApiResultT<Array<MaterialBox>>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (boxes == null || !boxes.isSuccess || boxes.value == null) callback(null)
                else callback(boxes.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * The callback gets the parsed ApiResult even when isSuccess is false, so callers must check
     * isSuccess themselves. Null here means the body could not be parsed or the request failed.
     */
    fun printBoxTagAsync(
        context: Context,
        printerName: String,
        boxIds: Collection<Int>,
        callback: (ApiResult?) -> Unit
    ) {
        // Form body for the print request; the keys PrinterName and BoxIds are sent exactly as
        // spelled.
        val formData: MutableMap<String, Any?> = mutableMapOf()
        formData["PrinterName"] = printerName
        // The collection becomes an array before posting. For example, listOf(4, 9) is sent as [4,
        // 9], in the collection's iteration order.
        formData["BoxIds"] = boxIds.toTypedArray()
        HttpHelper.post(
            context = context,
            resource = HttpHelper.addTimeStamp("api/materialBoxes/printBoxTag"),
            args = null,
            data = formData,
            onSuccess = {
                val ret = try {
                    // The body is parsed as a bare ApiResult with no value, and it is passed on
                    // without checking isSuccess, as the doc comment above requires.
                    Gson().fromJson<ApiResult?>(it, object : TypeToken<ApiResult>() {}.type)
                } catch (et: JsonParseException) {
                    null
                }
                callback(ret)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Pages through the boxes holding one material, optionally filtered by lock state. The result
     * is a DataPage instead of an array.
     */
    fun searchStockAsync(
        context: Context,
        materialId: Int,
        isLocked: Boolean?,
        pageSize: Int,
        pageIndex: Int,
        callback: (DataPage<MaterialBox>?) -> Unit
    ) {
        // Query parameters go through args rather than into the path. The resource below is not
        // time-stamped.
        val queryParameters: MutableMap<String, Any?> = mutableMapOf()
        queryParameters["pageSize"] = pageSize
        // pageIndex is forwarded unchanged; nothing here adjusts it between zero-based and
        // one-based counting.
        queryParameters["pageIndex"] = pageIndex
        queryParameters["materialId"] = materialId
        // isLocked is stored even when it is null; whether a null entry is sent or dropped is left
        // to HttpHelper.
        queryParameters["isLocked"] = isLocked
        // Sorting is fixed: newest first by FirstInStockTime. Callers cannot choose another order.
        queryParameters["orderByColumn"] = "FirstInStockTime"
        queryParameters["orderDirection"] = "Desc"

        HttpHelper.get(
            context = context,
            resource = "api/materialBoxes/SearchStock",
            args = queryParameters,
            onSuccess = {
                val result = try {
                    // Here the token itself marks the page as nullable. Either way, a null page is
                    // turned into a null callback below.
                    Gson().fromJson<ApiResultT<DataPage<MaterialBox>?>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<MaterialBox>?>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (result == null || !result.isSuccess || result.value == null) callback(null)
                else callback(result.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Returns the stock movement log of one box as an array. As with getSupplyChainInfo, boxId is
     * placed in the path and no timestamp is added.
     */
    fun getStockLogsAsync(
        context: Context,
        boxId: Int,
        callback: (Array<MaterialBoxStockLog>?) -> Unit
    ) {
        HttpHelper.get(
            context = context,
            resource = "api/materialBoxes/$boxId/StockLogs",
            args = null,
            onSuccess = {
                val result = try {
                    Gson().fromJson<ApiResultT<Array<MaterialBoxStockLog>?>>(
                        it,
                        object : TypeToken<ApiResultT<Array<MaterialBoxStockLog>?>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (result == null || !result.isSuccess || result.value == null) callback(null)
                else callback(result.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Fetches supply chain details for one box. The path spells MaterialBoxes with a capital M,
     * unlike the other box routes here.
     */
    fun getSupplyChainInfo(
        context: Context,
        boxId: Int,
        callback: (MaterialBoxSupplyChainInfo?) -> Unit
    ) {
        HttpHelper.get(
            context = context,
            resource = "api/MaterialBoxes/$boxId/SupplyChainInfo",
            args = null,
            onSuccess = {
                val result = try {
                    Gson().fromJson<ApiResultT<MaterialBoxSupplyChainInfo?>>(
                        it,
                        object : TypeToken<ApiResultT<MaterialBoxSupplyChainInfo?>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (result == null || !result.isSuccess || result.value == null) callback(null)
                else callback(result.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * Reads box exchange records from the BoxExchanges resource instead of materialBoxes. The
     * boxId is written directly into the query string rather than passed in args.
     */
    fun getBoxExchangesAsync(
        context: Context,
        boxId: Int,
        callback: (Array<BoxExchange>?) -> Unit
    ) {
        HttpHelper.get(
            context = context,
            resource = "api/BoxExchanges/ByBox?boxId=$boxId",
            args = null,
            onSuccess = {
                val result = try {
                    // This follows the same unwrap rule as the other getters: a null array means
                    // failure, not "no exchanges". An empty array from the server is passed
                    // through unchanged.
                    Gson().fromJson<ApiResultT<Array<BoxExchange>?>>(
                        it,
                        object : TypeToken<ApiResultT<Array<BoxExchange>?>>() {}.type
                    )
                } catch (et: JsonParseException) {
                    null
                }
                if (result == null || !result.isSuccess || result.value == null) callback(null)
                else callback(result.value)
            },
            onError = {
                it.showErrors(context)
                callback(null)
            }
        )
    }
}
