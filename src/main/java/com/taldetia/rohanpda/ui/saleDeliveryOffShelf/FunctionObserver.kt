/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each changed value unchanged; two
 * wrappers of one function compare equal.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?)->Unit): Observer<Any?>{
    override fun onChanged(p0: Any?) {
        function(p0)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
