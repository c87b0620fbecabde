package com.taldetia.rohanpda

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.utility.HttpHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer

/** Runs the app against the stand-in server under Robolectric. */
object AppHarness {
    val context: PdaApplication get() = RuntimeEnvironment.getApplication() as PdaApplication

    /** Starts the stand-in server on a free port and points the app's server address at it. */
    fun startServer(): StubServer {
        // The beeps are played by Robolectric's media player, which needs to know their length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val server = StubServer.start(0)
        DbOptions.setValue(context, "ServerUrl", server.url)
        HttpHelper.initServerUrl(context)
        HttpHelper.refreshToken(null)
        return server
    }

    /** Runs the main looper until [done] holds, while network answers arrive on other threads. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown text views of an activity, top to bottom. */
    fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView).filter { it.isNotBlank() }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
