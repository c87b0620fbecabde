/*
 * Hosts the manual product stock-in screens in a single layout and binds the print service as soon
 * as the activity is created.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

import android.os.Bundle
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class ManualProductInStockActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_product_in_stock)

        // 创建的时候绑定到PrintService
        setupPrintService()
    }
}
