/*
 * Wraps the stock-count endpoints of a remote API in callback-style functions that hold no state
 * of their own. Each function builds a request path, sends it through HttpHelper get or post, and
 * parses the returned string with Gson into ApiResult or ApiResultT. It then invokes the callback
 * exactly once. The second lambda handles a failed request by showing its errors and passing null
 * or false. Searches and location lookups stay silent on server-reported failures, while
 * single-document fetches and actions also show them, and the batch in/out calls hand the raw
 * result to the caller.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountBox
import com.taldetia.rohanpda.models.StockCountLocation
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * 库存盘点帮助类
 */
object StockCountHelper {
    /**
     * 查找盘点单
     * @param context
     * @param userId 操作员ID
     * @param status
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    fun searchAsync(context: Context, userId: String?, status: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<StockCount>?) -> Unit) {
        // Paging goes in the query string, so pageSize 20 and pageIndex 1 give
        // "api/StockCounts/Search?pageSize=20&pageIndex=1". This path is not passed through
        // addTimeStamp.
        val api = "api/StockCounts/Search?pageSize=${pageSize}&pageIndex=${pageIndex}"
        // Both filters are nullable and go into the map as given. The status filter is one string
        // sent under the key statusList.
        val param = mapOf(
            "operatorId" to userId,
            "statusList" to status)
        HttpHelper.get(context, api, param , {
            // The anonymous TypeToken subclass keeps the full nested generic type at runtime.
            // Without it, Gson could not build DataPage<StockCount> and would yield untyped maps.
            val myType = object : TypeToken<ApiResultT<DataPage<StockCount>>>() {}.type
            // Malformed JSON becomes null here instead of escaping the lambda, so it ends in the
            // null callback below.
            val res : ApiResultT<DataPage<StockCount>>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // Only a successful result that carries a value reaches the caller. A result with
            // isSuccess false is turned into null without calling showErrors, unlike getAsync.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value!!)
                // The labelled return leaves only the response lambda, so the callback is not
                // invoked a second time with null.
                return@get
            }
            callback.invoke(null)
        }, {
            // When the request itself fails, its errors are shown and the caller gets the same
            // null as for an empty or unsuccessful result.
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 获取盘点单
     * @param context
     * @param number 单号
     * @param callback
     */
    fun getAsync(context: Context, number: String, callback: (StockCount?) -> Unit) {
        // The document number is a path segment: number "SC001" gives
        // "api/StockCounts/Numbers/SC001" before addTimeStamp is applied.
        val api = HttpHelper.addTimeStamp("api/StockCounts/Numbers/${number}")
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<StockCount>>() {}.type
            val res : ApiResultT<StockCount>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value)
                return@get
            }
            // Server-reported failures are shown to the user, but unparsable JSON (res is null)
            // ends in null with no message.
            if (res != null)
                res.showErrors(context)
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 是否是该单据的有效负责人
     * @param context
     * @param stockCountId 盘点单ID
     * @param callback
     */
    fun isValidOperator(context: Context, stockCountId: Int, callback: (Boolean?) -> Unit) {
        // The callback is typed Boolean? but never receives null. Every failure path below
        // delivers false, so a caller cannot tell "not a valid operator" from a failed check.
        val api = HttpHelper.addTimeStamp("api/StockCounts/IsValidOperator?id=${stockCountId}")
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<Boolean>>() {}.type
            val res : ApiResultT<Boolean>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // res.value carries the server's answer, which may be true or false. Only a missing
            // value or an unsuccessful result falls through to false.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value)
                return@get
            }
            if (res != null)
                res.showErrors(context)
            callback.invoke(false)
        }, {
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * 完成盘点
     * @param context
     * @param stockCountId 盘点单ID
     * @param callback
     */
    fun finishAsync(context: Context, stockCountId: Int, callback: (Boolean?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/FinishCounting?id=${stockCountId}")
        // The id travels only in the query string and both nullable arguments are left null. This
        // differs from finishLocationAsync, which sends its id in the param map.
        HttpHelper.post(context, api, null,  null, {
            // ApiResult has no value field, so success alone decides between true and false.
            val myType = object : TypeToken<ApiResult>() {}.type
            val res : ApiResult? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            if (res != null && res.isSuccess){
                callback.invoke(true)
                return@post
            }
            if (res != null)
                res.showErrors(context)
            callback.invoke(false)
        }, {
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * 获取盘点库位
     * @param context
     * @param stockCountId 盘点单ID
     * @param callback
     */
    fun getLocationsAsync(context: Context, stockCountId: Int, pageSize: Int, pageIndex: Int, callback: (DataPage<StockCountLocation>?) -> Unit) {
        // All three values go in the query string, so stockCountId 7, pageSize 10 and pageIndex 0
        // give "api/StockCountLocations/Summary?pageSize=10&pageIndex=0&stockCountId=7".
        val api = "api/StockCountLocations/Summary?pageSize=${pageSize}&pageIndex=${pageIndex}&stockCountId=${stockCountId}"
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<DataPage<StockCountLocation>>>() {}.type
            val res : ApiResultT<DataPage<StockCountLocation>>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // As in searchAsync, an unsuccessful result yields null without showing its errors.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value!!)
                return@get
            }
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 装箱点数
     * @param context
     * @param stockCountId 盘点单ID
     * @param stockLocationId 盘点库位
     * @param materialBoxId 物料箱ID
     * @param quantity 数量
     * @param callback
     */
    fun boxCountingAsync(context: Context, stockCountId: Int, stockLocationId: Int, materialBoxId: Int, quantity: Double, callback: (StockCountBox?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/BoxCounting")
        // The counted quantity is a Double and is sent together with the three ids in the param
        // map. This differs from finishAsync, which puts its id only in the query string.
        val param = mapOf(
            "stockCountId" to stockCountId,
            "stockLocationId" to stockLocationId,
            "materialBoxId" to materialBoxId,
            "quantity" to quantity
        )
        HttpHelper.post(context, api, null, param, {
            val myType = object : TypeToken<ApiResultT<StockCountBox>>() {}.type
            val res : ApiResultT<StockCountBox>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // On success the caller receives the StockCountBox returned by the server for this
            // count entry.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value!!)
                return@post
            }
            // Rejections reported by the server are shown before null is passed, so callers need
            // not display them again.
            if (res != null)
                res.showErrors(context)
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 获取库位中物料箱统计信息
     * @param context
     * @param stockCountLocationId 盘点库位ID
     * @param callback
     */
    fun getLocationBoxesAsync(context: Context, stockCountLocationId: Int, callback: (List<StockCountBox>?) -> Unit) {
        // The location id is a path segment: id 12 gives "api/StockCountLocations/12/Boxes".
        val api = "api/StockCountLocations/${stockCountLocationId}/Boxes"
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<List<StockCountBox>>>() {}.type
            val res : ApiResultT<List<StockCountBox>>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // A successful response with an empty list is still non-null and is passed through.
            // Null means an unsuccessful result, unparsable JSON or a failed request.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value)
                return@get
            }
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 完成库位盘点
     * @param context
     * @param stockCountLocationId 盘点库位ID
     * @param callback
     */
    fun finishLocationAsync(context: Context, stockCountLocationId: Int, callback: (Boolean?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/FinishLocation")
        // The location id goes in the param map rather than the query string.
        val param = mapOf("stockCountLocationId" to stockCountLocationId)
        HttpHelper.post(context, api, null, param, {
            val myType = object : TypeToken<ApiResult>() {}.type
            val res : ApiResult? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            if (res != null && res.isSuccess){
                callback.invoke(true)
                return@post
            }
            if (res != null)
                res.showErrors(context)
            callback.invoke(false)
        }, {
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * 获取盘点库位
     * @param context
     * @param stockCountLocationId 盘点库位ID
     * @param callback
     */
    fun getLocationAsync(context: Context, stockCountLocationId: Int, callback: (StockCountLocation?) -> Unit) {
        // This overload looks a location up by its own id; the next one finds it by count id and
        // location code.
        val api = "api/StockCountLocations/${stockCountLocationId}/Summary"
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<StockCountLocation>>() {}.type
            val res : ApiResultT<StockCountLocation>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value)
                return@get
            }
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 获取盘点库位
     * @param context
     * @param stockCountId 盘点单ID
     * @param stockLocationCode 盘点库位CODE
     * @param callback
     */
    fun getLocationAsync(context: Context, stockCountId: Int, stockLocationCode: String, callback: (StockCountLocation?) -> Unit) {
        // The code is inserted into the query exactly as passed: count 3 and code "A-01" give
        // "api/StockCounts/3/StockCountLocations?stockLocationCode=A-01".
        val api = "api/StockCounts/${stockCountId}/StockCountLocations?stockLocationCode=${stockLocationCode}"
        HttpHelper.get(context, api, null, {
            val myType = object : TypeToken<ApiResultT<StockCountLocation>>() {}.type
            val res : ApiResultT<StockCountLocation>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // A missing location and a server error both end as null, and neither is shown to the
            // user here.
            if (res != null && res.isSuccess && res.value != null){
                callback.invoke(res.value)
                return@get
            }
            callback.invoke(null)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 清除盘点库位
     * @param context
     * @param stockCountLocationId 盘点库位ID
     * @param callback
     */
    fun clearLocationAsync(context: Context, stockCountLocationId: Int, callback: (Boolean?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/ClearLocation")
        // Like finishLocationAsync, this sends the location id in the param map and reports only
        // true or false.
        val param = mapOf("stockCountLocationId" to stockCountLocationId)
        HttpHelper.post(context, api, null, param, {
            val myType = object : TypeToken<ApiResult>() {}.type
            val res : ApiResult? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            if (res != null && res.isSuccess){
                callback.invoke(true)
                return@post
            }
            if (res != null)
                res.showErrors(context)
            callback.invoke(false)
        }, {
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * 批量入库
     * @param context
     * @param stockCountId 盘点单ID
     * @param boxIds 物料箱IDs
     * @param callback
     */
    fun inStockAsync(context: Context, stockCountId: Int, boxIds: List<Int>, callback: (ApiResultT<StockInForm>?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/InStock")
        // The whole batch of box ids is sent in one request together with the count id.
        val param = mapOf(
            "stockCountId" to stockCountId,
            "boxIds" to boxIds
        )
        HttpHelper.post(context, api, null, param, {
            val myType = object : TypeToken<ApiResultT<StockInForm>>() {}.type
            val res : ApiResultT<StockInForm>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // The parsed result is handed over whether or not isSuccess is set, and its errors are
            // not shown here. Callers must check isSuccess and show errors themselves. Null means
            // only unparsable JSON or a failed request.
            callback.invoke(res)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * 批量出库
     * @param context
     * @param stockCountId 盘点单ID
     * @param boxIds 物料箱IDs
     * @param callback
     */
    fun offShelfAsync(context: Context, stockCountId: Int, boxIds: List<Int>, callback: (ApiResultT<StockOutForm>?) -> Unit) {
        val api = HttpHelper.addTimeStamp("api/StockCounts/OffShelf")
        // Same request shape as inStockAsync: the count id plus the list of box ids.
        val param = mapOf(
            "stockCountId" to stockCountId,
            "boxIds" to boxIds
        )
        HttpHelper.post(context, api, null, param, {
            val myType = object : TypeToken<ApiResultT<StockOutForm>>() {}.type
            val res : ApiResultT<StockOutForm>? = try {
                Gson().fromJson(it, myType)
            } catch (e: JsonParseException){
                null
            }
            // As in inStockAsync, unsuccessful results reach the caller unchanged, and its errors
            // are not shown here.
            callback.invoke(res)
        }, {
            it.showErrors(context)
            callback.invoke(null)
        })
    }
}
