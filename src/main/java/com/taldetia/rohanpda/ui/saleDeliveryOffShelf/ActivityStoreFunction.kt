/*
 * Yields the host activity's ViewModelStore, so view models kept there are held at activity scope,
 * not fragment scope.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreFunction(private val fragment: Fragment): Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
