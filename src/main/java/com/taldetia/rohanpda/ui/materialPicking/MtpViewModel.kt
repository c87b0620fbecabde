/*
 * Holds the state of a material-picking screen: a description, a chosen stock-out reason and the
 * list of picked items, all exposed as LiveData. Picked items are saved in a local Room table.
 * loadStoredItems rebuilds the list from that table, and setPicking inserts or updates rows in it.
 * loadDetails fills in codes and names through bulk calls to the material, box and stock-location
 * web services. isBoxCode can only answer true or false after loadCodeRegex has loaded a box
 * pattern.
 */
package com.taldetia.rohanpda.ui.materialPicking

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.dbRoom.MaterialPickingItem
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.models.StockOutSubReason
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.CommonService
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.MaterialService
import com.taldetia.rohanpda.webServices.StockLocationService

import kotlin.text.Regex
import kotlin.text.RegexOption

class MtpViewModel : ViewModel() {
    companion object {
        private val TAG = MtpViewModel::class.java.simpleName
    }

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    /**
     * Starts as null, meaning no reason is chosen, and reset sets it back to null.
     */
    private val _stockOutReason = MutableLiveData<StockOutSubReason?>(null)
    val stockOutReason: LiveData<StockOutSubReason?> = _stockOutReason

    private val _pickingItems = MutableLiveData<List<PickingItemInfo>>()
    val pickingItems: LiveData<List<PickingItemInfo>> = _pickingItems

    /**
     * Both stay null until loadCodeRegex finds a rule with a validation pattern for that code.
     */
    private var boxCodeRegex: Regex? = null
    private var locationCodeRegex: Regex? = null

    fun setDescription(description: String) {
        _description.postValue(description)
    }

    fun setStockOutReason(stockOutReason: StockOutSubReason?) {
        _stockOutReason.postValue(stockOutReason)
    }

    /** Adds a scanned box to the picking list the screen shows (call on the main thread). */
    fun addItem(item: PickingItemInfo) {
        // Assigns the value directly instead of posting it, so several adds in a row each build on
        // the previous list. A null list counts as empty.
        _pickingItems.value = (_pickingItems.value ?: emptyList()) + item
    }

    /**
     * Clears the reason and the stored "ManualStockOutId" option, but leaves the description and
     * picking list as they are.
     */
    fun reset(context: Context) {
        _stockOutReason.postValue(null)
        DbOptions.remove(context, "ManualStockOutId")
    }

    /**
     * Returns false and keeps both patterns when the call fails, returns null or has no rules.
     * Otherwise it returns true even if a rule is absent, and that pattern then becomes null.
     */
    suspend fun loadCodeRegex(context: Context): Boolean {
        val service = HttpHelper.webService(CommonService::class.java, context, null, "application/json")
        val result = service.getCodeRules("BoxTag,StockLocationCode")

        val rules = result?.value
        if(result?.isSuccess != true || rules?.any() != true) return false

        // Rule codes are compared ignoring case, and the first match wins.
        boxCodeRegex = rules.firstOrNull {
            it.code.equals("BoxTag", true)
        }?.validationRegex?.let { Regex(it, RegexOption.IGNORE_CASE) }

        locationCodeRegex = rules.firstOrNull {
            it.code.equals("StockLocationCode", true)
        }?.validationRegex?.let { Regex(it, RegexOption.IGNORE_CASE) }
        return true
    }

    suspend fun loadStoredItems(context: Context) {
        val dao = AppDatabase.create(context).materialPickingItems()
        val storedItems = dao.getList()

        // An empty table posts an empty list without making any web calls.
        if (! storedItems.any()) {
            _pickingItems.postValue(emptyList())
            return
        }

        val items = storedItems.map {
            PickingItemInfo(
                it.id, it.materialId, it.quantity, it.stockLocationId, it.boxId
            )
        }

        // Details are written into the same objects before posting, so observers receive the
        // complete list in one update.
        loadDetails(context, items)
        _pickingItems.postValue(items)
    }

    private suspend fun loadDetails(context: Context, items: List<PickingItemInfo>) {
        val materialIds = items.map { it.materialId }
        // Items without a box are left out of the box lookup, and their boxCode stays unset.
        val boxIds = items.filter { it.boxId != null }.map { it.boxId!! }
        val locationIds = items.map { it.stockLocationId }

        // The three calls run one after another. Each yields an empty list on failure, so affected
        // items just keep their detail fields unset.
        val materials = loadMaterials(context, materialIds)
        val boxes = loadBoxes(context, boxIds)
        val stockLocations = loadStockLocations(context, locationIds)

        // Each field is found by a linear search, so 20 items against 20 materials takes up to 400
        // comparisons.
        for (item in items) {
            val material = materials.firstOrNull { it.id == item.materialId }
            if (material != null) {
                item.materialCode = material.code
                item.materialName = material.name
                item.materialSpec = material.specification
                item.unit = material.unitName
            }

            val box = boxes.firstOrNull { it.id == item.boxId }
            if (box != null) {
                item.boxCode = box.code
            }

            val stockLocation = stockLocations.firstOrNull() { it.id == item.stockLocationId }
            if (stockLocation != null) {
                item.stockLocationCode = stockLocation.code
                item.stockLocationName = stockLocation.name
            }
        }
    }

    private suspend fun loadStockLocations(context: Context, stockLocationIds: List<Int>): List<StockLocation> {
        if (! stockLocationIds.any()) return emptyList()

        val service = HttpHelper.webService(StockLocationService::class.java, context, null, "application/json")
        // Ids are sent as one string joined with ", ", so [3, 7] becomes "3, 7".
        val results = service.getList(stockLocationIds.joinToString())

        return results?.takeIf { it.isSuccess }?.value ?: emptyList()
    }

    private suspend fun loadBoxes(context: Context, boxIds: List<Int>): List<MaterialBox> {
        if (! boxIds.any()) return emptyList()

        val service = HttpHelper.webService(MaterialBoxService::class.java, context, null, "application/json")
        val results = service.getList(boxIds.joinToString())

        return results?.takeIf { it.isSuccess }?.value ?: emptyList()
    }

    private suspend fun loadMaterials(context: Context, materialIds: List<Int>): List<Material> {
        if (! materialIds.any()) return emptyList()

        val service = HttpHelper.webService(MaterialService::class.java, context, null, "application/json")
        val results = service.getList(materialIds.joinToString())

        return results?.takeIf { it.isSuccess }?.value ?: emptyList()
    }

    /**
     * Returns null when no box pattern is loaded, so callers can tell "unknown" apart from "not a
     * box". A match anywhere in the barcode counts, not only a match of the whole string.
     */
    fun isBoxCode(barcode: String) = boxCodeRegex?.containsMatchIn(barcode) ?: null

    suspend fun setPicking(
        context: Context, stockLocationId: Int,
        materialQuantity: Map<Int, Double>
    ) {
        // Does nothing until the list has been set at least once.
        val currentList = _pickingItems.value ?: return
        val list = currentList.toMutableList()
        val newList = mutableListOf<PickingItemInfo>()

        val dao = AppDatabase.create(context).materialPickingItems()
        Log.d(TAG, "setPicking")
        // Each entry replaces the quantity of the item with the same location and material, or
        // adds one. For location 5 with {10: 2.0}, an existing item (5, 10) ends at 2.0, not at
        // its old quantity plus 2.0.
        for (kv in materialQuantity) {
            var item = list.firstOrNull {
                it.stockLocationId == stockLocationId && it.materialId == kv.key
            }

            // An item found without a database id is not updated, and a new row is inserted for it
            // instead.
            if (item?.id != null) {
                Log.d(TAG, "setPicking.update: ${item.id}")
                item.quantity = kv.value
                dao.update(item.id!!, item.quantity)
            } else {
                Log.d(TAG, "setPicking.insert...")
                // New rows never carry a box.
                val new = MaterialPickingItem(kv.key, kv.value, stockLocationId, null)
                val insertId = dao.insert(new)
                Log.d(TAG, "setPicking.inserted, $insertId")
                newList.add(PickingItemInfo(
                    insertId, kv.key, kv.value, stockLocationId, null
                ))
            }
        }

        if (newList.any()) {
            list.addAll(newList)
            // Only new items need detail lookups, because existing ones already hold their codes.
            loadDetails(context, newList)
        }

        Log.d(TAG, list.toString())
        // Items whose materialCode is still null sort before all others.
        _pickingItems.postValue(list.sortedBy { it.materialCode })
    }

    suspend fun clearItems(context: Context) {
        val dao = AppDatabase.create(context).materialPickingItems()
        // The table is emptied first, so the list is cleared only after the stored rows are gone.
        dao.clear()
        _pickingItems.postValue(emptyList())
    }
}
