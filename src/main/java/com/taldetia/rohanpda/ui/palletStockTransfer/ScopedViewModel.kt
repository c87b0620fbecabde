/*
 * Holds the state of a pallet transfer: the pallet, the boxes scanned against it, how many boxes
 * must be scanned, and the destination. Choosing a pallet clears earlier scans and sets that
 * count, and reset clears everything. Updates use postValue, so observers receive them later, on
 * the main thread.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Pallet
import com.taldetia.rohanpda.models.StockLocation

class ScopedViewModel : ViewModel() {

    private val _pallet = MutableLiveData<Pallet?>(null)
    val pallet: LiveData<Pallet?> = _pallet

    private val _validationBoxes = MutableLiveData<List<MaterialBox>>(emptyList())
    val validationBoxes: LiveData<List<MaterialBox>> = _validationBoxes

    // Current scanned boxes, kept in step with every post to _validationBoxes.
    private var scannedBoxes: List<MaterialBox> = emptyList()

    private val _demandBoxes = MutableLiveData<Int?>(0)
    val demandBoxes: LiveData<Int?> = _demandBoxes

    /**
     * Synchronized with addBox and reset, so the scanned list is not replaced partway through an
     * append.
     */
    @Synchronized
    fun setPallet(value: Pallet?) {
        _pallet.postValue(value)
        scannedBoxes = emptyList()
        _validationBoxes.postValue(emptyList())
        // Required count is 0 without a pallet, 3 above 10 boxes, and otherwise at most 2; for
        // example, 1 box needs 1, 5 need 2 and 11 need 3.
        if (value == null) {
            _demandBoxes.postValue(0)
        } else if (value.boxesCount > 10) {
            _demandBoxes.postValue(3)
        } else {
            _demandBoxes.postValue(minOf(value.boxesCount, 2))
        }
    }

    @Synchronized
    fun addBox(value: MaterialBox) {
        val currentList = scannedBoxes.toMutableList()
        // Ignore boxes that were already scanned
        if (currentList.any { it.id == value.id }) {
            return
        }
        currentList.add(value)
        // Stores a read-only copy, so the posted list is not the one being edited.
        scannedBoxes = currentList.toList()
        _validationBoxes.postValue(scannedBoxes)
    }

    private val _destination = MutableLiveData<StockLocation?>(null)
    val destination: LiveData<StockLocation?> = _destination

    fun setDestination(value: StockLocation?){
        _destination.postValue(value)
    }

    @Synchronized
    fun reset() {
        _pallet.postValue(null)
        scannedBoxes = emptyList()
        _validationBoxes.postValue(emptyList())
        // Unlike setPallet(null), this leaves the required count null rather than 0.
        _demandBoxes.postValue(null)

        _destination.postValue(null)
    }
}
