/*
 * Holds the state for a stock-transfer picking screen: a checked source location, a checked
 * destination location and the list of picked items that observers display. The location setters
 * look up a code through the stock location web service, turn down disabled or locked locations,
 * and post the location's id and code. setPicking writes quantities to the local Room table, then
 * fills in new rows with material, box and location details fetched in batches, and posts the list
 * sorted by material code. setDestinationLocation compares against the current source id, so the
 * source must be set first for the same-location check to apply.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.dbRoom.MaterialPickingItem
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.MaterialService
import com.taldetia.rohanpda.webServices.StockLocationService

class ScopedViewModel : ViewModel() {
  companion object {
    private const val TAG = "ScopedViewModel"
  }

  private val _sourceLocationId = MutableLiveData<Int>()
  val sourceLocationId: LiveData<Int> = _sourceLocationId

  private val _sourceLocationCode = MutableLiveData<String>()
  val sourceLocationCode: LiveData<String> = _sourceLocationCode


  private val _destinationLocationId = MutableLiveData<Int?>()
  val destinationLocationId: LiveData<Int?> = _destinationLocationId

  private val _destinationLocationCode = MutableLiveData<String>()
  val destinationLocationCode: LiveData<String> = _destinationLocationCode


  private val _pickingItems = MutableLiveData<List<PickingItemInfo>>()
  val pickingItems: LiveData<List<PickingItemInfo>> = _pickingItems


  /**
   * Returns true with a null message on success; otherwise false with a localized reason.
   * postValue delivers the new values on the main thread later, so sourceLocationId.value may
   * still hold the old id right after this returns.
   */
  suspend fun setSourceLocation(context: Context, locationCode: String): Pair<Boolean, String?> {
    val webService = HttpHelper.webService(StockLocationService::class.java, context, null, "application/json")
    val res = webService.get(locationCode)
    return if (res != null && res.isSuccess && res.value != null) {
      if (!res.value.isEnabled) {
        Pair(false, context.getString(R.string.msg_this_stock_location_has_disabled))
      } else if (res.value.isLocked) {
        Pair(false, context.getString(R.string.msg_this_stock_location_has_locked))
      } else {
        _sourceLocationCode.postValue(res.value.code)
        _sourceLocationId.postValue(res.value.id)
        Pair(true, null)
      }
    } else {
      Pair(false, context.getString(R.string.msg_invalid_stock_location_code))
    }
  }

  /**
   * Fills in display fields on the given items in place, using one batch request per kind of
   * detail. An item with no match, or whose request failed, keeps its fields unchanged. Items
   * without a box are left out of the box ids, so rows [box null, box 5] request only box 5.
   */
  private suspend fun loadDetails(context: Context, items: List<PickingItemInfo>) {
    val materialIds = items.map { it.materialId }
    val boxIds = items.filter { it.boxId != null }.map { it.boxId!! }
    val stockLocationIds = items.map { it.stockLocationId }

    val materials = loadMaterials(context, materialIds)
    val boxes = loadBoxes(context, boxIds)
    val stockLocations = loadStockLocations(context, stockLocationIds)

    items.forEach { info ->
      materials.find { it.id == info.materialId }?.let {
        info.materialCode = it.code
        info.materialName = it.name
        info.materialSpec = it.specification
        info.unit = it.unitName
      }

      boxes.find { it.id == info.boxId }?.let {
        info.boxCode = it.code
      }

      stockLocations.find { it.id == info.stockLocationId }?.let {
        info.stockLocationCode = it.code
        info.stockLocationName = it.name
      }

    }
  }

  private suspend fun loadStockLocations(
    context: Context, ids: List<Int>
  ): List<StockLocation> {
    // An empty id list skips the network call. Otherwise joinToString uses its default ", "
    // separator, so ids [3, 7] are sent as "3, 7".
    if (!ids.any()) return emptyList()
    val webService = HttpHelper.webService(StockLocationService::class.java, context, null, "application/json")
    val res = webService.getList(ids.joinToString())
    // A null response, a failed response or a null value all give an empty list, so lookup
    // failures leave details blank and raise no error.
    return if (res != null && res.isSuccess && res.value != null) {
      res.value
    } else {
      emptyList()
    }
  }

  private suspend fun loadBoxes(context: Context, ids: List<Int>): List<MaterialBox> {
    if (!ids.any()) return emptyList()
    val webService = HttpHelper.webService(MaterialBoxService::class.java, context, null, "application/json")
    val res = webService.getList(ids.joinToString())
    return if (res != null && res.isSuccess && res.value != null) {
      res.value
    } else {
      emptyList()
    }
  }

  private suspend fun loadMaterials(context: Context, ids: List<Int>): List<Material> {
    if (!ids.any()) return emptyList()
    val webService = HttpHelper.webService(MaterialService::class.java, context, null, "application/json")
    val res = webService.getList(ids.joinToString())
    return if (res != null && res.isSuccess && res.value != null) {
      res.value
    } else {
      emptyList()
    }
  }

  /**
   * For each material and quantity at this location: if an unboxed item already has this location
   * and material and a non-null id, its quantity is replaced in memory and in the database;
   * otherwise a row is inserted. Example: with item id 4 (material 10, location 2) and input {10:
   * 3.0, 11: 1.0} at location 2, item 4 becomes 3.0 and material 11 gets a new row under the
   * returned id.
   */
  suspend fun setPicking(context: Context, stockLocationId: Int, materialQuantity: Map<Int, Double>) {
    // The list is copied, but its elements are the same objects, so a quantity update also changes
    // items that observers already hold.
    val items = _pickingItems.value?.toMutableList() ?: mutableListOf()
    val newItems = mutableListOf<PickingItemInfo>()

    val dbItems = AppDatabase.create(context).materialPickingItems()
    Log.d(TAG, "setPicking")
    for ((materialId, quantity) in materialQuantity) {
      // An existing unboxed item at this location is updated; otherwise a new row is stored
      val info = items.firstOrNull {
        it.boxId == null && it.stockLocationId == stockLocationId && it.materialId == materialId
      }
      if (info?.id != null) {
        Log.d(TAG, "setPicking.update: ${info.id}")
        info.quantity = quantity
        dbItems.update(info.id!!, info.quantity)
      } else {
        Log.d(TAG, "setPicking.insert...")
        val item = MaterialPickingItem(
          materialId, quantity, stockLocationId, null
        )
        val id = dbItems.insert(item)
        Log.d(TAG, "setPicking.inserted, $id")

        newItems.add(
          PickingItemInfo(id, materialId, quantity, stockLocationId, null)
        )
      }
    }

    // Only inserted rows fetch details; updated rows keep the details they already had.
    if (newItems.any()) {
      loadDetails(context, newItems)
      items.addAll(newItems)
    }
    Log.d(TAG, items.toString())
    // Items whose material code is still null sort before all others.
    _pickingItems.postValue(items.sortedBy { it.materialCode })
  }

  /**
   * Deletes every stored picking row and empties the list; the source and destination locations
   * stay as they are.
   */
  suspend fun clearItems(context: Context) {
    val dbItems = AppDatabase.create(context).materialPickingItems()
    dbItems.clear()

    _pickingItems.postValue(emptyList())
  }

  /**
   * Only the in-memory list changes; the caller deletes any stored row. Called on the UI thread.
   */
  fun removeItem(item: PickingItemInfo) {
    // With no list yet there is nothing to remove. remove drops only the first element equal to
    // item.
    val list = _pickingItems.value?.toMutableList() ?: return
    list.remove(item)
    _pickingItems.value = list.toList()
  }

  fun addItem(item: PickingItemInfo) {
    val list = _pickingItems.value?.toMutableList() ?: mutableListOf()
    list.add(item)
    Log.d(TAG, list.toString())
    // Called on the UI thread, so the value is set directly and back-to-back calls see it.
    _pickingItems.value = list.sortedBy { it.materialCode }
  }

  suspend fun setDestinationLocation(context: Context, locationCode: String): Pair<Boolean, String?> {
    // The source id is read before the lookup; if no source is set yet, the same-location check is
    // skipped.
    val sourceLocId = sourceLocationId.value
    val webService = HttpHelper.webService(StockLocationService::class.java, context, null, "application/json")
    val res = webService.get(locationCode)
    return if (res != null && res.isSuccess && res.value != null) {
      if (!res.value.isEnabled) {
        Pair(false, context.getString(R.string.msg_this_stock_location_has_disabled))
      } else if (res.value.isLocked) {
        Pair(false, context.getString(R.string.msg_this_stock_location_has_locked))
      } else if (sourceLocId != null && res.value.id == sourceLocId) {
        Pair(false, context.getString(R.string.msg_destination_location_can_not_be_same_with_source))
      } else {
        _destinationLocationCode.postValue(res.value.code)
        _destinationLocationId.postValue(res.value.id)
        Pair(true, null)
      }
    } else {
      Pair(false, context.getString(R.string.msg_invalid_stock_location_code))
    }
  }
}
