/*
 * Hosts the manual stock-out screens by inflating their layout, then calls the base class's
 * print-service setup once the content view exists.
 */
package com.taldetia.rohanpda.ui.manualStockOut

import android.os.Bundle
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class ManualStockOutActivity : BaseActivity("57754BF5FB3E4AA28D3BE3BA187925FD") {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_stock_out)
        setupPrintService()
    }

}
