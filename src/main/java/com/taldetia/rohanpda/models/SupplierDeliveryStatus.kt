/*
 * Lists delivery-note states and turns stored integers back into them by declaration position.
 */
package com.taldetia.rohanpda.models

/**
 * 送货单状态
 */
enum class SupplierDeliveryStatus {
  New,

  Confirmed,

  InTransit,

  Delivered,

  Inspected,

  Finished,

  Paused,

  Cancelled,

  /** 已结账，相对于最后一个仓库 */
  Checkout;

  companion object {
    /**
     * Keyed by ordinal, so adding or reordering constants changes which state a stored number
     * decodes to; unknown numbers give null.
     */
    private val map = SupplierDeliveryStatus.values().associateBy(SupplierDeliveryStatus::ordinal)
    /// 通过ordinal转成枚举
    fun fromInt(value: Int) = map[value]

    // 通过ordinal转成枚举, 找不到时返回默认值
    fun fromInt(value: Int, defaultValue: SupplierDeliveryStatus): SupplierDeliveryStatus = map[value] ?: defaultValue
  }
}
