/*
 * Creates a manual stock-in. The dropdown is filled with enabled sub-reasons, and the chosen text
 * is checked against them. StockInHelper.createManualAsync is then called. Its result goes into
 * the shared view model and into DbOptions before the flow moves to the scan screen. If the view
 * model already holds a New stock-in, the screen goes straight to scan. Each async call is wrapped
 * in addWaiting/removeWaiting.
 */
package com.taldetia.rohanpda.ui.manualStockIn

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
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.models.StockInSubReason
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.safeNavigate

class ManualStockInNewFragment : Fragment() {
    private val viewModel: ScopedViewModel by activityViewModels()
    private var btnCreate: Button? = null
    private var listTypes: TextInputLayout? = null
    private var txtDescription: TextInputLayout? = null
    /**
     * This is the adapter's backing list. It is refilled in place, so the adapter keeps the same
     * reference and only needs notifyDataSetChanged.
     */
    private val subReasons = mutableListOf<StockInSubReason>()
    private var adapter: ArrayAdapter<StockInSubReason>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manual_stock_in_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCreate = view.findViewById(R.id.btn_create)
        listTypes = view.findViewById(R.id.list_types)
        txtDescription = view.findViewById(R.id.txt_description)

        // This check runs before any setup. On return, the button gets no listener and no
        // sub-reasons are loaded.
        if (viewModel.stockIn.value?.status == StockInStatus.New) {
            safeNavigate(
                R.id.manualStockInNewFragment,
                ManualStockInNewFragmentDirections.actionManualStockInNewFragmentToManualStockInScanFragment()
            )
            return
        }

        btnCreate?.setOnClickListener {
            createStockIn()
        }

        // The adapter must exist before loadSubReasons runs, so that the callback has something to
        // refresh.
        adapter =
            ArrayAdapter(requireContext(), R.layout.list_item, subReasons)
        (listTypes?.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        loadSubReasons()
    }

    private fun loadSubReasons() {
        addWaiting()
        StockInHelper.getSubReasonsAsync(requireContext()) {
            removeWaiting()
            subReasons.clear()
            // A null result leaves the list empty. Disabled entries are dropped, so four reasons
            // with one disabled show three.
            it?.let { list -> subReasons.addAll(list.filter { it.isEnabled }) }
            // Passing false to setText preselects the first reason without filtering the dropdown.
            adapter?.notifyDataSetChanged()
            (listTypes?.editText as? AutoCompleteTextView)?.setText(
                subReasons.firstOrNull()?.toString(),
                false
            )
        }
    }

    private fun createStockIn() {
        val description = txtDescription?.editText?.text.toString()
        val selectedType = listTypes?.editText?.text.toString()
        // The match is made on the field's text, not on a position. Text that matches no enabled
        // reason gives null and shows the toast.
        val subReason = subReasons.firstOrNull { it.equalsString(selectedType) }
        if (subReason == null) {
            Toast.makeText(requireContext(), R.string.msg_please_select_stock_in_reason, Toast.LENGTH_SHORT).show()
            return
        }
        // The waiting indicator appears only after validation passes. The callback clears it
        // first, whatever the result.
        addWaiting()
        StockInHelper.createManualAsync(
            requireContext(),
            subReason.id,
            description
        ) {
            removeWaiting()
            // A null result only clears the waiting indicator, and the user stays on this screen
            // with no message.
            if (it != null) {
                viewModel.setStockIn(it)
                // The new id is kept as a string under "ManualStockInId", next to the copy held in
                // the view model.
                DbOptions.setValue(requireContext(), "ManualStockInId", it.id.toString())
                safeNavigate(
                    R.id.manualStockInNewFragment,
                    ManualStockInNewFragmentDirections.actionManualStockInNewFragmentToManualStockInScanFragment()
                )
            }
        }
    }
}
