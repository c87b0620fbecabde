/*
 * Enumerates the nine production order states that toLocalString turns into localized labels.
 */
package com.taldetia.rohanpda.models

enum class ProductionOrderStatus {
    New,
    Dispatched,
    ProductionConfirmed,
    MaterialClaiming,
    MaterialReceived,
    InProduction,
    Finished,
    Paused,
    Cancelled
}
