/*
 * Keeps a supplier delivery and its boxes and receipts as observable state, changed only through
 * the methods below. All of them write with postValue, so updates reach observers asynchronously
 * on the main thread.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryBox
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt

class ScopedViewModel : ViewModel() {
    private val _supplierDelivery: MutableLiveData<SupplierDelivery?> = MutableLiveData(null)
    val supplierDelivery: LiveData<SupplierDelivery?> = _supplierDelivery

    private val _boxes: MutableLiveData<List<SupplierDeliveryBox>> = MutableLiveData(listOf())
    val boxes: LiveData<List<SupplierDeliveryBox>> = _boxes

    private val _receipts: MutableLiveData<List<SupplierDeliveryReceipt>> = MutableLiveData(listOf())
    val receipts: LiveData<List<SupplierDeliveryReceipt>> = _receipts

    fun setReceipts(value: List<SupplierDeliveryReceipt>) {
        this._receipts.postValue(value)
    }

    fun setSupplierDelivery(value: SupplierDelivery?) {
        this._supplierDelivery.postValue(value)
    }

    fun setBoxes(value: List<SupplierDeliveryBox>) {
        this._boxes.postValue(value)
    }

    /**
     * Filters a copy of the current box list by materialBoxId, treating a null list as empty;
     * because it reads value, a box list posted just before may not be seen yet.
     */
    fun removeBoxes(boxIds: List<Int>) {
        val list = (this._boxes.value?.toMutableList() ?: mutableListOf())
        list.removeIf { e -> boxIds.contains(e.materialBoxId) }
        this._boxes.postValue(list.toList())
    }

    /**
     * Returns all three values to their initial empty state.
     */
    fun reset() {
        this._supplierDelivery.postValue(null)
        this._boxes.postValue(listOf())
        this._receipts.postValue(listOf())
    }
}
