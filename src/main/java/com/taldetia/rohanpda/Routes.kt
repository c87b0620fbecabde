package com.taldetia.rohanpda

import com.taldetia.rohanpda.ui.materialClaim.MaterialClaimActivity
import com.taldetia.rohanpda.ui.materialReturnCounting.MaterialReturnCountingActivity
import com.taldetia.rohanpda.ui.offShelf.OffShelfRevokeActivity
import com.taldetia.rohanpda.ui.palletInfo.PalletInfoActivity
import com.taldetia.rohanpda.ui.palletStockTransfer.PalletStockTransferActivity
import com.taldetia.rohanpda.ui.pickingStockTransfer.PickingStockTransferActivity
import com.taldetia.rohanpda.ui.saleDeliveryOffShelf.SaleDeliveryOffShelfActivity
import com.taldetia.rohanpda.ui.stockCount.StockCountActivity
import com.taldetia.rohanpda.ui.stockTransfer.StockTransferActivity
import com.taldetia.rohanpda.ui.supplierDeliveryCounting.SupplierDeliveryCountingActivity
import com.taldetia.rohanpda.ui.supplierDeliveryMixCounting.SupplierDeliveryMixCountingActivity

/**
 * Resolves a route name to the activity class it opens.
 */
object Routes {
    private val routes = mapOf(
        "StockTransfer"            to StockTransferActivity::class.java,
        "OffShelfRevoke"           to OffShelfRevokeActivity::class.java,
        "PickingStockTransfer"     to PickingStockTransferActivity::class.java,
        "StockCount"               to StockCountActivity::class.java,
        "MaterialClaim"            to MaterialClaimActivity::class.java,
        "MaterialReturnCounting"   to MaterialReturnCountingActivity::class.java,
        "SupplierDeliveryCounting"   to SupplierDeliveryCountingActivity::class.java,
        "DeliveryMixCounting"   to SupplierDeliveryMixCountingActivity::class.java,
        "PalletStockTransfer" to PalletStockTransferActivity::class.java,
        "PalletInfo" to PalletInfoActivity::class.java,
        "SaleDeliveryOffShelf" to SaleDeliveryOffShelfActivity::class.java,
    )

    /**
     * Lets activity class names stand for route keys. Without an alias, a bare name like
     * "StockTransferActivity" would be looked up under com.taldetia.rohanpda instead of the ui
     * package where the class lives.
     */
    private val aliases = mapOf(
        "StockTransferActivity"       to "StockTransfer",
        "MaterialReturnCountingActivity"       to "MaterialReturnCounting",
    )

    /**
     * Tries the route table, then an alias, then reflection. A name without a dot gets the
     * com.taldetia.rohanpda prefix, so "MainActivity" becomes
     * "com.taldetia.rohanpda.MainActivity". A dotted name is used as written. An unknown name
     * throws ClassNotFoundException.
     */
    @Throws(ClassNotFoundException::class)
    fun getRoute(routeName:String) : Class<*>{
        return routes[routeName] ?: routes[aliases[routeName]] ?: Class.forName(if (!routeName.contains('.'))"com.taldetia.rohanpda." + routeName
        else routeName)

    }
}
