package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Scopes view models to the host activity rather than the fragment.
 */
internal class ActivityStoreFunction2(private val fragment: Fragment): Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
