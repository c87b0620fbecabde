/*
 * Wraps the supplier delivery receipt endpoints for lookup, paged search, printing and material
 * data. Each method sends one request through HttpHelper, parses the body with Gson using a
 * TypeToken, and reports only through its callback. All except printAsync pass the callback the
 * wrapped value only when it parsed, reports success and is non-null, and null otherwise, so a
 * failed request and an unsuccessful result look the same to the caller. printAsync is the only
 * POST and hands over the whole ApiResult. Error display differs: getAsync shows the errors of an
 * unsuccessful result, printAsync shows request failures, and the others show neither.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.InspectMaterialSummary
import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

@Suppress("MemberVisibilityCanBePrivate", "unused", "JoinDeclarationAndAssignment")
object DeliveryReceiptHelper {

    /**
     * 取得供應商出貨單資料
     * @param context Context
     * @param number String
     * @param callback Function1<[@kotlin.ParameterName] [SupplierDeliveryReceipt]?, Unit>
     */
    fun getAsync(
        context: Context,
        number: String,
        withItems: Boolean,
        callback: (SupplierDeliveryReceipt?) -> Unit,
    ) {
        // number and withItems are written straight into the path and query string, which is why
        // null is passed as the parameter map below.
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryReceipts/Numbers/${number}?withItems=$withItems")
        HttpHelper.get(
            context,
            url,
            null,
            {
                val tr =
                    try {
                        val t = object : TypeToken<ApiResultT<SupplierDeliveryReceipt>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<SupplierDeliveryReceipt>?
                    } catch (e: JsonParseException) {
                        null
                    }
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
                } else {
                    // The safe call shows errors only for a result that parsed but was
                    // unsuccessful or empty; a body that failed to parse leaves tr null and shows
                    // nothing.
                    tr?.showErrors(context)
                    callback(null)
                }
            },
            {
                // A failed request gives the callback null without showing any error here.
                callback(null)
            }
        )
    }

    /**
     * 取得供應商出貨單分頁資料
     * @param context Context
     * @param supplierCode 供應商代號
     * @param deliveryNumber 供應商送貨單號
     * @param status 出貨單狀態
     * @param pageSize 分頁大小
     * @param pageIndex 分頁索引 [0, +)
     * @param callback Function1<[@kotlin.ParameterName] [DataPage]<[SupplierDeliveryReceipt]>?, Unit> 尋找結果
     */
    fun getPageAsync(
        context: Context,
        supplierCode: String?,
        deliveryNumber: String?,
        status: String?,
        pageSize: Int,
        pageIndex: Int,
        callback: (DataPage<SupplierDeliveryReceipt>?) -> Unit,
    ) {
        // The three filters may be null and are put into the map as they are.
        val params = mapOf(
            "supplierCode" to supplierCode,
            "deliveryNumber" to deliveryNumber,
            "status" to status,
            "pageSize" to pageSize,
            "pageIndex" to pageIndex
        )
        val url = "api/SupplierDeliveryReceipts/Search"
        HttpHelper.get(
            context,
            url,
            params,
            {
                val tr = try {
                    val t = object : TypeToken<ApiResultT<DataPage<SupplierDeliveryReceipt>>>() {}.type
                    Gson().fromJson(it, t) as ApiResultT<DataPage<SupplierDeliveryReceipt>>?
                } catch (e: JsonParseException) {
                    null
                }
                // A page value counts as found once it is non-null, whatever it contains, so the
                // callback gets the value whenever the result reports success and has a page.
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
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
     * Posts PrinterName and ReceiptId. callback gets the parsed ApiResult as is, unsuccessful ones
     * included, or null when the body is not valid JSON or the request fails.
     */
    fun printAsync(
        context: Context,
        printerName: String?,
        id: Int,
        callback: (ApiResult?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryReceipts/print")
        // The keys are capitalized, unlike the camel-case keys of the GET parameter maps in this
        // file.
        val pars = mapOf("PrinterName" to printerName, "ReceiptId" to id)
        HttpHelper.post(
            context,
            url,
            null,
            pars,
            {
                // There is no success check after parsing, so a result that reports failure still
                // reaches the callback and must be checked by the caller.
                val tr = try {
                    val t = object : TypeToken<ApiResult>() {}.type
                    Gson().fromJson(it, t) as ApiResult?
                } catch (e: JsonParseException) {
                    null
                }
                callback(tr)
            },
            {
                // Errors are shown before the callback runs, the reverse of the order in
                // CommonCodeHelper.
                it.showErrors(context)
                callback(null)
            }
        )
    }

    /**
     * 取得進貨單品項資料
     * @param context Context
     * @param receiptId Int 進貨單識別碼
     * @param callback Function1<[@kotlin.ParameterName] List<InspectionMaterial>?, Unit> 回呼函數
     */
    fun getMaterialsAsync(
        context: Context,
        receiptId: Int,
        callback: (List<InspectionMaterial>?) -> Unit
    ) {
        // receiptId becomes a path segment, so for receiptId 12 the path is
        // api/SupplierDeliveryReceipts/12/materials before addTimeStamp is applied.
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryReceipts/$receiptId/materials")
        HttpHelper.get(
            context,
            url,
            null,
            {
                val tr =
                    try {
                        val t = object : TypeToken<ApiResultT<List<InspectionMaterial>>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<List<InspectionMaterial>>?
                    } catch (e: JsonParseException) {
                        null
                    }
                // A successful result with a null list gives the callback null, not an empty list.
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
                } else {
                    callback(null)
                }
            },
            {
                callback(null)
            })

    }

    /**
     * Fetches the inspection summary of one material on one receipt; both ids go into the query
     * string, and the callback gets null unless the parsed result succeeded and carries a value.
     */
    fun getMaterialSummaryAsync(
        context: Context,
        receiptId: Int,
        materialId: Int,
        callback: (InspectMaterialSummary?) -> Unit
    ) {
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryReceipts/MaterialSummary?receiptId=$receiptId&materialId=$materialId")
        HttpHelper.get(
            context,
            url,
            null,
            {
                val tr =
                    try {
                        val t = object : TypeToken<ApiResultT<InspectMaterialSummary>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<InspectMaterialSummary>?
                    } catch (e: JsonParseException) {
                        null
                    }
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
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
     * 取得供應商出貨單清單摘要
     * @param context Context
     * @param receiptIds Array<Int> 進貨單識別碼陣列
     * @param callback Function1<[@kotlin.ParameterName] Array<SupplierDeliveryReceipt>?, Unit> 回呼函數
     */
    fun getSummaryListAsync(
        context: Context,
        receiptIds: Array<Int>,
        callback: (Array<SupplierDeliveryReceipt>?) -> Unit
    ) {
        // joinToString uses its default ", " separator, so receiptIds [3, 7] become "3, 7" in the
        // ids query value; an empty array gives an empty ids value.
        val ids = receiptIds.joinToString()
        val url = HttpHelper.addTimeStamp("api/SupplierDeliveryReceipts/SummaryList?ids=$ids")
        HttpHelper.get(
            context,
            url,
            null,
            {
                val tr =
                    try {
                        // Gson builds a typed Array<SupplierDeliveryReceipt> from the JSON array,
                        // which the TypeToken makes possible by keeping the element type.
                        val t = object : TypeToken<ApiResultT<Array<SupplierDeliveryReceipt>>>() {}.type
                        Gson().fromJson(it, t) as ApiResultT<Array<SupplierDeliveryReceipt>>?
                    } catch (e: JsonParseException) {
                        null
                    }
                if (tr != null && tr.isSuccess && tr.value != null) {
                    callback(tr.value)
                } else {
                    callback(null)
                }
            },
            {
                // As in the other lookups, a request failure only passes null to the callback,
                // with no error display.
                callback(null)
            })
    }
}
