/*
 * Lifecycle states of a sale delivery, convertible from integer codes.
 */
package com.taldetia.rohanpda.models

enum class SaleDeliveryStatus {
  New,
  Confirmed,
  OffShelf,
  OutStock,
  InTransit,
  Delivered,
  Inspected,
  Finished,
  Paused,
  Cancelled;

  companion object {
    /**
     * Keys are declaration positions, so 0 gives New and 9 Cancelled. Reordering constants changes
     * the mapping, and unknown codes return null unless a default is given.
     */
    private val map: Map<Int, SaleDeliveryStatus> = values().associateBy(SaleDeliveryStatus::ordinal)
    fun fromInt(value: Int) = map[value]
    fun fromInt(value: Int, defaultValue: SaleDeliveryStatus) = map[value] ?: defaultValue
  }
}
