/*
 * Sends stock-in requests to the server and turns each JSON reply into a result for a callback the
 * caller supplies. Every method in StockInHelper builds either a relative URL, with its arguments
 * put straight into the path or query, or a map body. It passes the URL through
 * HttpHelper.addTimeStamp and calls HttpHelper.get or post with a reply handler, and in most cases
 * a failure handler too. The reply text is parsed by fromJsonOrNull into ApiResult or ApiResultT
 * of the expected type; most methods unwrap the value, show server errors through showErrors and
 * otherwise report null or false, while a few hand the parsed result back for the caller to judge.
 * The object keeps no state between calls, each reply gets a new Gson instance, and no method
 * depends on another having run first.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.EntityErrorMessage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItem
import com.taldetia.rohanpda.models.StockInItemSummary
import com.taldetia.rohanpda.models.StockInReason
import com.taldetia.rohanpda.models.StockInSubReason
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * A stateless singleton whose methods can be called from any screen; the Context each method takes
 * is passed on to HttpHelper and to showErrors.
 */
public object StockInHelper {
    /**
     * Loads one stock-in form by its number, with withItems sent as a query flag. The callback
     * gets the form only when the reply parsed, reported success and carried a value, and gets
     * null in every other case.
     */
    fun getAsync(context: Context, number: String, withItems: Boolean = false , callback: (StockInForm?) -> Unit) {
        // For number "A1" and withItems true this builds "api/StockIns/Numbers/A1?withItems=true";
        // the number goes into the path unchanged.
        val url = "api/StockIns/Numbers/$number?withItems=$withItems"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    // All three conditions must hold, so a successful reply with a null value is
                    // treated like a failure.
                    if (t != null && t.isSuccess && t.value != null) {
                        // The !! rests on the null check in the condition above.
                        callback(t.value!!)
                    } else {
                        // Errors are shown only when the reply parsed; an unparsable reply reaches
                        // the callback as null with no message.
                        t?.showErrors(context)
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    // A failed request shows its own errors and still ends with a null callback,
                    // so the caller hears back on every path handled here.
                    callback(null)
                }
        )
    }

    /**
     * Same flow as getAsync, but asks the Summary endpoint for the form found by number.
     */
    fun getSummaryAsync(context: Context, number: String, withItems: Boolean = false , callback: (StockInForm?) -> Unit) {
        val url = "api/StockIns/Numbers/$number/Summary?withItems=$withItems"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        t?.showErrors(context)
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Overload of getSummaryAsync that looks the form up by numeric id instead of by number; the
     * callback rules are the same.
     */
    fun getSummaryAsync(context: Context, id: Int, withItems: Boolean = false , callback: (StockInForm?) -> Unit) {
        // With id 42 and the default withItems this is "api/StockIns/42/Summary?withItems=false".
        val url = "api/StockIns/$id/Summary?withItems=$withItems"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        t?.showErrors(context)
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Asks OtherStockIns/CurrentUserPendingStockIn, which takes no id argument; the success and
     * null rules are those of getAsync.
     */
    fun getPendingAsync(context: Context, withItems: Boolean = false , callback: (StockInForm?) -> Unit) {
        val url = "api/OtherStockIns/CurrentUserPendingStockIn?withItems=$withItems"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        t?.showErrors(context)
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Posts to the inspection InStock endpoint with no body and returns the stock-in form the
     * reply carries.
     */
    fun inspectionInStockAsync(context: Context, inspectionId: Int, callback: (StockInForm?) -> Unit) {
        val url = "api/MaterialInspections/InStock?id=$inspectionId"
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                null,
                { value ->

                    var t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    // Parsed and unparsed replies are split here so that server errors are shown
                    // only when there is a parsed result to show them from.
                    if (t != null) {
                        if (t.isSuccess && t.value != null) {
                            callback(t.value)
                        } else {
                            // Here the callback runs before the errors are shown, unlike getAsync,
                            // so the caller's code executes first.
                            callback(null)
                            t.showErrors(context)
                        }
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Puts the listed boxes on their shelves for one stock-in. The raw ApiResult goes to the
     * caller, which has to check success and show errors itself; a reply that cannot be parsed, or
     * a failed request, gives null.
     */
    fun putOnShelfAsync(context: Context, stockInId: Int, items: List<PutAwayItem>, callback: (ApiResult?) -> Unit) {
        // The body map pairs the stock-in id with the PutAwayItem list and is handed to HttpHelper
        // as it stands.
        val body = mapOf("stockInId" to stockInId,
                "items" to items
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp("api/StockIns/PutOnShelf"),
                null,
                body,
                { value ->
                    val result = Gson().fromJsonOrNull<ApiResult>(value)
                    // The parsed result is passed on even when isSuccess is false, and no errors
                    // are shown for it here.
                    callback(result)
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Puts the boxes named by boxIds on the location given by stockLocationCode without naming a
     * stock-in; the reply is handled like the list form of putOnShelfAsync.
     */
    fun partialPutOnShelfAsync(context: Context, stockLocationCode: String, boxIds: Array<Int>, callback: (ApiResult?) -> Unit) {
        val body = mapOf("stockLocationCode" to stockLocationCode,
                "boxIds" to boxIds
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp("api/StockIns/PartialPutOnShelf"),
                null,
                body,
                { value ->
                    val result = Gson().fromJsonOrNull<ApiResult>(value)
                    callback(result)
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Shelves the other stock-in with this id and reports only success as a Boolean. This post
     * passes no failure handler, so the callback is called only from the reply handler below.
     */
    fun putOnShelfAsync(context: Context, id: Int, callback: (Boolean) -> Unit) {
        val url = "api/OtherStockIns/PutOnShelf?id=$id"
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val result = Gson().fromJsonOrNull<ApiResult>(value)
                    // An unparsable reply becomes false with no message, while a parsed failure
                    // shows the server errors first.
                    if (result != null) {
                        if (!result.isSuccess) {
                            result.showErrors(context)
                        }
                        // Forwards the server's own flag, so true means the parsed reply reported
                        // success.
                        callback(result.isSuccess)
                    } else {
                        callback(false)
                    }
                }
        )
    }

    /**
     * Confirms the stock-in with this id; the callback gets false on three paths: a parsed
     * failure, an unparsable reply, or a failed request.
     */
    fun confirmAsync(context: Context, id: Int, callback: (Boolean) -> Unit) {
        val url = "api/StockIns/Confirm?id=$id"
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                null,
                { value ->
                    val result = Gson().fromJsonOrNull<ApiResult>(value)
                    if (result != null) {
                        if (!result.isSuccess) {
                            result.showErrors(context)
                        }
                        callback(result.isSuccess)
                    } else {
                        callback(false)
                    }
                },
                { error ->
                    error.showErrors(context)
                    // A failed request shows its errors and reports false, the same as a rejected
                    // confirm.
                    callback(false)
                }
        )
    }

    /**
     * Creates an other stock-in. The reason is always StockInReason.Other, and only the sub-reason
     * and the optional description come from the caller.
     */
    fun createManualAsync(context: Context, subReasonId: Int, description: String?, callback: (StockInForm?) -> Unit) {
        // description may be null and is put into the map as it is.
        val body = mapOf("reason" to StockInReason.Other,
                "subReasonId" to subReasonId,
                "description" to description
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp("api/OtherStockIns"),
                null,
                body,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInForm>>(value)
                    if (t != null) {
                        if (t.isSuccess && t.value != null) {
                            callback(t.value)
                        } else {
                            // As in inspectionInStockAsync, the callback is called before the
                            // errors are shown.
                            callback(null)
                            t.showErrors(context)
                        }
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Deletes one item of an other stock-in and reports true only when the parsed reply reports
     * success. No failure handler is passed, so the callback runs only from the reply handler.
     */
    fun deleteItemAsync(context: Context, itemId: Int, callback: (Boolean) -> Unit) {
        val url = "api/OtherStockInItems/Delete?id=$itemId"
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val result = Gson().fromJsonOrNull<ApiResult>(value)
                    if (result != null) {
                        if (result.isSuccess) {
                            callback(true)
                        } else {
                            callback(false)
                            result.showErrors(context)
                        }
                    } else {
                        // The only place in this object where an unparsable reply shows a message,
                        // the generic unknown-error string, before false is reported.
                        Toast.makeText(context, R.string.msg_unknown_error, Toast.LENGTH_LONG).show()
                        callback(false)
                    }
                }
        )
    }

    /**
     * Adds one box by hand to a stock-in, with the material and location given as codes and the
     * quantity as a Double; the callback gets the created MaterialBox or null.
     */
    fun manualAddBoxAsync(context: Context, stockInId: Int, materialCode: String, locationCode: String, quantity: Double, batchNumber: String?, callback: (MaterialBox?) -> Unit) {
        // batchNumber is optional and goes into the body as null when absent.
        val body = mapOf("stockInId" to stockInId,
                "materialCode" to materialCode,
                "locationCode" to locationCode,
                "quantity" to quantity,
                "batchNumber" to batchNumber
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp("api/OtherStockIns/AddBox"),
                null,
                body,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<MaterialBox>>(value)
                    if (t != null) {
                        if (t.isSuccess && t.value != null) {
                            callback(t.value)
                        } else {
                            callback(null)
                            t.showErrors(context)
                        }
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Loads one page of stock-in forms, optionally filtered by status. A page is delivered only
     * when the reply parsed, succeeded and carried a value.
     */
    fun getPageAsync(context: Context, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<StockInForm>?) -> Unit) {
        // status goes through a string template, so null becomes the text null: status null,
        // pageSize 20 and pageIndex 0 give "api/StockIns?pageSize=20&pageIndex=0&status=null".
        val url = "api/StockIns?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<DataPage<StockInForm>>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        // Unlike the single-form getters, a rejected or unparsable reply shows no
                        // errors here; only a failed request does.
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Same as getPageAsync against the Summary list endpoint, with the same null-status and error
     * rules.
     */
    fun getSummaryPageAsync(context: Context, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<StockInForm>?) -> Unit) {
        val url = "api/StockIns/Summary?pageSize=$pageSize&pageIndex=$pageIndex&status=$status"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<DataPage<StockInForm>>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Posts the ids of boxes to return from production and hands back a ProductionReturnResult
     * holding the stock-in and any per-box errors.
     */
    fun productionReturnAsync(context: Context, boxIds: Array<Int>, callback: (ProductionReturnResult?) -> Unit) {
        val body = mapOf("boxIds" to boxIds)
        HttpHelper.post(context,
                HttpHelper.addTimeStamp("api/StockIns/ProductionReturn"),
                null,
                body,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<ProductionReturnResult>>(value)
                    if (t != null) {
                        // Only the presence of a value is checked, not isSuccess, so a result that
                        // carries boxErrors still reaches the caller whenever the reply includes a
                        // value.
                        if (t.value != null) {
                            callback(t.value)
                        } else {
                            callback(null)
                            // Errors are shown only when the reply has no value at all.
                            t.showErrors(context)
                        }
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Loads the per-material summary lines of the stock-in with this id.
     */
    fun getMaterialsSummaryAsync(context: Context, id: Int, callback: (Array<StockInItemSummary>?) -> Unit) {
        val url = "api/StockIns/$id/Materials"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<Array<StockInItemSummary>>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        // This null covers rejected and unparsable replies with no message, and
                        // the failure handler below also ends with null without showing errors, so
                        // this method never shows a message itself.
                        callback(null)
                    }
                },
                { error ->
                    callback(null)
                }
        )
    }

    /**
     * Loads the full stock-in sub-reason list. A rejected reply gives null silently, while a
     * failed request shows its errors.
     */
    fun getSubReasonsAsync(context: Context, callback: (List<StockInSubReason>?) -> Unit) {
        val url = "api/StockInSubReasons/List"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<List<StockInSubReason>>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        callback(t.value!!)
                    } else {
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Loads the items of one stock-in under the same rules as getAsync: errors are shown for a
     * parsed failure, and any failure gives null.
     */
    fun getItemsAsync(context: Context, stockInId: Int, callback: (List<StockInItem>?) -> Unit) {
        val url = "api/StockInItems/List?stockInId=$stockInId"
        HttpHelper.get(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<List<StockInItem>>>(value)
                    if (t != null && t.isSuccess && t.value != null) {
                        // No !! is needed here because the callback accepts a nullable list; the
                        // condition above has already ruled null out.
                        callback(t.value)
                    } else {
                        t?.showErrors(context)
                        callback(null)
                    }
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Cancels the stock-in with this id and passes on the parsed result, or null when the reply
     * cannot be parsed, without showing errors. No failure handler is passed, so the callback runs
     * only from the reply handler.
     */
    fun cancelAsync(context: Context, stockInId: Int, callback: (ApiResult?) -> Unit) {
        val url = "api/StockIns/Cancel?id=$stockInId"
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResult>(value)
                    callback(t)
                }
        )
    }

    /**
     * Adds a box made of the given product ids for one material to a stock-in. The parsed
     * ApiResultT goes to the caller, which has to check isSuccess and value and show errors
     * itself.
     */
    fun addProductBoxAsync(context: Context, stockInId: Int, materialId: Int, productIds: List<Int>, batchNumber: String?, callback: (ApiResultT<StockInItem>?) -> Unit) {
        val url = "api/StockIns/AddProductBox"
        val body = mapOf(
                "stockInId" to stockInId,
                "materialId" to materialId,
                "productIds" to productIds,
                "batchNumber" to batchNumber
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                body,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResultT<StockInItem>>(value)
                    // A failed parse gives null here as well, so null alone does not tell a failed
                    // request apart from an unparsable reply.
                    callback(t)
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /**
     * Replaces the product list of one box; the parsed result goes to the caller unchanged, and
     * null means the reply could not be parsed or the request failed.
     */
    fun updateBoxProductsAsync(context: Context, stockInId: Int, boxId: Int, productIds: List<Int>, callback: (ApiResult?) -> Unit) {
        val url = "api/StockIns/UpdateBoxProducts"
        val body = mapOf(
                "stockInId" to stockInId,
                "boxId" to boxId,
                "productIds" to productIds
        )
        HttpHelper.post(context,
                HttpHelper.addTimeStamp(url),
                null,
                body,
                { value ->
                    val t = Gson().fromJsonOrNull<ApiResult>(value)
                    callback(t)
                },
                { error ->
                    error.showErrors(context)
                    callback(null)
                }
        )
    }

    /** Parses [json] as [T]; returns null when it cannot be parsed as that type. */
    private inline fun <reified T> Gson.fromJsonOrNull(json: String): T? =
            try {
                // The anonymous TypeToken subclass keeps the full reified type, including nested
                // arguments such as ApiResultT<List<StockInItem>>, which fromJson needs to build
                // the generic value; inline with reified is what makes T available at run time.
                fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (e: JsonParseException) {
                // Gson's syntax errors are subclasses of JsonParseException, so malformed text
                // lands here, while any other exception is not caught and propagates out of the
                // reply handler.
                null
            }

    /**
     * Reply value of productionReturnAsync; either field may be null, so callers must check both.
     */
    public class ProductionReturnResult(public val stockIn: StockInForm?, public val boxErrors: Array<EntityErrorMessage>?)
    /**
     * One entry of the items list that putOnShelfAsync sends: the code of a box and the code of
     * the location it goes to.
     */
    public class PutAwayItem(public val boxCode: String, public val locationCode: String) {

    }
}
