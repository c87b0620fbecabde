/*
 * Holds the state of a delivery screen: a sale delivery, its shipping list, the cabinets on that
 * list and the selected cabinet, each exposed as read-only LiveData over a private mutable one.
 * loadDelivery and refreshCabinets start work on the IO dispatcher through helper callbacks and
 * post what comes back. refreshCabinets needs a shipping list to have been set and applied first.
 * A counter goes up before a delivery load and down in its callback, so observers can show waiting
 * while it is above zero.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TempZoneDeliveryViewModel : ViewModel() {

    /**
     * 等待计数器，为0时代表不在等待状态
     */
    private var _waitingCounter = 0
    /**
     * Public mirror of _waitingCounter, updated with postValue so it can change from any thread.
     */
    val waitingCounter = MutableLiveData(0)

    /**
     * 销售单
     */
    private val _delivery = MutableLiveData<SaleDelivery?>(null)
    val delivery: LiveData<SaleDelivery?> = _delivery

    /**
     * 运单
     */
    private var _shippingList = MutableLiveData<ShippingList?>(null)
    val shippingList: LiveData<ShippingList?> = _shippingList

    /**
     * 柜子
     */
    private val _cabinets = MutableLiveData<List<ShippingCabinet>?>(null)
    val cabinets: LiveData<List<ShippingCabinet>?> = _cabinets

    /**
     * 当前选中柜子
     */
    private var _currentCabinet = MutableLiveData<ShippingCabinet?>(null)
    val currentCabinet: LiveData<ShippingCabinet?> = _currentCabinet


    fun loadDelivery(context: Context, number: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                addWaiting()
                SaleDeliveryHelper.getAsync(context, number) {
                    removeWaiting()
                    _delivery.postValue(it)
                }
            }
        }
    }

    /**
     * 添加柜子
     */
    fun addCabinet(shippingCabinet: ShippingCabinet) {
        // Reads and sets value directly, so this must run on the main thread, unlike the postValue
        // setters.
        val origin = _cabinets.value
        if (origin == null) {
            _cabinets.value = listOf(shippingCabinet)
        } else {
            // A cabinet whose id is already present leaves the list unchanged. For example, adding
            // id 3 to [1, 3] returns here, while adding id 4 appends it after the existing
            // entries.
            for (cab in origin) {
                if (cab.id == shippingCabinet.id) return
            }
            _cabinets.value = origin.union(listOf(shippingCabinet)).toList()
        }
    }

    /**
     * 移除柜子
     */
    fun removeCabinet(shippingCabinet: ShippingCabinet) {
        // Does nothing while the list is null, and drops every entry sharing the given id.
        _cabinets.value?.let { list ->
            _cabinets.postValue(list.filter { it.id != shippingCabinet.id }.toList())
        }
    }

    /**
     * Synchronized so concurrent increments and decrements don't interleave; the prefix ++ posts
     * the new value, so 0 becomes 1.
     */
    @Synchronized
    fun addWaiting() {
        waitingCounter.postValue(++_waitingCounter)
    }

    @Synchronized
    fun removeWaiting() {
        waitingCounter.postValue(--_waitingCounter)
    }

    fun setShippingList(shippingList: ShippingList?) {
        _shippingList.postValue(shippingList)
    }

    fun setSaleDelivery(saleDelivery: SaleDelivery?) {
        _delivery.postValue(saleDelivery)
    }

    fun refreshCabinets(context: Context) {
        // Returns silently when no shipping list or id has been applied yet.
        _shippingList.value?.id?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    ShippingListHelper.getCabinetsAsync(context, it) {
                        _cabinets.postValue(it)
                    }
                }
            }
        }
    }

    fun setCurrentCabinet(shippingCabinet: ShippingCabinet) {
        _currentCabinet.postValue(shippingCabinet)
    }

    /**
     * Resets all four data holders to null but leaves the waiting counter as it is.
     */
    fun clear() {
        _shippingList.postValue(null)
        _cabinets.postValue(null)
        _currentCabinet.postValue(null)
        _delivery.postValue(null)
    }


    companion object {
        private const val TAG = "TempZoneDeliveryViewModel"

    }
}
