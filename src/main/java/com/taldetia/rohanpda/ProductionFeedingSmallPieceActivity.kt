/*
 * Shows the small-piece feeding layout on the barcode base activity and adds no behavior of its
 * own.
 */
package com.taldetia.rohanpda

import android.os.Bundle

class ProductionFeedingSmallPieceActivity : BaseBarcodeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_production_feeding_small_piece)
    }


}
