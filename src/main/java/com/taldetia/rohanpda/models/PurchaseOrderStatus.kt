/*
 * Enumerates the seven states of a purchase order, used by both PurchaseOrder and
 * PurchaseOrderItem.
 */
package com.taldetia.rohanpda.models

enum class PurchaseOrderStatus {
    New,
    Confirmed,
    Released,
    Processing,
    Finished,
    Paused,
    Cancelled
}
