/*
 * Wraps the server's sale-delivery off-shelf endpoints (boxes, products in boxes, pending
 * quantities and item refresh) as callback-style calls built on HttpHelper and Gson. Each method
 * builds a parameter map or query string, passes the path through HttpHelper.addTimeStamp, and
 * sends it with HttpHelper.post or get along with a success handler and a failure handler. The
 * success handler parses the body into ApiResult or ApiResultT, shows the server's errors on the
 * given Context when isSuccess is false, and hands the caller a value, null or a Boolean. Every
 * branch in both handlers calls the caller's callback once, so callers can rely on getting null or
 * false for any failure they see.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.ProductShippingMethod
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * Stateless singleton: it holds no fields, so calls share nothing but the Context and callbacks
 * they are given.
 */
object SaleDeliveryOffShelfHelper {

    /**
     * Asks the server to attach a box, identified by boxCode, to a sale delivery and material, and
     * returns the resulting SaleDeliveryBox or null.
     */
    fun addBoxAsync(
        context: Context,
        saleDeliveryId: Int,
        materialId:Int,
        boxCode: String,
        shippingMethod: ProductShippingMethod,
        callback: (SaleDeliveryBox?) -> Unit
    ) {
        // The keys are the JSON field names the server reads; the enum shippingMethod goes through
        // the same serialization as the other values.
        val map = mapOf(
                "saleDeliveryId" to saleDeliveryId,
                "materialId" to materialId,
                "boxCode" to boxCode,
                "shippingMethod" to shippingMethod
        )
        var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/AddBox")
        HttpHelper.post(context,urlPath,null,map,{
            // The anonymous TypeToken subclass keeps the generic argument SaleDeliveryBox past
            // type erasure, so Gson can build the inner value. A JsonParseException becomes null
            // and falls through to the null callback below. Gson also yields null for an empty
            // body.
            s->val result:ApiResultT<SaleDeliveryBox>?=try{Gson().fromJson<ApiResultT<SaleDeliveryBox>>(
            s,
            object : TypeToken<ApiResultT<SaleDeliveryBox>>(){}.type
        )}catch (ex: JsonParseException){null}
            result?.let{
                // Errors are shown even though the callback still runs. The value is passed as it
                // is, so on a failed result the caller may still get a non-null value if the
                // server sent one.
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.value)
            }?:run{
                callback.invoke(null)
            }

        },{
            // Transport-level failure: the error object from HttpHelper is shown, and the caller
            // sees null exactly as for a parse failure.
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Detaches a box, with an optional reason, and reports only whether the server accepted it.
     */
    fun removeBoxAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        reason: String?,
        callback: (Boolean) -> Unit
    ) {
        // reason may be null and is sent in the map as it is.
        val map = mapOf(
                "saleDeliveryBoxId" to saleDeliveryBoxId,
                "reason" to reason
        )
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/RemoveBox")

        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResult?=try{Gson().fromJson<ApiResult>(
                    s,
                    object : TypeToken<ApiResult>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                // isSuccess is the only signal here, so false covers server rejection, parse
                // failure and transport failure alike.
                callback.invoke(it.isSuccess)
            }?:run{
                callback.invoke(false)
            }

        },{
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * Swaps an existing box for one with a new code, and returns the updated SaleDeliveryBox under
     * the same rules as addBoxAsync.
     */
    fun replaceBoxAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        newBoxCode: String,
        reason: String?,
        shippingMethod: ProductShippingMethod,
        callback: (SaleDeliveryBox?) -> Unit
    ) {
        val map = mapOf(
                "saleDeliveryBoxId" to saleDeliveryBoxId,
                "newBoxCode" to newBoxCode,
                "reason" to reason,
                "shippingMethod" to shippingMethod
        )
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/ReplaceBox")
        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResultT<SaleDeliveryBox>?=try{Gson().fromJson<ApiResultT<SaleDeliveryBox>>(
                    s,
                    object : TypeToken<ApiResultT<SaleDeliveryBox>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.value)
            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Fetches the quantity still pending for a material in a sale delivery as a Double.
     */
    fun getMaterialPendingAsync(
        context: Context,
        saleDeliveryId: Int,
        materialId: Int,
        callback: (Double?) -> Unit
    ) {
       // Parameters go in the query string because this is a GET; the Int values need no URL
       // escaping.
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/MaterialPending?saleDeliveryId=$saleDeliveryId&materialId=$materialId")
        HttpHelper.get(context,urlPath,null,{
            s->val result:ApiResultT<Double>?=try{Gson().fromJson<ApiResultT<Double>>(
                    s,
                    object : TypeToken<ApiResultT<Double>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                // Unlike the add methods, a successful result with a null value is treated as an
                // error here. For example, isSuccess=true with value=null shows errors and yields
                // null, while isSuccess=true with value=3.0 yields 3.0.
                if(!it.isSuccess|| it.value==null)  it.showErrors(context)
                if(it.isSuccess && it.value!=null){
                    callback.invoke(it.value)
                }else{
                    callback.invoke(null)
                }

            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Same flow as getMaterialPendingAsync, but the pending quantity is for a single box.
     */
    fun getBoxPendingAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        callback: (Double?) -> Unit
    ) {
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/BoxPending?saleDeliveryBoxId=$saleDeliveryBoxId")
        HttpHelper.get(context,urlPath,null
            ,{
            s->val result:ApiResultT<Double>?=try{Gson().fromJson<ApiResultT<Double>>(
                    s,
                    object : TypeToken<ApiResultT<Double>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess|| it.value==null)  it.showErrors(context)
                if(it.isSuccess && it.value!=null){
                    callback.invoke(it.value)
                }else{
                    callback.invoke(null)
                }

            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Posts one box id and returns the list of products the server added for the whole box. On a
     * failed result the list is passed on unchecked, so it may be null or non-null.
     */
    fun addWholeBoxAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        callback: (List<Product>?) -> Unit
    ) {
        val map = mapOf("saleDeliveryBoxId" to saleDeliveryBoxId)

      var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/AddWholeBox")
        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResultT<List<Product>>?=try{Gson().fromJson<ApiResultT<List<Product>>>(
                    s,
                    object : TypeToken<ApiResultT<List<Product>>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.value)
            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Adds one product to a box by tracking number. The Product returned (or null) comes from the
     * same parse-and-show-errors path as addBoxAsync.
     */
    fun addProductAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        trackingNumber: String,
        callback: (Product?) -> Unit
    ) {
        val map = mapOf(
                "saleDeliveryBoxId" to saleDeliveryBoxId,
                "trackingNumber" to trackingNumber
        )
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/AddProduct")

        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResultT<Product>?=try{Gson().fromJson<ApiResultT<Product>>(
                    s,
                    object : TypeToken<ApiResultT<Product>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.value)
            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

    /**
     * Asks the server to clear a box's products, and reports acceptance as a Boolean.
     */
    fun clearBoxProductsAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        callback: (Boolean) -> Unit
    ) {
        val map = mapOf("saleDeliveryBoxId" to saleDeliveryBoxId)
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/ClearBoxProducts")
        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResult?=try{Gson().fromJson<ApiResult>(
                    s,
                    object : TypeToken<ApiResult>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.isSuccess)
            }?:run{
                callback.invoke(false)
            }

        },{
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * Removes one product, by productId, from the given box. false means any failure, including an
     * unparseable reply.
     */
    fun removeProductAsync(
        context: Context,
        saleDeliveryBoxId: Int,
        productId: Int,
        callback: (Boolean) -> Unit
    ) {
        val map = mapOf(
                "saleDeliveryBoxId" to saleDeliveryBoxId,
                "productId" to productId
        )
      var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/RemoveProduct")
        HttpHelper.post(context,urlPath,null,map,{
            s->val result:ApiResult?=try{Gson().fromJson<ApiResult>(
                    s,
                    object : TypeToken<ApiResult>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.isSuccess)
            }?:run{
                callback.invoke(false)
            }

        },{
            it.showErrors(context)
            callback.invoke(false)
        })
    }

    /**
     * Lists the boxes for a sale delivery and material. A success with no list is reported as an
     * error, so the caller gets either a real list (possibly empty) or null, never a null list
     * after success.
     */
    fun getBoxesAsync(
        context: Context,
        saleDeliveryId: Int,
        materialId: Int,
        callback: (List<SaleDeliveryBox>?) -> Unit
    ) {
       var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveryOffShelf/Boxes?saleDeliveryId=$saleDeliveryId&materialId=$materialId")
        HttpHelper.get(context,urlPath,null,{
            s->val result:ApiResultT<List<SaleDeliveryBox>>?=try{Gson().fromJson<ApiResultT<List<SaleDeliveryBox>>>(
                    s,
                    object : TypeToken<ApiResultT<List<SaleDeliveryBox>>>(){}.type)}catch (ex: JsonParseException){null}
            result?.let{
                if(!it.isSuccess|| it.value==null)  it.showErrors(context)
                // An empty list passes this check because only null is rejected. Callers must tell
                // "no boxes" (empty) apart from "failed" (null).
                if(it.isSuccess && it.value!=null){
                    callback.invoke(it.value)
                }else{
                    callback.invoke(null)
                }

            }?:run{
                callback.invoke(null)
            }

        },{
            it.showErrors(context)
            callback.invoke(null)
        })
    }

     /**
      * Calls the SaleDeliveries controller rather than the off-shelf one to refresh item info for
      * a delivery and material, and reports the outcome as a Boolean.
      */
     fun refreshItemInfoAsync(context: Context, saleDeliveryId: Int, materialId: Int,callback: (Boolean) -> Unit) {
        val map = mapOf("saleDeliveryId" to saleDeliveryId,
                "materialId" to materialId)
        var urlPath=HttpHelper.addTimeStamp("api/SaleDeliveries/RefreshItems")
        // The map goes in the third argument with null in the fourth, the reverse of every other
        // post call here. Any change to HttpHelper.post's parameters has to keep that slot in
        // mind.
        HttpHelper.post(context,urlPath,map,null,{

            s->val result:ApiResult?=try{Gson().fromJson<ApiResult>(
                    s,
                    object : TypeToken<ApiResult>(){}.type)}catch (ex:JsonParseException){null}
            result?.let{
                if(!it.isSuccess)  it.showErrors(context)
                callback.invoke(it.isSuccess)
            }?:run{
                callback.invoke(false)
            }

        },{
            it.showErrors(context)
            callback.invoke(false)
        })
    }

}
