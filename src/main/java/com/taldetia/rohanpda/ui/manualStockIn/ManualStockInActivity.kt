/*
 * Hosts the manual stock-in screens: it sets the layout and then calls the inherited
 * setupPrintService.
 */
package com.taldetia.rohanpda.ui.manualStockIn

import android.os.Bundle
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class ManualStockInActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_stock_in)
        setupPrintService()
    }
}
