/*
 * A storage location, shown as its code and name together.
 */
package com.taldetia.rohanpda.models

class StockLocation(val id: Int, val code: String, val name: String, val isEnabled: Boolean, val isLocked: Boolean = false) {
    override fun toString(): String {
        return "$code $name"
    }

    /**
     * Exact, case-sensitive match against the toString text.
     */
    fun equalsString(string: String): Boolean {
        return "$code $name" == string
    }
}
