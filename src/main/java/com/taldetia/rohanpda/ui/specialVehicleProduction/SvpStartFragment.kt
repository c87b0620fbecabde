/*
 * Starts special-vehicle production from a scanned barcode. A picked barcode is sent to the server
 * for parsing, and the result goes into the activity-scoped SvpViewModel, whose scanCode and
 * codeType LiveData update this screen's fields and cached values. Confirming asks the user first,
 * then, depending on the code type, either reports a vehicle's production complete or creates a
 * vehicle from a chassis code. Both submit paths run inside WaitingViewModel.startAsync behind the
 * isSubmitting flag, save the returned codes as a recent vehicle, push them into the view model
 * and navigate to the completion screen.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.ui.specialVehicleProduction.SvpViewModel.ScanCodeType
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SpecialVehicleService

class SvpStartFragment : BarcodeFragment() {

    private var txtCode: TextView? = null
    private var txtCodeType: TextView? = null
    private var btnCreateNewCode: Button? = null
    private var btnConfirmCompleted: Button? = null
    private var btnRecent: Button? = null

    /**
     * Scoped to the activity, so codes set here are still readable by the completion screen after
     * navigation, and values set elsewhere reach this screen through the observers below.
     */
    private val viewModel: SvpViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    /**
     * Set before a submit request starts and cleared in its finally block; confirm and both submit
     * methods return early while it is true, so repeated taps do not send a second request.
     */
    internal var isSubmitting = false
    /**
     * Local copies of the view model's scanCode and codeType, read when the buttons are clicked.
     */
    private var scannedCode: String? = null
    private var codeType: ScanCodeType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_svp_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtCode = view.findViewById(R.id.txt_code)
        txtCodeType = view.findViewById(R.id.txt_code_type)
        btnCreateNewCode = view.findViewById(R.id.btn_create_new_truck)
        btnConfirmCompleted = view.findViewById(R.id.btn_confirm_completed)
        btnRecent = view.findViewById<Button>(R.id.btn_recent)
        // Cleared so the type label stays empty until codeType emits a value.
        txtCodeType?.text = null

        btnConfirmCompleted?.setOnClickListener { onConfirmCompleted() }

        btnCreateNewCode?.setOnClickListener { onCreateNewCode() }
        btnRecent?.setOnClickListener { showRecentVehicles() }

        // LiveData also redelivers its latest value to a new observer, so a recreated view gets
        // the last code back; whenever a code arrives, the create-new button is disabled.
        viewModel.scanCode.observe(viewLifecycleOwner) {
            scannedCode = it
            txtCode?.text = scannedCode
            btnCreateNewCode?.isEnabled = false
        }
        viewModel.codeType.observe(viewLifecycleOwner) {
            codeType = it
            // Any other value, including null, clears the label.
            txtCodeType?.text = when (it) {
                ScanCodeType.VehicleCode -> this@SvpStartFragment.getString(R.string.lab_vehicle_code)
                ScanCodeType.ChassisCode -> this@SvpStartFragment.getString(R.string.lab_chassis_code)
                else -> null
            }
        }
    }

    private fun showRecentVehicles() {
        safeNavigate(
            R.id.svpStartFragment,
            SvpStartFragmentDirections.actionSvpStartFragmentToSvpRecentVehiclesFragment()
        )
    }

    private fun onCreateNewCode() {
        val text = scannedCode
        if (text.isNullOrBlank()) return
    }

    private fun onConfirmCompleted() {
        if (isSubmitting) return
        val code = scannedCode
        // Blank input such as "  " is rejected the same way as null.
        if (code.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_scan_the_chassis_code,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // With no code type yet, confirming does nothing and shows no message.
        when (codeType) {
            ScanCodeType.VehicleCode -> MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_confirm,
                R.string.msg_sure_vehicle_production_complete
            ) { vehicleProductionComplete(code) }

            ScanCodeType.ChassisCode -> MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_confirm,
                R.string.msg_sure_vehicle_with_this_chassis_complete
            ) { createVehicle(code) }

            null -> Unit
        }
    }

    /**
     * Sends the vehicle code to vehicleProductionComplete; a successful response carries the
     * vehicle code and its chassis code, which drive the rest of the flow.
     */
    private fun vehicleProductionComplete(vehicleCode: String) {
        if (isSubmitting) return
        isSubmitting = true
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_submitting)
        ) {
            try {
                val args = SpecialVehicleService.VehicleProductionCompleteArgs(vehicleCode)
                val t = HttpHelper.webService(
                    SpecialVehicleService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                ).vehicleProductionComplete(args)
                // A null response ends the task with no message; a detached fragment also ends it,
                // because requireContext and requireActivity would throw once it is gone.
                if (t == null)
                    return@startAsync
                if (!isAdded)
                    return@startAsync
                // The recent-vehicle row is stored with both returned codes before the UI is
                // touched, so the recent list holds the vehicle even when this screen is no longer
                // shown.
                if (t.isSuccess && t.value != null) {
                    val db = AppDatabase.create(requireContext())
                    db.recentVehicles().save(t.value!!.code, t.value!!.chassisCode)
                }
                // View model updates, navigation and error display are posted to the main thread.
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        viewModel.setVehicleCode(t.value!!.code)
                        viewModel.setChassisCode(t.value!!.chassisCode)
                        safeNavigate(
                            R.id.svpStartFragment,
                            SvpStartFragmentDirections.actionSvpStartFragmentToSvpCompleteFragment()
                        )
                    } else {
                        t.showErrors(requireContext())
                    }
                }
            } finally {
                // Runs on every exit, including the early returns and any exception from the
                // request, so a failed call does not leave submission locked.
                isSubmitting = false
            }
        }
    }

    /**
     * Same flow as vehicleProductionComplete, but sends a chassis code to createVehicle and takes
     * the new vehicle's codes from the response.
     */
    private fun createVehicle(chassisCode: String) {
        if (isSubmitting) return
        isSubmitting = true
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_submitting)
        ) {
            try {
                val args = SpecialVehicleService.CreateVehicleArgs(chassisCode)
                val t = HttpHelper.webService(
                    SpecialVehicleService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                ).createVehicle(args)
                if (t == null)
                    return@startAsync
                if (!isAdded)
                    return@startAsync
                if (t.isSuccess && t.value != null) {
                    val db = AppDatabase.create(requireContext())
                    db.recentVehicles().save(t.value!!.code, t.value!!.chassisCode)
                }
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        viewModel.setVehicleCode(t.value!!.code)
                        viewModel.setChassisCode(t.value!!.chassisCode)
                        safeNavigate(
                            R.id.svpStartFragment,
                            SvpStartFragmentDirections.actionSvpStartFragmentToSvpCompleteFragment()
                        )
                    } else {
                        t.showErrors(requireContext())
                    }
                }
            } finally {
                isSubmitting = false
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        tryParseBarcode(barcode)
        // Returns true for every barcode, since parsing finishes later in its own task.
        return true
    }

    /**
     * Not gated by isSubmitting, so a scan during a submit is still parsed. A parsed value goes
     * through setScanCode, which reaches scannedCode and txtCode through the scanCode observer.
     */
    private fun tryParseBarcode(barcode: String) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_parsing_barcode)
        ) {
            val t = HttpHelper.webService(
                SpecialVehicleService::class.java,
                requireContext(),
                null,
                "application/json"
            ).parseChassisBarcode(barcode)
            if (t == null)
                return@startAsync
            if (!isAdded)
                return@startAsync
            requireActivity().runOnUiThread {
                if (t.isSuccess && t.value != null) {
                    viewModel.setScanCode(t.value!!)
                } else {
                    // Uses the server's error message when one is present, otherwise the generic
                    // parse-failure text.
                    Toast.makeText(
                        requireContext(),
                        t.errorMessage ?: getString(R.string.error_parsing_fail),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }
}
