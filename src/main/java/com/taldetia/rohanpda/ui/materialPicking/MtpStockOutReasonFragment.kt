/*
 * Screen where the user chooses a stock-out sub-reason and enters a description before returning
 * to the main picking screen. When the view is created, the sub-reasons are fetched asynchronously
 * into a list that backs the drop-down adapter. Pressing create matches the drop-down's text
 * against that list and stores the result in the activity-scoped view model. The user then
 * navigates back to the main fragment.
 */
package com.taldetia.rohanpda.ui.materialPicking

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
import com.taldetia.rohanpda.models.StockOutSubReason
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.utility.safeNavigate

class MtpStockOutReasonFragment : Fragment() {
    private val viewModel: MtpViewModel by activityViewModels()

    private var btnCreate: Button? = null
    private var listTypes: TextInputLayout? = null
    private var txtDescription: TextInputLayout? = null

    private var adapter: ArrayAdapter<StockOutSubReason>? = null
    /**
     * The adapter wraps this same list, so it is changed in place and then the adapter is
     * notified, never replaced.
     */
    private val subReasons = mutableListOf<StockOutSubReason>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_mtp_stock_out_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCreate = view.findViewById(R.id.btn_create)
        listTypes = view.findViewById(R.id.list_types)
        txtDescription = view.findViewById(R.id.txt_description)
        btnCreate?.setOnClickListener {
            createStockOut()
        }
        // Create Adapter with our Data.
        adapter = ArrayAdapter(requireContext(), R.layout.list_item, subReasons)
        // Access the AutoCompleteTextView that's inside the TextInputLayout
        val dropDown = listTypes?.editText as? AutoCompleteTextView
        dropDown?.setAdapter(adapter)
        // Runs after the adapter is attached, so the fetched reasons appear in the drop-down once
        // the callback fires.
        loadSubReasons()
    }

    private fun loadSubReasons() {
        addWaiting()
        StockOutHelper.getSubReasonsAsync(requireContext()) {
            // The waiting indicator is cleared first, so it also goes away when the fetch returns
            // null.
            removeWaiting()

            // Clearing first means a repeated load does not add duplicates. Only enabled reasons
            // are kept, and a null result leaves the list empty.
            subReasons.clear()
            if (it != null) {
                subReasons.addAll(it.filter { x -> x.isEnabled })
            }
            adapter?.notifyDataSetChanged()

            // Access the AutoCompleteTextView that's inside the TextInputLayout
            val dropDown = listTypes?.editText as? AutoCompleteTextView

            // Set a default item. We use 'false' for filtering so it shows the full text.
            dropDown?.setText(subReasons.firstOrNull()?.toString(), false)
        }
    }

    private fun createStockOut() {
        val shortFilterText = txtDescription?.editText?.text.toString()

        // Match the drop-down's current text against the loaded reasons
        val selectedItem: StockOutSubReason? = subReasons.firstOrNull {
            // The drop-down accepts typed text, so the first reason whose equalsString matches the
            // current text is taken. Text that matches none gives null and shows the toast below.
            it.equalsString(listTypes?.editText?.text.toString())
        }
        if (selectedItem == null) {
            Toast.makeText(requireContext(), R.string.msg_please_select_stock_out_reason, Toast.LENGTH_SHORT).show()
            return
        }
        // Both values go to the view model shared with the activity, so the main fragment can read
        // them after navigation.
        viewModel.setStockOutReason(selectedItem)
        viewModel.setDescription(shortFilterText)
        val action = MtpStockOutReasonFragmentDirections.actionMtpStockOutReasonFragmentToMtpMainFragment()
        safeNavigate(R.id.mtpStockOutReasonFragment, action)
    }
}
