package com.taldetia.rohanpda

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.github.kittinunf.fuel.core.FuelManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import java.util.concurrent.ThreadPoolExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import com.taldetia.rohanpda.printing.PrintService
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.SessionSummary
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.utility.HttpHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.Json
import stubserver.StubServer

/** Runs the app against the stand-in server under Robolectric. */
object AppHarness {
    val context: PdaApplication get() = RuntimeEnvironment.getApplication() as PdaApplication

    private var server: StubServer? = null

    /** Starts the stand-in server on a free port and points the app's server address at it. */
    fun startServer(): StubServer {
        // The beeps are played by Robolectric's media player, which needs to know their length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val server = StubServer.start(0)
        this.server = server
        DbOptions.setValue(context, "ServerUrl", server.url)
        HttpHelper.initServerUrl(context)
        HttpHelper.refreshToken(null)
        return server
    }

    /** Lets the app's HTTP calls in flight be answered and handled within the test, then stops [server]. */
    fun stopServer(server: StubServer) {
        waitNetworkIdle()
        server.stop()
    }

    /**
     * Signs [userName] in on the server and stores the session the way the app does (DbOptions
     * identity_token and user_id); with [loadPermissions] the app also loads the user's permissions,
     * as after a login. Returns the token.
     */
    fun signIn(server: StubServer, userName: String, loadPermissions: Boolean = true): String {
        val session = server.store().openSession(userName)
        val token = Json.str(session, "token")
        IdentityHelper.refreshSession(context, SessionSummary(token, Json.str(session, "userId")))
        if (loadPermissions) check(runBlocking { IdentityHelper.loadPermissions(context) })
        return token
    }

    /**
     * The Intent the main menu builds for a seed menu entry: the route of its url, MenuTitle and
     * the url's query extras, with [query] ("?name=value&...") added to the url.
     */
    fun menuIntent(menu: JsonObject, query: String = ""): Intent {
        val url = Json.str(menu, "url") + query
        val intent = Intent(context, Routes.getRoute(url.substringBefore('?'))).putExtra("MenuTitle", Json.str(menu, "title"))
        url.substringAfter('?', "").split('&').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        return intent
    }

    /** Starts the screen that [intent] names, as Android would, and returns it once it has loaded. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
            .also { waitNetworkIdle() }

    /**
     * The screen a navigation-graph activity shows, once it is an [F] and what it loads on opening
     * has arrived, as a user waits for it before acting on it.
     */
    inline fun <reified F : Fragment> shown(activity: Activity): F {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { (host.childFragmentManager.primaryNavigationFragment as? F)?.isResumed == true }
        waitNetworkIdle()
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** Android creates PrintService when a screen binds it; Robolectric hands over the binder it is given. */
    fun providePrintService(): ServiceController<PrintService> {
        val service = Robolectric.buildService(PrintService::class.java).create()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PrintService::class.java), service.get().onBind(Intent(context, PrintService::class.java)))
        return service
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

    /** Waits until the app's HTTP calls have been quiet for a moment and their answers are handled. */
    fun waitNetworkIdle() {
        val pool = FuelManager.instance.executorService as ThreadPoolExecutor
        var quietSince = System.currentTimeMillis()
        waitUntil {
            if (pool.activeCount > 0 || pool.queue.isNotEmpty() || server?.quietFor(100) == false) quietSince = System.currentTimeMillis()
            System.currentTimeMillis() - quietSince > 300
        }
    }

    /** The texts of the shown text views of an activity, top to bottom. */
    fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView).filter { it.isNotBlank() }

    /** The texts of the shown text views under [view], top to bottom. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is TextInputLayout -> listOf(view.hint.toString()) + texts(view.editText!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
