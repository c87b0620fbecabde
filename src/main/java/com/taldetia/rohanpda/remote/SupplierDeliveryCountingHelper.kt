/*
 * Posts the counted scan items of one supplier delivery and passes the parsed scan result to the
 * callback. The request body holds the delivery id and the item array. The response text is parsed
 * as ApiResultT wrapping IncomingScanResult, and any parse failure or unsuccessful result reaches
 * the callback as null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.IncomingScanItem
import com.taldetia.rohanpda.models.IncomingScanResult
import com.taldetia.rohanpda.utility.HttpHelper

object SupplierDeliveryCountingHelper {

    fun submitAsync(context: Context, deliveryId: Int, items: Array<IncomingScanItem>, callback: (IncomingScanResult?) -> Unit) {
        val params = mapOf("deliveryId" to deliveryId, "items" to items)
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryScan")

        HttpHelper.post(context, url, params) { resp ->
            var data: ApiResultT<IncomingScanResult>? = null
            try {
                val type = object : TypeToken<ApiResultT<IncomingScanResult>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            // Errors are shown only for a reply that parsed but reports failure; unparsable text
            // gives null with no message.
            if (data == null || !data.isSuccess) {
                data?.showErrors(context)

                callback(null)
                return@post
            }

            callback(data.value)
        }
    }
}
