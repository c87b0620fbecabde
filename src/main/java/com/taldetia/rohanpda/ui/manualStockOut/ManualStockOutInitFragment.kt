/*
 * Chooses where the manual stock-out flow starts, and navigates away as soon as its view is
 * created. It reads a stored stock-out id from DbOptions and fetches a positive id asynchronously
 * through StockOutHelper. Only a form still in the New status is put into the activity-scoped
 * ManualStockOutViewModel before going to the scan screen. Every other outcome goes to the
 * creation screen: no id, a non-number, zero or less, a missing form or another status.
 */
package com.taldetia.rohanpda.ui.manualStockOut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockOutStatus
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.safeNavigate

class ManualStockOutInitFragment : Fragment() {

    private val viewModel: ManualStockOutViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manual_stock_out_init, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resume a previously created stock out if it is still new, otherwise start a new one
        val savedId = DbOptions.getValue(requireContext(), "ManualStockOutId")
            ?.toIntOrNull()
        // toIntOrNull turns a missing or non-numeric value into null. A stored "abc" and a stored
        // "0" both fail this check and open the creation screen.
        if (savedId != null && savedId > 0) {
            StockOutHelper.getAsync(requireContext(), savedId) { form ->
                if (form != null && form.status == StockOutStatus.New) {
                    // The form is set before navigating, because later screens of this activity
                    // share the same view model.
                    viewModel.setStockOut(form)
                    val action =
                        ManualStockOutInitFragmentDirections.actionManualStockOutInitFragmentToManualStockOutScanFragment()
                    safeNavigate(R.id.manualStockOutInitFragment, action)
                } else {
                    val action =
                        ManualStockOutInitFragmentDirections.actionManualStockOutInitFragmentToManualStockOutNewFragment()
                    safeNavigate(R.id.manualStockOutInitFragment, action)
                }
            }
        } else {
            val action =
                ManualStockOutInitFragmentDirections.actionManualStockOutInitFragmentToManualStockOutNewFragment()
            safeNavigate(R.id.manualStockOutInitFragment, action)
        }
    }
}
