/*
 * Client for production-unit lookups and for the order list of a unit, with HttpHelper as
 * transport. Each method builds a GET url, and the two search methods also build a query map. In
 * the success lambda, each parses the text with Gson as an ApiResultT of the expected type. The
 * callback gets the value only when isSuccess is true and value is non-null. A JsonParseException,
 * an unsuccessful or empty result, and the error lambda all yield null. Nothing is shown to the
 * user here, and callers cannot tell these failure causes apart.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.models.ProductionUnitType
import com.taldetia.rohanpda.utility.HttpHelper

/***
 * api client for ProductionUnit Controller, HttpHelper as transport, and produce callback.
 */

object ProductionUnitHelper {

    /**
     * Looks up one unit by its numeric id, which is placed in the url path.
     */
    fun getAsync(
        context: Context,
        id: Int,
        callback: (result: ProductionUnit?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnits/${id}"), null,
            {
                val gson = Gson()
                var t: ApiResultT<ProductionUnit>? = null
                try {
                    // The anonymous TypeToken subclass keeps the generic argument ProductionUnit
                    // at runtime, so Gson builds a typed value instead of a generic map.
                    t = gson.fromJson<ApiResultT<ProductionUnit>>(
                        it,
                        object : TypeToken<ApiResultT<ProductionUnit>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }

    /**
     * Looks up a unit by station code and an optional type. With a null type, the string template
     * writes the literal text null, so station ST01 gives codes/ST01?typeCode=null.
     */
    fun getAsync(
        context: Context,
        stationCode: String, productionUnitType: ProductionUnitType?,
        callback: (result: ProductionUnit?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnits/codes/${stationCode}?typeCode=${productionUnitType?.code}"), null,
            {
                val gson = Gson()
                var t: ApiResultT<ProductionUnit>? = null
                try {
                    t = gson.fromJson<ApiResultT<ProductionUnit>>(
                        it,
                        object : TypeToken<ApiResultT<ProductionUnit>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }

    /**
     * Fetches one page from the roots endpoint. pageSize and pageIndex go straight into the query,
     * so their valid range is whatever the server accepts.
     */
    fun getRootsAsync(
        context: Context,
        pageSize: Int, pageIndex: Int,
        callback: (result: DataPage<ProductionUnit>?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnits/roots?pageSize=${pageSize}&pageIndex=${pageIndex}"), null,
            {
                val gson = Gson()
                var t: ApiResultT<DataPage<ProductionUnit>>? = null
                try {
                    t = gson.fromJson<ApiResultT<DataPage<ProductionUnit>>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<ProductionUnit>>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }

    /**
     * Same paging as getRootsAsync, limited to the sub-items of parentId. The url is split over
     * two literals only for line length.
     */
    fun getSubItemsAsync(
        context: Context,
        parentId: Int,
        pageSize: Int, pageIndex: Int,
        callback: (result: DataPage<ProductionUnit>?) -> Unit
    ) {
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp(
                "api/ProductionUnits/subItems?parentId=${parentId}&pageSize=${pageSize}" +
                        "&pageIndex=${pageIndex}"
            ), null,
            {
                val gson = Gson()
                var t: ApiResultT<DataPage<ProductionUnit>>? = null
                try {
                    t = gson.fromJson<ApiResultT<DataPage<ProductionUnit>>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<ProductionUnit>>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }

    fun searchAsync(
        context: Context,
        searchWords: String?,
        productionUnitType: ProductionUnitType?,
        isEnabled: Boolean,
        pageSize: Int,
        pageIndex: Int,
        callback: (result: DataPage<ProductionUnit>?) -> Unit
    ) {
        // The type is sent by its code, not by the enum itself. Null entries such as a missing
        // searchWords stay in the map, and HttpHelper decides how they are sent.
        val map = mapOf(
            "searchWords" to searchWords,
            "productionUnitType" to productionUnitType?.code,
            "isEnabled" to isEnabled,
            "pageIndex" to pageIndex,
            "pageSize" to pageSize
        )
        // Unlike the lookups above, the parameters travel as a map instead of inside the url
        // string.
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionUnits"), map,
            {
                val gson = Gson()
                var t: ApiResultT<DataPage<ProductionUnit>>? = null
                try {
                    t = gson.fromJson<ApiResultT<DataPage<ProductionUnit>>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<ProductionUnit>>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }

    fun getProductionOrders(
        context: Context,
        productionUnitCode: String,
        searchWords: String?,
        status: String?,
        pageSize: Int,
        pageIndex: Int,
        callback: (result: DataPage<ProductionOrder>?) -> Unit
    ) {
        // Here the unit is identified by its code rather than its id. status and searchWords may
        // be null.
        val map = mapOf(
            "productionUnitCode" to productionUnitCode,
            "searchWords" to searchWords,
            "status" to status,
            "pageIndex" to pageIndex,
            "pageSize" to pageSize
        )
        // Orders come from the ProductionOrders controller even though the method lives in this
        // helper. The result is paged like searchAsync.
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/ProductionOrders/ProductionUnitTasks"), map,
            {
                val gson = Gson()
                var t: ApiResultT<DataPage<ProductionOrder>>? = null
                try {
                    t = gson.fromJson<ApiResultT<DataPage<ProductionOrder>>>(
                        it,
                        object : TypeToken<ApiResultT<DataPage<ProductionOrder>>>() {
                        }.type
                    )
                } catch (ex: JsonParseException) {
                }

                if (t?.isSuccess == true && t.value != null)
                    callback(t.value)
                else {
                    callback(null)
                }
            },
            {
                callback(null)
            })
    }
}
