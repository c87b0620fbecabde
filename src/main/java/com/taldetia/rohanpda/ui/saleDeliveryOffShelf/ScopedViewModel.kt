/*
 * Holds shared off-shelf state as LiveData: the loaded sale delivery and its items, the current
 * box and material, and abnormal-reason codes. Every setter and loader publishes through
 * postValue, so they can run off the main thread, but observers see the new value only later, not
 * when the call returns. The loaders fetch from the web services; loadSaleDelivery and loadItems
 * pass a failed result to throwIfFail, while loadAbnormalReasons ignores failures.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.models.CommonCodeItem
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.CommonService
import com.taldetia.rohanpda.webServices.SaleDeliveryService

/**
 * 注意问题：
 * 每个 Activity 只实例化一个 ViewModel 实例。ViewModel 实例默认会随其关联的 Activity（或为 Fragment 时，随其所托管的 Activity）一起消亡。
 * 在单 Activity 架构 中，一个 Activity 可托管多个 Fragment，虽然只实例化了一个 ViewModel 实例，但您可通过 Fragment 实例共享此 ViewModel。
 */
class ScopedViewModel : ViewModel() {
    //Sale Delivery
    private val _saleDelivery = MutableLiveData<SaleDelivery?>(null)
    val saleDelivery: LiveData<SaleDelivery?> = _saleDelivery
    private val _saleDeliveryItems = MutableLiveData<List<SaleDeliveryItem>>()
    val saleDeliveryItems: LiveData<List<SaleDeliveryItem>> = _saleDeliveryItems

    //Box
    private val _currentSaleDeliveryBox = MutableLiveData<SaleDeliveryBox?>(null)
    val currentSaleDeliveryBox: LiveData<SaleDeliveryBox?> = _currentSaleDeliveryBox

    //Material
    private val _currentMaterial = MutableLiveData<Material?>(null)
    val currentMaterial: LiveData<Material?> = _currentMaterial

    private val _abnormalReasons = MutableLiveData<List<CommonCodeItem>>()
    val abnormalReasons: LiveData<List<CommonCodeItem>> = _abnormalReasons

    /**
     * With postValue, if this is called twice before the main thread runs, only the last value is
     * dispatched to observers.
     */
    fun setCurrentSaleDeliveryBox(value: SaleDeliveryBox?) {
        _currentSaleDeliveryBox.postValue(value)
    }

    fun setCurrentMaterial(value: Material?) {
        _currentMaterial.postValue(value)
    }

    fun setAbnormalReasons(value: List<CommonCodeItem>) {
        _abnormalReasons.postValue(value)
    }

    /**
     * Returns the delivery as well as posting it, because saleDelivery.value may still be stale
     * right after this returns.
     */
    suspend fun loadSaleDelivery(code: String): SaleDelivery? {
        val t = HttpHelper.webService(SaleDeliveryService::class.java, null, "application/json")
            .get(code)
        if (t != null && t.isSuccess) {
            _saleDelivery.postValue(t.value)
            return t.value
        } else if (t != null) t.throwIfFail()
        return null
    }

    suspend fun loadItems(id: Int) {
        val t = HttpHelper.webService(SaleDeliveryService::class.java, null, "application/json")
            .getItems(id)
        if (t != null && t.isSuccess) {
            // A success with no value posts an empty list, so a successful load always publishes a
            // list rather than null.
            _saleDeliveryItems.postValue(t.value ?: emptyList())
        } else if (t != null) t.throwIfFail()
    }

    suspend fun loadAbnormalReasons() {
        val t = HttpHelper.webService(CommonService::class.java, null, "application/json")
            .getCommonCodeList("AbnormalBatchUsingReason")
        // Null or failed responses are ignored, leaving whatever list was there before.
        if (t != null && t.isSuccess) {
            _abnormalReasons.postValue(t.value ?: emptyList())
        }
    }
}
