/*
 * Lets the user start a new manual stock out by choosing an enabled sub-reason and entering a
 * description. If the shared view model already holds a New form, it goes straight to the scan
 * screen without wiring the view. Otherwise it binds a dropdown to a local sub-reason list that is
 * filled asynchronously. On create, it sends the chosen reason's id with the description, stores
 * the returned form in the view model and its id in DbOptions, and then navigates to scanning.
 */
package com.taldetia.rohanpda.ui.manualStockOut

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
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.StockOutStatus
import com.taldetia.rohanpda.models.StockOutSubReason
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.safeNavigate

class ManualStockOutNewFragment : Fragment() {

    private val viewModel: ManualStockOutViewModel by activityViewModels()
    /**
     * This is the adapter's backing list. It is cleared and refilled in place so the adapter keeps
     * showing the same list object.
     */
    private val subReasons: MutableList<StockOutSubReason> = mutableListOf()
    private var adapter: ArrayAdapter<StockOutSubReason>? = null

    private var btnCreate: Button? = null
    private var listTypes: TextInputLayout? = null
    private var txtDescription: TextInputLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manual_stock_out_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCreate = view.findViewById(R.id.btn_create)
        listTypes = view.findViewById(R.id.list_types)
        txtDescription = view.findViewById(R.id.txt_description)
        val current = viewModel.stockOut.value
        if (current != null && current.status == StockOutStatus.New) {
            val action =
                ManualStockOutNewFragmentDirections.actionManualStockOutNewFragmentToManualStockOutScanFragment()
            safeNavigate(R.id.manualStockOutNewFragment, action)

            // Returning here skips wiring the button and loading reasons, because this fragment is
            // already being left.
            return
        }
        btnCreate?.setOnClickListener { _ -> createStockOut() }
        adapter = ArrayAdapter<StockOutSubReason>(
            requireContext(), R.layout.list_item, subReasons
        )
        (listTypes?.editText as? AutoCompleteTextView)?.setAdapter(adapter)
        loadSubReasons()
    }

    private fun loadSubReasons() {
        addWaiting()
        StockOutHelper.getSubReasonsAsync(requireContext()) { items ->
            removeWaiting()
            subReasons.clear()
            // Disabled reasons are dropped, and a null result leaves the list empty, so neither
            // can ever be selected.
            subReasons.addAll(items?.filter { it.isEnabled } ?: mutableListOf())
            adapter?.notifyDataSetChanged()
            (listTypes?.editText as? AutoCompleteTextView)?.apply {
                // This preselects the first reason. The false argument sets the text without
                // filtering the dropdown.
                this.setText(subReasons.firstOrNull()?.toString(), false)
            }
        }
    }

    private fun createStockOut() {
        val txtDescription = txtDescription?.editText?.text.toString()
        val subReasonString = listTypes?.editText?.text.toString()
        // The text is matched back to a reason through equalsString. Text that matches no enabled
        // reason shows the toast, and nothing is sent.
        val subReason = subReasons.firstOrNull { it.equalsString(subReasonString) }
        if (subReason == null) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_select_stock_out_reason,
                Toast.LENGTH_SHORT
            ).show()

            return
        }
        addWaiting()
        StockOutHelper.createManualAsync(
            requireContext(),
            subReason.id,
            txtDescription
        ) { form ->
            removeWaiting()
            // A null form leaves the user on this screen with the waiting indicator removed and no
            // message shown.
            if (form != null) {
                viewModel.setStockOut(form)
                // The init screen reads this stored id to resume the stock out later.
                DbOptions.setValue(requireContext(), "ManualStockOutId", "${form.id}")
                val action =
                    ManualStockOutNewFragmentDirections.actionManualStockOutNewFragmentToManualStockOutScanFragment()
                safeNavigate(R.id.manualStockOutNewFragment, action)
            }
        }
    }
}
