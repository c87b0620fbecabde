package com.taldetia.rohanpda.models

/**
 * 周转箱变更输入输出明细
 * @param oldQuantity 原数量
 * @param newQuantity 新数量
 */
class BoxExchangeItem(
    val exchangeId: Int,
    val boxId: Int,
    val box: MaterialBox?,
    val isInput: Boolean,
    val isOutput: Boolean,
    val oldQuantity: Double,
    val newQuantity: Double
)
