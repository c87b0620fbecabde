/*
 * Wraps the material endpoints of the server API: single lookups by id or by code, paged listing
 * and search, and stock summaries and box pages for one material. Each method sends its request
 * through HttpHelper, parses the body with Gson into an ApiResultT envelope, and passes the
 * unwrapped value to the callback only when the envelope is non-null, reports success and carries
 * a value. No path here shows errors. Parse failures, unsuccessful envelopes, missing values and
 * request failures all end in a null callback, so callers cannot tell them apart.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialSearchArgs
import com.taldetia.rohanpda.models.MaterialStockSummary
import com.taldetia.rohanpda.utility.HttpHelper

object MaterialHelper {
    fun getAsync(context: Context, id: Int, callback: (Material?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materials/$id"), null, { data ->
            val result = try {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can build a nested Material value rather than a plain map.
                Gson().fromJson<ApiResultT<Material>>(data, object : TypeToken<ApiResultT<Material>>() {}.type)
            }catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    /**
     * Looks a material up by code rather than id: the code is passed in the parameter map given to
     * HttpHelper.get instead of being built into the path, and it is not encoded here.
     */
    fun getAsync(context: Context, materialCode: String, callback: (Material?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materials/Entity"), mapOf("code" to materialCode),  { data ->
            val result = try {
                Gson().fromJson<ApiResultT<Material>>(data, object : TypeToken<ApiResultT<Material>>() {}.type)
            }catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    fun getPageAsync(context: Context, searchWords: String, pageSize: Int,
                     pageIndex: Int, callback: (DataPage<Material>?) -> Unit) {
        // pageIndex and pageSize are written into the query string as given; searchWords is URL-encoded.
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materials?pageIndex=$pageIndex&pageSize=$pageSize&searchWords=${Uri.encode(searchWords)}"), null,  { data ->
            val result = try {
                // The value is a DataPage of materials, so one callback delivers the single page
                // chosen by pageIndex and pageSize.
                Gson().fromJson<ApiResultT<DataPage<Material>>>(data, object : TypeToken<ApiResultT<DataPage<Material>>>() {}.type)
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })

    }

    /**
     * Returns the stock summary for one material, with the material addressed by id in the path.
     */
    fun getStocksAsync(context: Context, materialId: Int, callback: (MaterialStockSummary?) -> Unit) {
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materials/stocks/$materialId"), null,  { data ->
            val result = try {
                Gson().fromJson<ApiResultT<MaterialStockSummary>>(data, object : TypeToken<ApiResultT<MaterialStockSummary>>() {}.type)
            }catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })
    }

    fun getStockBoxesAsync(context: Context, materialId: Int, pageSize: Int,
                     pageIndex: Int, callback: (DataPage<MaterialBox>?) -> Unit) {
        // Pages through the boxErrors resource under the material's stocks, with pageSize and
        // pageIndex written into the query as given.
        HttpHelper.get(context, HttpHelper.addTimeStamp("api/materials/stocks/$materialId/boxErrors?pageSize=$pageSize&pageIndex=$pageIndex"), null,  { data ->
            val result = try {
                Gson().fromJson<ApiResultT<DataPage<MaterialBox>>>(data, object : TypeToken<ApiResultT<DataPage<MaterialBox>>>() {}.type)
            } catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })

    }

    fun searchAsync(context: Context, searchArgs: MaterialSearchArgs, callback: (DataPage<Material>?) -> Unit) {
        // The search criteria go as the POST body built from searchArgs rather than in the query
        // string, and the reply is a page of materials in the same shape getPageAsync returns.
        HttpHelper.post(context, HttpHelper.addTimeStamp("api/materials/search"), null, searchArgs,  { data ->
            val result = try {
                Gson().fromJson<ApiResultT<DataPage<Material>>>(data, object : TypeToken<ApiResultT<DataPage<Material>>>() {}.type)
            }catch (ex: JsonParseException) {
                null
            }
            if (result != null && result.isSuccess && result.value != null) {
                callback(result.value)
            } else {
                callback(null)
            }
        }, {
            callback(null)
        })
    }

}
