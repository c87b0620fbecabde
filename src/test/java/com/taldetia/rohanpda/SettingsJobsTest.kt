/*
 * Robolectric tests that drive the settings screens end to end against a stub server, which setUp
 * starts and tearDown stops for each test. Most tests call openSettings first: it signs in, builds
 * StartActivity, waits for the start menu and then builds SettingsActivity from the intent that
 * the menu click fires. Tests reach screens with pick, answer dialogs through ShadowAlertDialog
 * and read list rows through rows. They then check stored results in DbOptions, DbHostsManage and
 * DbMenus, or check the bytes that BluetoothPort recorded for a printer address. The start field
 * is set only by openSettings, so any test that opens a screen from the start menu must call
 * openSettings first.
 */
package com.taldetia.rohanpda

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.gprinter.io.BluetoothPort
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.db.DbHostsManage
import com.taldetia.rohanpda.db.DbMenus
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.ServerInfo
import com.taldetia.rohanpda.ui.settings.LocalPrintTasksActivity
import com.taldetia.rohanpda.ui.settings.SettingsActivity
import com.taldetia.rohanpda.ui.start.StartActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.nio.charset.Charset

/** Settings: server addresses, common, scanner, Bluetooth printer, print-task queue, local storage (jobs 6-11). */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Each test gets a new stub server from setUp, so no test depends on what another test stored
     * on the server.
     */
    private lateinit var server: StubServer
    /**
     * This field is assigned only inside openSettings. Reading it in a test that never called
     * openSettings throws, because the lateinit property is still unset.
     */
    private lateinit var start: StartActivity

    @Before
    fun setUp() {
        server = AppHarness.startServer()
    }

    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Signs in, waits for the main menu and opens Settings from its options menu. */
    private fun openSettings(): SettingsActivity {
        AppHarness.signIn(server, "admin", loadPermissions = false)
        start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val navHost = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waiting for startMenuFragment makes sure the options menu clicked next belongs to the
        // start menu, where menu_settings lives.
        waitUntil { navHost.navController.currentDestination?.id == R.id.startMenuFragment }
        // SettingsActivity is built from the exact intent the start menu fired, so any extras that
        // intent carries reach the settings screen.
        return Robolectric.buildActivity(SettingsActivity::class.java, menuStart(start, R.id.menu_settings)).setup().get()
    }

    /** Clicks an options-menu item of [activity] and returns the intent of the screen it starts. */
    private fun menuStart(activity: Activity, itemId: Int): Intent {
        // clickMenuItem runs the activity's own menu handler, as a tap on that item would.
        shadowOf(activity).clickMenuItem(itemId)
        // nextStartedActivity removes the intent it returns from Robolectric's queue. It is null
        // if the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    /** The options menu [activity] builds. */
    private fun optionsMenu(activity: Activity): Menu =
        PopupMenu(activity, View(activity)).menu.also { activity.onCreateOptionsMenu(it) }

    /** Picks an entry of the settings list and returns the screen it shows. */
    private fun pick(settings: SettingsActivity, itemId: Int): Fragment {
        // performIdentifierAction fires the navigation view's item handler, which is the same path
        // a tap on the settings list takes.
        settings.findViewById<NavigationView>(R.id.settings_navigation).menu.performIdentifierAction(itemId, 0)
        // An always-true condition makes waitUntil return at its first check. It is called here
        // for the work it runs before that check, so the navigation settles before shown reads the
        // current screen.
        waitUntil { true }
        return shown<Fragment>(settings)
    }

    /**
     * This returns null while the nav controller has no destination. Tests compare the result with
     * destination ids after waiting for the one they expect.
     */
    private fun destination(settings: SettingsActivity): Int? =
        (settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /**
     * getLatestAlertDialog gives the most recently shown dialog. The cast fails if no dialog has
     * been shown yet.
     */
    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun confirm() {
        // The positive button is the confirming choice in every dialog these tests answer.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /** Taps a row of [list], which opens its context menu, and picks [title] there. */
    private fun contextPick(list: ListView, row: Int, title: String) {
        // getChildAt only returns rows that have been laid out, so the test waits until the list
        // has at least row + 1 children before tapping.
        waitUntil { list.childCount > row }
        // The adapter's own item id is passed so the list's click handler sees the same id a real
        // tap would give it.
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        val menu = latestDialog()
        // The context menu dialog lists MenuItem objects. Collecting their titles lets callers
        // pick an entry by text instead of by position. A title that is not present gives index
        // -1.
        val titles = (0 until menu.listView.adapter.count).map { (menu.listView.adapter.getItem(it) as MenuItem).title.toString() }
        shadowOf(menu).clickOnItem(titles.indexOf(title))
        waitUntil { true }
    }

    /** The texts of each row of [list], as its adapter draws them. */
    private fun rows(list: ListView): List<String> =
        (0 until list.adapter.count).map { rowTexts(list.adapter.getView(it, null, list)).joinToString(" ") }

    private fun rowTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Fills the server dialog and presses OK. */
    private fun submitServer(name: String, url: String, setActive: Boolean) {
        // The wait comes before latestDialog so that a dialog opened by the previous click is the
        // one that gets filled in.
        waitUntil { true }
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.txt_server_name).setText(name)
        dialog.findViewById<EditText>(R.id.txt_server_url).setText(url)
        dialog.findViewById<SwitchCompat>(R.id.swi_set_active).isChecked = setActive
        // On invalid input the dialog can stay open. In that case the next submitServer call fills
        // the same dialog again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /** Queues box tags the way a job screen does while no printer is set up. */
    private fun queueBoxTags(vararg codes: String) {
        // printBoxes is only called once the helper reports isRunning.
        val helper = BluetoothPrintHelper().apply { setupPrintService(context) }
        waitUntil { helper.isRunning }
        helper.printBoxes(context, codes.map {
            // Only the second argument changes between the queued boxes. Tests later look for each
            // code in the task rows and in the printed text.
            MaterialBox(7, it, "B2025", null, 12.0, true, MaterialStockStatus.InStock,
                3, "M-100", "Bolt", "M8x20", null, null, null, null, null, 5, "A-01-01", "A-01-01")
        })
        waitUntil { true }
    }

    /**
     * This decodes everything BluetoothPort recorded as sent to mac using GB18030. Checks look for
     * substrings in the result rather than comparing the whole text.
     */
    private fun printed(mac: String) = String(BluetoothPort.sent(mac), Charset.forName("GB18030"))

    @Test
    fun serverAddressAddedAndSetCurrentOffersLogOut() {
        val settings = openSettings()
        val hosts = pick(settings, R.id.menu_server_url)
        val view = hosts.requireView()
        // Before any host is added, the current-server label shows the stub server URL that was
        // used at sign-in.
        assertEquals(server.url, view.findViewById<TextView>(R.id.lab_current_server).text.toString())

        view.findViewById<View>(R.id.btn_add).performClick()
        // The add dialog opens with the name "Default" already filled in.
        assertEquals("Default", latestDialog().findViewById<EditText>(R.id.txt_server_name).text.toString())
        submitServer("Default", server.url, setActive = false)
        view.findViewById<View>(R.id.btn_add).performClick()
        submitServer("Backup", "http://10.0.0.5:5000", setActive = false)
        val list = view.findViewById<ListView>(R.id.lsv_hosts)
        // Backup is listed first even though Default was added first.
        assertEquals(listOf("Backup http://10.0.0.5:5000", "Default ${server.url}"), rows(list))
        // Adding a host with setActive off leaves the stored ServerUrl unchanged.
        assertEquals(server.url, DbOptions.getValue(context, "ServerUrl"))

        // Row 0 is Backup, given the order checked above.
        contextPick(list, 0, "Set as current server")
        assertEquals("Set the current server to Backup (http://10.0.0.5:5000)?", shadowOf(latestDialog()).message.toString())
        confirm()
        assertEquals("http://10.0.0.5:5000", DbOptions.getValue(context, "ServerUrl"))
        assertEquals("http://10.0.0.5:5000", view.findViewById<TextView>(R.id.lab_current_server).text.toString())
        // After the switch, a second dialog asks whether to log out.
        assertEquals("Log out when server changed?", shadowOf(latestDialog()).message.toString())
        confirm()
        // Confirming the logout clears identity_token, finishes settings and restarts
        // StartActivity with FLAG_ACTIVITY_CLEAR_TASK, so the old screens are dropped.
        assertNull(DbOptions.getValue(context, "identity_token"))
        assertTrue(settings.isFinishing)
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(StartActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun invalidServerAddressIsRefusedEditAndRemoveChangeTheList() {
        // The host is saved before the screen opens, so the list starts with one row.
        DbHostsManage.save(context, ServerInfo("Main", server.url))
        val view = pick(openSettings(), R.id.menu_server_url).requireView()
        val list = view.findViewById<ListView>(R.id.lsv_hosts)

        view.findViewById<View>(R.id.btn_add).performClick()
        submitServer("Backup", "http://", setActive = true)
        assertEquals("Invalid server URL format", ShadowToast.getTextOfLatestToast())
        submitServer("Backup", "", setActive = true)
        assertEquals("Invalid server URL", ShadowToast.getTextOfLatestToast())
        submitServer(" ", "http://10.0.0.5:5000", setActive = true)
        assertEquals("Invalid server name", ShadowToast.getTextOfLatestToast())
        assertTrue(latestDialog().isShowing)
        // None of the refused entries was stored.
        assertEquals(1, DbHostsManage.getList(context).size)
        // Dismissing the dialog makes sure the next latestDialog returns the context menu and not
        // this dialog.
        latestDialog().dismiss()

        contextPick(list, 0, "Edit")
        assertEquals(server.url, latestDialog().findViewById<EditText>(R.id.txt_server_url).text.toString())
        // The edit changes the URL with setActive off, so ServerUrl still holds the stub URL.
        submitServer("Main", "http://10.0.0.6:5000", setActive = false)
        assertEquals(listOf("Main http://10.0.0.6:5000"), rows(list))
        assertEquals(server.url, DbOptions.getValue(context, "ServerUrl"))

        contextPick(list, 0, "Remove")
        confirm()
        assertTrue(rows(list).isEmpty())
        assertTrue(DbHostsManage.getList(context).isEmpty())
    }

    @Test
    fun commonSettingsAreStoredAndBootStartsAppWhenAutoStartIsOn() {
        val view = pick(openSettings(), R.id.menu_common_setting).requireView()
        // Both switches are found as Button, which their class extends. One click each turns them
        // on, and DbOptions keeps the state as the strings "true" and "false".
        val hideNavBar = view.findViewById<Button>(R.id.swt_hide_nav_bar)
        val autoRun = view.findViewById<Button>(R.id.swt_auto_run)
        hideNavBar.performClick()
        autoRun.performClick()
        assertEquals("true", DbOptions.getValue(context, "HideNavBar"))
        assertEquals("true", DbOptions.getValue(context, "AutoStartOnBoot"))

        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        val app = shadowOf(context)
        // This drains activities started earlier, so the next check only sees what the boot
        // broadcast started.
        while (app.nextStartedActivity != null) continue
        context.sendBroadcast(boot)
        waitUntil { true }
        assertEquals(StartActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // With auto start turned off, the same boot broadcast starts no activity.
        autoRun.performClick()
        assertEquals("false", DbOptions.getValue(context, "AutoStartOnBoot"))
        context.sendBroadcast(boot)
        waitUntil { true }
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun scannerSwitchesReachBarcodeScreens() {
        providePrintService()
        val settings = openSettings()
        val view = pick(settings, R.id.menu_setup_scanner).requireView()
        val fillLight = view.findViewById<CompoundButton>(R.id.swt_fill_light)
        val autoScan = view.findViewById<CompoundButton>(R.id.swt_support_auto_scan)
        // Defaults: the fill light is on and auto scan is off.
        assertTrue(fillLight.isChecked)
        assertFalse(autoScan.isChecked)
        fillLight.performClick()
        autoScan.performClick()
        // Going back and opening the scanner screen again builds its views anew, so the flipped
        // states seen there must come from storage.
        settings.onBackPressedDispatcher.onBackPressed()
        waitUntil { destination(settings) == R.id.settingsListFragment }

        val again = pick(settings, R.id.menu_setup_scanner).requireView()
        assertFalse(again.findViewById<CompoundButton>(R.id.swt_fill_light).isChecked)
        assertTrue(again.findViewById<CompoundButton>(R.id.swt_support_auto_scan).isChecked)

        // The box info screen is reached through the start activity's menu, which uses the start
        // field set by openSettings.
        val boxInfo = Robolectric.buildActivity(MaterialBoxInfoActivity::class.java, menuStart(start, R.id.menu_box_info)).setup().get().also { AppHarness.waitNetworkIdle() }
        // The auto scan menu entry is visible because the setting was turned on above.
        assertTrue(optionsMenu(boxInfo).findItem(R.id.menu_auto_scan).isVisible)
    }

    @Test
    fun checkUpdateFromSettingsOpensUpdateScreen() {
        val settings = openSettings()
        pick(settings, R.id.menu_check_update)
        // The result dialog appears only after the update check, so the test waits for it.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Already up to date", shadowOf(latestDialog()).message.toString())
        latestDialog().dismiss()

        server.store().offerVersion("25.1100.0", "Recommended")
        // The storage permission is granted before the second check, and after that check the
        // download screen is expected.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pick(settings, R.id.menu_check_update)
        waitUntil { destination(settings) == R.id.downloadUpdateFragment }
        assertTrue("25.1100.0" in AppHarness.texts(settings))
        val skip = settings.findViewById<Button>(R.id.btn_skip)
        assertTrue(skip.isEnabled)
        skip.performClick()
        // Skipping asks for confirmation, and after confirming the screen returns to the settings
        // list.
        confirm()
        waitUntil { destination(settings) == R.id.settingsListFragment }
    }

    @Test
    fun bondedPrinterIsPickedConnectedAndPrintsTestPage() {
        val mac = "DC:0D:30:00:56:78"
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val printers = listOf("GP-2120" to mac, "GP-3120" to "DC:0D:30:00:9A:BC").map { (name, address) ->
            adapter.getRemoteDevice(address).also {
                shadowOf(it).setName(name)
                shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
            }
        }
        shadowOf(adapter).setBondedDevices(printers.toSet())
        // The adapter starts disabled, so choosing a printer first asks for Bluetooth to be turned
        // on.
        shadowOf(adapter).setEnabled(false)
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        providePrintService()
        val settings = openSettings()
        val setup = pick(settings, R.id.menu_setup_bluetooth_printer).requireView()
        // The test print button stays disabled until a printer is set.
        assertFalse(setup.findViewById<Button>(R.id.btn_print_test).isEnabled)

        setup.findViewById<Button>(R.id.btn_select_printer).performClick()
        val enable = shadowOf(settings).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        // The adapter is turned on before the OK result is delivered, as it would be after a real
        // enable prompt.
        shadowOf(adapter).setEnabled(true)
        shadowOf(settings).receiveResult(enable.intent, Activity.RESULT_OK, null)
        waitUntil { destination(settings) == R.id.bluetoothDevicesFragment }
        val devices = settings.findViewById<ListView>(R.id.lsv_paired_devices)
        // Each row reads as address, name and "Bluetooth bonded". A set is compared because the
        // order of the rows is not checked.
        assertEquals(setOf("$mac GP-2120 Bluetooth bonded", "DC:0D:30:00:9A:BC GP-3120 Bluetooth bonded"), rows(devices).toSet())
        // The row is found by address for the same reason.
        val row = (0 until devices.adapter.count).first { (devices.adapter.getItem(it) as BluetoothDevice).address == mac }
        waitUntil { devices.childCount > row }
        devices.performItemClick(devices.getChildAt(row), row, row.toLong())
        waitUntil { destination(settings) == R.id.setupBluetoothPrinterFragment }

        val view = shown<Fragment>(settings).requireView()
        assertEquals("GP-2120", view.findViewById<TextView>(R.id.txt_printer_name).text.toString())
        // Picking a device stores its address under BluetoothPrinterAddress.
        assertEquals(mac, DbOptions.getValue(context, "BluetoothPrinterAddress"))
        view.findViewById<Button>(R.id.btn_connect_printer).performClick()
        waitUntil { view.findViewById<TextView>(R.id.txt_connect_state).text.toString() == "Connected" }
        assertEquals("Printer OK", view.findViewById<TextView>(R.id.txt_printer_status).text.toString())

        view.findViewById<Button>(R.id.btn_print_test).performClick()
        waitUntil { printed(mac).contains("PRINT 1,1") }
        // The printed text is passed as the failure message, so a failing run shows what was
        // actually sent.
        assertTrue(printed(mac), printed(mac).contains("\"ABC-123456789\""))
    }

    @Test
    fun printerPickStopsWhenBluetoothOrPermissionsAreRefused() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        providePrintService()
        val settings = openSettings()
        val select = pick(settings, R.id.menu_setup_bluetooth_printer).requireView().findViewById<Button>(R.id.btn_select_printer)

        select.performClick()
        // The enable request is cancelled. The screen shows a toast and stays on printer setup.
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitUntil { true }
        assertEquals("Bluetooth is not enabled", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.setupBluetoothPrinterFragment, destination(settings))

        shadowOf(adapter).setEnabled(true)
        select.performClick()
        // Bluetooth is on, but no permissions are granted in this test, so the next step is the
        // permissions screen.
        waitUntil { destination(settings) == R.id.bluetoothPermissionsFragment }
        val asked = shadowOf(settings).lastRequestedPermission
        assertTrue(Manifest.permission.BLUETOOTH_CONNECT in asked.requestedPermissions)
        // Every requested permission is denied.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { destination(settings) == R.id.setupBluetoothPrinterFragment }
        assertEquals("Permission request denied", ShadowToast.getTextOfLatestToast())
        // A refused pick stores no printer address.
        assertNull(DbOptions.getValue(context, "BluetoothPrinterAddress"))
    }

    @Test
    fun printTaskQueueFromOptionsMenuRemovesOneAndPrintsTheRest() {
        val mac = "DC:0D:30:00:11:22"
        providePrintService()
        queueBoxTags("MB-000501", "MB-000502")
        // With no printer address stored, the tags are queued and a toast reports that no printer
        // is configured.
        assertTrue(ShadowToast.showedToast("Bluetooth printer is not configured"))
        openSettings()

        val boxInfo = Robolectric.buildActivity(MaterialBoxInfoActivity::class.java, menuStart(start, R.id.menu_box_info)).setup().get().also { AppHarness.waitNetworkIdle() }
        waitUntil { optionsMenu(boxInfo).findItem(R.id.menu_local_print_tasks).isVisible }
        val intent = menuStart(boxInfo, R.id.menu_local_print_tasks)
        assertEquals(LocalPrintTasksActivity::class.java.name, intent.component!!.className)
        val tasks = Robolectric.buildActivity(LocalPrintTasksActivity::class.java, intent).setup().get().also { AppHarness.waitNetworkIdle() }
        val list = tasks.findViewById<ListView>(R.id.lsv_tasks)
        waitUntil { list.adapter.count == 2 }
        // Each row is cut at the first " 20" so that only the tag text before it is compared.
        assertEquals(listOf("Box tag:MB-000501", "Box tag:MB-000502"), rows(list).map { it.substringBefore(" 20") })

        contextPick(list, 0, "Remove print task")
        confirm()
        assertEquals(listOf("Box tag:MB-000502"), rows(list).map { it.substringBefore(" 20") })

        // The address is written straight to DbOptions, so Print all has a printer to send to.
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        tasks.findViewById<Button>(R.id.btn_print_all).performClick()
        waitUntil { printed(mac).contains("PRINT 1,1") }
        assertTrue(printed(mac).contains("\"MB-000502\""))
        // The removed task is not printed, only the one left in the queue.
        assertFalse(printed(mac).contains("\"MB-000501\""))
        // After printing, the task list empties.
        waitUntil { list.adapter.count == 0 }
        assertEquals("Connected", tasks.findViewById<TextView>(R.id.txt_connect_state).text.toString())
    }

    @Test
    fun printTaskQueueFromPrinterSetupIsClearedAll() {
        val service = providePrintService().get()
        queueBoxTags("MB-000601", "MB-000602")
        val settings = openSettings()
        pick(settings, R.id.menu_setup_bluetooth_printer).requireView()
            .findViewById<Button>(R.id.btn_local_print_tasks).performClick()
        waitUntil { destination(settings) == R.id.localPrintTasksFragment }
        val list = settings.findViewById<ListView>(R.id.lsv_tasks)
        waitUntil { list.adapter.count == 2 }

        settings.findViewById<Button>(R.id.btn_clear_all).performClick()
        // Clear all takes effect at once, so both checks run without waiting.
        assertEquals(0, list.adapter.count)
        assertTrue(service.getTasks().isEmpty())

        // Once left, the screen no longer follows the queue.
        settings.onBackPressedDispatcher.onBackPressed()
        waitUntil { destination(settings) == R.id.setupBluetoothPrinterFragment }
        // The new tag goes into the service queue after the task screen has been left.
        queueBoxTags("MB-000603")
        assertEquals(1, service.getTasks().size)
    }

    @Test
    fun clearLocalStorageKeepsOnlyServerAddress() {
        val settings = openSettings()
        DbOptions.setValue(context, "HideNavBar", "true")
        DbHostsManage.save(context, ServerInfo("Main", server.url))
        // After openSettings the menu table is not empty, so the clear below has something to
        // remove.
        assertFalse(DbMenus.loadMenus(context).isEmpty())

        pick(settings, R.id.menu_local_storage).requireView().findViewById<Button>(R.id.btn_clear_all).performClick()
        confirm()
        // After the clear, the screen is back on the settings list. Only ServerUrl survives: the
        // token, options, hosts and menus are all gone.
        assertEquals(R.id.settingsListFragment, destination(settings))
        assertEquals(server.url, DbOptions.getValue(context, "ServerUrl"))
        assertNull(DbOptions.getValue(context, "identity_token"))
        assertNull(DbOptions.getValue(context, "HideNavBar"))
        assertTrue(DbHostsManage.getList(context).isEmpty())
        assertTrue(DbMenus.loadMenus(context).isEmpty())
    }
}
