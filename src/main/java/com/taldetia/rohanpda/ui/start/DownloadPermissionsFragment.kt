/*
 * Gates the move to the download-update screen on storage write permission. When the view is
 * created it registers a permission launcher, then checks the permission. If it is already
 * granted, it navigates forward at once; otherwise it launches the system request. The request
 * callback either shows a denial message and navigates up, or navigates forward along the same
 * action used for the granted case.
 */
package com.taldetia.rohanpda.ui.start

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.safeNavigate

class DownloadPermissionsFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so any launch call needs that to have run first, or reading the
     * lateinit property throws.
     */
    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>

    companion object {
        private const val TAG: String = "DownloadPermissionsFragment"

        // Both the up-front check and the system request use this list, so adding an entry here
        // affects both.
        private val PERMISSIONS_REQUIRED = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // True only when every listed permission is granted; with the single entry here, this is
        // just that permission's state.
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_permissions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        // Registered before the launch below so the callback exists when the request returns; the
        // result maps each permission name to its granted flag.
        requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        // An empty result (request cancelled) or one denied entry is enough: show
                        // the message, go back, and return so the forward navigation below is skipped.
                        if (permissions.isEmpty() || permissions.values.any { !it }) {
                            Toast.makeText(
                                context,
                                R.string.permission_request_denied,
                                Toast.LENGTH_LONG
                            )
                                .show()
                            findNavController().navigateUp()
                            return@runOnUiThread
                        }

                        // Reached only when every entry was granted, for example a map holding
                        // WRITE_EXTERNAL_STORAGE to true.
                        safeNavigate(
                            R.id.downloadPermissionsFragment,
                            DownloadPermissionsFragmentDirections.actionDownloadPermissionsFragmentToDownloadUpdateFragment()
                        )
                    }
                }
            }

        if (hasPermissions(requireContext())) {
            Log.d(TAG, "has permissions")
            safeNavigate(
                R.id.downloadPermissionsFragment,
                DownloadPermissionsFragmentDirections.actionDownloadPermissionsFragmentToDownloadUpdateFragment()
            )
        } else {
            Log.d(TAG, "no permissions, require them.")
            requestMultiplePermissions.launch(PERMISSIONS_REQUIRED)
        }
    }

    private fun retryGranting() {
        requestMultiplePermissions.launch(PERMISSIONS_REQUIRED)
    }
}
