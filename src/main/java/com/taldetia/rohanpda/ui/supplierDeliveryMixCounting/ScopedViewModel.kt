package com.taldetia.rohanpda.ui.supplierDeliveryMixCounting

import android.content.Context
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.db.DbIncomingBoxes
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt

class ScopedViewModel: ViewModel() {
    private val _boxes = MutableLiveData<List<MaterialBox>>(listOf())
    val boxes: LiveData<List<MaterialBox>> get() = _boxes

    private val _receipts = MutableLiveData<List<SupplierDeliveryReceipt>>(listOf())
    val receipts: LiveData<List<SupplierDeliveryReceipt>> get() = _receipts

    fun setReceipts(value: List<SupplierDeliveryReceipt>) {
        _receipts.postValue(value)
    }

    /**
     * Empties the stored boxes as well as the list.
     */
    fun clearBoxes(context: Context) {
        _boxes.postValue(listOf())
        DbIncomingBoxes.clear(context)
    }

    /**
     * Shows the boxes stored by an earlier session, which are not stored again. Main thread only.
     */
    fun restoreBoxes(value: List<MaterialBox>) {
        _boxes.value = value
    }

    fun addBox(context: Context, box: MaterialBox) {
        // On the main thread the value is set directly so back-to-back calls see it; elsewhere
        // value lags any postValue not yet applied, so back-to-back calls can read a stale list.
        val currentBoxes =  _boxes.value?.toMutableList() ?: mutableListOf()
        currentBoxes.add(box)
        DbIncomingBoxes.append(context, box)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _boxes.value = currentBoxes.toList()
        } else {
            _boxes.postValue(currentBoxes.toList())
        }
    }

    fun sortBoxes(context: Context) {
        // Only the in-memory order changes; stored boxes keep theirs.
        val currentBoxes =  _boxes.value?.toMutableList() ?: return

        if (currentBoxes.size > 1) {
            currentBoxes.sortBy { boxes -> boxes.code }
        }

        _boxes.postValue(currentBoxes.toList())
    }

    fun removeBox(context: Context, box: MaterialBox) {
        val currentBoxes =  _boxes.value?.toMutableList() ?: return
        // A box not in the list (by equality) leaves list and store untouched.
        if (currentBoxes.contains(box)) {
            currentBoxes.remove(box)
            DbIncomingBoxes.remove(context, box.id)
            _boxes.postValue(currentBoxes.toList())
        }
    }

    /**
     * Unlike clearBoxes, boxes in DbIncomingBoxes are kept.
     */
    fun reset() {
        _boxes.postValue(listOf())
        _receipts.postValue(listOf())
    }
}
