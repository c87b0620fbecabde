package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.HttpHelper

object FinishPackingHelper {
    fun submitAsync(
        context: Context,
        productionUnitId: Int,
        materialId: Int,
        products: Array<String>,
        callback: (ApiResultT<FinishPackingResult>?) -> Unit
    ) {
        // The box code is always requested; callers cannot turn printing off through this method.
        val args = FinishPackingArgs(materialId, productionUnitId, products, true)
        // No failure handler is passed here, unlike the get calls elsewhere in this package.
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/FinishPacking"),
            args
        ) { response ->
            val res: ApiResultT<FinishPackingResult>? = try {
                Gson()
                    .fromJson<ApiResultT<FinishPackingResult>>(
                        response,
                        object : TypeToken<ApiResultT<FinishPackingResult>>() {}.type
                    )
            } catch (e: JsonParseException) {
                null
            }

            // The callback gets null only when the body fails to parse. Unsuccessful results are
            // passed through, so callers can read the per-code errors.
            callback(res)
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
