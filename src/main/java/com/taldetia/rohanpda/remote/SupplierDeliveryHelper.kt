/*
 * Fetches supplier deliveries, their inspection materials and their material boxes from the server
 * API, one asynchronous call per method. Each method builds a timestamped URL and issues a GET. It
 * parses the reply as ApiResultT wrapping the expected type and passes the wrapped value to its
 * callback. A parse error, an unsuccessful result or a missing value gives a null callback with no
 * message. Transport errors are first shown through showErrors and then also give null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.DeliveryInspectionItem
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object SupplierDeliveryHelper {
    /**
     * Looks a delivery up by its number string, placed into the path as given; withItems is sent
     * as the query value "true" or "false".
     */
    fun getAsync(context: Context, code: String, withItems: Boolean, callback: (SupplierDelivery?) -> Unit) {
        val url = HttpHelper.addTimeStamp("api/supplierDeliveries/numbers/$code?withItems=$withItems")
        HttpHelper.get(context, url, null, { resp ->
            var data: ApiResultT<SupplierDelivery>? = null
            try {
                val type = object : TypeToken<ApiResultT<SupplierDelivery>>() {}.type
                // Gson returns null for empty input, which the check below handles the same way as
                // a failed result.
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            // The value check keeps a successful reply that has no payload from reaching callers
            // as a delivery.
            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, { error ->
            error.showErrors(context)
            callback(null)
        })
    }

    /**
     * Works like the number lookup but addresses the delivery by numeric id; Kotlin picks this
     * overload when an Int is passed instead of a String.
     */
    fun getAsync(context: Context, id: Int, withItems: Boolean, callback: (SupplierDelivery?) -> Unit) {
        val url = HttpHelper.addTimeStamp("api/supplierDeliveries/$id?withItems=$withItems")
        HttpHelper.get(context, url, null, { resp ->
            var data: ApiResultT<SupplierDelivery>? = null
            try {
                val type = object : TypeToken<ApiResultT<SupplierDelivery>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, { error ->
            error.showErrors(context)
            callback(null)
        })
    }

    /**
     * pageIndex and pageSize select one DataPage of delivery summaries that match searchWords and
     * status.
     */
    fun searchAsync(context: Context, searchWords: String, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<SupplierDelivery>?) -> Unit) {
        // These values go to HttpHelper as a map rather than being written into the URL; status
        // may be null and is put into the map unchanged.
        val params = mapOf("pageSize" to pageSize, "pageIndex" to pageIndex, "searchWords" to searchWords, "status" to status)
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/supplierDeliveries/Summary"), params, { resp ->
            var data: ApiResultT<DataPage<SupplierDelivery>>? = null
            try {
                val type = object : TypeToken<ApiResultT<DataPage<SupplierDelivery>>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, { error ->
            error.showErrors(context)
            callback(null)
        })
    }
    /**
     * Returns the inspection lines of delivery id as an array, using the same parse-and-null rules
     * as the other lookups.
     */
    fun getMaterialsAsync(context: Context, id: Int, callback: (Array<DeliveryInspectionItem>?) -> Unit) {
        val uri = "api/supplierDeliveries/$id/materials"
        HttpHelper.get(context, HttpHelper.addTimeStamp(uri), null, { resp ->
            var data: ApiResultT<Array<DeliveryInspectionItem>>? = null
            try {
                val type = object : TypeToken<ApiResultT<Array<DeliveryInspectionItem>>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, { error ->
            error.showErrors(context)
            callback(null)
        })
    }

    fun getMaterialBoxesAsync(context: Context, code: String, callback: (List<MaterialBox>?) -> Unit) {
        // Boxes are looked up by delivery number through the deliveryNumber query parameter rather
        // than by id.
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/supplierDeliveries/MaterialBoxes?deliveryNumber=$code"), null, { resp ->
            var data: ApiResultT<List<MaterialBox>>? = null
            try {
                val type = object : TypeToken<ApiResultT<List<MaterialBox>>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, { error ->
            error.showErrors(context)
            callback(null)
        })
    }
}
