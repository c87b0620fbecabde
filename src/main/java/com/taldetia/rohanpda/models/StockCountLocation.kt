/*
 * Tracks one location within a count: fixed identity and lock flag, plus mutable counting
 * progress.
 */
package com.taldetia.rohanpda.models

class StockCountLocation(
    val id: Int,
    val stockCountId: Int,
    val stockLocationId: Int,
    val stockLocationCode: String?,
    val stockLocationName: String?,
    val isLocked: Boolean,
    var isCounted: Boolean,
    var abnormalQuantity: Double,
    var normalQuantity: Double,
) {
    /**
     * Returns the location to uncounted with both quantities at zero.
     */
    fun resetCounting() {
        isCounted = false
        abnormalQuantity = 0.0
        normalQuantity = 0.0
    }
}
