/*
 * Describes moving one box between two stock locations by id, with optional resolved objects.
 */
package com.taldetia.rohanpda.models

class StockTransferItem(
        val boxId: Int,
        val sourceLocationId: Int,
        val destinationLocationId: Int
){
    var box: MaterialBox? = null
    var sourceLocation: StockLocation? = null
    var destinationLocation: StockLocation? = null
}
