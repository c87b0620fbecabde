/*
 * Drives the app's start flow under Robolectric against a fresh StubServer for each test. It
 * covers launch routing, login, crash log upload, version update, main menu navigation, log out
 * and permission checks. Helpers launch StartActivity, read the current destination from its
 * NavHostFragment, wait for the shown main-menu pager page, and send key presses through the
 * activity. Each test first sets up state in local options (DbOptions) or in the server's store.
 * It then asserts both on what the screen shows and on what the server or the local database
 * recorded.
 */
package com.taldetia.rohanpda

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.db.DbMenus
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.ui.palletInfo.PalletInfoActivity
import com.taldetia.rohanpda.ui.settings.SettingsActivity
import com.taldetia.rohanpda.ui.start.StartActivity
import com.taldetia.rohanpda.ui.supplierDeliveryMixCounting.SupplierDeliveryMixCountingActivity
import com.taldetia.rohanpda.utility.AppCrashHandler
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer

/** Launch, log in, app update, main menu and log out (JOBS.md section 0 and jobs 1-5). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * A var because unreachableServerShowsErrorAndRetryCarriesOn replaces it with a new server on
     * the same port; tearDown then stops whichever instance is current.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHarness.startServer()
    }

    @After
    fun tearDown() = AppHarness.stopServer(server)

    /**
     * setup() runs create, start and resume, so the controller holds a resumed activity; a null
     * intent gives Robolectric's default launch intent.
     */
    private fun launch(intent: Intent? = null): ActivityController<StartActivity> =
        Robolectric.buildActivity(StartActivity::class.java, intent).setup()

    /**
     * Null while the nav controller has no current destination; tests compare it with R.id
     * destination ids.
     */
    private fun destination(activity: StartActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /** Launches the app and returns where the start screen leads. */
    private fun launchedDestination(): Int? {
        val controller = launch()
        waitUntil { destination(controller.get()) != R.id.splashFragment }
        // The activity is destroyed once its destination is read, so one test can call this
        // several times and each launch starts from a new activity.
        return destination(controller.get()).also { controller.pause().stop().destroy() }
    }

    /** The shown page of main-menu buttons, once the menus are on it. */
    private fun menuPage(activity: StartActivity): ViewGroup {
        waitUntil { destination(activity) == R.id.startMenuFragment }
        val pager = activity.findViewById<ViewPager>(R.id.pages_view)
        // The pager builds its pages after the destination changes, and each page is tagged with
        // its position, so findViewWithTag(currentItem) finds the shown page once it exists.
        waitUntil { pager.findViewWithTag<View>(pager.currentItem) != null }
        return pager.findViewWithTag(pager.currentItem)
    }

    /**
     * Sends a full key press, down then up, then idles the main looper so any toast or activity
     * start it causes has happened before the caller asserts.
     */
    private fun press(activity: StartActivity, keyCode: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only fills the form and clicks; callers wait for the outcome themselves, either a field
     * error or the menu page.
     */
    private fun signInOnLoginScreen(activity: StartActivity, userName: String, password: String) {
        activity.findViewById<TextInputLayout>(R.id.text_username).editText!!.setText(userName)
        activity.findViewById<TextInputLayout>(R.id.text_password).editText!!.setText(password)
        activity.findViewById<Button>(R.id.btn_sign_in).performClick()
    }

    @Test
    fun launchOpensHostSettingsLoginOrMainMenu() {
        // With no ServerUrl stored, launch routes to host settings; once the URL points at this
        // server but nobody is signed in, it routes to login.
        DbOptions.remove(context, "ServerUrl")
        assertEquals(R.id.hostSettingFragment, launchedDestination())

        DbOptions.setValue(context, "ServerUrl", server.url)
        assertEquals(R.id.loginFragment, launchedDestination())

        // A crash log left in the crash log directory is uploaded when a signed-in launch reaches
        // the menu: the server stores it as crash_1.log.zip and the local file is deleted.
        val crashLog = File(AppCrashHandler.getCrashLogDir(context), "crash_1.log")
        crashLog.parentFile!!.mkdirs()
        crashLog.writeText("Time: 2025-10-13 08:30:00")
        AppHarness.signIn(server, "admin", loadPermissions = false)
        val activity = launch().get()
        assertEquals("1. Receiving", AppHarness.texts(menuPage(activity)).first())
        val uploaded = server.store().all("crashLogs").single()
        assertEquals("crash_1.log.zip", Json.str(uploaded, "fileName"))
        assertFalse(crashLog.exists())
    }

    @Test
    fun unreachableServerShowsErrorAndRetryCarriesOn() {
        // The port is kept so the restarted server answers at the URL the app already has stored.
        val port = server.port
        server.stop()
        val activity = launch().get()
        waitUntil { destination(activity) == R.id.startErrorFragment }
        // On the error screen, the failed step appears as a text whose first line is "Check
        // update", followed by the details.
        assertTrue(AppHarness.texts(activity).any { it.startsWith("Check update\n") })

        server = StubServer.start(port)
        // btn_back on the error screen retries the start; with the server back up, the flow goes
        // on to login.
        activity.findViewById<Button>(R.id.btn_back).performClick()
        waitUntil { destination(activity) == R.id.loginFragment }
    }

    @Test
    fun loginWithRightPasswordReachesServerMenusWrongOneStays() {
        // Renaming seed menu 100 shows the button labels come from the server's menus rather than
        // from the app.
        server.store().byId("menus", 100).addProperty("title", "Goods in")
        val activity = launch().get()
        waitUntil { destination(activity) == R.id.loginFragment }
        val password = activity.findViewById<TextInputLayout>(R.id.text_password)

        signInOnLoginScreen(activity, "admin", "wrong-password")
        // The field error appears asynchronously once the server rejects the password, and the
        // destination stays on login.
        waitUntil { password.error != null }
        assertEquals("Incorrect username or password", password.error.toString())
        assertEquals(R.id.loginFragment, destination(activity))

        signInOnLoginScreen(activity, "admin", "admin123")
        // Buttons are labelled with their position on the page and the menu title, from "1. " to
        // "9. ".
        assertEquals(
            listOf("1. Goods in", "2. Inspection", "3. Stock in", "4. Transfers and boxes", "5. Stock out",
                "6. Stock count", "7. Production", "8. Shipping", "9. Look-ups"),
            AppHarness.texts(menuPage(activity)))
        // The locally stored token must equal the newest session's token in the server store, so
        // the login response is what got saved.
        val session = server.store().all("sessions").last()
        assertEquals(Json.str(session, "token"), DbOptions.getValue(context, "identity_token"))
        assertEquals("admin", DbOptions.getValue(context, "userName"))
    }

    @Test
    fun newVersionIsDownloadedFromServerAndImportantOneBlocksMenu() {
        // An update marked Important is mandatory: further down, Skip is disabled and backing out
        // leaves every menu entry blocked.
        server.store().offerVersion("25.1100.0", "Important")
        AppHarness.signIn(server, "admin", loadPermissions = false)
        val activity = launch().get()
        waitUntil { destination(activity) == R.id.downloadPermissionsFragment }
        // The app first asks only for WRITE_EXTERNAL_STORAGE. Robolectric shows no permission
        // dialog, so the test grants it in the shadow context and delivers the result by hand.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Clears activity starts recorded so far, so the later assertNull on nextStartedActivity
        // sees only starts caused by the menu button and key.
        shadowOf(activity).clearNextStartedActivities()
        waitUntil { destination(activity) == R.id.downloadUpdateFragment }
        waitUntil { "25.1100.0" in AppHarness.texts(activity) }
        assertFalse(activity.findViewById<Button>(R.id.btn_skip).isEnabled)

        activity.findViewById<Button>(R.id.btn_update).performClick()
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        waitUntil { downloads.requestCount == 1 }
        // The download is handed to DownloadManager, and its URI is the server's app-release.apk
        // path with a timestamp query appended.
        val uri = shadowOf(downloads.getRequest(0)).uri.toString()
        assertTrue(uri, uri.startsWith("${server.url}/api/core/ProgramFiles/pda/last/app-release.apk?timestamp="))

        // Back past the mandatory update: the menu shows, but no entry opens.
        activity.onBackPressedDispatcher.onBackPressed()
        val page = menuPage(activity)
        // Toasts are reset before each attempt, so the latest toast belongs to that click or key
        // press alone.
        ShadowToast.reset()
        page.findViewById<Button>(R.id.button_f1).performClick()
        assertEquals("Must be updated to the new version", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Digit keys select the matching button on the shown page; here 2 is refused with the same
        // toast as the button click.
        press(activity, KeyEvent.KEYCODE_2)
        assertEquals("Must be updated to the new version", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Neither attempt opened a screen or a submenu dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun mainMenuOpensScreensByButtonKeyAndSubMenu() {
        // Adds a top-level entry (parentId null) with no permissions whose url carries a query.
        // Further down, the query becomes an Intent extra: "PalletInfo?mode=quick" starts
        // PalletInfoActivity with mode = "quick".
        server.store().add("menus", Json.obj("id", 1000, "parentId", null, "title", "Pallet lookup",
            "url", "PalletInfo?mode=quick", "icon", "ic_pallet", "sortIndex", 10, "permissions", JsonArray()))
        AppHarness.signIn(server, "admin", loadPermissions = false)
        val activity = launch().get()
        // F1 on the first page has children, so it opens a dialog listing the submenu instead of
        // starting a screen.
        menuPage(activity).findViewById<Button>(R.id.button_f1).performClick()
        val subMenu = ShadowAlertDialog.getLatestAlertDialog()
        val items = (0 until subMenu.listView.adapter.count).map { (subMenu.listView.adapter.getItem(it) as MenuItem).title.toString() }
        assertEquals(listOf("Supplier delivery counting", "Mixed delivery counting", "Purchase receipt",
            "Delivery receipts", "Sale returns", "Material return counting", "Production return stock-in"), items)
        // Item 1 is the second entry, "Mixed delivery counting", which starts
        // SupplierDeliveryMixCountingActivity and passes its title as MenuTitle.
        shadowOf(subMenu).clickOnItem(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SupplierDeliveryMixCountingActivity::class.java.name, started.component!!.className)
        assertEquals("Mixed delivery counting", started.getStringExtra("MenuTitle"))

        // The period key switches to the page holding the added entry. Numbering restarts on each
        // page, so it reads "1. Pallet lookup" and key 1 opens it.
        press(activity, KeyEvent.KEYCODE_PERIOD)
        assertEquals(listOf("1. Pallet lookup"), AppHarness.texts(menuPage(activity)))
        press(activity, KeyEvent.KEYCODE_1)
        val byKey = shadowOf(activity).nextStartedActivity
        assertEquals(PalletInfoActivity::class.java.name, byKey.component!!.className)
        assertEquals("Pallet lookup", byKey.getStringExtra("MenuTitle"))
        assertEquals("quick", byKey.getStringExtra("mode"))
    }

    @Test
    fun logOutFromSettingsRemovesTokenAndShowsLogin() {
        AppHarness.signIn(server, "admin", loadPermissions = false)
        val start = launch().get()
        menuPage(start)
        // The settings action only records an intent under Robolectric, so SettingsActivity is
        // built from that intent.
        shadowOf(start).clickMenuItem(R.id.menu_settings)
        val settingsIntent = shadowOf(start).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()

        settings.findViewById<NavigationView>(R.id.settings_navigation).menu.performIdentifierAction(R.id.menu_log_out, 0)
        // Log out asks for confirmation. After the positive button and an idle loop, the token and
        // stored menus are gone, settings is finishing, and StartActivity is restarted with
        // FLAG_ACTIVITY_CLEAR_TASK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(DbOptions.getValue(context, "identity_token"))
        assertTrue(DbMenus.loadMenus(context).isEmpty())
        assertTrue(settings.isFinishing)
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(StartActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Launching from the restart intent lands on login, since no token is left.
        val again = launch(restart).get()
        waitUntil { destination(again) != R.id.splashFragment }
        assertEquals(R.id.loginFragment, destination(again))
    }

    @Test
    fun unknownStoredTokenGoesToLogin() {
        // A stored token that no sign-in in this test produced does not get past login, even with
        // a user id stored.
        DbOptions.setValues(context, mapOf("identity_token" to "0123456789abcdef", "user_id" to "1"))
        assertEquals(R.id.loginFragment, launchedDestination())
    }

    @Test
    fun screenNeedingPermissionUserLacksClosesWithToast() {
        // A signed-in admin with permissions loaded keeps LogisticsCabinetInfoActivity open. After
        // signing in as operator, the same screen shows "Not enough permissions" and is already
        // finishing once setup returns.
        AppHarness.signIn(server, "admin")
        assertFalse(Robolectric.buildActivity(LogisticsCabinetInfoActivity::class.java).setup().get().isFinishing)

        AppHarness.signIn(server, "operator")
        val screen = Robolectric.buildActivity(LogisticsCabinetInfoActivity::class.java).setup().get()
        assertEquals("Not enough permissions", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
