/*
 * Extension functions that let a fragment navigate, show toasts and print box tags. Most of them
 * check isAdded first, so a detached fragment does nothing instead of throwing. Toasts are posted
 * through the activity's UI thread, so they can be called from background work. printBoxes runs
 * its web request through WaitingViewModel.startAsync on the fragment's lifecycleScope. It then
 * checks isAdded again before switching to the UI thread to print, confirm or show errors.
 */
package com.taldetia.rohanpda.utility

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.taldetia.rohanpda.BluetoothPrintHelper
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ObjectPrintingArgs
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.printBoxes
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService

// Navigates only when the current destination is the given fragment, so repeated clicks don't crash.
fun Fragment.safeNavigate(fragmentId: Int, directions: NavDirections) {
    if (isAdded) {
        val navController = findNavController()
        try {
            // The destination is compared with the id the caller passes in. If a second click
            // comes after the first navigation has already moved on, the ids differ and the call
            // is only logged.
            if (navController.currentDestination?.id == fragmentId)
                navController.navigate(directions)
            else
                Log.d(
                    "safeNavigate fail > ",
                    "currentDestination: ${navController.currentDestination?.id} from fragment: $fragmentId [${this.javaClass.simpleName}]"
                )
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "safeNavigate", e)
            e.printStackTrace()
        }
    }
}

/**
 * This overload does not check the current destination. Any exception from navigate, such as an id
 * the graph cannot reach, is caught and logged.
 */
fun Fragment.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    if (isAdded) {
        val navController = findNavController()
        try {
            navController.navigate(resId, args)
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "safeNavigate", e)
            e.printStackTrace()
        }
    }
}

fun Fragment.safeNavigateUp() {
    if (isAdded) {
        findNavController().navigateUp()
    }
}

fun Fragment.safePopBackStack(@IdRes destinationId: Int, inclusive: Boolean) {
    if (isAdded) {
        findNavController().popBackStack(destinationId, inclusive)
    }
}

fun Fragment.safeToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (isAdded) {
        // isAdded is checked on the calling thread before the toast is posted. The toast itself is
        // shown on the UI thread.
        requireActivity().runOnUiThread {
            Toast.makeText(requireContext(), messageId, duration).show()
        }
    }
}

fun Fragment.safeToastException(exception: Exception, duration: Int = Toast.LENGTH_SHORT) {
    if (isAdded) {
        requireActivity().runOnUiThread {
            Toast.makeText(requireContext(), exception.message, duration).show()
        }
    }
}

// Prints box tags either on the local bluetooth printer or through the server on a named printer.
fun Fragment.printBoxes(
    waitingViewModel: WaitingViewModel,
    bluetoothPrintHelper: BluetoothPrintHelper?,
    printerType: PrinterType,
    boxIds: List<Int>,
    printerName: String?
) {
    // An empty id list returns before any toast, request or waiting state.
    if (boxIds.isEmpty())
        return

    val context = requireContext()
    if (printerType == PrinterType.LocalBluetoothPrinter) {
        // The bluetooth path needs a running helper. Without one, a long toast is shown and no
        // request is made.
        if (bluetoothPrintHelper == null ||
            !bluetoothPrintHelper.isRunning
        ) {
            Toast.makeText(
                context,
                R.string.msg_bluetooth_printer_is_unavailable,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_sending)) {
            // The local path fetches the box data from the server and prints it on the device.
            // joinToString uses its default separator, so ids [3, 7] are sent as "3, 7".
            val service = HttpHelper.webService(
                MaterialBoxService::class.java,
                context,
                null,
                "application/json"
            )
            val response = service.getList(boxIds.joinToString())
            // This code runs after the request suspends, so the fragment may have detached
            // meanwhile; requireActivity would then throw. A null response also ends silently.
            if (response == null || !isAdded) return@startAsync
            requireActivity().runOnUiThread {
                if (response.isSuccess && response.value != null)
                    // bluetoothPrintHelper is a read-only parameter that was null-checked before
                    // launch, so it is smart-cast to non-null here.
                    bluetoothPrintHelper.printBoxes(context, response.value)
                else response.showErrors(context)
            }
        }
    } else {
        // A null or blank printer name returns silently, with no toast and no request.
        if (printerName.isNullOrBlank()) return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_sending)) {
            // On this path the server does the printing by name. The fragment only shows a
            // confirmation toast or the response errors.
            val response = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            ).printTags(ObjectPrintingArgs(boxIds, printerName))
            if (response == null || !isAdded) return@startAsync
            requireActivity().runOnUiThread {
                if (response.isSuccess)
                    Toast.makeText(
                        context,
                        R.string.msg_print_command_sent,
                        Toast.LENGTH_SHORT
                    ).show()
                else response.showErrors(context)
            }
        }
    }
}
