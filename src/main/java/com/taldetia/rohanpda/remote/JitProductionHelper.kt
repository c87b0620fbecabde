/*
 * Wraps the production feeding and shipping endpoints. Each method builds an endpoint path stamped
 * by HttpHelper.addTimeStamp, sends a GET or POST through HttpHelper, and parses the response text
 * with Gson into an ApiResult envelope. It then reduces that envelope to a single callback value.
 * Lookups and adds return the envelope's payload or null, mutations return a Boolean, and
 * materialFeedingAsync returns the whole envelope. Calls share no state, and each parse creates
 * its own Gson. Every method except materialFeedingAsync shows the errors of an unsuccessful
 * envelope before calling back. A body that fails to parse gives null or false with nothing shown.
 */
package com.taldetia.rohanpda.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.ShippingBox
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.models.ShippingProduct
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object JitProductionHelper {
    /**
     * Looks up a material box by code. The callback gets the payload only when isSuccess is true
     * and value is non-null; otherwise it gets null.
     */
    fun getFeedingBox(context: Context, boxCode: String, callback: (MaterialBox?) -> Unit) {
        // boxCode is concatenated into the path string as it stands, before the time stamp is
        // added.
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/ProductionFeedingBoxes?code=" + boxCode),
                null,
                { value ->
                    val listType = object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ApiResultT<MaterialBox>. Without it, erasure would leave Gson building a
                    // generic map for value instead of a MaterialBox.
                    val result: ApiResultT<MaterialBox>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        // A malformed body becomes null instead of throwing out of the response
                        // handler. The safe call in the else branch then skips showErrors, so
                        // nothing is shown and the callback gets null.
                        null
                    }
                    // For example, isSuccess true with value missing falls to the else branch:
                    // errors are shown and the callback gets null. A non-null argument therefore
                    // always means a found box.
                    if (result?.isSuccess == true && result.value != null)
                        callback(result.value)
                    else {
                        result?.showErrors(context)
                        callback(null)
                    }
                },
                {
                    // On transport failure the failure object reports itself through showErrors,
                    // and the caller still gets null.
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * The callback receives the parsed result whether or not it succeeded, and errors are never
     * shown here. The caller must check isSuccess and display errors itself. A null argument means
     * the body did not parse or the request failed.
     */
    fun materialFeedingAsync(
            context: Context,
            productionUnitId: Int,
            boxIds: Array<Int>,
            callback: (ApiResult?) -> Unit
    ) {
        // The body map pairs productionUnitId with the id array under materialBoxIds, for example
        // 7 and [3, 5]. How the map is encoded is left to HttpHelper.post.
        val map = mapOf("productionUnitId" to productionUnitId, "materialBoxIds" to boxIds)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/MaterialFeeding"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type
                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    callback(result)
                },
                {
                    // Only this path shows errors itself. A null from here has already been
                    // reported to the user, while a null from an unparsed body has not.
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Fetches the current shipping list for a sale delivery. saleDeliveryId is interpolated into
     * the query string, and the same success-and-non-null rule as getFeedingBox picks between
     * payload and null.
     */
    fun getCurrentShippingListAsync(context: Context, saleDeliveryId: Int, callback: (ShippingList?) -> Unit) {
        HttpHelper.get(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/CurrentShippingList?saleDeliveryId=$saleDeliveryId"),
                null,
                { value ->
                    val listType = object : TypeToken<ApiResultT<ShippingList>>() {}.type
                    val result: ApiResultT<ShippingList>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    if (result?.isSuccess == true && result.value != null)
                        callback(result.value)
                    else {
                        result?.showErrors(context)
                        callback(null)
                    }
                },
                {
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    fun deliveryCheckOutAsync(context: Context, shippingListId: Int, callback: (Boolean) -> Unit) {
        val map = mapOf("shippingListId" to shippingListId)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/DeliveryCheckOut"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type
                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    // result.isSuccess is known to be true inside this branch, so the callback
                    // always receives true here. false covers an unsuccessful envelope, an
                    // unparsed body and a transport failure.
                    if (result?.isSuccess == true)
                        callback(result.isSuccess)
                    else {
                        result?.showErrors(context)
                        callback(false)
                    }
                },
                {
                    it.showErrors(context)
                    callback(false)
                }
        )
    }

    fun addShippingBoxAsync(
            context: Context,
            shippingListId: Int,
            materialBoxCode: String,
            callback: (ShippingBox?) -> Unit
    ) {
        val map = mapOf("shippingListId" to shippingListId, "materialBoxCode" to materialBoxCode)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/AddShippingBox"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResultT<ShippingBox>>() {}.type
                    val result: ApiResultT<ShippingBox>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    // Only isSuccess is checked, not value. A successful envelope without a value
                    // therefore also reaches the callback as null, with no errors shown.
                    if (result?.isSuccess == true)
                        callback(result.value)
                    else {
                        result?.showErrors(context)
                        callback(null)
                    }
                },
                {
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    fun removeShippingBoxAsync(context: Context, shippingBoxId: Int, callback: (Boolean) -> Unit) {
        val map = mapOf("shippingBoxId" to shippingBoxId)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/RemoveShippingBox"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type
                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    if (result?.isSuccess == true)
                        // As in deliveryCheckOutAsync, this passes true because isSuccess was just
                        // tested.
                        callback(result.isSuccess)
                    else {
                        result?.showErrors(context)
                        callback(false)
                    }
                },
                {
                    it.showErrors(context)
                    callback(false)
                }
        )
    }

    fun addCabinetProductAsync(
            context: Context,
            shippingCabinetId: Int,
            productTrackingNumber: String,
            callback: (ShippingProduct?) -> Unit
    ) {
        val map = mapOf("shippingCabinetId" to shippingCabinetId, "productTrackingNumber" to productTrackingNumber)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/AddCabinetProduct"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResultT<ShippingProduct>>() {}.type
                    val result: ApiResultT<ShippingProduct>? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    // As in addShippingBoxAsync, value is passed without a null check after a
                    // successful envelope.
                    if (result?.isSuccess == true)
                        callback(result.value)
                    else {
                        result?.showErrors(context)
                        callback(null)
                    }
                },
                {
                    it.showErrors(context)
                    callback(null)
                }
        )
    }

    fun removeCabinetProductAsync(context: Context, shippingCabinetId: Int, productId: Int, callback: (Boolean) -> Unit) {
        val map = mapOf("shippingCabinetId" to shippingCabinetId, "productId" to productId)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/RemoveCabinetProduct"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type
                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    if (result?.isSuccess == true)
                        // A literal true, equivalent to result.isSuccess inside this branch.
                        callback(true)
                    else {
                        result?.showErrors(context)
                        callback(false)
                    }
                },
                {
                    it.showErrors(context)
                    callback(false)
                }
        )
    }

    fun checkShippingBoxAsync(context: Context, shippingBoxId: Int, callback: (Boolean) -> Unit) {
        val map = mapOf("shippingBoxId" to shippingBoxId)
        HttpHelper.post(
                context,
                HttpHelper.addTimeStamp("api/JitProductions/CheckShippingBox"),
                null,
                map,
                { value ->
                    val listType = object : TypeToken<ApiResult>() {}.type
                    val result: ApiResult? = try {
                        Gson().fromJson(value, listType)
                    } catch (ex: JsonParseException) {
                        null
                    }
                    // Nothing beyond isSuccess is read from the envelope, so any successful
                    // response counts as a passed check.
                    if (result?.isSuccess == true)
                        callback(true)
                    else {
                        result?.showErrors(context)
                        callback(false)
                    }
                },
                {
                    it.showErrors(context)
                    callback(false)
                }
        )
    }
}
