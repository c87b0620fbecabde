/*
 * Returns the hosting activity's default ViewModelProvider.Factory. Invoking it throws through
 * requireActivity if the fragment is not attached.
 */
package com.taldetia.rohanpda.ui.materialClaim

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
