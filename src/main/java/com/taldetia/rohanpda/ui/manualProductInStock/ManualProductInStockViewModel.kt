/*
 * Holds the current manual stock-in record and its batch number as LiveData shared across the
 * activity's screens, and reset clears both along with their copies in DbOptions.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockInForm

class ManualProductInStockViewModel : ViewModel() {

    private val _stockIn = MutableLiveData<StockInForm?>(null)

    val stockIn: LiveData<StockInForm?>
        get() = _stockIn

    fun setStockIn(stockInForm: StockInForm?) {
        // postValue applies the value later on the main thread, so reading stockIn.value straight
        // after this call may still return the old value.
        _stockIn.postValue(stockInForm)
    }

    private val _batchNumber = MutableLiveData<String?>(null)

    val batchNumber: LiveData<String?>
        get() = _batchNumber

    fun setBatchNumber(batchNumber: String?) {
        _batchNumber.postValue(batchNumber)
    }

    /**
     * 删除临时回话数据
     */
    fun reset(context: Context) {
        _stockIn.postValue(null)
        _batchNumber.postValue(null)
        // With these keys removed, the init screen routes to the create screen next time.
        DbOptions.remove(context, "ManualProductStockInId")
        DbOptions.remove(context, "ManualProductStockInBatchNumber")
    }
}
