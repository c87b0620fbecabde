/*
 * Lists a product's lifecycle states and turns stored integers back into states.
 */
package com.taldetia.rohanpda.models

enum class ProductStatus {
    New,
    InProduction,
    ProductionFinished,
    InStock,
    OnShelf,
    OffShelf,
    OutStock,
    Shipped,
    Received,
    Cancelled;

    companion object {
        /**
         * Cached once, since values() builds a new array on every call.
         */
        val values = values()

        /**
         * For example, 3 gives InStock, while -1 or 10 give defaultValue.
         */
        fun fromInt(ordinal: Int, defaultValue: ProductStatus = New): ProductStatus =
            when(ordinal) {
                in values.indices -> values[ordinal]
                else -> defaultValue
            }
    }
}
