/*
 * Replaces the default uncaught exception handler on construction; an uncaught Exception opens
 * ShowExceptionActivity with the title, class name and stack trace, then exits the process, while
 * other Throwables go to the previous handler.
 */
package com.taldetia.rohanpda.utility

import android.content.Context
import android.content.Intent

import com.taldetia.rohanpda.ShowExceptionActivity

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

class ActivityExceptionHandler(private val context: Context, private val title: String?, private val className: String?) : Thread.UncaughtExceptionHandler {

    /**
     * Read before init runs, so it keeps the earlier default handler, which may be null.
     */
    private val rootHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Non-Exception throwables, such as Errors, reach the earlier handler, or are dropped if
        // it is null.
        if (ex !is Exception) {
            rootHandler?.uncaughtException(thread, ex)
            return
        }

        val intent = Intent(context, ShowExceptionActivity::class.java)
        intent.putExtra("Title", title)
        intent.putExtra("ClassName", className)
        val sw = StringWriter()
        ex.printStackTrace(PrintWriter(sw))
        intent.putExtra("Message", sw.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Started from the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Stops the crashed process once the activity has been started.
        exitProcess(0)
    }

}
