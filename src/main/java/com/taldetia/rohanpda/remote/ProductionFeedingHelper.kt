/*
 * Wraps two material endpoints: posting a feeding of material boxes to a production unit, and
 * fetching the boxes claimed for a workstation. Each method builds a request for HttpHelper,
 * parses the response text with Gson inside the success lambda, and reports back only through the
 * callback. A null result stands for a parse failure or a transport error, and for the box list
 * also for an unsuccessful result. Errors are shown to the user via showErrors before the null is
 * delivered.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object ProductionFeedingHelper {
    fun materialFeedingAsync(
        context: Context,
        productionUnitId: Int,
        boxIds: Array<Int>,
        callback: (result: ApiResult?) -> Unit
    ) {
        // The unit id and the box ids travel together in one map under the keys productionUnitId
        // and materialBoxIds.
        val map = mapOf(
            "productionUnitId" to productionUnitId,
            "materialBoxIds" to boxIds
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnitMaterials/MaterialFeeding"), null, map,
            { value: String ->
                var t: ApiResult? = null
                try {
                    t = Gson().fromJson<ApiResult>(
                        value,
                        object : TypeToken<ApiResult>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }
                // The raw ApiResult reaches the caller whatever its success flag, so checking it
                // is left to the callback. Only a JsonParseException turns it into null.
                callback(t)
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }

    fun getProductionUnitBoxes(
        context: Context, workStationId: Int,
        callback: (result: List<MaterialBox>?) -> Unit) {

        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnitMaterials/${workStationId}/MaterialClaimBoxes"), null,
            {
                val gson = Gson()
                var t: ApiResultT<List<MaterialBox>>? = null
                try {
                    t = gson.fromJson<ApiResultT<List<MaterialBox>>>(
                        it,
                        object : TypeToken<ApiResultT<List<MaterialBox>>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                // Both a success flag and a non-null value are required; a successful result with
                // no value still counts as failure.
                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    // t is null when parsing failed, so errors are shown here only for a result
                    // that parsed but was unsuccessful.
                    t?.showErrors(context)
                    callback(null)
                }
            },
            {
                it.showErrors(context)
                callback(null)
            })
    }
}
