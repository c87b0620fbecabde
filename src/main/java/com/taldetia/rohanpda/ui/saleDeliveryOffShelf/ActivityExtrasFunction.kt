/*
 * Supplies view-model CreationExtras: the producer's extras when it returns non-null, otherwise
 * the host activity's default extras.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasFunction(private val extrasProducer: (()-> CreationExtras?)?, private val fragment: Fragment): Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall back to the activity.
        return (extrasProducer?.invoke()?:return fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
