/*
 * Produces CreationExtras for a view model. It uses the given producer when there is one and
 * otherwise the hosting activity's default extras, which requires the fragment to be attached.
 */
package com.taldetia.rohanpda.ui.materialClaim

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    extrasProducer: Function0<CreationExtras>?,
    fragment: Fragment,
) : Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>?

    private val fragment: Fragment

    init {
        this.extrasProducer = extrasProducer
        this.fragment = fragment
    }

    override fun invoke(): CreationExtras {
        val invoke: CreationExtras
        val function0 = extrasProducer
        if (function0 != null) {
            invoke = function0.invoke() as CreationExtras
            if (invoke != null) {
                return invoke
            }
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
