/*
 * Binds to the local PrintService, keeps the bound instance, and tells weakly held listeners
 * whenever it appears or goes away. setupPrintService binds once, until closePrintService unbinds.
 * printService is non-null only from a connection with a PrintServiceBinder until a disconnect or
 * close.
 */
package com.taldetia.rohanpda

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.taldetia.rohanpda.printing.PrintService
import java.lang.ref.WeakReference

class BluetoothPrintHelper(statusListener: PrintServiceStatusListener? = null) {
    private var printServiceConnection: PrintServiceConnection? = null
    var printService: PrintService? = null
        private set
    /**
     * Weak references keep the helper from holding listeners alive; a collected listener returns
     * null from get() and is skipped.
     */
    private val printServiceStatusListeners: MutableList<WeakReference<PrintServiceStatusListener>> =
        if (statusListener != null)
            mutableListOf(WeakReference(statusListener))
        else
            ArrayList()

    fun setupPrintService(context: Context) {
        // Further calls while a connection exists do not bind again.
        if (printServiceConnection == null) {
            printServiceConnection = PrintServiceConnection()
            context.bindService(
                Intent(context, PrintService::class.java), printServiceConnection!!,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    fun closePrintService(context: Context) {
        // printService is cleared here too, since onServiceDisconnected is not called on a normal unbind.
        printServiceConnection?.also { context.unbindService(it) }
        printServiceConnection = null
        if (printService != null) {
            printService = null
            onPrintServiceChanged()
        }
    }

    inner class PrintServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            printService = null
            onPrintServiceChanged()
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Any other binder type is ignored, so printService stays null.
            if (binder is PrintService.PrintServiceBinder) {
                printService = binder.getService()
                onPrintServiceChanged()
            }
        }

    }

    private fun onPrintServiceChanged() {
        val running = printService != null
        printServiceStatusListeners.forEach { ls ->
            try {
                ls.get()?.onPrintServiceChanged(running)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    val isRunning:Boolean get(){return printService!=null}
}
