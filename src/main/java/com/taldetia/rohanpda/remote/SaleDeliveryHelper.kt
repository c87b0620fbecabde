/*
 * Wraps the server's sale delivery endpoints as callback-style calls for list pages, single
 * deliveries, their items, shipping lists and an item refresh. Each method issues one request
 * through HttpHelper, then parses the reply body with Gson into an ApiResultT or ApiResult
 * envelope. The read methods pass the envelope's value to the caller only when the envelope
 * reports success and the value is present, and otherwise pass null, or false for the refresh.
 * Failures that HttpHelper reports go to the trailing lambda, which shows the errors and gives the
 * same empty outcome, so a caller only has to check for null.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.showErrors

/**
 * The object holds no fields, and each parse creates its own Gson instance, so calls share no
 * state.
 */
object SaleDeliveryHelper {
  /**
   * pageSize and pageIndex are sent as query values together with status and type, and either of
   * those two may be null.
   */
  fun getSummaryPageAsync(context: Context, status:String?,deliveryType:String?, pageSize:Int, pageIndex:Int, callback: (DataPage<SaleDelivery>?) -> Unit ) {
    HttpHelper.get(context, "api/SaleDeliveries/Summary",
      mapOf("pageSize" to pageSize, "pageIndex" to pageIndex, "status" to status, "type" to deliveryType),
    {
      // The anonymous TypeToken keeps the generic arguments that erasure would drop, so Gson
      // builds SaleDelivery objects inside the page rather than generic maps. A malformed body
      // becomes null instead of throwing out of the callback.
      var result = try { Gson().fromJson<ApiResultT<DataPage<SaleDelivery>>>(it, object: TypeToken<ApiResultT<DataPage<SaleDelivery>>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null &&result.isSuccess && result.value!=null) callback(result.value)
      else{
        // A null result here means the body could not be parsed, so nothing is shown, while a
        // parsed envelope that failed or has no value shows its own errors.
        result?.showErrors(context)
        callback(null)
      }

    }) { it.showErrors(context); callback(null) }
  }

  /**
   * Looks up a delivery by its number, which goes into the path exactly as given.
   */
  fun getAsync(context: Context, number: String, callback: (SaleDelivery?) -> Unit) {
    HttpHelper.get(context, HttpHelper.addTimeStamp("api/SaleDeliveries/Numbers/$number"), null,
    {
      var result = try { Gson().fromJson<ApiResultT<SaleDelivery>>(it, object: TypeToken<ApiResultT<SaleDelivery>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null &&result.isSuccess && result.value!=null) callback(result.value)
      else{
        result?.showErrors(context)
         callback(null)
      }

    }) { it.showErrors(context); callback(null) }
  }

  /**
   * Looks up a delivery by its numeric id, which is sent as the id query parameter.
   */
  fun getEntityAsync(context: Context, id: Int, callback: (SaleDelivery?) -> Unit) {
    HttpHelper.get(context, HttpHelper.addTimeStamp("api/SaleDeliveries/Entity?id=$id"), null,
    {
      var result = try { Gson().fromJson<ApiResultT<SaleDelivery>>(it, object: TypeToken<ApiResultT<SaleDelivery>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null && result.isSuccess &&result.value!=null) callback(result.value)
      else{
        result?.showErrors(context)
        callback(null)
      }

    }) { it.showErrors(context);callback(null) }
  }


  fun getItemsAsync(context: Context, deliveryId: Int, callback: (List<SaleDeliveryItem>?) -> Unit) {
    HttpHelper.get(context, HttpHelper.addTimeStamp("api/SaleDeliveries/$deliveryId/Items"), null,
    {
      val result = try { Gson().fromJson<ApiResultT<List<SaleDeliveryItem>>>(it,object: TypeToken<ApiResultT<List<SaleDeliveryItem>>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null &&result.isSuccess && result.value!=null) callback(result.value)
      else{
        result?.showErrors(context)
        callback(null)
      }
    }) { it.showErrors(context);callback(null) }
  }

  fun getItemAsync(context: Context, deliveryItemId: Int, callback: (SaleDeliveryItem?) -> Unit) {
    HttpHelper.get(context, HttpHelper.addTimeStamp("api/SaleDeliveryItems/$deliveryItemId"), null,
    {
      val result = try { Gson().fromJson<ApiResultT<SaleDeliveryItem>>(it,object: TypeToken<ApiResultT<SaleDeliveryItem>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null &&result.isSuccess &&result.value!=null) callback(result.value)
      else{
        result?.showErrors(context)
        callback(null)
      }

    }) { it.showErrors(context);callback(null) }
  }


  /**
   * Gson fills a typed array here, so callers get an Array rather than the List that getItemsAsync
   * returns.
   */
  fun getShippingListsAsync(context: Context, saleDeliveryId: Int, callback: (Array<ShippingList>?) -> Unit) {
    HttpHelper.get(context, HttpHelper.addTimeStamp("api/SaleDeliveries/$saleDeliveryId/ShippingLists"), null,
    {
      val result = try { Gson().fromJson<ApiResultT<Array<ShippingList>>>(it,object: TypeToken<ApiResultT<Array<ShippingList>>>(){}.type) }
      catch(ex:JsonParseException){ null }
      if(result!= null &&result.isSuccess &&result.value!=null) callback(result.value)
      else{
        result?.showErrors(context)
        callback(null)
      }

    }) { it.showErrors(context);callback(null) }
  }

  fun refreshItemsAsync(context: Context, saleDeliveryId: Int, materialId:Int?, callback: (Boolean) -> Unit) {
    // A null materialId goes into the query as the text "null". Request errors are shown and
    // yield false, and a rejected or unparseable reply only yields false, with no errors shown.
    HttpHelper.post(context, HttpHelper.addTimeStamp("api/SaleDeliveries/RefreshItems?saleDeliveryId=$saleDeliveryId&materialId=$materialId"), null, null,
    {
      val result = try { Gson().fromJson<ApiResult>(it,object: TypeToken<ApiResult>(){}.type) }
      catch(ex:JsonParseException){ null }
      // Only the success flag matters here, because the refresh reply carries no value.
      callback(result!= null &&result.isSuccess)
    }) { it.showErrors(context); callback(false) }
  }

  }
