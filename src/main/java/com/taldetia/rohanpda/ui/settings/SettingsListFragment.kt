/*
 * Shows the settings menu, sends each chosen item to its screen or action, and displays the
 * installed version name with a waiting overlay. onViewCreated binds the views, sets the menu
 * listener and observes WaitingViewModel's isWaiting, errorMessage and message, so the overlay,
 * toasts and status text follow any job the model runs. Most items navigate with generated
 * Directions actions through safeNavigate. The update check runs through the waiting model, then
 * picks an error dialog, the download screen or an up-to-date notice.
 */
package com.taldetia.rohanpda.ui.settings

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.CheckUpdateResult
import com.taldetia.rohanpda.utility.AppVersionUpdate
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class SettingsListFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(); the update check runs through it, and its LiveData
     * drives the overlay and messages.
     */
    private val waitingViewModel: WaitingViewModel by viewModels()
    /**
     * These view references stay null until onViewCreated finds them, so each use goes through a
     * safe call.
     */
    private var navigationView: NavigationView? = null
    private var viewWaiting: View? = null
    private var txtVersion: TextView? = null
    private var txtMessage: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_list, container, false)
    }

    /**
     * The suppression covers the getPackageInfo overload that takes int flags.
     */
    @Suppress("deprecation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationView = view.findViewById(R.id.settings_navigation)
        viewWaiting = view.findViewById(R.id.view_waiting)
        txtVersion = view.findViewById(R.id.txt_version)
        txtMessage = view.findViewById(R.id.txt_message)

        // Flags 0 asks for no extra package data; only versionName is read.
        val packageInfo =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        txtVersion?.text = packageInfo.versionName

        navigationView?.setNavigationItemSelectedListener { item -> onMenuItemSelected(item) }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // cached views are never touched after that.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner) { isWaiting ->
            viewWaiting?.visibility = if (isWaiting) View.VISIBLE else View.GONE
        }
        // Null is skipped, so clearing the error shows no empty toast.
        waitingViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        waitingViewModel.message.observe(viewLifecycleOwner) { message ->
            txtMessage?.text = message
        }
    }

    private fun onAutoStartChecked(checked: Boolean) {
        val context: Context = requireContext()
        // The flag is stored as the text "true" or "false" under the AutoStartOnBoot key.
        DbOptions.setValue(context, "AutoStartOnBoot", checked.toString())
    }

    /**
     * Returns true for each known item to mark it handled; any other id returns false and nothing
     * runs.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_common_setting -> commonSetting()
            R.id.menu_local_storage -> localStorage()
            R.id.menu_server_url -> configServerUrl()
            R.id.menu_setup_scanner -> setupScanner()
            R.id.menu_setup_bluetooth_printer -> setupBluetoothPrinter()
            R.id.menu_check_update -> checkUpdate()
            R.id.menu_log_out -> askLogOut()
            else -> {
                return false
            }
        }
        return true
    }

    private fun commonSetting() {
        val action =
            SettingsListFragmentDirections.actionSettingsListFragmentToCommonSettingsFragment()
        // Every navigation here passes settingsListFragment as the origin destination along with
        // the generated action.
        safeNavigate(R.id.settingsListFragment, action)
    }

    private fun localStorage() {
        val action =
            SettingsListFragmentDirections.actionSettingsListFragmentToLocalStorageFragment()
        safeNavigate(R.id.settingsListFragment, action)
    }

    private fun setupScanner() {
        val action =
            SettingsListFragmentDirections.actionSettingsListFragmentToSetupScannerFragment()
        safeNavigate(R.id.settingsListFragment, action)
    }

    private fun setupBluetoothPrinter(){
        val action=SettingsListFragmentDirections.actionSettingsListFragmentToSetupBluetoothPrinterFragment()
        safeNavigate(R.id.settingsListFragment, action)
    }

    private fun checkUpdate() {
        Log.d(TAG, "checkUpdate")

        // Holds the fragment so the async block refers to it explicitly.
        val fragment = this

        // The waiting model shows the checking message while the block runs the version check.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_checking_update)) {
            val updateResult = AppVersionUpdate.checkVersion(requireContext())

            // The fragment may have been detached while the check was running
            if (fragment.isAdded) {
                // Dialogs and navigation are posted to the UI thread, since the block is not
                // assumed to run there.
                fragment.requireActivity().runOnUiThread {
                    // Identity comparison against the CheckUpdateResult values picks the branch.
                    if (updateResult === CheckUpdateResult.Error) {
                        val errorMessage: String? = AppVersionUpdate.errorMessage
                        // A null or blank message falls back to the generic error text.
                        if (!errorMessage.isNullOrBlank()) {
                            MessageDialog.error(
                                fragment.requireContext(), fragment.getString(R.string.title_update), errorMessage
                            )
                        } else {
                            MessageDialog.error(
                                fragment.requireContext(),
                                R.string.title_update,
                                R.string.msg_error_occurred
                            )
                        }
                    } else if (updateResult === CheckUpdateResult.Yes && AppVersionUpdate.newVersion != null) {
                        // Reached only when the result is Yes and newVersion is set; Yes with a
                        // null newVersion falls to the up-to-date notice.
                        val action =
                            SettingsListFragmentDirections.actionSettingsListFragmentToNavDownloadUpdate()
                        fragment.safeNavigate(R.id.settingsListFragment, action)
                    } else {
                        // Any result other than Error, or Yes with a known version, is reported as
                        // already up to date.
                        MessageDialog.showText(
                            fragment.requireContext(),
                            R.string.title_update,
                            R.string.msg_already_up_to_date
                        )
                    }
                }
            }
        }
    }

    private fun configServerUrl() {
        val action =
            SettingsListFragmentDirections.actionSettingsListFragmentToHostSettingFragment2()
        safeNavigate(R.id.settingsListFragment, action)
    }

    private fun askLogOut() {
        MessageDialog.confirmToDo(
            requireContext(), R.string.title_logout, R.string.msg_config_logout
        ) {
            // Runs only after the user confirms; if the activity is not a BaseActivity, confirming
            // does nothing.
            val activity = requireActivity()
            if (activity is BaseActivity) activity.logOut()
        }
    }

    companion object {
        private const val TAG = "SettingsListFragment"
    }
}
