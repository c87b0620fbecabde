/*
 * Shows the chassis code and the special vehicle code from the activity-scoped SvpViewModel, and
 * lets the user print a tag for the vehicle code or go back. The print button starts disabled and
 * is enabled only while the observed vehicle code is non-blank. The latest code is cached in
 * vehicleCode for the click handler. Printing asks for confirmation first and then only shows a
 * toast with the code.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigateUp

class SvpCompleteFragment : Fragment() {
    /**
     * activityViewModels shares one instance with the other fragments of the same activity, so
     * codes set on earlier screens are observed here.
     */
    private val viewModel: SvpViewModel by activityViewModels()
    private var txtChassisCode: TextView? = null
    private var txtVehicleCode: TextView? = null
    private var btnPrintTag: Button? = null
    private var btnOk: Button? = null
    private var vehicleCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_svp_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtChassisCode = view.findViewById(R.id.txt_chassis_code)
        txtVehicleCode = view.findViewById(R.id.txt_special_vehicle_code)
        btnOk = view.findViewById(R.id.btn_ok)
        btnOk?.let { button -> button.setOnClickListener { this@SvpCompleteFragment.safeNavigateUp() } }
        btnPrintTag = view.findViewById(R.id.btn_print_tag)
        btnPrintTag?.let { button -> button.setOnClickListener { this@SvpCompleteFragment.printTag() } }
        // Stays disabled until the vehicleCode observer delivers a non-blank value.
        btnPrintTag?.isEnabled = false


        viewModel.chassisCode.observe(viewLifecycleOwner) {
            // A null or blank chassis code is shown as the msg_none string instead of empty text.
            txtChassisCode?.text = if (it.isNullOrBlank()) getString(com.taldetia.rohanpda.R.string.msg_none) else it
        }
        viewModel.vehicleCode.observe(viewLifecycleOwner) {
            vehicleCode = it
            txtVehicleCode?.text = it
            btnPrintTag?.isEnabled = !it.isNullOrBlank()
        }
    }

    private fun printTag() {
        // Checks the cached code for null and blank again, so the confirmation dialog is only
        // shown when there is a code to print.
        vehicleCode?.let { code ->
            if (!code.isNullOrBlank())
                MessageDialog.confirmToDo(
                    requireContext(),
                    R.string.title_print,
                    R.string.msg_sure_to_print_vehicle_code_tag
                ) {
                    printTag(code)
                }
        }
    }

    /**
     * Receives the confirmed code and only displays a short toast containing it; no other output
     * is produced here.
     */
    private fun printTag(vehicleCode: String) {
        Toast.makeText(
            requireContext(),
            "Print vehicle tag: $vehicleCode",
            Toast.LENGTH_SHORT
        ).show()
    }

}
