/*
 * Fetches a common code, optionally with its items, or just its item list, from the server with
 * HttpHelper.get. Each method builds a path with HttpHelper.addTimeStamp and a parameter map, then
 * parses the response body with Gson into an ApiResultT wrapper. The callback gets the wrapped
 * value only when parsing succeeds, the result reports success and the value is non-null; every
 * other outcome gives it null. When the request itself fails, the callback gets null first and the
 * error is shown afterwards.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.CommonCode
import com.taldetia.rohanpda.models.CommonCodeItem
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

@Suppress("MemberVisibilityCanBePrivate", "unused", "JoinDeclarationAndAssignment")
object CommonCodeHelper {

    /**
     * 取得固定碼
     * @param context Context
     * @param commonCode 固定碼的碼號
     * @param withItems Boolean
     * @param callback Function1<[@kotlin.ParameterName] [CommonCode]?, Unit>
     */
    fun get(
        context: Context,
        commonCode: String,
        withItems: Boolean,
        callback: (CommonCode?) -> Unit,
    ) {
        val url = HttpHelper.addTimeStamp("api/core/CommonCodes/Entity")
        val params = mapOf("code" to commonCode, "withItems" to withItems)
        HttpHelper.get(
            context,
            url,
            params,
            {
                // A JsonParseException is caught and turned into null, so a malformed body ends in
                // callback(null) rather than an exception inside the response handler.
                val tr =
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // ApiResultT<CommonCode>, which a plain class reference would lose to
                        // erasure, so Gson can build the nested value.
                        val t = object : TypeToken<ApiResultT<CommonCode>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<CommonCode>?
                    } catch (e: JsonParseException) {
                        null
                    }
                // All three checks must pass; a successful result with a null value still counts
                // as failure, so callers only need to test for null.
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
                } else {
                    callback(null)
                }
            },
            {
                // The caller's callback runs before showErrors, so anything it does, such as
                // closing a dialog, happens before the error is displayed.
                callback(null)
                it.showErrors(context)
            }
        )
    }

    /**
     * 取得固定碼的選項集
     * @param context Context
     * @param commonCode 固定碼的碼號
     * @param callback Function1<[@kotlin.ParameterName] List<[CommonCodeItem]>?, Unit>
     */
    fun getItems(
        context: Context,
        commonCode: String,
        callback: (List<CommonCodeItem>?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/core/CommonCodeItems/List")
        val params = mapOf("commonCode" to commonCode)
        HttpHelper.get(
            context,
            url,
            params,
            {
                val tr =
                    try {
                        // The TypeToken carries the element type, so Gson builds CommonCodeItem
                        // objects instead of generic maps inside the list.
                        val t = object : TypeToken<ApiResultT<List<CommonCodeItem>>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<List<CommonCodeItem>>?
                    } catch (e: JsonParseException) {
                        null
                    }
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
                } else {
                    callback(null)
                }
            },
            {
                callback(null)
                it.showErrors(context)
            }
        )
    }
}
