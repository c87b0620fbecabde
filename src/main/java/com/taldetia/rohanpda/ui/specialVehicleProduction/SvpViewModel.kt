/*
 * Holds the chassis code, the vehicle code and the last scanned code as LiveData; every setter
 * uses postValue, so it can be called from any thread. setScanCode labels each scan as a vehicle
 * or chassis code using a regex that loadCodeRegex fetches from the "SpecialVehicleCode" code
 * rules. Until that load succeeds, every non-blank scan is labelled a chassis code.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.CommonService

class SvpViewModel : ViewModel() {

    private val _chassisCode = MutableLiveData<String?>(null)
    val chassisCode: LiveData<String?> = _chassisCode
    fun setChassisCode(value: String?) {
        _chassisCode.postValue(value)
    }

    private val _vehicleCode = MutableLiveData<String?>(null)
    val vehicleCode: LiveData<String?> = _vehicleCode
    fun setVehicleCode(value: String?) {
        _vehicleCode.postValue(value)
    }

    enum class ScanCodeType {
        ChassisCode,
        VehicleCode,
    }

    private val _scanCode = MutableLiveData<String?>(null)
    val scanCode: LiveData<String?> = _scanCode
    private val _codeType = MutableLiveData<ScanCodeType?>(null)
    val codeType: LiveData<ScanCodeType?> = _codeType
    fun setScanCode(value: String?) {
        _scanCode.postValue(value)
        when {
            // containsMatchIn accepts a partial match. For example, once a regex is loaded, a scan
            // with a matching substring is labelled VehicleCode, while a scan of spaces sets the
            // type to null.
            value.isNullOrBlank() -> _codeType.postValue(null)
            vehicleCodeRegex?.containsMatchIn(value) == true -> _codeType.postValue(ScanCodeType.VehicleCode)
            else -> _codeType.postValue(ScanCodeType.ChassisCode)
        }
    }

    private var vehicleCodeRegex: Regex? = null
    suspend fun loadCodeRegex(context: Context): Boolean {
        val svc = HttpHelper.webService(CommonService::class.java, context, null, "application/json")
        val ret = svc.getCodeRules("SpecialVehicleCode")
        val rules = ret?.value
        // Only the first rule's validationRegex is used, compiled case-insensitively. Failure, an
        // empty rule list or a null pattern returns false and leaves any earlier regex in place.
        if (ret?.isSuccess == true &&
            rules != null &&
            rules.any() &&
            rules.first().validationRegex != null
        ) {
            vehicleCodeRegex = Regex(rules.first().validationRegex!!, RegexOption.IGNORE_CASE)
            return true
        }
        return false
    }
}
