/*
 * Stock-in lifecycle states, with a lookup from integer codes.
 */
package com.taldetia.rohanpda.models

enum class StockInStatus {
    New,
    Confirmed,
    OnShelf,
    Finished,
    Cancelled;

    companion object {
        fun fromInt(value: Int): StockInStatus? {
            // Codes are ordinals, so 2 gives OnShelf, and 5 or -1 gives null; reordering the
            // constants changes every code.
            if (value in 0 until values().size) {
                return values()[value]
            }
            return null
        }
    }
}
