/*
 * Hosts the pallet stock transfer screens by inflating their layout on top of NavHostActivity.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class PalletStockTransferActivity : NavHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pallet_stock_transfer)
    }
}
