/*
 * Robolectric tests that drive the scanner and label printer paths through real screens and
 * helpers. Each test starts the HTTP test server in setUp and stops it in tearDown, so requests
 * the screens make are answered. Scans are injected through static scan calls on BarcodeReader and
 * iScanInterface, printer output is read back with BluetoothPort.sent, and ShadowBuild sets the
 * reported make and model before a screen starts.
 */
package com.taldetia.rohanpda

import com.taldetia.rohanpda.AppHarness.providePrintService
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.example.iscandemo.iScanInterface
import com.gprinter.io.BluetoothPort
import com.google.android.material.textfield.TextInputLayout
import com.honeywell.aidc.BarcodeReader
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.SessionSummary
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.ui.start.LoginFragment
import com.taldetia.rohanpda.ui.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import stubserver.Json
import stubserver.StubServer
import java.nio.charset.Charset

/** The scanners and the Bluetooth label printer, through their stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    /**
     * lateinit: assigned in setUp before each test and handed to stopServer after it.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHarness.startServer()
    }

    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Starts the app on a handheld of the given make, scans [badge] on the login screen, returns the user-name field. */
    private fun scanBadgeAtLogin(manufacturer: String, model: String, badge: String, scan: (String) -> Unit): String {
        // Set before the activity is built, so code running during setup() already sees this make
        // and model.
        ShadowBuild.setManufacturer(manufacturer)
        ShadowBuild.setModel(model)
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // setup() can return before the graph has reached LoginFragment, so the looper is run
        // until that fragment is resumed.
        AppHarness.waitUntil { (navHost.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.isResumed == true }
        scan(badge)
        // Read while the activity is still alive, before it is torn down.
        val userName = controller.get().findViewById<TextInputLayout>(R.id.text_username).editText!!.text.toString()
        // Tearing the activity down lets the next call start a fresh StartActivity with the other
        // make.
        controller.pause().stop().destroy()
        return userName
    }


    @Test
    fun scannedBadgeFillsLoginUserName() {
        // Each call builds its own activity, so the second badge cannot be confused with the first
        // one's field.
        assertEquals("HW-BADGE-7", scanBadgeAtLogin("Honeywell", "EDA50K", "HW-BADGE-7") { BarcodeReader.scan(it) })
        assertEquals("ID-BADGE-9", scanBadgeAtLogin("iData", "K1", "ID-BADGE-9") { iScanInterface.scan(it) })
    }

    @Test
    fun honeywellScanReachesBarcodeActivity() {
        ShadowBuild.setManufacturer("Honeywell")
        val session = server.store().openSession("admin")
        // Stores the session as AppHarness.signIn does, but without loading permissions.
        IdentityHelper.refreshSession(AppHarness.context, SessionSummary(Json.str(session, "token"), Json.str(session, "userId")))
        // Registers a PrintService binder before the activity starts, so a bind made during
        // setup() receives it.
        val service = providePrintService()
        val controller = Robolectric.buildActivity(MaterialBoxInfoActivity::class.java).setup()
        // The assertion follows at once, so the code must reach txt_box_code without any looper
        // idling.
        BarcodeReader.scan("MB-000123")
        assertEquals("MB-000123", controller.get().findViewById<TextView>(R.id.txt_box_code).text.toString())
        controller.pause().stop().destroy()
        service.destroy()
    }

    @Test
    fun boxTagPrintPutsTagOnPrinterPort() {
        val mac = "DC:0D:30:00:12:34"
        val context = AppHarness.context
        // Stored before the helper starts; BluetoothPort.sent below reads the output by the same
        // address.
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        val service = providePrintService()
        val helper = BluetoothPrintHelper().apply { setupPrintService(context) }
        // The helper is started and the looper run until it reports running, before anything is
        // printed.
        AppHarness.waitUntil { helper.isRunning }

        // The checks below look for this box code MB-000777 and material code M-100 in the output.
        val box = MaterialBox(7, "MB-000777", "B2025", null, 12.0, true, MaterialStockStatus.InStock,
            3, "M-100", "Bolt", "M8x20", null, null, null, null, null, 5, "A-01-01", "A-01-01")
        helper.printBoxes(context, listOf(box))
        // A lambda, so each call rereads the port and decodes it as GB18030.
        val sent = { String(BluetoothPort.sent(mac), Charset.forName("GB18030")) }
        // PRINT comes after the drawing commands, so once it arrives the QR code and text lines
        // have already been sent.
        AppHarness.waitUntil { sent().contains("PRINT 1,1") }
        // sent() is the assertion message, so a failure shows the whole stream.
        assertTrue(sent(), sent().contains("QRCODE 210,40,L,6,A,0,\"MB-000777\""))
        // Matching the value with its closing quote and CRLF keeps a longer code from passing.
        assertTrue(sent(), sent().contains(": MB-000777\"\r\n"))
        assertTrue(sent(), sent().contains(": M-100\"\r\n"))
        // The helper is closed before the service is destroyed.
        helper.closePrintService(context)
        service.destroy()
    }
}
