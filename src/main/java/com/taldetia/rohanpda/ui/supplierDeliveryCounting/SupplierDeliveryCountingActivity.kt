/*
 * Hosts the supplier delivery counting screen: it passes a fixed identifier string to the
 * NavHostActivity base and inflates its layout once the base onCreate has run.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class SupplierDeliveryCountingActivity : NavHostActivity(
    "00E6CA1756AD49218973A54626C2DFFD"
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_delivery_counting)
    }
}
