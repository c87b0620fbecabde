/*
 * Picking stock transfer screen, which passes a fixed identifier to NavHostActivity and sets its
 * layout after the base onCreate.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class PickingStockTransferActivity : NavHostActivity("3C85546C7001448C8C3B8C14B58AD75F") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picking_stock_transfer)
    }

}
