/*
 * Drives the inbound receiving and inspection screens under Robolectric against a stub server, and
 * checks both what each screen shows and the rows the server's store ends up with. Each test
 * starts a stub server, signs in and opens a screen from a seed menu entry, then taps views,
 * answers dialogs and scans codes through the screens' onBarcodePicked methods. Screens a test
 * screen starts for a result are only recorded by Robolectric, so the helpers open them by hand
 * with the recorded intent, act on them and hand their result code and intent back to the caller.
 * Store assertions read tables such as receipts, receipt boxes, print jobs and inspections. Some
 * tests also edit store rows directly between steps.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.gprinter.io.BluetoothPort
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Partner
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.models.SupplierDeliveryReceiptBox
import com.taldetia.rohanpda.ui.purchaseReceipt.PurchaseReceiptScanFragment
import com.taldetia.rohanpda.ui.share.SearchSupplierDeliveryFragment
import com.taldetia.rohanpda.ui.share.SearchSupplierFragment
import com.taldetia.rohanpda.ui.supplierDeliveryCounting.SupplierDeliveryCountingFragment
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
    /**
     * Set in setUp and stopped in tearDown, so it is only usable inside a test; every test gets
     * the server its own setUp started.
     */
    private lateinit var server: StubServer

    /**
     * The server must exist before signIn, which takes it; the print service is set up after
     * sign-in and before any screen opens.
     */
    @Before
    fun setUp() {
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        providePrintService()
    }

    /**
     * JUnit runs this after each test, also when an assertion failed, so no server outlives its
     * test.
     */
    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Opens the screen of a seed menu entry the way the main menu does (Routes, MenuTitle, query extras). */
    private fun openMenu(menuId: Int): FragmentActivity = start(menuIntent(server.store().byId("menus", menuId)))

    /**
     * setup() moves the activity through create, start and resume, and the wait for network idle
     * lets the screen's first server loads finish before the caller reads its views; helpers open
     * every result-started screen through here.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).setup().get().also { AppHarness.waitNetworkIdle() }

    /** Waits until [text] shows on the screen; the clock moves on so that list rows get laid out. */
    private fun waitForText(activity: Activity, text: String) = try {
        // Each poll first moves the main looper clock on, so delayed layout work runs between
        // checks; without it rows posted for later would never appear.
        waitUntil {
            // Runs every main-looper task due within the next 20 ms of fake time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            text in texts(activity)
        }
    } catch (e: IllegalStateException) {
        // The failure lists every text that was on screen, which makes a mistyped or reformatted
        // expected text easy to spot.
        throw AssertionError("\"$text\" is not shown in ${texts(activity)}")
    }

    private fun assertShown(activity: Activity, vararg expected: String) {
        // Texts are read once, and the message names only the missing ones: expecting "A" and "B"
        // with only "A" shown gives "[B] not shown in [A]".
        val shown = texts(activity)
        assertTrue("${expected.filter { it !in shown }} not shown in $shown", shown.containsAll(expected.toList()))
    }

    /**
     * Json.matches lets the same helper filter by a number or a string, for example
     * rows("supplierDeliveryReceiptBoxes", "receiptId", 81).
     */
    private fun rows(name: String, field: String, value: Any): List<JsonObject> =
        server.store().all(name).filter { Json.matches(Json.get(it, field), value) }

    private fun confirm() {
        // Presses the positive button of the latest AlertDialog, so the click before it must have
        // shown a confirmation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A condition that already holds makes one pass of waitUntil, used here so the work queued
        // by the button click can run before the test goes on.
        waitUntil { true }
    }

    /** The items [list] shows, as its adapter holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: ListView): List<T> = (0 until list.adapter.count).map { list.adapter.getItem(it) as T }

    /** Taps the row of [list] whose item fits [fits]. */
    private fun <T> tapRow(list: ListView, fits: (T) -> Boolean) =
        shadowOf(list).performItemClick(items<T>(list).indexOfFirst(fits).also { assertTrue("no such row", it >= 0) })

    /**
     * Opens the [picker] screen [caller] started for a result, lets [pick] choose on it until it
     * closes, and hands its result back to [caller].
     */
    private fun <A : Activity> answerPicker(caller: Activity, picker: Class<A>, pick: (A) -> Unit) {
        // Pops the recorded start, so each call consumes one start; a caller that started two
        // screens needs two answers in the same order.
        val started = shadowOf(caller).nextStartedActivityForResult
        // Fails early when the caller started a different screen than the test expects.
        assertEquals(picker.name, started.intent.component!!.className)
        // Opening with the recorded intent gives the picker the same extras the caller sent.
        val screen = open(picker, started.intent)
        pick(screen)
        // The pick lambda must end with the action that finishes the picker; otherwise no result
        // exists to hand back.
        assertTrue(screen.isFinishing)
        // receiveResult pairs the result with the original intent, so the caller's
        // onActivityResult sees the request code it started with.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Lets the caller's reaction to the result, such as filling a field or starting a load,
        // run before the next step.
        waitUntil { true }
    }

    /** Answers the printer pick the screen started: picks [printer] on SelectPrinterActivity and hands its result back. */
    private fun pickPrinter(caller: Activity, printer: String) = answerPicker(caller, SelectPrinterActivity::class.java) { picker ->
        val list = picker.findViewById<ListView>(R.id.lsv_printers)
        // Waits for more than one printer row to be loaded before matching by name.
        waitUntil { list.adapter.count > 1 }
        // tapRow asserts that a printer with this name is listed before clicking it.
        tapRow<com.taldetia.rohanpda.models.NetworkPrinter>(list) { it.printerName == printer }
        // Return finishes the picker with the chosen printer as its result.
        picker.findViewById<Button>(R.id.btn_return).performClick()
    }

    @Test
    fun supplierDeliveryCountingReceivesScannedBoxesAndPrintsReceipt() {
        // The delivery counting screen opens with an empty delivery number; the search button
        // opens the delivery search fragment.
        val activity = openMenu(101)
        // The delivery is looked up by its supplier; only deliveries open for counting are offered.
        activity.findViewById<Button>(R.id.btn_search_more).performClick()
        // The click must have brought the search fragment to the front; shown fails the test
        // otherwise.
        val search = shown<SearchSupplierDeliveryFragment>(activity)
        // A lambda, not a list, so each call reads the adapter again and waitUntil can see the
        // list change after a search.
        val deliveries = { items<SupplierDelivery>(search.requireView().findViewById(R.id.lsv_supplier_deliveries)).map { it.number } }
        // Without any search word the list offers the two seed deliveries SD-0081 and SD-0082,
        // read at once because open work is done by then.
        assertEquals(listOf("SD-0081", "SD-0082"), deliveries())
        // A search word narrows them to the deliveries whose number or supplier holds it.
        val word = search.requireView().findViewById<EditText>(R.id.txt_search_word)
        // The word "0082" matches only SD-0082 by its number.
        word.setText("0082")
        search.requireView().findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { deliveries() == listOf("SD-0082") }
        // Clearing the word makes the next search filter by the supplier alone.
        word.setText("")
        search.requireView().findViewById<Button>(R.id.btn_search_supplier).performClick()
        val suppliers = shown<SearchSupplierFragment>(activity).requireView()
        suppliers.findViewById<EditText>(R.id.txt_search_word).setText("alpha")
        suppliers.findViewById<Button>(R.id.btn_search).performClick()
        val found = suppliers.findViewById<ListView>(R.id.lsv_suppliers)
        // The word "alpha" is expected to match only supplier SUP-A.
        waitUntil { items<Partner>(found).map { it.code } == listOf("SUP-A") }
        // Tapping the supplier returns to the delivery search fragment and fills in its code.
        shadowOf(found).performItemClick(0)
        shown<SearchSupplierDeliveryFragment>(activity)
        // The same search fragment instance is read again, so its supplier field must now hold the
        // picked code.
        assertEquals("SUP-A", search.requireView().findViewById<EditText>(R.id.txt_supplier_code).text.toString())
        search.requireView().findViewById<Button>(R.id.btn_search).performClick()
        // With supplier SUP-A and no word, only SD-0081 remains.
        waitUntil { deliveries() == listOf("SD-0081") }
        // Picking the delivery closes the search and loads it on the counting fragment.
        shadowOf(search.requireView().findViewById<ListView>(R.id.lsv_supplier_deliveries)).performItemClick(0)
        shown<SupplierDeliveryCountingFragment>(activity)
        // The supplier code appears once the delivery has loaded, which also waits for the number
        // field to be filled.
        waitForText(activity, "SUP-A")
        assertEquals("SD-0081", activity.findViewById<EditText>(R.id.txt_delivery_number).text.toString())

        // Tags of the boxes picked from the delivery are printed on a network printer.
        activity.findViewById<Button>(R.id.btn_print_box_code).performClick()
        // The box picker lists the three boxes of SD-0081; tapping rows 0 and 2 selects SB-8101
        // and SB-8103 and leaves SB-8102 out.
        answerPicker(activity, SearchSupplierDeliveryBoxesActivity::class.java) { picker ->
            val boxes = picker.findViewById<ListView>(R.id.lsv_boxes)
            waitUntil { items<MaterialBox>(boxes).map { it.code } == listOf("SB-8101", "SB-8102", "SB-8103") }
            shadowOf(boxes).performItemClick(0)
            shadowOf(boxes).performItemClick(2)
            picker.findViewById<Button>(R.id.btn_return).performClick()
        }
        // After the boxes are chosen the screen asks for a printer, which comes back as a second
        // picker result.
        pickPrinter(activity, "Receiving office")
        // The print job is written by the server asynchronously, so the test waits for the first
        // row rather than reading at once.
        waitUntil { server.store().all("printJobs").isNotEmpty() }
        // single() also asserts that exactly one print job was created for the tags.
        val tags = server.store().all("printJobs").single()
        assertEquals(listOf("BoxTag", "Receiving office"), listOf(Json.str(tags, "templateCode"), Json.str(tags, "printerName")))
        // The job names exactly the two boxes selected, 8101 and 8103, in list order.
        assertEquals(listOf(8101, 8103), Json.array(tags, "boxIds").map { it.asInt })

        // Starting the scan moves to the scan fragment, which counts the delivery's three boxes.
        activity.findViewById<Button>(R.id.btn_start_scan).performClick()
        waitForText(activity, "Boxes: 3, scanned: 0")

        val scan = shown<SupplierDeliveryCountingScanFragment>(activity)
        // onBarcodePicked returns true when the code is a box of the loaded delivery.
        assertTrue(scan.onBarcodePicked("SB-8101"))
        // The lower-case code is accepted too, so box codes are compared without regard to case.
        assertTrue(scan.onBarcodePicked("sb-8103"))
        // SB-8104 is not a box of SD-0081, so it is refused and the counter stays at 2.
        assertFalse(scan.onBarcodePicked("SB-8104"))
        waitForText(activity, "Boxes: 3, scanned: 2")
        // Submitting asks for confirmation first; confirm() answers it and the receipt number
        // appears once the server has created it.
        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        waitForText(activity, "SDR-0082")

        // The new receipt holds only the two scanned boxes.
        val receipt = server.store().find("supplierDeliveryReceipts", "number", "SDR-0082")
        assertEquals(listOf(8101, 8103), rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(receipt, "id"))
            .map { Json.integer(it, "materialBoxId") })
        // Of the delivery's boxes, only the unscanned SB-8102 is still not received.
        assertEquals(listOf(8102), rows("supplierDeliveryBoxes", "deliveryId", 81)
            .filter { !it.get("received").asBoolean }.map { Json.integer(it, "materialBoxId") })

        // Row 0 of the receipts list is the new receipt; getChildAt needs the row laid out, which
        // the earlier waitForText ensured.
        activity.findViewById<ListView>(R.id.lsv_receipts).getChildAt(0).findViewById<Button>(R.id.btn_print).performClick()
        // The same printer picker is used for the receipt print, this time choosing another
        // printer.
        pickPrinter(activity, "Dock 2")
        // The tag job from before stays in the table, so the receipt job is the second row.
        waitUntil { server.store().all("printJobs").size == 2 }
        val job = server.store().all("printJobs").last()
        assertEquals("Dock 2", Json.str(job, "printerName"))
        // The receipt job carries the receipt number, not box ids.
        assertEquals("SDR-0082", Json.str(job, "objectNumber"))
    }

    @Test
    fun deliveryCountingRefusesUnknownOrUncountableDeliveryAndRemembersTheLastOne() {
        // Each refusal below leaves the screen usable for the next search without reopening it.
        val activity = openMenu(101)
        val number = activity.findViewById<EditText>(R.id.txt_delivery_number)
        number.setText("SD-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // An unknown delivery number is refused with a toast from the server's answer.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Object not exists" }

        number.setText("SD-0083")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // SD-0083 loads with status New, and the disabled start button shows such a delivery
        // cannot be counted.
        waitForText(activity, "New")
        assertFalse(activity.findViewById<Button>(R.id.btn_start_scan).isEnabled)

        number.setText("SD-0082")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-B")
        activity.findViewById<Button>(R.id.btn_start_scan).performClick()
        // Starting the scan on SD-0082 counts its two boxes.
        waitForText(activity, "Boxes: 2, scanned: 0")
        // A second screen from the same menu entry shows SD-0082 again without a search, so the
        // last delivery started is remembered across openings.
        val again = openMenu(101)
        waitForText(again, "SUP-B")
        assertEquals("SD-0082", again.findViewById<EditText>(R.id.txt_delivery_number).text.toString())
    }

    @Test
    fun mixedCountingReceivesBoxesOfSeveralDeliveriesIntoOneReceiptEach() {
        // Menu entry 102 opens the mixed counting scan fragment directly, which takes boxes from
        // any delivery.
        val first = openMenu(102)
        // SB-8104 brings one box of quantity 20.0 onto the list.
        shown<SupplierDeliveryMixCountingScanFragment>(first).onBarcodePicked("SB-8104")
        waitForText(first, "Boxes: 1, quantity: 20.0")
        // A box scanned before the screen was left is listed again when it opens.
        val activity = openMenu(102)
        // The reopened screen is a new activity, so its scan fragment is looked up again.
        val scan = shown<SupplierDeliveryMixCountingScanFragment>(activity)
        waitForText(activity, "Boxes: 1, quantity: 20.0")
        // SB-8101 adds 100.0, so the totals become 2 boxes and 20.0 + 100.0 = 120.0.
        scan.onBarcodePicked("SB-8101")
        waitForText(activity, "Boxes: 2, quantity: 120.0")
        scan.onBarcodePicked("SB-8110")
        // A box already in stock is refused with a toast and the totals stay at 2 and 120.0.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This box has been in stock" }

        // OK plus confirmation submits the list; one receipt is made per delivery the boxes came
        // from.
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        waitForText(activity, "SDR-0083")
        // The screen lists each new receipt with its delivery number.
        assertShown(activity, "SDR-0082", "SD-0082", "SD-0081")
        // Ids above 81 leave out the seeded receipt with id 81 so only receipts made by this test
        // count.
        val receipts = server.store().all("supplierDeliveryReceipts").filter { Json.integer(it, "id")!! > 81 }
        // The receipts are stored in this order: one for delivery 82, then one for delivery 81.
        assertEquals(listOf(82, 81), receipts.map { Json.integer(it, "deliveryId") })
        assertEquals(listOf(8104, 8101), receipts.map {
            // single() asserts that each receipt holds exactly one box: 8104 for delivery 82 and
            // 8101 for delivery 81.
            Json.integer(rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(it, "id")!!).single(), "materialBoxId")
        })
    }

    @Test
    fun mixedCountingShowsServerRefusalOnTheBoxAndKeepsTheList() {
        val activity = openMenu(102)
        val scan = shown<SupplierDeliveryMixCountingScanFragment>(activity)
        // An unknown box code is refused by the server and never enters the list.
        scan.onBarcodePicked("SB-9999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Object not exists" }
        scan.onBarcodePicked("SB-8107")
        // SB-8107 is accepted at scan time with quantity 100.0.
        waitForText(activity, "Boxes: 1, quantity: 100.0")

        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        // The server refuses the box on submit; the refusal text is shown on that box's row
        // instead of clearing the list.
        waitForText(activity, "The box has already been received")
        // The toast sums up the refusal while the box row keeps its own reason.
        assertEquals("Some boxes cannot be received", ShadowToast.getTextOfLatestToast())
        // No receipt beyond the seeded id 81 was created, so the refusal kept the whole submit
        // from being stored.
        assertTrue(server.store().all("supplierDeliveryReceipts").none { Json.integer(it, "id")!! > 81 })
    }

    @Test
    fun deliveryReceiptIsPickedFromSearchShownAndPrinted() {
        // Menu entry 104 opens the delivery receipt screen, which looks up a receipt and prints
        // it.
        val activity = openMenu(104)
        activity.findViewById<Button>(R.id.btn_search_more).performClick()
        // The receipt search is a separate activity started for a result; the nested pickers below
        // use it as their caller.
        answerPicker(activity, SearchDeliveryReceiptsActivity::class.java) { search ->
            val receipts = search.findViewById<ListView>(R.id.lsv_receipts)
            // Without filters the search lists both seeded receipts, SDR-0081 and SDR-1401.
            waitUntil { items<SupplierDeliveryReceipt>(receipts).map { it.number } == listOf("SDR-0081", "SDR-1401") }
            // The supplier and the delivery picked on their own search screens narrow the receipts.
            search.findViewById<Button>(R.id.btn_search_supplier).performClick()
            // The supplier search here is its own activity, answered with the receipt search as
            // caller.
            answerPicker(search, SearchSupplierActivity::class.java) { suppliers ->
                suppliers.findViewById<EditText>(R.id.txt_search_word).setText("metals")
                suppliers.findViewById<Button>(R.id.btn_search).performClick()
                val found = suppliers.findViewById<ListView>(R.id.lsv_supplier_deliveries)
                // The word "metals" is expected to find only supplier SUP-B.
                waitUntil { items<Partner>(found).map { it.code } == listOf("SUP-B") }
                shadowOf(found).performItemClick(0)
            }
            // The picked supplier code is filled into the receipt search.
            assertEquals("SUP-B", search.findViewById<EditText>(R.id.txt_supplier_code).text.toString())
            search.findViewById<Button>(R.id.btn_search).performClick()
            // Filtering by SUP-B leaves SDR-0081.
            waitUntil { items<SupplierDeliveryReceipt>(receipts).map { it.number } == listOf("SDR-0081") }

            // Only received deliveries are offered; SD-1402 has no receipt yet.
            search.findViewById<Button>(R.id.btn_search_delivery).performClick()
            // The delivery search offers SD-1401, SD-1402 and SD-0084 in this order.
            answerPicker(search, SearchSupplierDeliveryActivity::class.java) { deliveries ->
                val found = deliveries.findViewById<ListView>(R.id.lsv_supplier_deliveries)
                waitUntil { items<SupplierDelivery>(found).map { it.number } == listOf("SD-1401", "SD-1402", "SD-0084") }
                // tapRow finds the row by delivery number instead of position, so the chosen
                // delivery does not depend on list order.
                tapRow<SupplierDelivery>(found) { it.number == "SD-1402" }
            }
            val delivery = search.findViewById<EditText>(R.id.txt_delivery_number)
            assertEquals("SD-1402", delivery.text.toString())
            search.findViewById<Button>(R.id.btn_search).performClick()
            // A delivery without a receipt gives an empty list.
            waitUntil { receipts.adapter.count == 0 }
            delivery.setText("")
            search.findViewById<Button>(R.id.btn_search).performClick()
            // With the delivery cleared, the supplier filter still applies and SDR-0081 is the
            // only row.
            waitUntil { receipts.adapter.count == 1 }
            // Tapping the receipt finishes the search with that receipt as its result.
            shadowOf(receipts).performItemClick(0)
        }
        // The receipt screen loads SDR-0081, which shows its delivery SD-0084 once loaded.
        waitForText(activity, "SD-0084")
        // The totals are for the three boxes of the receipt, 220.0 in all.
        assertShown(activity, "SUP-B", "Beta Metals", "Boxes: 3, quantity: 220.0")
        // Each row holds a receipt box whose materialBox must be present to read its code.
        val boxes = activity.findViewById<ListView>(R.id.lsv_boxes).adapter
        assertEquals(listOf("SB-8107", "SB-8108", "SB-8109"),
            (0 until boxes.count).map { (boxes.getItem(it) as SupplierDeliveryReceiptBox).materialBox!!.code })

        // Printing asks for a printer through the same picker as the counting screen.
        activity.findViewById<Button>(R.id.btn_print).performClick()
        pickPrinter(activity, "Receiving office")
        waitUntil { server.store().all("printJobs").isNotEmpty() }
        // single() asserts that exactly one print job was created for the receipt.
        val job = server.store().all("printJobs").single()
        assertEquals("Receiving office", Json.str(job, "printerName"))
        assertEquals("SDR-0081", Json.str(job, "objectNumber"))
    }

    @Test
    fun deliveryReceiptScanOnlyFillsNumberAndUnknownNumberIsRefused() {
        // The menu entry opens SupplierDeliveryReceiptActivity itself, so the test can call its
        // barcode handler.
        val activity = openMenu(104) as SupplierDeliveryReceiptActivity
        // A scanned receipt number is accepted and only written into the number field; no lookup
        // happens yet.
        assertTrue(activity.onBarcodePicked("SDR-7777"))
        assertEquals("SDR-7777", activity.findViewById<EditText>(R.id.txt_receipt_number).text.toString())
        waitUntil { true }
        // Print stays disabled because no receipt has been loaded by the scan.
        assertFalse(activity.findViewById<Button>(R.id.btn_print).isEnabled)
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // Searching the unknown number is refused with a toast and still loads nothing.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid receipt number" }
        assertFalse(activity.findViewById<Button>(R.id.btn_print).isEnabled)
    }

    /** Scans [code] on the purchase receipt screen once its code rules have come from the server. */
    private fun scanWhenRulesLoaded(scan: PurchaseReceiptScanFragment, code: String) =
        waitUntil { scan.onBarcodePicked(code) }

    /** Types [value] into a field of the open package or quantity dialog and presses OK. */
    private fun answerDialog(field: Int, value: String) {
        // The latest dialog is the package or quantity dialog the scan just opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(field).setText(value)
        // The positive button applies the typed value and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the list and totals update from the dialog before the test goes on.
        waitUntil { true }
    }

    @Test
    fun purchaseReceiptReceivesDeliveryBoxAndStandardPackagesThenPrintsTags() {
        // The Bluetooth address the print step sends to, also used to read back what BluetoothPort
        // received.
        val mac = "DC:0D:30:00:08:14"
        // Stored as the Bluetooth printer setting before the screen opens.
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        val activity = openMenu(103)
        val scan = shown<PurchaseReceiptScanFragment>(activity)
        // An order line code opens a package dialog rather than adding a box directly; the wait
        // retries until the code rules have loaded.
        scanWhenRulesLoaded(scan, "POI-822")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog suggests packages of 100.0 and a count of 3.
        assertEquals("100.0", dialog.findViewById<EditText>(R.id.txt_package_size).text.toString())
        assertEquals("3", dialog.findViewById<EditText>(R.id.txt_package_count).text.toString())
        // Two packages of 100.0 become 2 boxes with 200.0 in total.
        answerDialog(R.id.txt_package_count, "2")
        waitForText(activity, "Boxes: 2, quantity: 200.0")
        // The delivery box SB-8104 of 20.0 brings the totals to 3 boxes and 220.0.
        scan.onBarcodePicked("SB-8104")
        waitForText(activity, "Boxes: 3, quantity: 220.0")
        // The supplier name appears once a box fixes the supplier for the list.
        assertShown(activity, "Beta Metals")

        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        // Submitting makes two receipts: SDR-0082 for the delivery box and SDR-0083 for the
        // packages.
        waitForText(activity, "SDR-0083")
        assertShown(activity, "SDR-0082", "SD-0082")
        // The order line's finished quantity is expected to be 400.0 after submit.
        assertEquals(400.0, server.store().byId("purchaseOrderItems", 822).get("finishedQuantity").asDouble, 0.0)
        // The delivery box is marked received like in delivery counting.
        assertTrue(server.store().byId("supplierDeliveryBoxes", 8104).get("received").asBoolean)
        // The package receipt is the one created by this test with no delivery; single() asserts
        // there is exactly one.
        val loose = server.store().all("supplierDeliveryReceipts").single { Json.integer(it, "id")!! > 81 && Json.get(it, "deliveryId") == null }
        val looseBoxes = rows("supplierDeliveryReceiptBoxes", "receiptId", Json.integer(loose, "id")!!)
        // Each package became its own receipt box of 100.0.
        assertEquals(listOf(100.0, 100.0), looseBoxes.map { it.get("quantity").asDouble })

        activity.findViewById<Button>(R.id.btn_print_box_tags).performClick()
        // Decodes the bytes sent to the Bluetooth port as GB18030 text so printer commands can be
        // searched.
        val sent = { String(BluetoothPort.sent(mac), Charset.forName("GB18030")) }
        // Waits until the print command has been sent, which marks the end of a tag.
        waitUntil { sent().contains("PRINT 1,1") }
        val firstTag = Json.str(server.store().byId("materialBoxes", Json.integer(looseBoxes[0], "materialBoxId")!!), "code")
        // The first package box's code must appear in the QR code command of the tag.
        assertTrue(sent(), sent().contains("QRCODE 210,40,L,6,A,0,\"$firstTag\""))
    }

    @Test
    fun purchaseReceiptRefusesOtherSupplierUnknownCodeAndQuantityOverOpenLine() {
        val activity = openMenu(103)
        val scan = shown<PurchaseReceiptScanFragment>(activity)
        // Retried until code rules have loaded: XYZ must be refused with the format toast, and
        // only then is POI-823 scanned; && stops at the first false, so POI-823 is scanned only
        // after that refusal.
        waitUntil { !scan.onBarcodePicked("XYZ") && ShadowToast.getTextOfLatestToast() == "Invalid barcode format" && scan.onBarcodePicked("POI-823") }
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // This order line asks for a quantity instead of package size and count.
        answerDialog(R.id.txt_quantity, "1500")
        waitForText(activity, "Boxes: 1, quantity: 1500.0")
        scan.onBarcodePicked("SB-8101")
        // SB-8101 has another supplier than the line already on the list, so it is refused.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The supplier inconsistent with previous" }

        activity.findViewById<Button>(R.id.btn_submit).performClick()
        confirm()
        // The server refuses the 1500.0 as more than the line's open quantity.
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("more than the open quantity") == true }
        // After the refusal the list and totals are kept as they were.
        assertShown(activity, "Boxes: 1, quantity: 1500.0")
        // Nothing was booked on the order line.
        assertEquals(0.0, server.store().byId("purchaseOrderItems", 823).get("finishedQuantity").asDouble, 0.0)
    }

    @Test
    fun deliveryInspectionQuickPassesAllAndOffersStockIn() {
        // Built through the controller so the test can pause, stop and restart the same activity.
        val screen = Robolectric.buildActivity(DeliveryInspectionActivity::class.java, menuIntent(server.store().byId("menus", 201))).setup()
        val activity = screen.get().also { AppHarness.waitNetworkIdle() }
        // The delivery is picked among the delivered ones; the screen loads it once it is back in front.
        activity.findViewById<Button>(R.id.btn_search_more).performClick()
        // Pausing and stopping matches the screen going to the background while the picker is in
        // front.
        screen.pause().stop()
        answerPicker(activity, SearchSupplierDeliveryActivity::class.java) { search ->
            val found = search.findViewById<ListView>(R.id.lsv_supplier_deliveries)
            // Only SD-1402 and SD-0084 are offered here, so deliveries that cannot be inspected
            // are left out.
            waitUntil { items<SupplierDelivery>(found).map { it.number } == listOf("SD-1402", "SD-0084") }
            tapRow<SupplierDelivery>(found) { it.number == "SD-0084" }
        }
        // Restart and resume bring the screen back, which is when it loads the picked delivery.
        screen.restart().resume()
        waitForText(activity, "SUP-B Beta Metals")
        // The picked delivery number is filled in.
        assertEquals("SD-0084", activity.findViewById<EditText>(R.id.txt_no).text.toString())
        val items = activity.findViewById<ListView>(R.id.lsv_content).adapter
        waitUntil { items.count == 2 }
        // RM-801 is shown with its two boxes.
        assertShown(activity, "RM-801", "2 boxes")

        // Pass all asks for confirmation, then after the server stores the inspection asks whether
        // to go to stock-in.
        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        // The second dialog appears only after the inspection is saved, so its message is waited
        // for.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Inspection to in stock?" }
        // Accepting the stock-in question starts InspectionStockInActivity.
        confirm()
        val inspection = server.store().all("materialInspections").last()
        assertEquals("SD-0084", Json.str(inspection, "sourceNumber"))
        assertEquals("AllPassed", Json.str(inspection, "result"))
        // Every box of the delivery is passed, three in all.
        assertEquals(listOf("Passed", "Passed", "Passed"),
            rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).map { Json.str(it, "result") })
        // The delivery's status moves to Inspected.
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveries", 84), "status"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionStockInActivity::class.java.name, next.component!!.className)
        // The stock-in screen gets the new inspection's number as an extra.
        assertEquals(Json.str(inspection, "number"), next.getStringExtra("InspectionNumber"))
    }

    /**
     * On an item inspection screen, opens each check rule of the shown material and passes it
     * (null) or rejects it with the given reason; a rejection without a reason is refused first.
     */
    private fun judgeRules(screen: Activity, vararg reasons: String?) {
        val rules = screen.findViewById<ListView>(R.id.lsv_inspection_items)
        // Callers must pass one entry per rule the material has; the wait also waits for the rules
        // to load.
        waitUntil { rules.adapter.count == reasons.size }
        // Each row opens its own dialog, handled fully before the next row is clicked.
        reasons.forEachIndexed { i, reason ->
            shadowOf(rules).performItemClick(i)
            // The dialog sets its button handlers once it has been shown.
            waitUntil { true }
            // The dialog opened by the row click is the latest one.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            if (reason == null) {
                // Pass closes the dialog with the rule passed.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            } else {
                // The first reject has no reason yet, so it must be refused.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
                waitUntil { true }
                // The refusal is a toast, and the dialog stays open for the reason.
                assertEquals("Please enter rejected reason", ShadowToast.getTextOfLatestToast())
                assertTrue(dialog.isShowing)
                // The reason goes into the dialog's remark field before the second reject.
                dialog.findViewById<EditText>(R.id.txt_remark).setText(reason)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            }
            waitUntil { true }
            // Both pass and a reject with a reason close the dialog.
            assertFalse(dialog.isShowing)
        }
    }

    /**
     * Opens the first material of an inspection screen's list on its item screen ([itemScreen]),
     * rejects one of the two rules of RM-801, refuses a box count over its 2 boxes, passes RM-803
     * and returns.
     */
    private fun <A : Activity> inspectMaterials(activity: Activity, itemScreen: Class<A>) {
        // The inspection screen lists two materials; row 0 is RM-801.
        val materials = activity.findViewById<ListView>(R.id.lsv_content)
        waitUntil { materials.adapter.count == 2 }
        shadowOf(materials).performItemClick(0)
        // The item screen is started for a result; its intent is kept to hand the result back.
        val started = shadowOf(activity).nextStartedActivityForResult
        val item = open(itemScreen, started.intent)
        waitForText(item, "RM-801")
        // RM-801 has two rules: the first passes and the second is rejected as "Thread worn".
        judgeRules(item, null, "Thread worn")
        val count = item.findViewById<EditText>(R.id.txt_inspect_box_count)
        // RM-801 has 2 boxes, so 3 inspected boxes is refused by a toast right away, without a
        // server call.
        count.setText("3")
        item.findViewById<Button>(R.id.btn_next_item).performClick()
        assertEquals("Inspection box count exceed total", ShadowToast.getTextOfLatestToast())
        // One box is accepted, and next item moves to RM-803.
        count.setText("1")
        item.findViewById<Button>(R.id.btn_next_item).performClick()
        waitForText(item, "RM-803")
        // RM-803 has a single rule, which is passed.
        judgeRules(item, null)
        // The box count is set before return, which ends the item screen.
        count.setText("1")
        item.findViewById<Button>(R.id.btn_return).performClick()
        assertTrue(item.isFinishing)
        // Handing the result back lets the inspection screen refresh its materials.
        shadowOf(activity).receiveResult(started.intent, shadowOf(item).resultCode, shadowOf(item).resultIntent)
        waitUntil { true }
    }

    private fun waitForDialog(message: String) =
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message.toString() == message } == true }

    @Test
    fun deliveryInspectionRecordsRuleResultsPerMaterialAndCompletes() {
        // Menu entry 201 opens the delivery inspection screen; here the number is typed instead of
        // picked.
        val activity = openMenu(201)
        activity.findViewById<EditText>(R.id.txt_no).setText("SD-0084")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // Leaves RM-801 with one rejected rule and RM-803 passed.
        inspectMaterials(activity, DeliveryItemInspectionActivity::class.java)

        // Completing asks for confirmation, then the server stores the inspection and the stock-in
        // question follows.
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        confirm()
        waitForDialog("Inspection to in stock?")
        val inspection = server.store().all("materialInspections").last()
        // A rejected rule on one material makes the result PartiallyPassed.
        assertEquals(listOf("SD-0084", "PartiallyPassed"), listOf(Json.str(inspection, "sourceNumber"), Json.str(inspection, "result")))
        // The two RM-801 boxes are rejected and the RM-803 box passed, in this order.
        assertEquals(listOf("Rejected", "Rejected", "Passed"),
            rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).map { Json.str(it, "result") })
        // The delivery is Inspected even with rejected boxes.
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveries", 84), "status"))
    }

    @Test
    fun deliveryInspectionRefusesUnknownUninspectedAndUndeliveredDeliveries() {
        val activity = openMenu(201)
        val number = activity.findViewById<EditText>(R.id.txt_no)
        number.setText("SD-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // An unknown delivery number is refused with a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid delivery number" }

        number.setText("SD-0084")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SUP-B Beta Metals")
        waitUntil { activity.findViewById<ListView>(R.id.lsv_content).adapter.count == 2 }
        // With no material inspected, complete is refused by a toast shown right after the click.
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        assertEquals("Some items still uninspected", ShadowToast.getTextOfLatestToast())

        number.setText("SD-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // SD-0081 still loads, so the refusal comes only on submit.
        waitForText(activity, "SUP-A Alpha Fasteners")
        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        // The server refuses because SD-0081 has not been delivered.
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("only a delivered one can be inspected") == true }
        // None of the three attempts stored a delivery inspection.
        assertTrue(rows("materialInspections", "sourceType", "SupplierDelivery").isEmpty())
    }

    @Test
    fun receiptQuickInspectionPassesAllAndOffersStockIn() {
        // Menu entry 202 inspects a receipt instead of a delivery, with the same screen flow.
        val activity = openMenu(202)
        activity.findViewById<EditText>(R.id.txt_no).setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // Receipt SDR-0081 shows its delivery SD-0084 once loaded.
        waitForText(activity, "SD-0084")
        assertShown(activity, "Beta Metals")
        val items = activity.findViewById<ListView>(R.id.lsv_content).adapter
        waitUntil { items.count == 2 }

        activity.findViewById<Button>(R.id.btn_pass_all).performClick()
        confirm()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Inspection to in stock?" }
        // Accepting starts the stock-in screen for this inspection.
        confirm()
        val inspection = server.store().all("materialInspections").last()
        assertEquals("SDR-0081", Json.str(inspection, "sourceNumber"))
        // All three boxes of the receipt are passed.
        assertEquals(listOf("Passed", "Passed", "Passed"),
            rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).map { Json.str(it, "result") })
        // The receipt, not the delivery, moves to Inspected.
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionStockInActivity::class.java.name, next.component!!.className)
        assertEquals(Json.str(inspection, "number"), next.getStringExtra("InspectionNumber"))
    }

    /** Loads SDR-0081 on the receipt inspection screen, inspects its materials and completes: RM-801 has a rejected rule. */
    private fun completeReceiptWithRejectedRule(): Activity {
        // Starts a new receipt inspection screen and loads SDR-0081 by number.
        val activity = openMenu(202)
        activity.findViewById<EditText>(R.id.txt_no).setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // The item screen for receipts is MaterialInspectionActivity.
        inspectMaterials(activity, MaterialInspectionActivity::class.java)
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        // A rejected rule makes completing ask how to handle abnormal items instead of a plain
        // confirmation.
        waitForDialog("Some items are abnormal, how to handle them?")
        // The activity is returned with the abnormal items dialog still open for the caller to
        // answer.
        return activity
    }

    @Test
    fun receiptInspectionConcessionPassesAbnormalItems() {
        completeReceiptWithRejectedRule()
        // The positive answer grants a concession, so the abnormal items count as passed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForDialog("Inspection to in stock?")
        val inspection = server.store().all("materialInspections").last()
        // The concession turns the result into AllPassed.
        assertEquals(listOf("SDR-0081", "AllPassed"), listOf(Json.str(inspection, "sourceNumber"), Json.str(inspection, "result")))
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
    }

    @Test
    fun receiptInspectionRejectGivesEachBoxItsMaterialResult() {
        completeReceiptWithRejectedRule()
        // The negative answer rejects the abnormal items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitForDialog("Inspection to in stock?")
        val inspection = server.store().all("materialInspections").last()
        assertEquals("PartiallyPassed", Json.str(inspection, "result"))
        // The receipt boxes carry their material's result: both RM-801 boxes rejected, the RM-803
        // box passed.
        assertEquals(listOf("Rejected", "Rejected", "Passed"), rows("supplierDeliveryReceiptBoxes", "receiptId", 81).map { Json.str(it, "result") })
    }

    @Test
    fun receiptInspectionRefusesUnknownAndUninspectedAndSendsInspectedReceiptToStockIn() {
        val activity = openMenu(202)
        val number = activity.findViewById<EditText>(R.id.txt_no)
        number.setText("SDR-9999")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // The receipt screen uses the same refusal text as the delivery screen for an unknown
        // number.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid delivery number" }

        number.setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        waitForText(activity, "SD-0084")
        waitUntil { activity.findViewById<ListView>(R.id.lsv_content).adapter.count == 2 }
        activity.findViewById<Button>(R.id.btn_complete_inspection).performClick()
        // Complete is refused right away while materials are uninspected.
        assertEquals("Some items still uninspected", ShadowToast.getTextOfLatestToast())

        // Received earlier and inspected already: the screen offers the stock-in of that inspection.
        number.setText("SDR-1401")
        // SDR-1401 was already inspected, so instead of inspection buttons the screen shows the
        // way to stock-in.
        activity.findViewById<Button>(R.id.btn_search).performClick()
        val goToInStock = activity.findViewById<Button>(R.id.btn_go_to_in_stock)
        waitUntil { goToInStock.isShown }
        // Pass all is hidden for an inspected receipt.
        assertFalse(activity.findViewById<Button>(R.id.btn_pass_all).isShown)
        goToInStock.performClick()
        // Going to stock-in finishes this screen.
        waitUntil { activity.isFinishing }
        // The stock-in screen gets the number of the receipt's existing inspection.
        assertEquals("QC-1401", shadowOf(activity).nextStartedActivity.getStringExtra("InspectionNumber"))
    }

    @Test
    fun mixedBoxInspectionRefusesStockedBoxAndInspectedReceiptAndOpensBoxInspection() {
        // Menu entry 203 opens DeliveryMixInspectionActivity, whose barcode handler the test calls
        // directly.
        val activity = openMenu(203) as DeliveryMixInspectionActivity
        activity.onBarcodePicked("SB-8110")
        // A box already in stock is refused.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This box has been in stock" }
        activity.onBarcodePicked("SB-9999")
        // An unknown box code is refused with its own toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid box code" }

        activity.onBarcodePicked("SB-8108")
        // The box inspection is started after a server lookup, so the test waits for the start to
        // be recorded.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val inspect = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MaterialBoxInspectionActivity::class.java.name, inspect.component!!.className)
        // The start carries the box id and the receipt box id, 8108 and 812.
        assertEquals(8108, inspect.getIntExtra("MaterialBoxId", 0))
        assertEquals(812, inspect.getIntExtra("ReceiptBoxId", 0))

        // Marks the receipt inspected directly in the store between scans.
        server.store().byId("supplierDeliveryReceipts", 81).addProperty("status", "Inspected")
        activity.onBarcodePicked("SB-8107")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Related receipt has been inspected" }
        // The refused scan started no box inspection.
        assertTrue(shadowOf(activity).nextStartedActivityForResult == null)
    }

    /** Presses pass, or reject with [reason], on the check-rule screen [caller] started, and hands its result back. */
    private fun answerRuleScreen(caller: Activity, reason: String?) {
        // The rule screen was started for a result by the box screen.
        val started = shadowOf(caller).nextStartedActivityForResult
        val rule = open(MaterialCheckRuleInspectionActivity::class.java, started.intent)
        // The rule screen loads its data first; pass or reject before that is not tried.
        waitUntil { !(rule as WaitingView).isWaiting() }
        // A reject needs a remark, so the reason is typed before the button.
        if (reason != null) rule.findViewById<EditText>(R.id.txt_remark).setText(reason)
        rule.findViewById<Button>(if (reason == null) R.id.btn_pass else R.id.btn_reject).performClick()
        // Pass and reject both finish the rule screen.
        assertTrue(rule.isFinishing)
        // The result goes back to the box screen, which updates that rule's row.
        shadowOf(caller).receiveResult(started.intent, shadowOf(rule).resultCode, shadowOf(rule).resultIntent)
        waitUntil { true }
    }

    /**
     * On the box inspection screen [caller] starts, judges each check rule of the box (passed for
     * null, else rejected with the reason), saves the box as passed or rejected and hands the result back.
     */
    private fun inspectBoxScreen(caller: Activity, vararg reasons: String?) {
        // The box screen is started after an asynchronous lookup, so the start may be recorded
        // late.
        waitUntil { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val started = shadowOf(caller).nextStartedActivityForResult
        val box = open(MaterialBoxInspectionActivity::class.java, started.intent)
        val rules = box.findViewById<ListView>(R.id.lsv_inspection_items)
        // Waits until loading ends and the rule count matches the reasons passed in; a wrong count
        // makes the wait fail.
        waitUntil { !(box as WaitingView).isWaiting() && rules.adapter.count == reasons.size }
        reasons.forEachIndexed { i, reason ->
            shadowOf(rules).performItemClick(i)
            // Each rule row opens its own rule screen, answered before the next row.
            answerRuleScreen(box, reason)
        }
        // Pass is pressed only when every rule passed; one rejected rule means reject.
        box.findViewById<Button>(if (reasons.all { it == null }) R.id.btn_pass else R.id.btn_reject).performClick()
        // Saving the box result asks for confirmation.
        confirm()
        // The box screen finishes once the server has stored the result.
        waitUntil { box.isFinishing }
        shadowOf(caller).receiveResult(started.intent, shadowOf(box).resultCode, shadowOf(box).resultIntent)
        waitUntil { true }
    }

    /** The last shown dialog that fits [fits], once there is one. */
    private fun dialogShown(fits: (AlertDialog) -> Boolean): AlertDialog {
        // Kept outside the lambda so the last match is still available after waitUntil returns.
        var found: AlertDialog? = null
        waitUntil {
            // Among all dialogs shown so far, the last one still showing and fitting wins, so
            // older dialogs that have closed are skipped.
            found = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && fits(it) }
            found != null
        }
        // Not null here, because waitUntil returned only after found was set.
        return found!!
    }

    /** Clicks row [position] of [list], which opens the row's context menu, and picks the item titled [title]. */
    private fun pickRowMenu(list: ListView, position: Int, title: String) {
        // Moves the clock 100 ms so work left from the previous step has run before the row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(list).performItemClick(position)
        // The row's context menu is a dialog with a list view, which tells it apart from message
        // dialogs.
        val menu = dialogShown { it.listView != null }
        // Menu titles are read as text to find the item by title, not by position.
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        assertTrue("$title not in $items", title in items)
        // Clicking the menu's own list row runs the menu item's action.
        menu.listView.performItemClick(null, items.indexOf(title), items.indexOf(title).toLong())
        waitUntil { true }
    }

    @Test
    fun mixedBoxInspectionSavesTheCheckRuleResultsOfAScannedBox() {
        // Scanning SB-8107 starts the box inspection screen.
        val activity = openMenu(203) as DeliveryMixInspectionActivity
        activity.onBarcodePicked("SB-8107")
        // SB-8107 has two rules, both passed.
        inspectBoxScreen(activity, null, null)
        waitForText(activity, "Inspection passed")
        // The box row shows its code, material and totals once saved.
        assertShown(activity, "SB-8107", "RM-801", "Boxes: 1, quantity: 100.0")
        // Receipt box 811 holds SB-8107.
        val box = server.store().byId("supplierDeliveryReceiptBoxes", 811)
        assertEquals("Passed", Json.str(box, "result"))
        // One result per check rule, in rule order, each Passed.
        assertEquals(listOf(8011 to "Passed", 8012 to "Passed"), Json.array(box, "checkRuleResults")
            .map { Json.integer(it.asJsonObject, "checkRuleId") to Json.str(it.asJsonObject, "result") })
    }

    /** Loads SDR-0081 on the receipt box inspection screen, opened from its menu entry, and starts its inspection. */
    private fun startReceiptBoxInspection(): Activity {
        // Menu entry 204 opens the receipt box inspection screen.
        val activity = openMenu(204)
        activity.findViewById<EditText>(R.id.txt_no).setText("SDR-0081")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // Before start each material has one box sampled and none inspected, out of two materials.
        waitForText(activity, "Sampling: 1, inspected: 0, total: 2")
        assertShown(activity, "SD-0084", "Beta Metals", "New", "RM-801")
        // Each entry reads code, inspected/assigned and total boxes: RM-801 has 1 of its 2 boxes
        // to inspect, RM-803 has 1 of 1.
        assertEquals(listOf("RM-801 0/1 of 2", "RM-803 0/1 of 1"), materialCounts(activity))
        // Starting the inspection sets the receipt to Inspecting on the server.
        activity.findViewById<Button>(R.id.btn_start_inspection).performClick()
        waitForText(activity, "Inspecting")
        // The screen is a WaitingView; the test waits for its loading to end before reading the
        // store.
        waitUntil { !(activity as WaitingView).isWaiting() }
        assertEquals("Inspecting", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
        return activity
    }

    /** Per material row of the receipt box inspection screen: its code, boxes inspected / to inspect, and all its boxes. */
    private fun materialCounts(activity: Activity): List<String> {
        // Rows are InspectionMaterial items; the string format must match the expected lists in
        // the tests.
        val items = activity.findViewById<ListView>(R.id.lsv_items).adapter
        return (0 until items.count).map { items.getItem(it) as com.taldetia.rohanpda.models.InspectionMaterial }
            .map { "${it.materialCode} ${it.inspectedBoxCount}/${it.assignedBoxCount} of ${it.boxCount}" }
    }

    /** Opens material row [position] of the receipt box inspection screen: the material screen and the intent that started it. */
    private fun openReceiptMaterial(activity: Activity, position: Int): Pair<DeliveryReceiptMaterialInspectionActivity, Intent> {
        // Opening a material row starts the material screen for a result.
        shadowOf(activity.findViewById<ListView>(R.id.lsv_items)).performItemClick(position)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The intent is returned with the screen so leaveReceiptMaterial can hand the result back.
        return open(DeliveryReceiptMaterialInspectionActivity::class.java, started.intent) to started.intent
    }

    /** Presses Finish on a material screen and hands its result back to the receipt screen, which reloads its materials. */
    private fun leaveReceiptMaterial(activity: Activity, material: Activity, intent: Intent) {
        // Finish sets the material screen's result before it is handed back.
        material.findViewById<Button>(R.id.btn_finish).performClick()
        shadowOf(activity).receiveResult(intent, shadowOf(material).resultCode, shadowOf(material).resultIntent)
        // The receipt screen reloads its materials after the result, and the wait lets that reload
        // end.
        waitUntil { !(activity as WaitingView).isWaiting() }
    }

    @Test
    fun receiptBoxInspectionInspectsTheSampledBoxesOfEachMaterialAndFinishes() {
        // Returns after the receipt's status was checked as Inspecting.
        val activity = startReceiptBoxInspection()
        // Row 0 is RM-801 with sampled box SB-8107, row 1 RM-803 with SB-8109.
        for ((position, code) in listOf(0 to "SB-8107", 1 to "SB-8109")) {
            val (material, intent) = openReceiptMaterial(activity, position)
            waitForText(material, code)
            // The sampled box is listed on the material screen, so its scan is accepted.
            assertTrue(material.onBarcodePicked(code))
            // RM-801 has two rules and RM-803 one, and all nulls pass every rule and the box.
            inspectBoxScreen(material, *arrayOfNulls<String>(if (position == 0) 2 else 1))
            waitForText(material, "Inspection passed")
            leaveReceiptMaterial(activity, material, intent)
        }
        // Each material now has its one sampled box inspected.
        waitForText(activity, "Sampling: 1, inspected: 1, total: 2")
        assertEquals(listOf("RM-801 1/1 of 2", "RM-803 1/1 of 1"), materialCounts(activity))

        // Finish asks for confirmation, then the stock-in question follows.
        activity.findViewById<Button>(R.id.btn_finish).performClick()
        confirm()
        // The stock-in dialog is looked up by its message, since another dialog was shown before
        // it.
        dialogShown { shadowOf(it).message.toString() == "Inspection to in stock?" }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        val inspection = server.store().all("materialInspections").last()
        assertEquals(listOf("SDR-0081", "AllPassed"), listOf(Json.str(inspection, "sourceNumber"), Json.str(inspection, "result")))
        // The inspection has a row for each of the receipt's three boxes, not just the two
        // inspected ones.
        assertEquals(3, rows("materialInspectionBoxes", "inspectionId", Json.integer(inspection, "id")!!).size)
        assertEquals("Inspected", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
        // Every receipt box is passed, including SB-8108, which was not sampled.
        assertEquals(listOf("Passed", "Passed", "Passed"), rows("supplierDeliveryReceiptBoxes", "receiptId", 81).map { Json.str(it, "result") })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionStockInActivity::class.java.name, next.component!!.className)
        assertEquals(Json.str(inspection, "number"), next.getStringExtra("InspectionNumber"))
        // The stock-in screen opened with this intent shows the inspection as all passed.
        waitForText(open(InspectionStockInActivity::class.java, next), "Inspection all passed")
    }

    @Test
    fun mixedBoxInspectionResetsAnInspectedBoxAndRefusesUnreceivedBoxOrClosedReceipt() {
        val activity = openMenu(203) as DeliveryMixInspectionActivity
        // SB-8101 belongs to no receipt yet, so it is refused.
        activity.onBarcodePicked("SB-8101")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Box SB-8101 has not been received" }
        activity.onBarcodePicked("SB-8107")
        // SB-8107 passes both rules.
        inspectBoxScreen(activity, null, null)
        waitForText(activity, "Inspection passed")
        activity.onBarcodePicked("SB-8108")
        // SB-8108 has its first rule rejected as "Scratched", so the box is rejected.
        inspectBoxScreen(activity, "Scratched", null)
        waitForText(activity, "Inspection rejected")
        // Row 0 is SB-8107 and row 1 SB-8108, in scan order.
        val list = activity.findViewById<ListView>(R.id.lsv_boxes)
        // A later inspection of the box shows the saved rule results.
        pickRowMenu(list, 1, "Inspect again")
        // Inspect again starts the box screen for SB-8108.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The reopened box screen shows the saved reject reason.
        waitForText(open(MaterialBoxInspectionActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent), "Scratched")

        // Reset asks for confirmation before clearing the box.
        pickRowMenu(list, 1, "Reset inspection")
        confirm()
        // SB-8108 leaves the list, leaving SB-8107 with 100.0.
        waitForText(activity, "Boxes: 1, quantity: 100.0")
        val reset = server.store().byId("supplierDeliveryReceiptBoxes", 812)
        assertEquals(null, Json.get(reset, "result"))
        // Reset clears the result and every saved rule result of receipt box 812.
        assertEquals(0, Json.array(reset, "checkRuleResults").size())

        // Once the receipt has been inspected its boxes stay as they are.
        server.store().byId("supplierDeliveryReceipts", 81).addProperty("status", "Inspected")
        // Row 0 is SB-8107, which still shows its passed result.
        pickRowMenu(list, 0, "Reset inspection")
        confirm()
        // The server refuses the reset because the receipt is no longer open for inspection.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Receipt SDR-0081 is Inspected, it is not open for inspection" }
        assertShown(activity, "SB-8107", "Inspection passed")
        // SB-8107's stored result is unchanged.
        assertEquals("Passed", Json.str(server.store().byId("supplierDeliveryReceiptBoxes", 811), "result"))
    }

    @Test
    fun receiptBoxInspectionRefusesUnlistedBoxResetOfUninspectedBoxAndFinishWithBoxesLeft() {
        val activity = startReceiptBoxInspection()
        // Finish is refused right away because no material has been inspected.
        activity.findViewById<Button>(R.id.btn_finish).performClick()
        assertEquals("Some items still uninspected", ShadowToast.getTextOfLatestToast())

        val (material, intent) = openReceiptMaterial(activity, 0)
        waitForText(material, "SB-8107")
        // SB-8109 belongs to RM-803, so it is not in RM-801's list and is refused by a toast at
        // once.
        material.onBarcodePicked("SB-8109")
        assertEquals("The box code not in list", ShadowToast.getTextOfLatestToast())
        // Row 0 is SB-8107, which has not been inspected yet.
        pickRowMenu(material.findViewById(R.id.lsv_boxes), 0, "Reset inspection")
        confirm()
        // The server refuses to reset an uninspected box.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The box has not been inspected" }
        // The row still shows the box as pending.
        assertShown(material, "Inspection pending")

        // Another device inspects the sampled boxes, then resets one while this screen still shows it done.
        server.store().byId("supplierDeliveryReceiptBoxes", 811).addProperty("result", "Passed")
        // Receipt box 813 is set passed directly too, so both sampled boxes look inspected.
        server.store().byId("supplierDeliveryReceiptBoxes", 813).addProperty("result", "Passed")
        leaveReceiptMaterial(activity, material, intent)
        // The reload after leaving the material screen picks up the store changes.
        waitForText(activity, "Sampling: 1, inspected: 1, total: 2")
        assertEquals(listOf("RM-801 1/1 of 2", "RM-803 1/1 of 1"), materialCounts(activity))
        // Clears the result of receipt box 811 while the screen still counts it as inspected.
        server.store().byId("supplierDeliveryReceiptBoxes", 811).add("result", null)
        activity.findViewById<Button>(R.id.btn_finish).performClick()
        confirm()
        // The server checks the counts again on finish and refuses, naming RM-801 with 0 of 1
        // sampled boxes inspected.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Material RM-801: 0 of 1 boxes to inspect have been inspected" }
        assertEquals("Inspecting", Json.str(server.store().byId("supplierDeliveryReceipts", 81), "status"))
        // The refused finish leaves the receipt Inspecting and stores no inspection for SDR-0081.
        assertTrue(rows("materialInspections", "sourceNumber", "SDR-0081").isEmpty())
    }
}
