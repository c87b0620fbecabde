package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasFunction2(private val extrasProducer: (()-> CreationExtras?)?, private val fragment: Fragment): Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
        // Without a producer, or if it yields null, the activity's defaults are used.
        return (extrasProducer?.invoke()?:return fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
