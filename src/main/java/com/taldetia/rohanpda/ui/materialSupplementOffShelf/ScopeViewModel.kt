/*
 * Holds the id of the last changed item and the current material supplement number as LiveData.
 * Both setters use postValue, so they may be called off the main thread. If several posts come
 * before delivery, observers see only the last.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScopeViewModel : ViewModel() {

    // Id of the item whose data was changed
    private val _changedItemId = MutableLiveData<Int?>(null)
    val changedItemId: LiveData<Int?> = _changedItemId

    fun setChangedItemId(itemId: Int?){
        _changedItemId.postValue(itemId)
    }


    // Current material supplement number
    private val _materialSupplementNumber = MutableLiveData<String?>(null)
    val materialSupplementNumber: LiveData<String?> = _materialSupplementNumber

    fun setMaterialSupplementNumber(number: String?){
        _materialSupplementNumber.postValue(number)
    }

}
