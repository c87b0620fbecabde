/*
 * Lets the user create a new manual stock-in record by picking an enabled sub-reason and entering
 * a description and a batch number, which defaults to today's date. If the shared view model
 * already holds a record with status New, this screen skips itself and navigates to the main
 * screen. Otherwise it loads the sub-reasons into a dropdown. On create, it sends the chosen
 * reason's ID and the description to StockInHelper. On success it stores the record and batch
 * number in both the view model and DbOptions, where the init screen reads them to resume, then
 * navigates on.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.addWaiting
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.models.StockInSubReason
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.utility.safeNavigate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ManualProductInStockNewFragment : Fragment() {

    private var btnCreate: Button? = null
    private var listTypes: TextInputLayout? = null
    private var txtBatchNumber: TextInputLayout? = null
    private var txtDescription: TextInputLayout? = null
    private var adapter: ArrayAdapter<StockInSubReason>? = null
    private val viewModel: ManualProductInStockViewModel by activityViewModels()
    /**
     * Backing list handed to the adapter. It is changed in place and the adapter notified, so this
     * same instance must stay the adapter's data.
     */
    private val subReasons = mutableListOf<StockInSubReason>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater
                .inflate(R.layout.fragment_manual_product_in_stock_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnCreate = view.findViewById(R.id.btn_create)
        listTypes = view.findViewById(R.id.list_types)
        txtBatchNumber = view.findViewById(R.id.txt_batch_number)
        txtDescription = view.findViewById(R.id.txt_description)

        // 批次号使用日期
        txtBatchNumber?.editText?.setText(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))

        // 如果Sharedviewmodel中有新建状态的数据，则直接跳转目的页面
        viewModel.stockIn.value?.let {
            if (it.status == StockInStatus.New) {
                safeNavigate(
                        R.id.manualProductInStockNewFragment,
                        ManualProductInStockNewFragmentDirections.actionManualProductInStockNewFragmentToManualProductInStockFragment()
                )
                // Returning here leaves the click listener and adapter unset, so no sub-reasons
                // are loaded for a screen that is being left.
                return
            }
        }

        btnCreate?.setOnClickListener {
            createStockIn()
        }

        adapter = ArrayAdapter(
                requireContext(),
                R.layout.list_item,
                subReasons
        )

        (listTypes?.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        // 加载数据
        loadSubReasons()
    }

    private fun loadSubReasons() {
        // The waiting indicator is cleared in the callback whatever the result, including null.
        addWaiting()
        StockInHelper.getSubReasonsAsync(requireContext()) {
            removeWaiting()
            // Clearing first means a null result leaves an empty dropdown rather than stale
            // entries.
            subReasons.clear()
            it?.let { stockinSubReasons ->
                // 只保留启用的原因
                subReasons.addAll(stockinSubReasons.filter { subReason -> subReason.isEnabled })
            }
            // After the refresh, the first enabled reason is shown as the field text with
            // filtering off, so the dropdown does not pop open. With no reasons, the text is set
            // to null.
            adapter?.notifyDataSetChanged()
            (listTypes?.editText as? AutoCompleteTextView)?.let { editText ->
                editText.setText(subReasons.firstOrNull()?.toString(), false)
            }
        }
    }

    private fun createStockIn() {
        // If the edit text is absent, the nullable text's toString gives the string "null" rather
        // than an empty string.
        val batchNumber = txtBatchNumber?.editText?.text.toString()
        val description = txtDescription?.editText?.text.toString()
        // Matching uses equalsString against the field text, so typed text that matches no loaded
        // reason leaves reason null and triggers the toast.
        val reason = subReasons.firstOrNull { subReason ->
            subReason.equalsString(listTypes?.editText?.text.toString())
        }

        if (reason == null) {
            Toast.makeText(
                    requireContext(),
                    R.string.msg_please_select_stock_in_reason,
                    Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 创建记录
        addWaiting()
        // Only the reason ID and description are sent. The batch number is kept locally in the
        // view model and DbOptions.
        StockInHelper.createManualAsync(
                requireContext(),
                reason.id,
                description
        ) {
            // On a null result the indicator is cleared and the user stays on this screen without
            // a message.
            removeWaiting()
            if (it != null) {
                // 数据放到ViewModel中，方便待会用到
                viewModel.setStockIn(it)
                viewModel.setBatchNumber(batchNumber)

                // DbOptions中放保存数据，以防回话丢失
                DbOptions.setValue(
                        requireContext(),
                        "ManualProductStockInId",
                        it.id.toString()
                )
                DbOptions.setValue(
                        requireContext(),
                        "ManualProductStockInBatchNumber",
                        batchNumber
                )

                // 进入主界面
                safeNavigate(
                        R.id.manualProductInStockNewFragment,
                        ManualProductInStockNewFragmentDirections.actionManualProductInStockNewFragmentToManualProductInStockFragment()
                )
            }
        }
    }
}
