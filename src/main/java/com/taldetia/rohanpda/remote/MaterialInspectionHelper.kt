/*
 * Wraps the MaterialInspections HTTP endpoints: each method builds a URL with
 * HttpHelper.addTimeStamp, sends a GET or POST through HttpHelper, parses the response body with a
 * new Gson instance into ApiResult or a typed ApiResultT, and hands the outcome to a callback the
 * caller supplies. Lookups deliver the parsed value or null, while actions whose response carries
 * no payload deliver a Boolean. Results arrive only through callbacks, never as return values, and
 * no state is kept between calls. Most methods also pass server-side or request errors to
 * showErrors on the given context, but the two summary queries never show anything.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.DeliveryInspection
import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.InspectionMethod
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.MaterialBoxInspectionInfo
import com.taldetia.rohanpda.models.MaterialCheckRuleResult
import com.taldetia.rohanpda.models.MaterialInspection
import com.taldetia.rohanpda.models.MaterialInspectionBox
import com.taldetia.rohanpda.models.ReceiptBoxInspectionInfo
import com.taldetia.rohanpda.models.RejectedBoxPolicy
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * The object declares no fields, so each method works on its own, and callers must act on results
 * inside the callback rather than after the call returns.
 */
object MaterialInspectionHelper {
    fun getSummaryAsync(context: Context, number: String, withItems: Boolean, callback: (MaterialInspection?) -> Unit) {
        // The number and the withItems flag go through HttpHelper's parameter map instead of being
        // written into the URL string, which is how most of the other lookups pass their values.
        val param = mapOf("number" to number, "withItems" to withItems)
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/EntitySummary"),
            param,
            { response ->
                val apiResult = try {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime.
                    // Passing a plain class here would lose MaterialInspection to erasure, and
                    // Gson would then fill value with a generic map instead of the model.
                    Gson().fromJson<ApiResultT<MaterialInspection>>(
                        response,
                        object : TypeToken<ApiResultT<MaterialInspection>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // All three conditions must hold. A result that is parsed but unsuccessful, or
                // successful with a null value, calls back with null just like a parse failure,
                // and no errors are shown on any path, so the caller cannot tell these cases
                // apart.
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                }
            },
            { error ->
                callback(null)
            }
        )
    }

    /**
     * Called without paging arguments, it requests pageSize=20 and pageIndex=0. Both numbers are
     * written straight into the query string.
     */
    fun getSummaryPageAsync(
        context: Context,
        pageSize:Int = 20,
        pageIndex:Int = 0,
        callback: (DataPage<MaterialInspection>?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/Summary?pageSize=$pageSize&pageIndex=$pageIndex"),
            null,
            { response ->
                val apiResult = try {
                    // Both DataPage and MaterialInspection appear in the TypeToken, so the entries
                    // inside the page also come out as typed objects rather than maps.
                    Gson().fromJson<ApiResultT<DataPage<MaterialInspection>>>(
                        response,
                        object : TypeToken<ApiResultT<DataPage<MaterialInspection>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // As in getSummaryAsync, every failure calls back with null and nothing is shown,
                // including the network error handler below.
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                }
            },
            { error ->
                callback(null)
            }
        )
    }

    /**
     * Posts an inspection of a whole receipt whose method is always InspectionMethod.Sample. The
     * caller chooses only the two pass flags and the list of materials.
     */
    fun quickInspectReceiptAsync(
        context: Context,
        receiptId: Int,
        items: List<InspectionMaterial>,
        isQuickPass: Boolean,
        isConcessionPassed: Boolean,
        callback: (DeliveryInspection?) -> Unit
    ) {

        // The server sees the map keys, not the Kotlin parameter names, so isQuickPass is sent
        // under the key isQuickPassed and the materials under items.
        val param = mapOf(
            "receiptId" to receiptId,
            "inspectionMethod" to InspectionMethod.Sample,
            "isQuickPassed" to isQuickPass,
            "isConcessionPassed" to isConcessionPassed,
            "items" to items
        )
        // A parsed but unsuccessful result shows its errors and then calls back with null. The
        // callback runs with the value on success, or with null when the body cannot be parsed or
        // the request fails.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/DeliveryReceiptInspection"), null, param,
        { response ->
            val apiResult = try {
                Gson().fromJson<ApiResultT<DeliveryInspection>>(
                    response,
                    object : TypeToken<ApiResultT<DeliveryInspection>>() {}.type
                )
            } catch (e: JsonParseException) {
                null
            }
            if (apiResult != null) {
                // The value is checked along with isSuccess, so a success carrying no value falls
                // into the branch that shows errors and calls back with null.
                if (apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    apiResult.showErrors(context = context)
                    callback(null)
                }
            } else {
                callback(null)
            }
        },
        { error ->
            error.showErrors(context = context)
            callback(null)
        })
    }

    /**
     * sourceType and sourceId are written into the query string exactly as given, with no encoding
     * step in this method.
     */
    fun getBySourceIdAsync(
        context: Context,
        sourceType: String,
        sourceId: Int,
        callback: (MaterialInspection?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/BySourceId?sourceType=$sourceType&sourceId=$sourceId"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<MaterialInspection>>(
                        response,
                        object : TypeToken<ApiResultT<MaterialInspection>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    // The safe call skips showErrors when parsing failed. A body that cannot be
                    // parsed therefore calls back with null silently, while a failure the server
                    // reports is shown first.
                    apiResult?.showErrors(context = context)
                    callback(null)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )
    }

    /**
     * Works the same way as getBySourceIdAsync but is keyed by the source number string, which is
     * also written into the query string as given.
     */
    fun getBySourceNumberAsync(
        context: Context,
        sourceType: String,
        sourceNumber: String,
        callback: (MaterialInspection?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/BySourceNumber?sourceType=$sourceType&sourceNumber=$sourceNumber"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<MaterialInspection>>(
                        response,
                        object : TypeToken<ApiResultT<MaterialInspection>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    apiResult?.showErrors(context = context)
                    callback(null)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )


    }

    /**
     * Records the result for one receipt box together with its per-rule results. The response
     * carries no payload, so it is parsed as a plain ApiResult and only isSuccess decides the
     * Boolean.
     */
    fun inspectReceiptBoxAsync(
        context: Context,
        receiptBoxId: Int,
        result: InspectionResult,
        inspectionItems: List<MaterialCheckRuleResult>,
        callback: (Boolean) -> Unit
    ) {

        // The rule results travel under the key items, the same key quickInspectReceiptAsync uses
        // for its material list.
        val param = mapOf(
            "receiptBoxId" to receiptBoxId,
            "result" to result,
            "items" to inspectionItems
        )
        // When the server answers with a failure, its errors are shown and the callback gets
        // false. The callback also gets false when the request itself fails.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/InspectReceiptBox"), null ,param,
        { response ->
            val apiResult = try {
                // ApiResult has no type argument, so this TypeToken gives the same type as
                // ApiResult::class.java would.
                Gson().fromJson<ApiResult>(
                    response,
                    object : TypeToken<ApiResult>() {}.type
                )
            } catch (e: JsonParseException) {
                null
            }
            // A null apiResult here means parsing failed. In that case nothing is shown and the
            // callback gets false.
            if (apiResult != null  && apiResult.isSuccess) {
                callback(true)
            }else{
                apiResult?.showErrors(context = context)
                callback(false)
            }
        },
        { error ->
            error.showErrors(context = context)
            callback(false)
        })
    }
    /**
     * Sends only the box id in the body. Whether the reset succeeded is reported as a Boolean and
     * nothing else comes back.
     */
    fun resetReceiptBoxAsync(
        context: Context,
        receiptBoxId: Int,
        callback: (Boolean) -> Unit
    ) {

        // This follows the same rule as inspectReceiptBoxAsync: true on success, and false on a
        // parsed failure, an unparseable body, or from the error handler.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/ResetReceiptBox"), null ,mapOf("receiptBoxId" to receiptBoxId),
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResult>(
                        response,
                        object : TypeToken<ApiResult>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (apiResult != null && apiResult.isSuccess) {
                    callback(true)
                }else{
                    apiResult?.showErrors(context = context)
                    callback(false)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(false)
            })
    }



    /**
     * Posts the caller's DeliveryInspection object as the request body. The callback receives a
     * new object that Gson builds from the response, not the instance that was passed in.
     */
    fun inspectDeliveryAsync(
        context: Context,
        inspection: DeliveryInspection,
        callback: (DeliveryInspection?) -> Unit
    ) {

        // This has the same callback rule as quickInspectReceiptAsync: a failed but parsed result
        // shows errors and then calls back with null, and so does a failed request.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/SupplierDeliveryInspection"), null, inspection,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<DeliveryInspection>>(
                        response,
                        object : TypeToken<ApiResultT<DeliveryInspection>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (apiResult != null) {
                    if (apiResult.isSuccess && (apiResult.value != null)) {
                        callback(apiResult.value )
                    }else{
                        apiResult.showErrors(context = context)
                        callback(null)
                    }
                } else {
                    callback(null)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            })
    }

    /**
     * Looks up inspection details for a single box by boxId. It shares the null-on-failure rule of
     * the other lookups.
     */
    fun getInspectionInfoAsync(
        context: Context,
        boxId: Int,
        callback: (MaterialBoxInspectionInfo?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/BoxInspectionInfo?boxId=$boxId"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<MaterialBoxInspectionInfo>>(
                        response,
                        object : TypeToken<ApiResultT<MaterialBoxInspectionInfo>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    // On this path the callback runs before showErrors is called. The next four
                    // lookups use the same order, while the earlier lookups call showErrors first.
                    callback(null)
                    apiResult?.showErrors(context = context)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )
    }

    fun getReceiptBoxInspectionInfo(
        context: Context,
        receiptBoxId: Int,
        callback: (ReceiptBoxInspectionInfo?) -> Unit
    ) {

        // Keyed by receiptBoxId, which is a different id from the boxId used by
        // getInspectionInfoAsync.
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/ReceiptBoxInspections?receiptBoxId=$receiptBoxId"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<ReceiptBoxInspectionInfo>>(
                        response,
                        object : TypeToken<ApiResultT<ReceiptBoxInspectionInfo>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                    apiResult?.showErrors(context = context)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )


    }

    /**
     * Unlike the other posts, this one puts the receiptId map in the slot that the GET methods use
     * for parameters and passes null as the body.
     */
    fun startInspectReceiptAsync(
        context: Context,
        receiptId: Int,
        callback: (Boolean) -> Unit
    ) {

        // Like the box posts, this reports false on every failure path, so the
        // callback always runs exactly once per response or error.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/StartInspectReceipt"),
            mapOf("receiptId" to receiptId),
            null,
            { response ->
                val apiResult = try {
                    // Only isSuccess is read, because a plain ApiResult has no value to pass on.
                    Gson().fromJson<ApiResult>(
                        response,
                        object : TypeToken<ApiResult>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if (apiResult != null && apiResult.isSuccess ) {
                    callback(true)
                } else {
                    apiResult?.showErrors(context = context)
                    callback(false)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(false)
            }
        )
    }

    /**
     * An empty list from the server is still non-null, so it counts as success and reaches the
     * callback as an empty list. Only a missing value or a failure produces null.
     */
    fun getReceiptMaterialsAsync(
        context: Context,
        receiptId:Int,
        callback: (List<InspectionMaterial>?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/ReceiptMaterials?receiptId=$receiptId"),
            null,
            { response ->
                val apiResult = try {
                    // The element type must be named in the TypeToken. Without it, Gson would fill
                    // the list with maps instead of InspectionMaterial objects.
                    Gson().fromJson<ApiResultT<List<InspectionMaterial>>>(
                        response,
                        object : TypeToken<ApiResultT<List<InspectionMaterial>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                    apiResult?.showErrors(context = context)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )
    }

    /**
     * Both receiptId and materialId go into the query string, so the list covers the boxes of one
     * material within one receipt. Empty and null results follow the same rule as
     * getReceiptMaterialsAsync.
     */
    fun getReceiptBoxes(
        context: Context,
        receiptId:Int,
        materialId:Int,
        callback: (List<MaterialInspectionBox>?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/ReceiptBoxes?receiptId=$receiptId&materialId=$materialId"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<List<MaterialInspectionBox>>>(
                        response,
                        object : TypeToken<ApiResultT<List<MaterialInspectionBox>>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                    apiResult?.showErrors(context = context)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )
    }

    /**
     * Returns one material's details within a receipt, keyed by the same pair of ids that
     * getReceiptBoxes uses.
     */
    fun getReceiptMaterialInfoAsync(
        context: Context,
        receiptId:Int,
        materialId:Int,
        callback: (InspectionMaterial?) -> Unit
    ) {

        HttpHelper.get(context, HttpHelper.addTimeStamp("api/MaterialInspections/ReceiptMaterialInfo?receiptId=$receiptId&materialId=$materialId"),
            null,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<InspectionMaterial>>(
                        response,
                        object : TypeToken<ApiResultT<InspectionMaterial>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                if ((apiResult != null) && apiResult.isSuccess && (apiResult.value != null)) {
                    callback(apiResult.value)
                } else {
                    callback(null)
                    apiResult?.showErrors(context = context)
                }
            },
            { error ->
                error.showErrors(context = context)
                callback(null)
            }
        )


    }

    /**
     * Posts the finishing step for a whole receipt, sending rejectedBoxPolicy along with the
     * receipt id, and returns the resulting MaterialInspection.
     */
    fun inspectReceiptAsync(
        context: Context,
        receiptId:Int,
        rejectedBoxPolicy: RejectedBoxPolicy,
        callback: (MaterialInspection?) -> Unit
    ) {
        val param = mapOf("receiptId" to receiptId, "rejectedBoxPolicy" to rejectedBoxPolicy)
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/MaterialInspections/FinishInspectReceipt"),
            null,
            param,
            { response ->
                val apiResult = try {
                    Gson().fromJson<ApiResultT<MaterialInspection>>(
                        response,
                        object : TypeToken<ApiResultT<MaterialInspection>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                // Only isSuccess is checked here, not value. A success whose value is null
                // therefore calls back with null and shows no errors, which looks the same to the
                // caller as a failed finish.
                if ((apiResult != null) && apiResult.isSuccess ) {
                    callback(apiResult.value)
                } else {
                    apiResult?.showErrors(context = context)
                    callback(null)
                }
            },
            { error:Exception ->
                error.showErrors(context = context)
                callback(null)
            }
        )
    }
}
