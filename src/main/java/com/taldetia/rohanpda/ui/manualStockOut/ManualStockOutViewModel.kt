/*
 * Holds the current stock-out form for every screen of the activity. Values go through postValue,
 * so they reach observers later on the main thread rather than immediately. reset also removes the
 * stored id the init screen resumes from.
 */
package com.taldetia.rohanpda.ui.manualStockOut

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockOutForm

class ManualStockOutViewModel : ViewModel() {

    private val _stockOut = MutableLiveData<StockOutForm?>(null)
    val stockOut: LiveData<StockOutForm?> = _stockOut

    fun setStockOut(stockOutForm: StockOutForm?) {
        _stockOut.postValue(stockOutForm)
    }

    fun reset(context: Context) {
        _stockOut.postValue(null)
        DbOptions.remove(context, "ManualStockOutId")
    }

}
