/*
 * Supplies the fragment's argument Bundle on demand as a no-argument function, and throws
 * IllegalStateException when the fragment has no arguments instead of returning an empty Bundle.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class MaterialClaimScanFragmentArgsProvider(
    fragment: Fragment,
) : Function0<Bundle> {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    override fun invoke(): Bundle {
        val arguments: Bundle? = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
