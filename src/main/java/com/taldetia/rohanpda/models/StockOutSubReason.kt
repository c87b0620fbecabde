/*
 * A selectable stock-out sub-reason, shown and matched by its name.
 */
package com.taldetia.rohanpda.models

class StockOutSubReason(val id: Int, val code: String, val name: String, val sortIndex: Int, val isEnabled: Boolean) {
    override fun toString(): String {
        return name
    }

    /**
     * Ignores case, and the code is not compared.
     */
    fun equalsString(text: String): Boolean {
        return name.equals(text, true)
    }
}
