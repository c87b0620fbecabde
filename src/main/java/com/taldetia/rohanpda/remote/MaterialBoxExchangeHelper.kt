/*
 * Wraps the MaterialBoxExchanges web endpoints: fetching, splitting and merging material boxes and
 * splitting by product. Each method builds a timestamped relative URL, passes it and any arguments
 * to HttpHelper, and parses the response text with Gson into ApiResultT<BoxExchange>. Each
 * response or error path invokes the caller's callback exactly once. Most methods reduce failures
 * to null and show the server's error messages through showErrors. splitProductAsync instead
 * passes the whole result to the caller.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.BoxExchange
import com.taldetia.rohanpda.models.EntityErrorMessage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

object MaterialBoxExchangeHelper {
    /**
     * When withItems is true, it is added to the query string so the server can include the box
     * items in the response.
     */
    fun getAsync(context: Context, id:Int, withItems: Boolean, callback: (BoxExchange?)->Unit){
        HttpHelper.get(
            context,
            HttpHelper.addTimeStamp("api/MaterialBoxExchanges/$id?withItems=$withItems"),
            null,
            { str ->
                val value = try {
                    // The anonymous TypeToken subclass keeps the generic type argument at runtime,
                    // so Gson can build the nested ApiResultT<BoxExchange> despite type erasure.
                    Gson().fromJson<ApiResultT<BoxExchange>>(str, object : TypeToken<ApiResultT<BoxExchange>>() {}.type)
                }
                catch (e: JsonParseException){
                    // Malformed JSON becomes null and is then treated like any other failed call.
                    null
                }
                // A response that parses with isSuccess true but value null is still treated as a
                // failure, so the callback receives null.
                if(value==null || !value.isSuccess || value.value==null){
                    callback(null)
                    // The safe call means a response that failed to parse shows no message; only a
                    // parsed but unsuccessful result shows its errors, after the callback has run.
                    value?.showErrors(context)
                }
                else{
                    callback(value.value)
                }
            },
            { err->
                callback(null)
            }
        )
    }
    /**
     * The quantity array is posted with the box id as splitQuantity in a map body.
     */
    fun splitAsync(context: Context, boxId: Int, quantity: Array<Double>, callback: (BoxExchange?)->Unit){
        val args = mapOf(
            "boxId" to boxId,
            "splitQuantity" to quantity
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/MaterialBoxExchanges/Split"),
            null,
            args,
            { str ->
                val value = try {
                    Gson().fromJson<ApiResultT<BoxExchange>>(str, object : TypeToken<ApiResultT<BoxExchange>>() {}.type)
                }
                catch (e: JsonParseException){
                    null
                }
                // A body that cannot be parsed yields null with no message shown.
                if(value==null){
                    callback(null)
                }
                else if(value.isSuccess && value.value!=null)
                    callback(value.value)
                else{
                    callback(null)
                    // Errors are shown after the callback returns, so the caller sees null before
                    // any message appears.
                    value.showErrors(context)
                }
            },
            { err->
                err.showErrors(context)
                // The request error has already been shown, so the caller only needs to handle the
                // null.
                callback(null)
            }
        )
    }
    /**
     * The target box id may be null, and createNewBox tells the server whether to make a new box
     * for the merge.
     */
    fun mergeAsync(context: Context, boxIds: Array<Int>, targetBoxId: Int?, createNewBox: Boolean, callback: (BoxExchange?)->Unit){
        // A typed argument object is posted here instead of the map used by the split calls.
        val args = MaterialBoxMergeArgs(boxIds, targetBoxId, createNewBox)
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/MaterialBoxExchanges/Merge"),
            null,
            args,
            { str ->
                val value = try {
                    Gson().fromJson<ApiResultT<BoxExchange>>(str, object : TypeToken<ApiResultT<BoxExchange>>() {}.type)
                }
                catch (e: JsonParseException){
                    null
                }
                if(value==null){
                    callback(null)
                }
                else if(value.isSuccess && value.value!=null)
                    callback(value.value)
                else{
                    callback(null)
                    value.showErrors(context)
                }
            },
            { err->
                err.showErrors(context)
                callback(null)
            }
        )
    }
    fun splitProductAsync(context: Context, boxId: Int, productIds: Array<Int>, callback: (ApiResultT<BoxExchange>?)->Unit){
        val args = mapOf(
            "boxId" to boxId,
            "productIds" to productIds
        )
        HttpHelper.post(
            context,
            HttpHelper.addTimeStamp("api/MaterialBoxExchanges/SplitProductBox"),
            null,
            args,
            { str ->
                val value = try {
                    Gson().fromJson<ApiResultT<BoxExchange>>(str, object : TypeToken<ApiResultT<BoxExchange>>() {}.type)
                }
                catch (e: JsonParseException){
                    null
                }
                // Unlike the other calls, this one hands over the whole result, failures included.
                // Callers must check isSuccess and show errors themselves. Null here means that
                // parsing or the request failed.
                callback(value)
            },
            { err->
                err.showErrors(context)
                callback(null)
            }
        )
    }
    /**
     * Holds the merge request fields under the names they are posted with.
     */
    class MaterialBoxMergeArgs(val boxIds: Array<Int>, val targetBoxId: Int?, val createNewBox: Boolean)
    class SplitProductBoxResult(val originalBox: MaterialBox?, val newBox: MaterialBox?, val boxExchange: BoxExchange?, val productErrors: Array<EntityErrorMessage>?)

}
