/*
 * Holds the manual stock-in form and batch number for all manual stock-in screens of one activity.
 * The setters use postValue, so they can be called from any thread, and observers get the value
 * later on the main thread. reset clears both values and removes the stored id and batch number
 * keys from DbOptions.
 */
package com.taldetia.rohanpda.ui.manualStockIn

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockInForm

class ScopedViewModel : ViewModel() {
    private val _stockIn = MutableLiveData<StockInForm?>(null)
    val stockIn: LiveData<StockInForm?> = _stockIn

    private val _batchNumber = MutableLiveData<String?>(null)
    val batchNumber: LiveData<String?> = _batchNumber

    fun setStockIn(stockIn: StockInForm?) {
        _stockIn.postValue(stockIn)
    }

    fun setBatchNumber(batchNumber: String?) {
        _batchNumber.postValue(batchNumber)
    }

    fun reset(context: Context) {
        _stockIn.postValue(null)
        _batchNumber.postValue(null)

        DbOptions.remove(context, "ManualStockInId")
        DbOptions.remove(context, "ManualStockInBatchNumber")
    }
}
