/*
 * Private mutable LiveData sit behind read-only properties, so only the two setters can change
 * either value.
 */
package com.taldetia.rohanpda.ui.palletInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Pallet

/**
 * 栈板详情视图共享 ViewModel。
 * 持有单个栈板记录、关联物料箱列表，并在各 Tab 片段间广播变更。
 */
class ScopedViewModel : ViewModel() {
    private val _pallet = MutableLiveData<Pallet?>(null)
    val pallet: LiveData<Pallet?> = _pallet

    private val _boxes = MutableLiveData<List<MaterialBox>>(emptyList())
    val boxes: LiveData<List<MaterialBox>> = _boxes

    /**
     * postValue may be called off the main thread; observers get the value later, and of rapid
     * posts only the last.
     */
    fun setPallet(value: Pallet?) = _pallet.postValue(value)

    fun setBoxes(value: List<MaterialBox>) = _boxes.postValue(value)
}
