/*
 * Turns icon name strings into drawable resource ids for display; any name not listed gives null
 * so the caller can choose a fallback.
 */
package com.taldetia.rohanpda.utility

import com.taldetia.rohanpda.R

object IconHelper {
    /**
     * The match is exact and case-sensitive. Most names equal their drawable's name, with two
     * exceptions: both "archive" and "ic_archive" give the same drawable, and "ic_pallet" gives
     * ic_pallet_24.
     */
    fun nameToId(iconName: String): Int? {
        return when (iconName) {
            "ic_material_inspection" -> R.drawable.ic_material_inspection
            "ic_stock_count" -> R.drawable.ic_stock_count
            "ic_stock_transfer" -> R.drawable.ic_stock_transfer
            "ic_stock_out" -> R.drawable.ic_stock_out
            "ic_stock_location" -> R.drawable.ic_stock_location
            "ic_local_shipping" -> R.drawable.ic_local_shipping
            "ic_merge_box" -> R.drawable.ic_merge_box
            "ic_off_shelf" -> R.drawable.ic_off_shelf
            "ic_archive" -> R.drawable.ic_archive
            "archive" -> R.drawable.ic_archive
            "ic_production_feeding" -> R.drawable.ic_production_feeding
            "ic_sale_delivery_check" -> R.drawable.ic_sale_delivery_check
            "ic_incoming_inventory" -> R.drawable.ic_incoming_inventory
            "ic_stock_in" -> R.drawable.ic_stock_in
            "ic_sale_return" -> R.drawable.ic_sale_return
            "ic_manual_stock_out" -> R.drawable.ic_manual_stock_out
            "ic_search_box_info" -> R.drawable.ic_search_box_info
            "ic_finish_packing" -> R.drawable.ic_finish_packing
            "ic_manual_stock_in" -> R.drawable.ic_manual_stock_in
            "ic_put_on_shelf" -> R.drawable.ic_put_on_shelf
            "ic_product_box_calibration" -> R.drawable.ic_product_box_calibration
            "ic_pallet" -> R.drawable.ic_pallet_24
            "ic_production_return" -> R.drawable.ic_production_return
            "ic_material_return_stock" -> R.drawable.ic_material_return_stock
            "ic_split_box" -> R.drawable.ic_split_box
            else -> null
        }
    }
}
