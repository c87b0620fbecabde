/*
 * Fetches stock locations and their material boxes from a server through HttpHelper.get and
 * delivers results by callback. Each request URL is passed through addTimeStamp. Each response
 * body is parsed by Gson into an ApiResultT of the expected type. The callback gets the value only
 * when isSuccess is true and the value is non-null; otherwise, and on request failure, it gets
 * null. The box and list lookups also show server errors for a parsed but unsuccessful result.
 */
package com.taldetia.rohanpda.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.utility.HttpHelper

object StockLocationHelper {
    fun getAsync(context: Context, code: String, callback: (StockLocation?) -> Unit) {
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/stockLocations/entity"),
                mapOf("code" to code),
                {
                    var r: ApiResultT<StockLocation>? = null
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument at runtime
                        // so Gson can build StockLocation inside ApiResultT; malformed JSON is
                        // swallowed, leaving r null and reaching the null callback.
                        r = Gson().fromJson(it, object : TypeToken<ApiResultT<StockLocation>>() {}.type)
                    } catch (e: JsonParseException) {
                    }

                    // A successful result with a null value still reports null, so null means both
                    // "not found" and "failed".
                    if (r?.isSuccess == true && r.value != null) {
                        callback.invoke(r.value)
                    } else {
                        callback.invoke(null)
                    }
                },
                {
                    // The second lambda is HttpHelper's failure path; the caller cannot tell this
                    // apart from a rejected lookup.
                    callback.invoke(null)
                }
        )
    }

    fun getBoxesAsync(context: Context, stockLocationId: Int, onlyEnabled: Boolean, callback: (Array<MaterialBox>?) -> Unit) {
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/stockLocations/${stockLocationId}/MaterialBoxes?onlyEnabled=$onlyEnabled"),
                null,
                {
                    var r: ApiResultT<Array<MaterialBox>>? = null
                    try {
                        r = Gson().fromJson(it, object : TypeToken<ApiResultT<Array<MaterialBox>>>() {}.type)
                    } catch (e: JsonParseException) {
                    }

                    if (r?.isSuccess == true && r.value != null) {
                        callback.invoke(r.value)
                    } else {
                        callback.invoke(null)
                        // Runs after the callback, and only when the JSON parsed; unlike getAsync,
                        // errors are surfaced here.
                        r?.showErrors(context)
                    }
                },
                {
                    callback.invoke(null)
                }
        )
    }

    fun getListAsync(context: Context, ids: List<Int>?, type: String?, callback: (List<StockLocation>?) -> Unit) {
        val map = mutableMapOf<String, String>()
        // An empty list is treated like null and sends no ids; joinToString uses ", ", so [3, 7]
        // becomes "3, 7".
        if (ids != null && ids.any()) {
            map["ids"] = ids.joinToString()
        }
        if (type != null) {
            map["type"] = type
        }

        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/stockLocations/list"),
                map,
                {
                    var r: ApiResultT<List<StockLocation>>? = null
                    try {
                        r = Gson().fromJson(it, object : TypeToken<ApiResultT<List<StockLocation>>>() {}.type)
                    } catch (e: JsonParseException) {
                    }

                    if (r?.isSuccess == true && r.value != null) {
                        callback.invoke(r.value)
                    } else {
                        callback.invoke(null)
                        r?.showErrors(context)
                    }
                },
                {
                    callback.invoke(null)
                }
        )
    }
}
