/*
 * Two stock directions: into stock or out of stock.
 */
package com.taldetia.rohanpda.models

enum class StockAction{
    InStock,
    OutStock
}
