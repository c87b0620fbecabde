/*
 * Binds two switches in fragment_common_settings to the "HideNavBar" and "AutoStartOnBoot" options
 * in DbOptions, storing each as the text "true" or "false". The switches are looked up once in
 * onViewCreated, and their listeners write each change at once. onResume reloads both states, so
 * values changed elsewhere show up when the screen comes back.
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

class CommonSettingsFragment : Fragment() {
    private var swtHideNavBar: SwitchMaterial? = null
    private var swtAutoRun: SwitchMaterial? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_common_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swtHideNavBar = view.findViewById<SwitchMaterial>(R.id.swt_hide_nav_bar)
        swtAutoRun = view.findViewById<SwitchMaterial>(R.id.swt_auto_run)

        // Each toggle is saved immediately; there is no separate save step.
        swtHideNavBar?.setOnCheckedChangeListener { _, isChecked ->
            DbOptions.setValue(
                requireContext(),
                "HideNavBar",
                isChecked.toString()
            )
        }
        swtAutoRun?.setOnCheckedChangeListener { _, isChecked ->
            DbOptions.setValue(
                requireContext(),
                "AutoStartOnBoot",
                isChecked.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing or unparsable value reads as false. Assigning isChecked fires the listeners
        // set in onViewCreated when the state changes, so the loaded value is written back
        // unchanged.
        swtHideNavBar?.isChecked =
            DbOptions.getValue(requireContext(), "HideNavBar")?.toBoolean() ?: false
        swtAutoRun?.isChecked =
            DbOptions.getValue(requireContext(), "AutoStartOnBoot")?.toBoolean() ?: false
    }
}
