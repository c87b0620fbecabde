/*
 * Looks up products and their materials on the server by tracking number, product id or box id.
 * Each method issues a GET through HttpHelper, parses the body with Gson into an ApiResultT
 * envelope, and passes the payload to the callback. Every method reports failure the same way: a
 * failed request, an unparseable body, an unsuccessful envelope or a missing value all reach the
 * callback as null. No errors are shown to the user. The overloads share no state and differ only
 * in how they address the resource.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.HttpHelper.addTimeStamp

object ProductHelper {

    /**
     * Finds a product summary by tracking number, passed through HttpHelper's parameter map rather
     * than built into the path.
     */
    fun getSummaryAsync(
        context: Context,
        trackingNumber: String,
        callback: (product: Product?) -> Unit
    ) {
        HttpHelper.get(
            context,
            addTimeStamp("api/products/EntitySummary"),
            mapOf("trackingNumber" to trackingNumber),
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Product>>(
                            value,
                            object : TypeToken<ApiResultT<Product>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // Requires both success and a non-null value, so "no such product" and "request
                // failed" both arrive as null.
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

    /**
     * Overload that addresses the product by numeric id, placed in the path of the Summary
     * endpoint.
     */
    fun getSummaryAsync(
        context: Context,
        id: Int,
        callback: (product: Product?) -> Unit
    ) {
        HttpHelper.get(
            context,
            addTimeStamp("api/products/${id}/Summary"),
            null,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Product>>(
                            value,
                            object : TypeToken<ApiResultT<Product>>() {}.type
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

    /**
     * Calls the same productsInBox endpoint as ProductBoxHelper.getProductsInBoxAsync, but without
     * the isEnabled filter and without showing errors.
     */
    fun getProductInBoxAsync(
        context: Context,
        boxId: Int,
        callback: (products: Array<Product>?) -> Unit
    ) {
        HttpHelper.get(
            context,
            addTimeStamp("api/products/productsInBox?materialBoxId=${boxId}"),
            null,
            { value ->
                val result =
                    try {
                        // The TypeToken keeps Array<Product> as the payload type at runtime, so
                        // Gson builds a typed array instead of generic maps.
                        Gson().fromJson<ApiResultT<Array<Product>>>(
                            value,
                            object : TypeToken<ApiResultT<Array<Product>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else callback(null)
            },
            {
                callback(null)
            })
    }

    /**
     * Looks up a material by tracking number, which is written straight into the query string,
     * unlike getSummaryAsync, which uses the parameter map.
     */
    fun getMaterialAsync(context: Context, trackingNumber: String, callback: (Material?) -> Unit) {
        HttpHelper.get(
            context,
            addTimeStamp("api/products/material?trackingNumber=${trackingNumber}"),
            null,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Material>>(
                            value,
                            object : TypeToken<ApiResultT<Material>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else callback(null)
            },
            {
                callback(null)
            }
        )
    }

    /**
     * Overload that looks up the material by product id, which sits in the URL path.
     */
    fun getMaterialAsync(context: Context, productId: Int, callback: (Material?) -> Unit) {
        HttpHelper.get(context,
            addTimeStamp("api/products/${productId}/material"),
            null,
            { value ->
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Material>>(
                            value,
                            object : TypeToken<ApiResultT<Material>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }

                // A successful envelope without a material still yields null, the same result as a
                // failed request.
                if (result?.isSuccess == true && result.value != null) {
                    callback(result.value)
                } else callback(null)
            },
            {
                callback(null)
            })
    }
}
