/*
 * Reads named system settings from the server as text and offers boolean views of them. getAsync
 * does the request and parsing. Both getBooleanAsync overloads call it and map its string, and
 * they differ only in what a null string becomes. Transport errors, parse failures and
 * unsuccessful results are not shown to the user.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.utility.HttpHelper

object SystemSettingHelper {

    fun getAsync(context: Context, name: String, callback: (String?) -> Unit) {
        val url = HttpHelper.addTimeStamp("api/SystemSettings/$name")
        HttpHelper.get(context, url, null, { resp ->
            var data: ApiResultT<String>? = null

            try {
                val type = object : TypeToken<ApiResultT<String>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, {callback(null)})
    }

    fun getBooleanAsync(context: Context, name: String, callback: (Boolean?) -> Unit) {
        getAsync(context, name) { value ->
            if (value == null) {
                return@getAsync callback(null)
            }

            // Matching ignores case, so "FALSE" or "No" give false, while any other text, such as
            // "1", "yes" or "off", gives true.
            when (value.lowercase()) {
                "0", "", "false", "no" -> callback(false)
                else -> callback(true)
            }
        }
    }

    fun getBooleanAsync(context: Context, name: String, defaultValue: Boolean, callback: (Boolean) -> Unit) {
        getAsync(context, name) { value ->
            if (value == null) {
                // A missing, failed or unparsable setting falls back to defaultValue, so this
                // overload's callback never receives null.
                return@getAsync callback(defaultValue)
            }

            when (value.lowercase()) {
                "0", "", "false", "no" -> callback(false)
                else -> callback(true)
            }
        }
    }

}
