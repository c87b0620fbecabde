/*
 * Fetches material check rules and their extension properties from the server, each method issuing
 * an HTTP GET through HttpHelper and decoding the body with Gson as an ApiResultT envelope. The
 * callback gets the unwrapped list only when the envelope is non-null, successful and has a value.
 * Otherwise any errors the envelope or the request failure carries are shown via showErrors, and
 * the callback gets null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialCheckRule
import com.taldetia.rohanpda.models.ObjectExtensionProperty
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object MaterialCheckRuleHelper {
    fun getListAsync(context: Context, materialId: Int, callback: (List<MaterialCheckRule>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materialCheckRules/list?materialId=$materialId"), null, { data ->
            val result = try {
                Gson().fromJson(data, object : TypeToken<ApiResultT<List<MaterialCheckRule>>>() {}.type) as ApiResultT<List<MaterialCheckRule>>?
            }catch (ex: JsonParseException) {
                null
            }
            // A body that Gson rejects leaves result null, so malformed JSON reaches this else
            // branch with nothing to show, and the caller simply receives null.
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            // The request failure's argument also goes through showErrors before null is
            // delivered, so callers see errors from both failure paths but only a null in the
            // callback.
            it.showErrors(context)
            callback(null)
        })
    }

    /**
     * checkRuleId is interpolated as written, so a null id goes into the query string as the text
     * null.
     */
    fun getExtensionPropertiesAsync(context: Context, checkRuleId: Int?, callback: (List<ObjectExtensionProperty>?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materialCheckRules/ExtensionProperties?checkRuleId=$checkRuleId"), null, { data ->
            val result = try {
                Gson().fromJson(data, object : TypeToken<ApiResultT<List<ObjectExtensionProperty>>>() {}.type)  as ApiResultT<List<ObjectExtensionProperty>>?
            }catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                result?.showErrors(context)
                callback(null)
            }
        }, {
            it.showErrors(context)
            callback(null)
        })
    }
}
