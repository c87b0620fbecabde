/*
 * Looks up logistics cabinets by numeric id or by code, and marks a cabinet as standby. Each call
 * goes through HttpHelper with a time-stamped path and parses a Gson ApiResult envelope. The two
 * lookups differ only in how the key is sent: the id travels in the path, the code as a query map
 * entry. Both lookups show errors only on transport failure. An unsuccessful envelope or an
 * unparsed body quietly yields null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.LogisticsCabinet
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object LogisticsCabinetHelper {

    fun getAsync(context: Context, boxId: Int, callback: (LogisticsCabinet?) -> Unit) {
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/logisticsCabinets/$boxId"),
                null,
                { value ->
                    val listType = object : TypeToken<ApiResultT<LogisticsCabinet>>() {}.type
                    val result: ApiResultT<LogisticsCabinet>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    // A successful envelope without a cabinet is treated like a failure: the
                    // callback gets null and no errors are shown.
                    if (result?.isSuccess == true && result.value != null)
                        callback(result.value)
                    else
                        callback(null)
                },
                {
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Parsing matches the id overload. The code is passed in the map given as the third argument
     * instead of being built into the path.
     */
    fun getAsync(context: Context, code: String, callback: (LogisticsCabinet?) -> Unit) {
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/logisticsCabinets/entity"),
                mapOf("code" to code),
                { value ->
                    val listType = object : TypeToken<ApiResultT<LogisticsCabinet>>() {}.type
                    val result: ApiResultT<LogisticsCabinet>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    if (result?.isSuccess == true && result.value != null)
                        callback(result.value)
                    else
                        callback(null)
                },
                {
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    fun setAsStandbyAsync(context: Context, id: Int, callback: (Boolean) -> Unit) {
        // A single id is wrapped in a one-element array under cabinetIds; for example, id 4 sends
        // [4].
        val map = mapOf("cabinetIds" to arrayOf(id))
        // This post call passes no query argument and no failure handler. The callback is invoked
        // only from the response handler below, so if that handler never runs, the caller is never
        // called back.
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/logisticsCabinets/setAsStandby"),
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type

                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }

                    // Returns true only for a parsed, successful envelope. An unsuccessful
                    // envelope shows its errors first, while an unparsed body yields false with
                    // nothing shown.
                    if (result?.isSuccess == true)
                        callback(true)
                    else {
                        result?.showErrors(context)
                        callback(false)
                    }
                }
        )
    }
}
