/*
 * Holds the shared state of the material claim screens as LiveData, each backed by a private
 * mutable copy that only this class writes. The load methods call MaterialClaimService through
 * HttpHelper and hand successful results to the setters. The setters use postValue, so they can be
 * called from background coroutines. Choosing a claim clears production orders, and reset also
 * empties stock transfers. An unsuccessful service result goes to throwIfFail, and a null result
 * is ignored.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.CommonCodeItem
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.MaterialClaimBatch
import com.taldetia.rohanpda.models.MaterialClaimMaterialSummary
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.models.StockTransfer
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.MaterialClaimService

class ScopedViewModel : ViewModel() {
    /**
     * Zero means no claim is selected; setMaterialClaim and reset keep this in step with
     * _materialClaim.
     */
    private val _materialClaimId = MutableLiveData<Int>(0)
    val materialClaimId: LiveData<Int> get() = _materialClaimId

    private val _materialClaim = MutableLiveData<MaterialClaim?>(null)
    val materialClaim: LiveData<MaterialClaim?> get() = _materialClaim

    private val _items = MutableLiveData<List<MaterialClaimMaterialSummary>?>()
    val items: LiveData<List<MaterialClaimMaterialSummary>?> get() = _items

    private val _showFinishedItems = MutableLiveData(false)
    val showFinishedItems: LiveData<Boolean> get() = _showFinishedItems

    private val _stockTransfers = MutableLiveData<List<StockTransfer>?>()
    val stockTransfers: LiveData<List<StockTransfer>?> get() = _stockTransfers

    private val _productionOrders = MutableLiveData<List<ProductionOrder>?>(null)
    val productionOrders: LiveData<List<ProductionOrder>?> get() = _productionOrders

    private val _recommendedBatches = MutableLiveData<List<MaterialClaimBatch>?>()
    val recommendedBatches: LiveData<List<MaterialClaimBatch>?> get() = _recommendedBatches


    private val _abnormalReasons = MutableLiveData<List<CommonCodeItem>?>()
    val abnormalReasons: LiveData<List<CommonCodeItem>?> get() = _abnormalReasons

    /**
     * Besides posting the flag, stores it as "true" or "false" under a fixed key through
     * DbOptions.
     */
    fun setShowFinishedItems(context: Context, value: Boolean) {
        _showFinishedItems.postValue(value)
        DbOptions.setValue(
            context,
            "MaterialClaimOffShelf_ShowFinishedItems",
            value.toString()
        )
    }

    /**
     * A null claim gives id 0. Production orders are cleared so orders from the previous claim are
     * not shown with the new one.
     */
    fun setMaterialClaim(value: MaterialClaim?) {
        _materialClaim.postValue(value)
        _materialClaimId.postValue(value?.id ?: 0)
        _productionOrders.postValue(null)
    }


    /**
     * Null becomes an empty list, so after any call observers see a list, never null.
     */
    fun setItems(value: List<MaterialClaimMaterialSummary>?) {
        _items.postValue(value ?: emptyList())
    }

    /**
     * Copies selectedQuantity onto the element with the same materialId in place. No new list is
     * posted, so observers are not notified. If nothing matches or the list is unset, nothing
     * changes. It reads value directly, so an update still pending from postValue is not seen.
     */
    fun refreshItem(item: MaterialClaimMaterialSummary) {
        _items.value?.find { it.materialId == item.materialId }?.let {
            it.selectedQuantity = item.selectedQuantity
        }
    }

    fun setStockTransfers(value: List<StockTransfer>?) {
        _stockTransfers.postValue(value ?: emptyList())

    }

    fun setProductionOrders(value: List<ProductionOrder>?) {
        _productionOrders.postValue(value)
    }

    /**
     * Unlike setMaterialClaim, also empties stock transfers; items, recommended batches and
     * abnormal reasons keep their values.
     */
    fun reset() {
        _materialClaim.postValue(null)
        _materialClaimId.postValue(0)
        _productionOrders.postValue(null)
        _stockTransfers.postValue(emptyList<StockTransfer>())
    }

    fun setRecommendedBatches(value: List<MaterialClaimBatch>?) {
        _recommendedBatches.postValue(value ?: emptyList())
    }

    fun setAbnormalReasons(value: List<CommonCodeItem>) {
        _abnormalReasons.postValue(value)
    }

    /**
     * An id of 0 or below posts an empty list without calling the service.
     */
    suspend fun loadRecommendedBatches(id: Int) {
        if (id <= 0) {
            setRecommendedBatches(emptyList<MaterialClaimBatch>())
        } else {
            val webService = HttpHelper.webService(MaterialClaimService::class.java, null, "application/json")
            val result = webService.getRecommendedBatches(id)
            if (result != null) {
                if (result.isSuccess) {
                    setRecommendedBatches(result.value as List<MaterialClaimBatch>?)
                } else {
                    result.throwIfFail()
                }
            }
        }
    }
    /**
     * Follows the same id rule as loadRecommendedBatches; hideFinishedItems is passed straight to
     * the service.
     */
    suspend fun loadItems(id: Int, hideFinishedItems: Boolean) {
        if (id <= 0) {
            setItems(emptyList<MaterialClaimMaterialSummary>())
        } else {
            val webService = HttpHelper.webService(MaterialClaimService::class.java, null, "application/json")
            val result = webService.getItems(id, hideFinishedItems)
            if (result != null) {
                if (result.isSuccess) {
                    setItems(result.value)
                } else {
                    result.throwIfFail()
                }
            }
        }
    }
    /**
     * Posts the found claim and also returns it. Returns null when the service returns null, or
     * when throwIfFail returns without throwing.
     */
    suspend fun loadMaterialClaim(code: String): MaterialClaim? {
        val webService = HttpHelper.webService(MaterialClaimService::class.java, null, "application/json")
        val result = webService.get(code)
        if (result != null) {
            if (result.isSuccess) {
                setMaterialClaim(result.value)
                return result.value
            }
            result.throwIfFail()
        }
        return null
    }


}
