/*
 * Wraps the shipping-list and shipping-cabinet endpoints of the server API as callback-based
 * calls. Each method builds a relative path, passes it through HttpHelper.addTimeStamp, and hands
 * it to HttpHelper.get or HttpHelper.post, with a Map body or none. The success lambda parses the
 * response text with Gson into ApiResult or ApiResultT of the expected model type, and the error
 * lambda receives the transport failure. Both paths end by invoking the caller's callback, where
 * null or false stands for every kind of failure. The object holds no fields, so nothing is shared
 * between calls.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialQuantity
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.models.ShippingListStatus
import com.taldetia.rohanpda.models.ShippingProduct
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * Every method repeats the same build, send, parse and branch steps, so a change to how failures
 * are reported has to be made in each method separately.
 */
object ShippingListHelper {

    /** GET api/ShippingLists/{id}/Details */
    fun getDetailsAsync(
        context: Context,
        shippingListId: Int,
        callback: (ShippingList?) -> Unit
    ) {
        // For shippingListId 42 the path is api/ShippingLists/42/Details before addTimeStamp
        // changes it; here the id sits in the path, not in a query parameter.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/$shippingListId/Details")
        // The third argument is null in every call in this object; the two lambdas after it are
        // the success handler and the error handler.
        HttpHelper.get(
            context,
            url,
            null,
            { response: String ->
                var result: ApiResultT<ShippingList>? = null
                // Gson reports malformed text as JsonParseException; catching it leaves result
                // null, which sends control to the failure branch below. An empty response also
                // parses to null.
                try {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // value is built as a ShippingList rather than a generic map.
                    result = Gson().fromJson(response, object : TypeToken<ApiResultT<ShippingList>>() {}.type)
                } catch (e: JsonParseException) {}

                // Comparing with true treats a null result the same as a false isSuccess. This
                // method also requires a non-null value, so a success without a payload is
                // reported to the caller as null.
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else {
                    // When parsing failed, result is null and the safe call skips showErrors, so
                    // no message appears and only the callback learns of the failure.
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                // A transport error is shown through showErrors on the error object and then
                // reaches the caller as the same null a server-side failure produces.
                callback(null)
            }
        )
    }

    /** POST api/ShippingLists/AddCabinet */
    fun addCabinetAsync(
        context: Context,
        shippingListId: Int,
        cabinetCode: String,
        callback: (ShippingCabinet?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/AddCabinet")
        // The map keys are the JSON property names sent to the endpoint; for id 5 and code C-01
        // the body holds exactly those two entries.
        val body = mapOf("shippingListId" to shippingListId, "cabinetCode" to cabinetCode)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResultT<ShippingCabinet>? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResultT<ShippingCabinet>>() {}.type)
                } catch (e: JsonParseException) {}

                // Only isSuccess is checked here, so a successful reply whose value is missing
                // reaches the callback as null with no message shown.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** GET api/ShippingCabinets/{id}/Products */
    fun getCabinetProductsAsync(
        context: Context,
        shippingCabinetId: Int,
        callback: (List<ShippingProduct>?) -> Unit
    ) {
        // For shippingCabinetId 7 the path is api/ShippingCabinets/7/Products; this route is keyed
        // by cabinet, not by shipping list.
        val url = HttpHelper.addTimeStamp("api/ShippingCabinets/$shippingCabinetId/Products")
        HttpHelper.get(
            context,
            url,
            null,
            { response: String ->
                var result: ApiResultT<List<ShippingProduct>>? = null
                try {
                    // Parsing a List needs the full nested type; with this TypeToken each element
                    // is built as a ShippingProduct.
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<List<ShippingProduct>>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // A success whose list is absent counts as a failure here, while an empty list
                // passes through to the callback as a valid result.
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** POST api/ShippingCabinets/AddProduct */
    fun addProductToCabinetAsync(
        context: Context,
        shippingCabinetId: Int,
        productTrackingNumber: String,
        stockLocationType: String?,
        callback: (ShippingProduct?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingCabinets/AddProduct")
        // stockLocationType is nullable and goes into the map unchanged, so the body can carry
        // that key with a null value.
        val body = mapOf(
            "shippingCabinetId" to shippingCabinetId,
            "productTrackingNumber" to productTrackingNumber,
            "stockLocationType" to stockLocationType
        )
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResultT<ShippingProduct>? = null
                try {
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<ShippingProduct>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // As in addCabinetAsync, a successful reply without a value is handed on as null,
                // which the caller sees the same way as a failure.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** POST api/ShippingCabinets/RemoveProduct */
    fun removeProductFromCabinetAsync(
        context: Context,
        shippingCabinetId: Int,
        productId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingCabinets/RemoveProduct")
        // The product is chosen by its numeric productId here, while the add methods identify it
        // by tracking number.
        val body = mapOf("shippingCabinetId" to shippingCabinetId, "productId" to productId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    // Replies without a payload parse into the plain ApiResult, whose isSuccess
                    // alone decides the Boolean passed back.
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    // false covers a rejected request, an unparsable body and a null result alike;
                    // only the first of these shows a message.
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingCabinets/AddShippingProduct */
    fun addShippingProductToCabinetAsync(
        context: Context,
        shippingCabinetId: Int,
        productTrackingNumber: String,
        callback: (ShippingProduct?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingCabinets/AddShippingProduct")
        // The body has the same shape as in addProductToCabinetAsync but without the
        // stockLocationType entry.
        val body = mapOf(
            "shippingCabinetId" to shippingCabinetId,
            "productTrackingNumber" to productTrackingNumber
        )
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResultT<ShippingProduct>? = null
                try {
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<ShippingProduct>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // A success without a value yields null here too, so callers cannot tell it apart
                // from a failure.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** POST api/ShippingCabinets/RemoveShippingProduct */
    fun removeShippingProductFromCabinetAsync(
        context: Context,
        shippingCabinetId: Int,
        productId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingCabinets/RemoveShippingProduct")
        // The body keys match removeProductFromCabinetAsync; only the endpoint differs.
        val body = mapOf("shippingCabinetId" to shippingCabinetId, "productId" to productId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/RemoveCabinet */
    fun removeCabinetAsync(
        context: Context,
        shippingCabinetId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/RemoveCabinet")
        // Only the cabinet id is sent; the request names no shipping list.
        val body = mapOf("shippingCabinetId" to shippingCabinetId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/OutStock */
    fun outStockAsync(
        context: Context,
        shippingListId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/OutStock")
        // The whole list is addressed by shippingListId alone, as the single entry of the body.
        val body = mapOf("shippingListId" to shippingListId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/CheckShippingBox */
    fun checkShippingBoxAsync(
        context: Context,
        shippingBoxId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/CheckShippingBox")
        // The box id is the only entry of the body; the request names no shipping list or cabinet.
        val body = mapOf("shippingBoxId" to shippingBoxId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}
                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/UncheckShippingBox */
    fun uncheckShippingBoxAsync(
        context: Context,
        shippingBoxId: Int,
        callback: (Boolean) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/UncheckShippingBox")
        // The request has the same shape as checkShippingBoxAsync and differs only in the endpoint
        // path.
        val body = mapOf("shippingBoxId" to shippingBoxId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}
                if (result?.isSuccess == true) callback(true)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/ReplaceProduct */
    fun replaceProductAsync(
        context: Context,
        shippingListId: Int,
        productId: Int,
        newTrackingNumber: String,
        reason: String,
        callback: (ShippingProduct?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/ReplaceProduct")
        // All four values travel in one JSON body; productId and newTrackingNumber are both sent,
        // so the server receives both the existing id and the new number.
        val body = mapOf(
            "shippingListId" to shippingListId,
            "productId" to productId,
            "newTrackingNumber" to newTrackingNumber,
            "reason" to reason
        )

        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResultT<ShippingProduct>? = null
                try {
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<ShippingProduct>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // As with the other POST calls that return a product, a success with a null value
                // reaches the callback as null.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** GET api/ShippingLists/UserLastShippingList?status=... */
    fun getUserLastShippingListAsync(
        context: Context,
        status: ShippingListStatus,
        callback: (ShippingList?) -> Unit
    ) {
        // The query value is whatever status's toString() returns, inserted by the string
        // template, and addTimeStamp is applied after the query string is already present.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/UserLastShippingList?status=$status")
        HttpHelper.get(
            context,
            url,
            null,
            { response: String ->
                var result: ApiResultT<ShippingList>? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResultT<ShippingList>>() {}.type)
                } catch (e: JsonParseException) {}

                // Success needs both isSuccess and a non-null value; anything else leads to the
                // silent branch below.
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else {
                    // This method never calls showErrors: a failed reply, an unparsable body and a
                    // transport error all produce null without a message, so no list and an error
                    // look the same.
                    callback(null)
                }
            },
            { _ ->
                callback(null)
            }
        )
    }

    /** POST api/ShippingLists/CreateNew */
    fun createNewAsync(
        context: Context,
        saleDeliveryId: Int,
        callback: (ShippingList?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/ShippingLists/CreateNew")
        // The list is created from a single saleDeliveryId sent in the body.
        val body = mapOf("saleDeliveryId" to saleDeliveryId)
        HttpHelper.post(
            context,
            url,
            null,
            body,
            { response: String ->
                var result: ApiResultT<ShippingList>? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResultT<ShippingList>>() {}.type)
                } catch (e: JsonParseException) {}

                // A successful reply without a value reaches the callback as null, the same as a
                // failure.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }



    /** GET api/ShippingLists/Cabinets?id= */
    fun getCabinetsAsync(
        context: Context,
        shippingListId: Int,
        callback: (List<ShippingCabinet>?) -> Unit
    ) {
        // The id is a query parameter here; for id 7 the path is api/ShippingLists/Cabinets?id=7
        // before the timestamp is added.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/Cabinets?id=$shippingListId")
        HttpHelper.get(
            context,
            url,
            null,
            { response: String ->
                var result: ApiResultT<List<ShippingCabinet>>? = null
                try {
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<List<ShippingCabinet>>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // Unlike getCabinetProductsAsync, a null list on success is passed on unchanged,
                // so callers must handle null even when the server reported success.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                callback(null)
            }
        )
    }

    /** POST api/ShippingLists/StartOffShelf?id= */
    fun startOffShelfAsync(
        context: Context,
        id: Int,
        callback: (Boolean) -> Unit
    ) {
        // The id travels in the query string and the body argument is null, so the POST carries no
        // map.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/StartOffShelf?id=$id")
        HttpHelper.post(
            context,
            url,
            null,
            null,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                // The Boolean depends only on isSuccess; no payload is read from the reply.
                if (result?.isSuccess == true) callback(true) else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/Cancel?id= */
    fun cancelAsync(
        context: Context,
        id: Int,
        callback: (Boolean) -> Unit
    ) {
        // Same request shape as startOffShelfAsync: the id goes in the query string and the body
        // is null.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/Cancel?id=$id")
        HttpHelper.post(
            context,
            url,
            null,
            null,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                // A rejected cancel shows the server's errors before false is returned; an
                // unparsable reply returns false without a message.
                if (result?.isSuccess == true) callback(true) else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }

    /** POST api/ShippingLists/StartShipping?id= */
    fun startShipping(
        context: Context,
        shippingListId: Int,
        callback: (Boolean) -> Unit
    ) {
        // The list id goes in the query string, for example StartShipping?id=42, and the request
        // has no body.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/StartShipping?id=$shippingListId")
        HttpHelper.post(
            context,
            url,
            null,
            null,
            { response: String ->
                var result: ApiResult? = null
                try {
                    result = Gson().fromJson(response, object : TypeToken<ApiResult>() {}.type)
                } catch (e: JsonParseException) {}

                // Success is judged only by isSuccess; the rest of the reply is ignored.
                if (result?.isSuccess == true) callback(true) else {
                    result?.showErrors(context)
                    callback(false)
                }
            },
            { err ->
                err.showErrors(context)
                callback(false)
            }
        )
    }


    /** GET api/ShippingLists/ItemSummary?id= */
    fun getItemSummary(
        context: Context,
        shippingListId: Int,
        callback: (List<MaterialQuantity>?) -> Unit
    ) {
        // For shippingListId 42 the path is api/ShippingLists/ItemSummary?id=42 before
        // addTimeStamp changes it.
        val url = HttpHelper.addTimeStamp("api/ShippingLists/ItemSummary?id=$shippingListId")
        HttpHelper.get(
            context,
            url,
            null,
            { response: String ->
                var result: ApiResultT<List<MaterialQuantity>>? = null
                try {
                    // The nested TypeToken makes each list element a MaterialQuantity instead of a
                    // generic map.
                    result = Gson().fromJson(
                        response,
                        object : TypeToken<ApiResultT<List<MaterialQuantity>>>() {}.type
                    )
                } catch (e: JsonParseException) {}

                // As in getCabinetsAsync, a missing list on success is passed on as null, while an
                // empty list stays a valid result.
                if (result?.isSuccess == true) {
                    callback(result.value)
                } else {
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { err ->
                err.showErrors(context)
                // A transport error shows its messages and then ends the call with null, like
                // every other failure path here.
                callback(null)
            }
        )
    }


}
