/*
 * Gates the device list behind Bluetooth runtime permissions. When the view is created, it checks
 * the required set; if every permission is granted, it goes straight on to
 * BluetoothDevicesFragment. Otherwise it launches the system request. The callback either takes
 * the same route forward or shows a toast and goes back. The launcher must be registered in
 * onViewCreated before launch is called below.
 */
package com.taldetia.rohanpda.ui.settings

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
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

class BluetoothPermissionsFragment : Fragment() {

    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bluetooth_permissions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback receives a map from each requested permission to whether it was granted.
        requestMultiplePermissions = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            if (!isAdded) {
                return@registerForActivityResult
            }
            requireActivity().runOnUiThread {
                // An empty map, as when the request is dismissed, counts as denied; otherwise one
                // false entry denies, e.g. {BLUETOOTH: true, BLUETOOTH_SCAN: false} gives granted
                // = false.
                var granted = results.isNotEmpty()

                if (results.isNotEmpty()) {
                    for (p in results) {
                        if (!p.value) {
                            granted = false
                            break
                        }
                    }
                }

                if (!granted) {
                    Toast.makeText(
                        context, R.string.permission_request_denied,
                        Toast.LENGTH_LONG
                    ).show()

                    // On denial the user returns to the previous screen instead of reaching the
                    // device list.
                    findNavController().navigateUp()

                    return@runOnUiThread
                }

                val direction =
                    BluetoothPermissionsFragmentDirections.actionBluetoothPermissionsFragmentToBluetoothDevicesFragment()
                // Same navigation as the already-granted path in onViewCreated.
                safeNavigate(R.id.bluetoothPermissionsFragment, direction)
            }
        }

        requireContext().let {
            if (hasPermissions(it)) {
                val direction =
                    BluetoothPermissionsFragmentDirections.actionBluetoothPermissionsFragmentToBluetoothDevicesFragment()
                safeNavigate(R.id.bluetoothPermissionsFragment, direction)
            } else {
                // Requests the whole set, including permissions already held, whenever at least
                // one is missing.
                requestMultiplePermissions.launch(PERMISSIONS_REQUIRED)
            }
        }
    }

    companion object {
        /**
         * Evaluated once when the companion loads; on Android S and later the set has four
         * entries, on earlier versions two.
         */
        private val PERMISSIONS_REQUIRED =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    BLUETOOTH,
                    BLUETOOTH_ADMIN,
                    BLUETOOTH_CONNECT,
                    BLUETOOTH_SCAN
                )
            } else {
                arrayOf(
                    BLUETOOTH,
                    BLUETOOTH_ADMIN
                )
            }

        /**
         * Stops at the first permission not granted; it is public, so other screens can check the
         * same set without opening this fragment.
         */
        fun hasPermissions(context: Context): Boolean {
            for (p in PERMISSIONS_REQUIRED) {
                if (ContextCompat.checkSelfPermission(context, p) != PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
    }

}
