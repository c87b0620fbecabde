/*
 * Holds the stock count and the location being counted, exposing both as read-only LiveData while
 * only the setters can change them. postValue may be called from any thread and delivers the value
 * to observers later on the main thread, so reading right after a set may still return the old
 * value.
 */
package com.taldetia.rohanpda.ui.stockCount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountLocation

class StockCountViewModel : ViewModel() {
    private val _stockCount = MutableLiveData<StockCount?>(null )
    val stockCount: LiveData<StockCount?> = _stockCount
    private val _currentStockLocation = MutableLiveData<StockCountLocation?>(null)
    val currentStockLocation: LiveData<StockCountLocation?> = _currentStockLocation

    fun setStockCount(value: StockCount?) {
        _stockCount.postValue(value)
    }

    fun setCurrentLocation(value: StockCountLocation?) {
        _currentStockLocation.postValue(value)
    }
}
