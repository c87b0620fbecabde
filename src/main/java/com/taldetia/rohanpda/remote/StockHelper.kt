/*
 * Sends two stock-moving requests, pre-off-shelf and internal on-shelf. Each is a POST of a map of
 * box ids plus a location, with its path built through HttpHelper.addTimeStamp. The parsed
 * ApiResult is handed back unchecked, so callers decide on success and on error display. Malformed
 * JSON becomes null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.utility.HttpHelper

object StockHelper {
    fun preOffShelfAsync(
        context: Context,
        materialBoxIds: List<Int>,
        destinationLocationId: Int,
        callback: (ApiResult?) -> Unit,
    ) {
        val map: Map<String, Any?> = mapOf(
            "MaterialBoxIds" to materialBoxIds,
            "destinationLocationId" to destinationLocationId,
        )
        // Only a response lambda is passed to HttpHelper.post, so nothing in this code calls back
        // on a transport failure. Whether the callback runs then is up to HttpHelper.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/Stock/PreOffShelf"), map, {
            val result: ApiResult? = try {
                Gson().fromJson(it, object : TypeToken<ApiResult>() {}.type)
            } catch (ex: JsonParseException) {
                null
            }
            callback(result)
        })
    }

    fun internalOnShelfAsync(
        context: Context,
        stockLocationCode: String,
        materialBoxIds: List<Int>,
        callback: (ApiResult?) -> Unit
    ) {
        // The location travels by its code rather than by an id, unlike in preOffShelfAsync.
        val map: Map<String, Any?> = mapOf(
            "StockLocationCode" to stockLocationCode,
            "MaterialBoxIds" to materialBoxIds,
        )
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/Stock/InternalOnShelf"), map, {
            val result: ApiResult? = try {
                Gson().fromJson(it, object : TypeToken<ApiResult>() {}.type)
            } catch (ex: JsonParseException) {
                null
            }
            callback(result)
        })
    }
}
