package com.taldetia.rohanpda.models

// 对于物料盒盘点单，该类代表盘点单的一个盘点项。

class StockCountBox(
    val id: Int,
    val stockCountId: Int,
    val materialBoxId: Int,
    val materialBoxCode: String?,
    val materialCode: String?,
    val materialName: String?,
    val materialSpec: String?,
    val bookLocationId: Int?,
    val bookLocationCode: String?,
    val countedLocationId: Int?,
    val countedLocationCode: String?,
    val bookQuantity: Double,
    val countedQuantity: Double,
    var isLocked: Boolean,
    var isCounted: Boolean,
    var isNormal: Boolean,
    val abnormal: StockCountBoxAbnormal,
    val abnormalReason: String?,
    val resultType: StockCountResultType?,
    val handling: StockCountHandling?,
    val operatorId: String?,
    val countedTime: String?,
)
