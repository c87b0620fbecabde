/*
 * Acts as a lambda that returns the default ViewModel factory of the fragment's host activity,
 * looked up only when invoked.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke this only while
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
