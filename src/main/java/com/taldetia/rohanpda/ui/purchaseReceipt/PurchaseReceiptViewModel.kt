/*
 * Keeps the scanned purchase receipt boxes in an in-memory list, mirrors that list to a Room
 * table, and exposes it as LiveData together with a per-order-item summary. Each add, remove or
 * load changes the list, posts it, writes the database and then rebuilds the summary through
 * refreshItems. loadCodeRules fetches two validation regexes from the web service. Until it
 * succeeds, isBoxCode and isPurchaseItemIdentifier return null. The supplier id and name are held
 * separately, and clear resets them along with the boxes.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.models.MaterialPackageMode
import com.taldetia.rohanpda.models.PurchaseReceiptBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.CommonService
import kotlinx.coroutines.launch

class PurchaseReceiptViewModel : ViewModel() {
    private var purchaseItemCodeRule: Regex? = null
    private var boxTagCodeRule: Regex? = null

    private val receiptBoxes = mutableListOf<PurchaseReceiptBox>()
    /**
     * The initial value is the backing list itself, so observers see the current boxes before any
     * post.
     */
    private val _boxes = MutableLiveData<List<PurchaseReceiptBox>?>(receiptBoxes)
    val boxes: LiveData<List<PurchaseReceiptBox>?> = _boxes

    private val _items = MutableLiveData<List<PurchaseReceiptItem>?>(null)
    val items: LiveData<List<PurchaseReceiptItem>?> = _items

    private val _supplierId = MutableLiveData<Int?>(null)
    val supplierId: LiveData<Int?> = _supplierId

    private val _supplierName = MutableLiveData<String?>(null)
    val supplierName: LiveData<String?> = _supplierName

    /**
     * One summary row per purchase order item, built only by refreshItems from that item's boxes.
     */
    class PurchaseReceiptItem(
        val purchaseOrderItemId: Int,
        val purchaseOrderId: Int,
        val supplierId: Int,
        val materialId: Int,
        val materialCode: String,
        val materialName: String,
        val materialSpec: String,
        val materialUnit: String,
        val packageMode: MaterialPackageMode,
        val boxCount: Int,
        val totalQuantity: Double,
        var errorMessage: String? = null
    )

    /**
     * postValue lets callers use this from any thread; the new values reach observers later, on
     * the main thread.
     */
    fun setSupplier(id: Int?, name: String?) {
        _supplierId.postValue(id)
        _supplierName.postValue(name)
    }

    /**
     * Stored rows are deleted before the list is emptied. Boxes are then posted as null rather
     * than an empty list, while items become an empty list.
     */
    fun clear(context: Context) {
        viewModelScope.launch {
            val db = AppDatabase.create(context)
            db.purchaseReceiptBoxes().clear()
            receiptBoxes.clear()
            _boxes.postValue(null)
            refreshItems()
            _supplierId.postValue(null)
            _supplierName.postValue(null)
        }
    }

    suspend fun loadCodeRules(context: Context) {
        val service = HttpHelper.webService(
            CommonService::class.java,
            context,
            null,
            "application/json"
        )
        // The default separator gives the single query value "PurchaseItemID, BoxTag".
        val code = listOf("PurchaseItemID", "BoxTag").joinToString()
        val apiResult = service.getCodeRules(code)
        val codeRuleList = apiResult?.value
        // A failed call or missing value leaves the previously loaded rules (initially null) in
        // place.
        if (apiResult != null && apiResult.isSuccess && codeRuleList != null) {
            // Rule codes are matched ignoring case. A missing rule or regex sets the field to
            // null.
            boxTagCodeRule = codeRuleList.firstOrNull { e -> e.code.equals("BoxTag", true) }
                ?.validationRegex
                ?.toRegex(setOf(RegexOption.IGNORE_CASE))
            purchaseItemCodeRule =
                codeRuleList.firstOrNull { e -> e.code.equals("PurchaseItemID", true) }?.validationRegex?.toRegex(
                    setOf(RegexOption.IGNORE_CASE)
                )
        }
    }

    fun isBoxCode(code: String): Boolean? {
        // containsMatchIn accepts a match anywhere in the code, not only the whole string; null
        // means no rule is loaded, which callers must tell apart from false.
        return boxTagCodeRule?.containsMatchIn(code)
    }

    fun isPurchaseItemIdentifier(code: String): Boolean? {
        return purchaseItemCodeRule?.containsMatchIn(code)
    }

    fun addBox(context: Context, box: PurchaseReceiptBox) {
        receiptBoxes.add(box)
        _boxes.postValue(receiptBoxes)
        // The insert runs in a coroutine, so refreshItems below rebuilds the summary without
        // waiting for the database write.
        viewModelScope.launch {
            val db = AppDatabase.create(context)
            db.purchaseReceiptBoxes().insert(box)
        }
        refreshItems()
    }

    fun addBoxes(context: Context, boxes: List<PurchaseReceiptBox>) {
        receiptBoxes.addAll(boxes)
        _boxes.postValue(receiptBoxes)
        // All given boxes are inserted one after another inside a single coroutine.
        viewModelScope.launch {
            val db = AppDatabase.create(context)
            val boxDao = db.purchaseReceiptBoxes()
            boxes.forEach {
                boxDao.insert(it)
            }
        }
        refreshItems()
    }

    suspend fun loadSavedBoxes(context: Context) {
        val db = AppDatabase.create(context)
        // The stored rows replace whatever the in-memory list held before.
        val boxes = db.purchaseReceiptBoxes().loadAll()
        receiptBoxes.clear()
        receiptBoxes.addAll(boxes)
        _boxes.postValue(receiptBoxes)
        refreshItems()
    }

    suspend fun removeBox(context: Context, box: PurchaseReceiptBox) {
        // Relies on PurchaseReceiptBox equality; a box not in the list triggers no database
        // delete.
        if (receiptBoxes.contains(box)) {
            receiptBoxes.remove(box)
            _boxes.postValue(receiptBoxes)

            val db = AppDatabase.create(context)
            db.purchaseReceiptBoxes().delete(box)
            refreshItems()
        }
    }

    suspend fun removeItem(context: Context, purchaseOrderItemId: Int) {
        // Every box of the item goes. For example, three boxes with id 5 are removed from memory
        // and then deleted from the database in one deleteAll call.
        val itemBoxes = receiptBoxes.filter { e -> e.purchaseOrderItemId == purchaseOrderItemId }
        if (itemBoxes.isNotEmpty()) {
            receiptBoxes.removeAll(itemBoxes)
            _boxes.postValue(receiptBoxes)

            val db = AppDatabase.create(context)
            db.purchaseReceiptBoxes().deleteAll(itemBoxes)
            refreshItems()
        }
    }

    // Summarises the scanned boxes per purchase order item
    private fun refreshItems() {
        // groupBy keeps the order in which items were first scanned, and each group is non-empty,
        // so first() cannot throw.
        val groupBoxes = receiptBoxes.groupBy { it.purchaseOrderItemId }
        val items = groupBoxes.map { group ->
            val firstBox = group.value.first()
            // For example, boxes with quantities 10 and 12.5 give boxCount 2 and totalQuantity
            // 22.5. Blank and duplicate errors are dropped and the rest are joined by newlines, so
            // an item without errors gets an empty string.
            PurchaseReceiptItem(
                purchaseOrderItemId = firstBox.purchaseOrderItemId,
                purchaseOrderId = firstBox.purchaseOrderId,
                supplierId = firstBox.supplierId,
                materialId = firstBox.materialId,
                materialCode = firstBox.materialCode,
                materialName = firstBox.materialName,
                materialSpec = firstBox.materialSpec,
                materialUnit = firstBox.materialUnit,
                packageMode= firstBox.packageMode,
                boxCount = group.value.size,
                totalQuantity = group.value.sumOf { it.quantity },
                errorMessage = group.value.map { it.errorMessage }.filter { !it.isNullOrBlank() }
                    .distinct().joinToString("\n")
            )
        }
        _items.postValue(items)
    }


}
