/*
 * Fetches the code rules named SpecialVehicleCode through a CommonService client built by
 * HttpHelper and keeps the first rule's validation pattern as a case-insensitive Regex;
 * loadCodeRegex's Boolean tells whether that Regex was stored.
 */
package com.taldetia.rohanpda.ui.specialVehicleShipping

import android.content.Context
import androidx.lifecycle.ViewModel
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.CommonService
import kotlin.text.Regex
import kotlin.text.RegexOption

class SvsViewModel : ViewModel() {
    /**
     * Stays null until a load succeeds, and a failed load leaves any earlier value in place.
     */
    private var vehicleCodeRegex: Regex? = null

    suspend fun loadCodeRegex(context: Context):Boolean{
        val webService = HttpHelper.webService(CommonService::class.java, context, null, "application/json")
        val t = webService.getCodeRules("SpecialVehicleCode")
        val codes = t?.value
        if( t== null || !t.isSuccess || codes == null || !codes.any()){
            return false
        }
        else{
            val ruleCode = codes.first()
            var regex = ruleCode.validationRegex
            if(regex == null)
                return false
            vehicleCodeRegex = Regex(regex, RegexOption.IGNORE_CASE)
            return true
        }
    }
}
