/*
 * An activity that shows the stock-count screen layout and passes a fixed identifier string to its
 * NavHostActivity base.
 */
package com.taldetia.rohanpda.ui.stockCount

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class StockCountActivity : NavHostActivity(
    "446CCF3F866349E29745541672468588"
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_count)
    }
}
