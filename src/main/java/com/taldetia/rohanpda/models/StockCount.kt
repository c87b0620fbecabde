/*
 * Holds one stock count's header: its type, accuracy and status, times kept as strings, and
 * scheduled versus counted tallies of locations and boxes.
 */
package com.taldetia.rohanpda.models

/**
 * Only the two counted tallies are mutable, so progress can change in place.
 */
class StockCount(
    val id: Int,
    val number: String,
    val type: StockCountType,
    val accuracy: StockCountAccuracy,
    val status: StockCountStatus,
    val reason: String?,
    val description: String?,
    val expectedStartTime: String?,
    val expectedEndTime: String?,
    val actualStartTime: String?,
    val actualEndTime: String?,
    val scheduledStockLocations: Int,
    var countedStockLocations: Int,
    val bookMaterialBoxes: Int,
    var countedMaterialBoxes: Int,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateUserName: String?,
    val updateTime: String?,
)
