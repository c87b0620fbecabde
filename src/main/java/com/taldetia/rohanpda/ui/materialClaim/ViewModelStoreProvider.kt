/*
 * Supplies the host activity's ViewModelStore when invoked. View models obtained through it are
 * therefore shared with the activity rather than scoped to this fragment.
 */
package com.taldetia.rohanpda.ui.materialClaim

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    fragment: Fragment,
) : Function0<ViewModelStore> {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    /**
     * Activity-scoped store; requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
