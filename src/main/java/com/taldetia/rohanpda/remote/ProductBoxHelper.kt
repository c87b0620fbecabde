/*
 * Wraps the server endpoints for material boxes and their products. Each method builds a request
 * through HttpHelper, decodes the response body with Gson into an ApiResult or ApiResultT
 * envelope, and reports the outcome only through the caller's callback. The success and failure
 * lambdas given to HttpHelper are what invoke that callback. The methods share no state, so calls
 * are independent. A JSON parse failure becomes null, and several paths show server errors through
 * showErrors on the given context before reporting.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.HttpHelper.addTimeStamp
import com.taldetia.rohanpda.utility.showErrors

object ProductBoxHelper {

    /**
     * Fetches the products in a box, with isEnabled added to the query string as given. The
     * callback gets the array only when the envelope reports success and carries a value, and gets
     * null otherwise.
     */
    fun getProductsInBoxAsync(
        context: Context,
        boxId: Int,
        isEnabled: Boolean?,
        callback: (products: Array<Product>?) -> Unit,
    ) {
        HttpHelper.get(
            context,
            addTimeStamp("api/products/productsInBox?materialBoxId=${boxId}&isEnabled=${isEnabled}"),
            null,
            { value ->
                val result =
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument
                        // Array<Product> at runtime, which a plain class literal would lose to
                        // erasure.
                        Gson().fromJson<ApiResultT<Array<Product>>>(
                            value,
                            object : TypeToken<ApiResultT<Array<Product>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // A successful envelope whose value is null still falls to the else branch, so the
                // caller cannot tell an empty answer from a failure.
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else {
                    // When parsing failed, result is null and the safe call skips showing errors,
                    // so only callback(null) runs.
                    result?.showErrors(context)
                    callback(null)
                }
            },
            { error -> error.showErrors(context); callback(null) }
        )
    }

    /**
     * Asks whether the box holds any products. Unlike the other methods here, no errors are shown
     * on any path. A failed request, a bad body or an unsuccessful envelope all reach the callback
     * only as null.
     */
    fun hasAnyProducts(context: Context, boxId: Int, callback: (has: Boolean?) -> Unit) {
        HttpHelper.get(
            context,
            addTimeStamp("api/ProductBoxes/${boxId}/AnyProducts"),
            null,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Boolean>>(
                            value,
                            object : TypeToken<ApiResultT<Boolean>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else {
                    callback(null)
                }
            },
            {
                callback(null)
            }
        )
    }

    fun calibrationAsync(
        context: Context,
        boxId: Int,
        productIds: Array<Int>,
        policy: CalibrationPolicy,
        moveToBoxCode: String?,
        callback: (result: ApiResult?) -> Unit
    ) {
        // Forms the POST body: the policy enum travels as calibrationPolicy, and moveToBoxCode,
        // which may be null, travels as targetBoxCode.
        val map = mapOf(
            "boxId" to boxId,
            "productIds" to productIds,
            "calibrationPolicy" to policy,
            "targetBoxCode" to moveToBoxCode
        )
        // An unparseable body or a failed request delivers null.
        HttpHelper.post(context,
            addTimeStamp("api/ProductBoxes/Calibration"),
            null,
            map,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResult>(
                            value,
                            object : TypeToken<ApiResult>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // The envelope is passed on even when it reports failure, so the caller must check
                // isSuccess and show its errors itself.
                callback(result)
            },
            { error -> error.showErrors(context); callback(null) }
        )
    }

    /**
     * Reports whether the server accepts these product ids for the box. A successful envelope with
     * no value counts as false. An unparseable body or an unsuccessful envelope also gives false,
     * after any server errors are shown.
     */
    fun verifyProducts(
        context: Context,
        boxId: Int,
        productIds: List<Int>,
        callback: (result: Boolean) -> Unit,
    ) {
        val data = mapOf<String, Any>(
            "boxId" to boxId,
            "productIds" to productIds
        )
        HttpHelper.post(
            context,
            addTimeStamp("api/ProductBoxes/VerifyProducts"),
            null,
            data,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Boolean>>(
                            value,
                            object : TypeToken<ApiResultT<Boolean>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // Only isSuccess is checked here, so for example a success carrying value true
                // gives true, while a success carrying null gives false.
                if (result?.isSuccess == true)
                    callback(result.value ?: false)
                else {
                    result?.showErrors(context)
                    callback(false)
                }
            }, {
                it.showErrors(context)
            }
        )
    }

    /**
     * Creates a box for a material from the listed products, with an optional batch number. The
     * parsed envelope is delivered as it is, failures included, and is null when the body cannot
     * be parsed.
     */
    fun createBoxAsync(
        context: Context,
        materialId: Int,
        productIds: List<Int>,
        batchNumber: String?,
        callback: (result: ApiResultT<MaterialBox>?) -> Unit,
    ) {
        val data = mapOf<String, Any?>(
            "materialId" to materialId,
            "productIds" to productIds,
            "batchNumber" to batchNumber
        )
        HttpHelper.post(
            context,
            addTimeStamp("api/ProductBoxes/CreateBox"),
            null,
            data,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<MaterialBox>>(
                            value,
                            object : TypeToken<ApiResultT<MaterialBox>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // The caller reads the new MaterialBox from the envelope's value after checking
                // that it succeeded.
                callback(result)
            }, {
                it.showErrors(context)
            }
        )
    }

    /**
     * Sends the box id and its product id list to the UpdateProducts endpoint. The parsed envelope
     * is handed back unchecked, and is null when the body cannot be parsed.
     */
    fun updateProductsAsync(
        context: Context,
        boxId: Int,
        productIds: List<Int>,
        callback: (result: ApiResult?) -> Unit,
    ) {
        val data = mapOf(
            "boxId" to boxId,
            "productIds" to productIds,
        )
        HttpHelper.post(
            context,
            addTimeStamp("api/ProductBoxes/UpdateProducts"),
            null,
            data,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResult>(
                            value,
                            object : TypeToken<ApiResult>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                callback(result)
            }, {
                it.showErrors(context)
            }
        )
    }

    /**
     * Values for the calibrationPolicy field of calibrationAsync's request body, which also
     * carries targetBoxCode.
     */
    enum class CalibrationPolicy {
        Auto,
        MoveToBox,
        NotDeal;
    }
}
