/*
 * Stock-out lifecycle states, with a lookup from integer codes.
 */
package com.taldetia.rohanpda.models

enum class StockOutStatus {
    New,
    OffShelf,
    Finished,
    Cancelled;

    companion object {
        fun fromInt(value: Int): StockOutStatus? {
            // Codes are ordinals, so 1 gives OffShelf, and 4 or -1 gives null.
            if (value in 0 until values().size) {
                return values()[value]
            }
            return null
        }
    }
}
