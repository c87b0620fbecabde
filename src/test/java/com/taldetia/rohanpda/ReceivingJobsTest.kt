package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.printing.PrintService
import com.gprinter.io.BluetoothPort
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.models.SupplierDeliveryReceiptBox
import com.taldetia.rohanpda.ui.purchaseReceipt.PurchaseReceiptScanFragment
import com.taldetia.rohanpda.ui.supplierDeliveryCounting.SupplierDeliveryCountingScanFragment
import com.taldetia.rohanpda.ui.supplierDeliveryMixCounting.SupplierDeliveryMixCountingScanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Json
import stubserver.StubServer
import java.nio.charset.Charset
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** Inbound receiving and inspection (JOBS.md jobs 12-19). */
@RunWith(RobolectricTestRunner::class)
class ReceivingJobsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        // Android creates PrintService when a screen binds it; Robolectric hands over the binder it is given.
        val service = Robolectric.buildService(PrintService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PrintService::class.java), service.onBind(Intent(context, PrintService::class.java)))
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the screen of a seed menu entry the way the main menu does (Routes, MenuTitle, query extras). */
    private fun openMenu(menuId: Int): FragmentActivity {
        val menu = server.store().byId("menus", menuId)
        val url = Json.str(menu, "url")
        val cls = Routes.getRoute(url.substringBefore('?'))
        val intent = Intent(context, cls).putExtra("MenuTitle", Json.str(menu, "title"))
        url.substringAfter('?', "").split('&').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(cls as Class<FragmentActivity>, intent).setup().get()
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> shown(activity: FragmentActivity): F {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** Waits until [text] shows on the screen; the clock moves on so that list rows get laid out. */
    private fun waitForText(activity: Activity, text: String) = try {
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            text in texts(activity)
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" is not shown in ${texts(activity)}")
    }

    private fun assertShown(activity: Activity, vararg expected: String) {
        val shown = texts(activity)
        assertTrue("${expected.filter { it !in shown }} not shown in $shown", shown.containsAll(expected.toList()))
    }

    private fun rows(name: String, field: String, value: Any): List<JsonObject> =
        server.store().all(name).filter { Json.matches(Json.get(it, field), value) }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /** Answers the printer pick the screen started: picks [printer] on SelectPrinterActivity and hands its result back. */
    private fun pickPrinter(caller: Activity, printer: String) {
        val started = shadowOf(caller).nextStartedActivityForResult
        val picker = open(SelectPrinterActivity::class.java, started.intent)
        val list = picker.findViewById<ListView>(R.id.lsv_printers)
        waitUntil { list.adapter.count > 1 }
        shadowOf(list).performItemClick((0 until list.adapter.count).first {
            (list.adapter.getItem(it) as com.taldetia.rohanpda.models.NetworkPrinter).printerName == printer
        })
        picker.findViewById<Button>(R.id.btn_return).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { true }
    }

    @Test
    fun supplierDeliveryCountingReceivesScannedBoxesAndPrintsReceipt() {
        val activity = openMenu(101)
        activity.findViewById<EditText>(R.id.txt_delivery_number).setText("SD-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-A")
        activity.findViewById<Button>(R.id.btn_start_scan).performClick()
        waitForText(activity, "Boxes: 3, scanned: 0")

        val scan = shown<SupplierDeliveryCountingScanFragment>(activity)
        assertTrue(scan.onBarcodePicked("SB-8101"))
        assertTrue(scan.onBarcodePicked("sb-8103"))
        assertFalse(scan.onBarcodePicked("SB-8104"))
        waitForText(activity, "Boxes: 3, scanned: 2")
        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        waitForText(activity, "SDR-0082")

        val receipt = server.store().find("supplierDeliveryReceipts", "number", "SDR-0082")
        assertEquals(listOf(8101, 8103), rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(receipt, "id"))
            .map { Json.integer(it, "materialBoxId") })
        assertEquals(listOf(8102), rows("supplierDeliveryBoxes", "deliveryId", 81)
            .filter { !it.get("received").asBoolean }.map { Json.integer(it, "materialBoxId") })

        activity.findViewById<ListView>(R.id.lsv_receipts).getChildAt(0).findViewById<Button>(R.id.btn_print).performClick()
        pickPrinter(activity, "Dock 2")
        waitUntil { server.store().all("printJobs").isNotEmpty() }
        val job = server.store().all("printJobs").single()
        assertEquals("Dock 2", Json.str(job, "printerName"))
        assertEquals("SDR-0082", Json.str(job, "objectNumber"))
    }

    @Test
    fun deliveryCountingRefusesUnknownOrUncountableDeliveryAndRemembersTheLastOne() {
        val activity = openMenu(101)
        val number = activity.findViewById<EditText>(R.id.txt_delivery_number)
        number.setText("SD-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Object not exists" }

        number.setText("SD-0083")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "New")
        assertFalse(activity.findViewById<Button>(R.id.btn_start_scan).isEnabled)

        number.setText("SD-0082")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-B")
        activity.findViewById<Button>(R.id.btn_start_scan).performClick()
        waitForText(activity, "Boxes: 2, scanned: 0")
        val again = openMenu(101)
        waitForText(again, "SUP-B")
        assertEquals("SD-0082", again.findViewById<EditText>(R.id.txt_delivery_number).text.toString())
    }

    @Test
    fun mixedCountingReceivesBoxesOfSeveralDeliveriesIntoOneReceiptEach() {
        val activity = openMenu(102)
        val scan = shown<SupplierDeliveryMixCountingScanFragment>(activity)
        scan.onBarcodePicked("SB-8104")
        waitForText(activity, "Boxes: 1, quantity: 20.0")
        scan.onBarcodePicked("SB-8101")
        waitForText(activity, "Boxes: 2, quantity: 120.0")
        scan.onBarcodePicked("SB-8110")
        waitUntil { ShadowToast.getTextOfLatestToast() == "This box has been in stock" }

        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        waitForText(activity, "SDR-0083")
        assertShown(activity, "SDR-0082", "SD-0082", "SD-0081")
        val receipts = server.store().all("supplierDeliveryReceipts").filter { Json.integer(it, "id")!! > 81 }
        assertEquals(listOf(82, 81), receipts.map { Json.integer(it, "deliveryId") })
        assertEquals(listOf(8104, 8101), receipts.map {
            Json.integer(rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(it, "id")!!).single(), "materialBoxId")
        })
    }

    @Test
    fun mixedCountingShowsServerRefusalOnTheBoxAndKeepsTheList() {
        val activity = openMenu(102)
        val scan = shown<SupplierDeliveryMixCountingScanFragment>(activity)
        scan.onBarcodePicked("SB-9999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Object not exists" }
        scan.onBarcodePicked("SB-8107")
        waitForText(activity, "Boxes: 1, quantity: 100.0")

        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        waitForText(activity, "The box has already been received")
        assertEquals("Some boxes cannot be received", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store().all("supplierDeliveryReceipts").none { Json.integer(it, "id")!! > 81 })
    }

    @Test
    fun deliveryReceiptIsPickedFromSearchShownAndPrinted() {
        val activity = openMenu(104)
        activity.findViewById<Button>(R.id.btn_search_more).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val search = open(SearchDeliveryReceiptsActivity::class.java, started.intent)
        waitForText(search, "SDR-0081")
        val list = search.findViewById<ListView>(R.id.lsv_receipts)
        shadowOf(list).performItemClick((0 until list.adapter.count).first {
            (list.adapter.getItem(it) as SupplierDeliveryReceipt).number == "SDR-0081"
        })
        shadowOf(activity).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitForText(activity, "SD-0084")
        assertShown(activity, "SUP-B", "Beta Metals", "Boxes: 3, quantity: 220.0")
        val boxes = activity.findViewById<ListView>(R.id.lsv_boxes).adapter
        assertEquals(listOf("SB-8107", "SB-8108", "SB-8109"),
            (0 until boxes.count).map { (boxes.getItem(it) as SupplierDeliveryReceiptBox).materialBox!!.code })

        activity.findViewById<Button>(R.id.btn_print).performClick()
        pickPrinter(activity, "Receiving office")
        waitUntil { server.store().all("printJobs").isNotEmpty() }
        val job = server.store().all("printJobs").single()
        assertEquals("Receiving office", Json.str(job, "printerName"))
        assertEquals("SDR-0081", Json.str(job, "objectNumber"))
    }

    @Test
    fun deliveryReceiptScanOnlyFillsNumberAndUnknownNumberIsRefused() {
        val activity = openMenu(104) as SupplierDeliveryReceiptActivity
        assertTrue(activity.onBarcodePicked("SDR-7777"))
        assertEquals("SDR-7777", activity.findViewById<EditText>(R.id.txt_receipt_number).text.toString())
        waitUntil { true }
        assertFalse(activity.findViewById<Button>(R.id.btn_print).isEnabled)
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid receipt number" }
        assertFalse(activity.findViewById<Button>(R.id.btn_print).isEnabled)
    }

    /** Scans [code] on the purchase receipt screen once its code rules have come from the server. */
    private fun scanWhenRulesLoaded(scan: PurchaseReceiptScanFragment, code: String) =
        waitUntil { scan.onBarcodePicked(code) }

    /** Types [value] into a field of the open package or quantity dialog and presses OK. */
    private fun answerDialog(field: Int, value: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(field).setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    @Test
    fun purchaseReceiptReceivesDeliveryBoxAndStandardPackagesThenPrintsTags() {
        val mac = "DC:0D:30:00:08:14"
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        val activity = openMenu(103)
        val scan = shown<PurchaseReceiptScanFragment>(activity)
        scanWhenRulesLoaded(scan, "POI-822")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("100.0", dialog.findViewById<EditText>(R.id.txt_package_size).text.toString())
        assertEquals("3", dialog.findViewById<EditText>(R.id.txt_package_count).text.toString())
        answerDialog(R.id.txt_package_count, "2")
        waitForText(activity, "Boxes: 2, quantity: 200.0")
        scan.onBarcodePicked("SB-8104")
        waitForText(activity, "Boxes: 3, quantity: 220.0")
        assertShown(activity, "Beta Metals")

        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        waitForText(activity, "SDR-0083")
        assertShown(activity, "SDR-0082", "SD-0082")
        assertEquals(400.0, server.store().byId("purchaseOrderItems", 822).get("finishedQuantity").asDouble, 0.0)
        assertTrue(server.store().byId("supplierDeliveryBoxes", 8104).get("received").asBoolean)
        val loose = server.store().all("supplierDeliveryReceipts").single { Json.integer(it, "id")!! > 81 && Json.get(it, "deliveryId") == null }
        val looseBoxes = rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(loose, "id")!!)
        assertEquals(listOf(100.0, 100.0), looseBoxes.map { it.get("quantity").asDouble })

        activity.findViewById<Button>(R.id.btn_print_box_tags).performClick()
        val sent = { String(BluetoothPort.sent(mac), Charset.forName("GB18030")) }
        waitUntil { sent().contains("PRINT 1,1") }
        val firstTag = Json.str(server.store().byId("materialBoxes", Json.integer(looseBoxes[0], "materialBoxId")!!), "code")
        assertTrue(sent(), sent().contains("QRCODE 210,40,L,6,A,0,\"$firstTag\""))
    }

    @Test
    fun purchaseReceiptRefusesOtherSupplierUnknownCodeAndQuantityOverOpenLine() {
        val activity = openMenu(103)
        val scan = shown<PurchaseReceiptScanFragment>(activity)
        waitUntil { !scan.onBarcodePicked("XYZ") && ShadowToast.getTextOfLatestToast() == "Invalid barcode format" && scan.onBarcodePicked("POI-823") }
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        answerDialog(R.id.txt_quantity, "1500")
        waitForText(activity, "Boxes: 1, quantity: 1500.0")
        scan.onBarcodePicked("SB-8101")
        waitUntil { ShadowToast.getTextOfLatestToast() == "The supplier inconsistent with previous" }

        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("more than the open quantity") == true }
        assertShown(activity, "Boxes: 1, quantity: 1500.0")
        assertEquals(0.0, server.store().byId("purchaseOrderItems", 823).get("finishedQuantity").asDouble, 0.0)
    }

    @Test
    fun deliveryInspectionQuickPassesAllAndOffersStockIn() {
        val activity = openMenu(201)
        activity.findViewById<EditText>(R.id.txt_no).setText("SD-0084")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-B Beta Metals")
        val items = activity.findViewById<ListView>(R.id.lsv_content).adapter
        waitUntil { items.count == 2 }
        assertShown(activity, "RM-801", "2 boxes")

        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Inspection to in stock?" }
        confirm()
        val inspection = server.store().all("materialInspections").last()
        assertEquals("SD-0084", Json.str(inspection, "sourceNumber"))
        assertEquals("AllPassed", Json.str(inspection, "result"))
        assertEquals(listOf("Passed", "Passed", "Passed"),
            rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).map { Json.str(it, "result") })
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveries", 84), "status"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionStockInActivity::class.java.name, next.component!!.className)
        assertEquals(Json.str(inspection, "number"), next.getStringExtra("InspectionNumber"))
    }

    @Test
    fun deliveryInspectionRefusesUnknownUninspectedAndUndeliveredDeliveries() {
        val activity = openMenu(201)
        val number = activity.findViewById<EditText>(R.id.txt_no)
        number.setText("SD-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid delivery number" }

        number.setText("SD-0084")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-B Beta Metals")
        waitUntil { activity.findViewById<ListView>(R.id.lsv_content).adapter.count == 2 }
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        assertEquals("Some items still uninspected", ShadowToast.getTextOfLatestToast())

        number.setText("SD-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-A Alpha Fasteners")
        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("only a delivered one can be inspected") == true }
        assertTrue(rows("materialInspections", "sourceType", "SupplierDelivery").isEmpty())
    }

    @Test
    fun receiptQuickInspectionPassesAllAndOffersStockIn() {
        val activity = openMenu(202)
        activity.findViewById<EditText>(R.id.txt_no).setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SD-0084")
        assertShown(activity, "Beta Metals")
        val items = activity.findViewById<ListView>(R.id.lsv_content).adapter
        waitUntil { items.count == 2 }

        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Inspection to in stock?" }
        confirm()
        val inspection = server.store().all("materialInspections").last()
        assertEquals("SDR-0081", Json.str(inspection, "sourceNumber"))
        assertEquals(listOf("Passed", "Passed", "Passed"),
            rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).map { Json.str(it, "result") })
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionStockInActivity::class.java.name, next.component!!.className)
        assertEquals(Json.str(inspection, "number"), next.getStringExtra("InspectionNumber"))
    }

    @Test
    fun receiptInspectionRefusesUnknownAndUninspectedAndSendsInspectedReceiptToStockIn() {
        val activity = openMenu(202)
        val number = activity.findViewById<EditText>(R.id.txt_no)
        number.setText("SDR-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid delivery number" }

        number.setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SD-0084")
        waitUntil { activity.findViewById<ListView>(R.id.lsv_content).adapter.count == 2 }
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        assertEquals("Some items still uninspected", ShadowToast.getTextOfLatestToast())

        // Received earlier and inspected already: the screen offers the stock-in of that inspection.
        number.setText("SDR-1401")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        val goToInStock = activity.findViewById<Button>(R.id.btn_go_to_in_stock)
        waitUntil { goToInStock.isShown }
        assertFalse(activity.findViewById<Button>(R.id.btn_pass_all).isShown)
        goToInStock.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("QC-1401", shadowOf(activity).nextStartedActivity.getStringExtra("InspectionNumber"))
    }

    @Test
    fun mixedBoxInspectionRefusesStockedBoxAndInspectedReceiptAndOpensBoxInspection() {
        val activity = openMenu(203) as DeliveryMixInspectionActivity
        activity.onBarcodePicked("SB-8110")
        waitUntil { ShadowToast.getTextOfLatestToast() == "This box has been in stock" }
        activity.onBarcodePicked("SB-9999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid box code" }

        activity.onBarcodePicked("SB-8108")
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val inspect = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MaterialBoxInspectionActivity::class.java.name, inspect.component!!.className)
        assertEquals(8108, inspect.getIntExtra("MaterialBoxId", 0))
        assertEquals(812, inspect.getIntExtra("ReceiptBoxId", 0))

        server.store().byId("supplierDeliveryReceipts", 81).addProperty("status", "Inspected")
        activity.onBarcodePicked("SB-8107")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Related receipt has been inspected" }
        assertTrue(shadowOf(activity).nextStartedActivityForResult == null)
    }
}
