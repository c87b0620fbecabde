/*
 * Submits a finish-packing request for a list of product codes on a material and production unit,
 * and returns the server's typed result through a callback. The request body is a
 * FinishPackingArgs, and the response is parsed into an ApiResultT wrapping FinishPackingResult,
 * whose ProductCodeResult entries carry an error message for each code.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object FinishPackingHelper {
    fun submitAsync(
        context: Context,
        productionUnitId: Int,
        materialId: Int,
        products: Array<String>,
        callback: (ApiResultT<FinishPackingResult>?) -> Unit
    ) {
        // Box-code printing is always requested, and the caller cannot turn it off.
        val args = FinishPackingArgs(materialId, productionUnitId, products, true)
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/FinishPacking"),
            null,
            args,
        { response ->
            val res: ApiResultT<FinishPackingResult>? = try {
                Gson()
                    .fromJson<ApiResultT<FinishPackingResult>>(
                        response,
                        object : TypeToken<ApiResultT<FinishPackingResult>>() {}.type
                    )
            } catch (e: JsonParseException) {
                null
            }

            // The callback gets null when the body fails to parse or the request fails.
            // Unsuccessful results are passed through, so callers can read the per-code errors.
            callback(res)
        }) {
            // On a failed request, showErrors runs on the error with this context before the
            // callback receives null.
            it.showErrors(context)
            callback(null)
        }
    }

    class FinishPackingArgs(
        val materialId: Int,
        val productionUnitId: Int,
        val productCodes: Array<String>,
        val printBoxCode: Boolean
    )

    class FinishPackingResult(
        val materialBox: MaterialBox?,
        val productCodes: Array<ProductCodeResult>?
    )

    class ProductCodeResult(val code: String, val errorMessage: String?)
}
