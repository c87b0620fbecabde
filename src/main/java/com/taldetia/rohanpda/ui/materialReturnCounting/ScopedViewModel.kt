/*
 * Holds the state of one material return count: the chosen material return, the stock location and
 * the box list, each exposed read-only as LiveData. Every setter uses postValue, so it may run on
 * any thread, and observers get the value later on the main thread. Box edits are synchronized and
 * build on latestBoxes rather than on the LiveData value, which may still lag behind a pending
 * post. reset clears all three values together.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.MaterialReturnBox
import com.taldetia.rohanpda.models.StockLocation

class ScopedViewModel: ViewModel() {
    private val _materialReturn = MutableLiveData<MaterialReturn?>(null)
    val materialReturn: LiveData<MaterialReturn?> = _materialReturn

    private val _stockLocation = MutableLiveData<StockLocation?>(null)
    val stockLocation: LiveData<StockLocation?> = _stockLocation


    private val _boxes = MutableLiveData<List<MaterialReturnBox>>(emptyList())
    val boxes: LiveData<List<MaterialReturnBox>> = _boxes

    // Latest box list, updated at once so that changes made before a post lands build on it.
    private var latestBoxes: List<MaterialReturnBox> = emptyList()


    fun setMaterialReturn(value: MaterialReturn?) {
        _materialReturn.postValue(value)
    }

    fun setStockLocation(value: StockLocation?) {
        _stockLocation.postValue(value)
    }

    @Synchronized
    fun removeBox(box: MaterialReturnBox) {
        val oldList = this.latestBoxes.toMutableList()

        // Matches on equality of the whole box, while addBox matches on id; if the box is absent,
        // nothing is posted.
        if (oldList?.contains(box) == true) {
            oldList.remove(box)
            val newList = oldList.toList()
            this.latestBoxes = newList
            this._boxes.postValue(newList)
        }
    }

    @Synchronized
    fun addBox(box: MaterialReturnBox){
        val oldList = this.latestBoxes.toMutableList()
        // For example, with a box of id 5 already listed, adding another box with id 5 leaves the
        // list unchanged.
        if(oldList.any { it.id == box.id }){
            return // box already in destination list
        }

        oldList.add(box)
        val newList = oldList.toList()

        this.latestBoxes = newList
        this._boxes.postValue(newList)
    }

    @Synchronized
    fun clearBoxes() {
        this.latestBoxes = emptyList()
        this._boxes.postValue(emptyList())
    }

    @Synchronized
    fun setBoxes(boxes: List<MaterialReturnBox>) {
        this.latestBoxes = boxes
        this._boxes.postValue(boxes)
    }


    @Synchronized
    fun reset() {
        this._materialReturn.postValue(null)
        this._stockLocation.postValue(null)
        this.latestBoxes = emptyList()
        this._boxes.postValue(emptyList())
    }


}
