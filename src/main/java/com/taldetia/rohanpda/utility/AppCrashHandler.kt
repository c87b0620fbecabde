package com.taldetia.rohanpda.utility

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each uncaught exception to a ".log" file in the crash log folder, which is uploaded on
 * the next start, then hands the exception on to ActivityExceptionHandler, which shows the
 * report screen.
 */
class AppCrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "AppCrashHandler"

        fun getCrashLogDir(context: Context): File {
            return File(context.filesDir, "crash_logs")
        }
    }

    private var nextHandler: Thread.UncaughtExceptionHandler? = null

    fun init() {
        // ActivityExceptionHandler installs itself and keeps the earlier default handler; this
        // handler then goes in front of it.
        nextHandler = ActivityExceptionHandler(context, null, null)
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // A failure to write the log must not stop the exception from being handed on.
        try {
            writeCrashLog(thread, ex)
        } catch (e: Exception) {
            Log.e(TAG, "Write crash log.", e)
        }
        nextHandler?.uncaughtException(thread, ex)
    }

    private fun writeCrashLog(thread: Thread, ex: Throwable) {
        val dir = getCrashLogDir(context)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val time = Date()
        val fileName = "crash_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(time) + ".log"
        PrintWriter(File(dir, fileName)).use { writer ->
            writer.println("Time: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time))
            writer.println("Version: " + context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            writer.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE)
            writer.println("Thread: " + thread.name)
            writer.println()
            ex.printStackTrace(writer)
        }
    }
}
