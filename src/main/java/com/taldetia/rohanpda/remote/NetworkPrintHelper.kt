/*
 * Fetches the printers the server lists for a print template code and passes them to a callback,
 * parsing the ApiResultT reply with Gson.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.NetworkPrinter
import com.taldetia.rohanpda.utility.HttpHelper

/**
 * message: Cloud printing.
 */
object NetworkPrintHelper {
    fun getPrintersAsync(
        context: Context,
        templateCode: String,
        callback: (Array<NetworkPrinter>?) -> Unit
    ) {
        HttpHelper.get(context,
            HttpHelper.addTimeStamp("api/core/printTemplates/printers?templateCode=$templateCode"),
            null,
            { resp ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Array<NetworkPrinter>>>(
                            resp,
                            object : TypeToken<ApiResultT<Array<NetworkPrinter>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                // No errors are shown anywhere in this call. The error lambda, malformed JSON, an
                // unsuccessful reply and a missing value all end in callback(null).
                if (result != null && result.isSuccess && result.value != null) {
                    callback(result!!.value)
                } else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }
}
