/*
 * Decides on entry which manual stock-in screen to open, using the stock-in ID and batch number
 * saved in DbOptions. When a positive ID is saved, it fetches that record's summary
 * asynchronously. If the record still has status New, it puts the record and batch number into the
 * activity-scoped view model and navigates to the main stock-in screen. In every other case it
 * navigates to the screen that creates a new stock-in.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.safeNavigate

/**
 * 根据之前的存储信息，来判断应该传到哪一个Fragment处理
 */
class ManualProductInStockInitFragment : Fragment() {

    private val viewModel: ManualProductInStockViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manual_product_in_stock_init, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing value, or one that is not an integer such as "abc", gives null and leads to
        // the create screen.
        val stockInId =
                DbOptions.getValue(requireContext(), "ManualProductStockInId")
                        ?.toIntOrNull()
        val batchNumber =
                DbOptions.getValue(
                        requireContext(),
                        "ManualProductStockInBatchNumber"
                )
        // An ID of zero or below counts as no saved session, so no remote lookup is made.
        if (stockInId != null && stockInId > 0) {
            // 根据ID加载数据，并判断数据的状态，然后跳转
            StockInHelper.getSummaryAsync(requireContext(), stockInId, true) {
                // A null summary, or any status other than New, falls through to the create
                // screen, and the saved DbOptions keys are left untouched.
                if (it != null && it.status == StockInStatus.New) {
                    // 进入主页面
                    viewModel.setStockIn(it)
                    // The batch number is taken from DbOptions as stored and may be null if only
                    // the ID was saved.
                    viewModel.setBatchNumber(batchNumber)
                    safeNavigate(
                            R.id.manualProductInStockInitFragment,
                            ManualProductInStockInitFragmentDirections.actionManualProductInStockInitFragmentToManualProductInStockFragment()
                    )
                } else {
                    // 进入新建页面
                    safeNavigate(
                            R.id.manualProductInStockInitFragment,
                            ManualProductInStockInitFragmentDirections.actionManualProductInStockInitFragmentToManualProductInStockNewFragment()
                    )
                }
            }
        } else {
            // 进入新建页面
            safeNavigate(
                    R.id.manualProductInStockInitFragment,
                    ManualProductInStockInitFragmentDirections.actionManualProductInStockInitFragmentToManualProductInStockNewFragment()
            )
        }
    }
}
