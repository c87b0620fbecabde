/*
 * Lists the causes a stock-in can be recorded under.
 */
package com.taldetia.rohanpda.models

enum class StockInReason {
    Purchase,
    Production,
    StockCount,
    SaleReturn,
    Other,
    MaterialReturn
}
