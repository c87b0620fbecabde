/*
 * Holds the shown material and its picture for observers. The setters use postValue, so any thread
 * may call them, and when several posts happen before main-thread dispatch, only the last reaches
 * observers.
 */
package com.taldetia.rohanpda.ui.materials

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.models.Material

class MaterialViewModel : ViewModel() {

    private val _material = MutableLiveData<Material?>(null)
    val material: LiveData<Material?> = _material

    private val _picture = MutableLiveData<Bitmap?>(null)
    val picture: LiveData<Bitmap?> = _picture

    fun setMaterial(value: Material?) {
        _material.postValue(value)
    }

    fun setPicture(value: Bitmap?) {
        _picture.postValue(value)
    }
}
