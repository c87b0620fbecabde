/*
 * Wraps the material-return HTTP endpoints. Each function builds a relative URL, passes it through
 * HttpHelper.addTimeStamp, and gives HttpHelper a success lambda that parses the body with Gson
 * into an ApiResultT envelope. The three GET functions unwrap that envelope and give the callback
 * only its value, or null when parsing fails, isSuccess is not true, or value is null. getAsync
 * and getBoxesAsync also show errors before calling back with null, while getPageAsync stays
 * silent. Each call creates its own Gson instance, and the object keeps no state between calls.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.MaterialReturnBox
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object MaterialReturnHelper {
    fun getPageAsync(
        context: Context,
        status: String?,
        pageSize: Int,
        pageIndex: Int,
        callback: (DataPage<MaterialReturn>?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp(
                "api/MaterialReturns/Summary?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"),
            null,
            {
                // A JsonParseException is caught and turned into null, so a malformed body reaches
                // the callback as null instead of an exception.
                val result =
                    try {
                        Gson().fromJson<ApiResultT<DataPage<MaterialReturn>>>(
                            it,
                            object : TypeToken<ApiResultT<DataPage<MaterialReturn>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // Both isSuccess == true and a non-null value are required, so a successful
                // envelope with no value is also reported as null. No errors are shown here, which
                // leaves the caller to decide how to report an empty page.
                if (result?.isSuccess == true && result.value != null) callback(result.value)
                else callback(null)
            },
            { callback(null) }
        )
    }

    fun getAsync(
        context: Context,
        number: String,
        callback: (MaterialReturn?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp(
                "api/MaterialReturns/Numbers/$number/Summary"),
            null,
            {
                val result =
                    try {
                        Gson().fromJson<ApiResultT<MaterialReturn>>(
                            it,
                            object : TypeToken<ApiResultT<MaterialReturn>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                if (result?.isSuccess == true && result.value != null) callback(result.value)
                else {
                    // If the body did not parse, result is null and nothing is shown; only the
                    // errors of a parsed envelope are displayed.
                    result?.showErrors(context)
                    callback(null)
                }
            },
            {
                // A request failure takes the same path: its errors are shown first, then the
                // callback gets null.
                it.showErrors(context)
                callback(null)
            }
        )
    }

    fun getBoxesAsync(
        context: Context,
        materialReturnId: Int,
        callback: (Array<MaterialReturnBox>?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp(
                "api/MaterialReturns/$materialReturnId/Boxes"),
            null,
            {
                val result =
                    try {
                        Gson().fromJson<ApiResultT<Array<MaterialReturnBox>>>(
                            it,
                            object : TypeToken<ApiResultT<Array<MaterialReturnBox>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                if (result?.isSuccess == true && result.value != null) callback(result.value)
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

    fun submitCountingAsync(
        context: Context,
        materialReturnId: Int,
        boxes: List<MaterialReturnBox>,
        callback: (ApiResultT<StockInForm>?) -> Unit
    ) {
        // Builds {"boxes": [{"boxId": materialBoxId, "result": status}, ...]} with one entry per
        // box, in list order. For example, two boxes give a two-element array, and an empty list
        // sends an empty array.
        val postContent = mapOf(
            "boxes" to boxes.map {
                mapOf(
                    "boxId" to it.materialBoxId,
                    "result" to it.status
                )
            }.toTypedArray()
        )

        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp(
                "api/MaterialReturns/$materialReturnId/Counting"),
            postContent,
            {
                val result =
                    try {
                        Gson().fromJson<ApiResultT<StockInForm>>(
                            it,
                            object : TypeToken<ApiResultT<StockInForm>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                // Only this method hands the whole result to the caller, including one where
                // isSuccess is false. A body that does not parse gives the callback null, and
                // no failure handler is passed to post.
                callback(result)
            }
        )
    }
}
