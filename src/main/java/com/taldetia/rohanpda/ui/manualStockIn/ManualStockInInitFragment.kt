/*
 * Decides where the manual stock-in flow starts, and shows no controls of its own. Once the view
 * exists, it asks StockInHelper.getPendingAsync for the pending stock-in, passing true. A result
 * with status New is stored in the activity-scoped ScopedViewModel, so the next fragments share
 * it, and the flow goes to the complete screen. Any other result goes to the new-stock-in screen.
 */
package com.taldetia.rohanpda.ui.manualStockIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.safeNavigate

class ManualStockInInitFragment : Fragment() {
    private val viewModel: ScopedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manual_stock_in_init, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StockInHelper.getPendingAsync(requireContext(), true) {
            // A null result and a result with any status other than New both take the else branch.
            if (it != null && it.status == StockInStatus.New) {
                viewModel.setStockIn(it)
                safeNavigate(
                    R.id.manualStockInInitFragment,
                    ManualStockInInitFragmentDirections.actionManualStockInInitFragmentToManualStockInCompleteFragment()
                )
            } else {
                safeNavigate(
                    R.id.manualStockInInitFragment,
                    ManualStockInInitFragmentDirections.actionManualStockInInitFragmentToManualStockInNewFragment()
                )
            }
        }
    }
}
