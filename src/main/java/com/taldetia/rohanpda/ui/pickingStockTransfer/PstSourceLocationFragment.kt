/*
 * Takes a source stock location code, typed in or filled from a scan, and has the activity-scoped
 * ScopedViewModel validate and store it before opening the picking screen. The OK button calls
 * goNext, which rejects blank input at once and otherwise runs the check through
 * WaitingViewModel.startAsync in the fragment's lifecycleScope, then navigates or shows a toast on
 * the UI thread.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel

/**
 * 在"拣货调库"下,选择调出库位.
 * 此页逻辑为:
 *   扫码枪扫描一个barcode => 确认该barcode为有效的库位值 => 进入下一页
 */
class PstSourceLocationFragment : BarcodeFragment() {

    private var txtSourceLocationCode : EditText? = null
    private var btnOK : Button? = null
    /**
     * Scoped to the activity, so other fragments of the same activity get this instance and the
     * location stored by setSourceLocation.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pst_source_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtSourceLocationCode = view.findViewById(R.id.txt_source_location_code)
        btnOK = view.findViewById(R.id.btn_ok)
        btnOK?.setOnClickListener { goNext() }
    }

    private fun goNext() {
        val sourceLocationCode = txtSourceLocationCode?.text?.toString()
        // Covers both an unbound field, which gives null, and whitespace-only input such as "  ".
        if (sourceLocationCode.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                R.string.msg_invalid_stock_location_code,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_validate_stock_location_code)
        ) {
            val result =
                viewModel.setSourceLocation(requireContext(), sourceLocationCode)
            val (success, message) = result

            // The fragment may have been detached while validation ran, and requireActivity or
            // requireContext would then throw, so the result is dropped.
            if (isAdded) {
                // The UI work is posted to the main thread because the async block's thread is not
                // fixed here.
                requireActivity().runOnUiThread {
                    if (success) {
                        val directions = PstSourceLocationFragmentDirections
                            .actionPstSelectLocationFragmentToPstPickingFragment()
                        safeNavigate(
                            R.id.pstSelectLocationFragment,
                            directions
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            message ?: getString(R.string.msg_invalid_stock_location_code),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A scan only fills the field, so validation still waits for the OK button.
        txtSourceLocationCode?.setText(barcode)
        return super.onBarcodePicked(barcode)
    }
}
