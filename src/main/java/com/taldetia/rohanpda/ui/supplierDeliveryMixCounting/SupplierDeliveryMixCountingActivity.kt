/*
 * Activity on NavHostActivity whose only own work is setting its layout, after the base onCreate
 * has run.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryMixCounting

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class SupplierDeliveryMixCountingActivity: NavHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the base class's setup runs first.
        setContentView(R.layout.activity_supplier_delivery_mix_counting)
    }
}
