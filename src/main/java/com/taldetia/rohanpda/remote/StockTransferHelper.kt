/*
 * Posts a stock transfer that moves the given boxes to a destination location code: it builds a
 * params map, sends it through HttpHelper.post, and parses the body into an ApiResult with Gson.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object StockTransferHelper {

    /**
     * The raw result, or null for an unparsable body or a failed request, is passed on unchecked,
     * so callers must test isSuccess.
     */
    fun createAsync(context: Context, locationCode: String, boxIds: Array<Int>, callback: (ApiResult?) -> Unit) {
        // The location code goes out under the key destinationLocationCode; an empty boxIds array
        // is sent as is.
        val params = mapOf<String, Any>(
            "destinationLocationCode" to locationCode,
            "boxIds" to boxIds
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/StockTransfers/Create"),
            null,
            params,
            {
                val data = try {
                    Gson().fromJson<ApiResult>(
                        it,
                        object : TypeToken<ApiResult>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                callback(data)
            },
            {
                // Request failures show their errors here, while an unsuccessful parsed result is
                // left for the caller to report.
                it.showErrors(context)
                callback(null)
            }
        )
    }
}
