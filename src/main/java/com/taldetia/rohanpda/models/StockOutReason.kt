/*
 * Lists the causes a stock-out can be recorded under.
 */
package com.taldetia.rohanpda.models

enum class StockOutReason {
    Production,
    SaleDelivery,
    StockCount,
    Other
}
