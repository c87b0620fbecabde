/*
 * Shows three scanner switches and stores each change in DbOptions as the text "true" or "false"
 * under its own key. onResume reloads ScannerOptions and sets the switches from it. onStop reloads
 * it again so edits made here reach ScannerOptions, and any failure is shown instead of thrown.
 */
package com.taldetia.rohanpda.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.switchmaterial.SwitchMaterial
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ScannerOptions
import com.taldetia.rohanpda.utility.showErrors

class SetupScannerFragment : Fragment() {

    private var swtAim: SwitchMaterial? = null
    private var swtFillLight: SwitchMaterial? = null
    private var swtSupportAutoScan: SwitchMaterial? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swtFillLight = view.findViewById(R.id.swt_fill_light)
        swtAim = view.findViewById(R.id.swt_aim)
        swtSupportAutoScan = view.findViewById(R.id.swt_support_auto_scan)

        // Setting isChecked in onResume fires these listeners when the state changes, so the
        // loaded value is also written back under the same key.
        swtFillLight?.setOnCheckedChangeListener { _, isChecked ->
            toggleFlag("scanner_fill_light", isChecked)
        }
        swtAim?.setOnCheckedChangeListener { _, isChecked ->
            toggleFlag("scanner_aim", isChecked)
        }
        swtSupportAutoScan?.setOnCheckedChangeListener { _, isChecked ->
            toggleFlag("scanner_support_auto_scan", isChecked)
        }
    }

    /**
     * Boolean.toString gives "true" or "false", and that text is what gets stored.
     */
    private fun toggleFlag(key: String, checked: Boolean) {
        DbOptions.setValue(requireContext(), key, checked.toString())
    }

    override fun onResume() {
        super.onResume()
        ScannerOptions.refresh(requireContext())
        swtFillLight?.isChecked = ScannerOptions.fillLight
        swtAim?.isChecked = ScannerOptions.aim
        swtSupportAutoScan?.isChecked = ScannerOptions.supportAutoScan
    }

    /**
     * Reloads ScannerOptions after the user may have toggled switches, so code reading
     * ScannerOptions sees the new flags. Errors are reported through showErrors rather than
     * crashing the stop.
     */
    override fun onStop() {
        super.onStop()
        try {
            ScannerOptions.refresh(requireContext())
        } catch (e: Exception) {
            e.showErrors(requireContext())
        }
    }

}
