/*
 * Runs the stock count jobs against the StubServer's seed data: counting a count's locations by
 * box or by material, then stocking in surplus boxes and taking lost boxes off shelf. Each test
 * starts with the manufacturer set to Honeywell, a fresh server and an admin sign-in. Screens open
 * from the Intent a seed menu entry builds and are driven with BarcodeReader.scan, clicks and
 * dialog buttons. Screen updates follow asynchronous server calls, so every step waits on a
 * visible condition. Tests then assert on both the shown rows and the records in the server store.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.honeywell.aidc.BarcodeReader
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.ui.share.SelectMaterialFragment
import com.taldetia.rohanpda.ui.stockCount.SearchStockCountsActivity
import com.taldetia.rohanpda.ui.stockCount.ScLocationBoxesFragment
import com.taldetia.rohanpda.ui.stockCount.ScLocationMaterialsFragment
import com.taldetia.rohanpda.ui.stockCount.ScLocationsFragment
import com.taldetia.rohanpda.ui.stockCount.ScMainFragment
import com.taldetia.rohanpda.ui.stockCount.StockCountActivity
import com.taldetia.rohanpda.ui.stockCount.StockCountInStockActivity
import com.taldetia.rohanpda.ui.stockCount.StockCountInStockScanActivity
import com.taldetia.rohanpda.ui.stockCount.StockCountOffShelfActivity
import com.taldetia.rohanpda.ui.stockCount.StockCountOffShelfScanActivity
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer

/** Stock count jobs (JOBS.md 41-43): counting by box and by material, surplus stock-in, loss off-shelf. */
@RunWith(RobolectricTestRunner::class)
class StockCountJobsTest {
    private lateinit var server: StubServer
    /**
     * Controllers of the activities still open, in opening order. close removes one early;
     * tearDown destroys the rest, newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Set before any screen is built, since every scan in these tests goes through the
        // Honeywell BarcodeReader.
        ShadowBuild.setManufacturer("Honeywell")
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
    }

    @After
    fun tearDown() {
        // Reversed, so a screen opened on top of another, such as a search list over its start
        // screen, is torn down before the one beneath it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        AppHarness.stopServer(server)
    }

    /** Opens a screen with the Intent its seed menu entry builds (Routes.getRoute(url), MenuTitle). */
    private fun <T : Activity> openMenu(menuId: Int): T {
        // Uses the seed menu entry with this id, so the activity class and extras match what the
        // main menu would start.
        val intent = AppHarness.menuIntent(server.store().byId("menus", menuId))
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { opened.add(it) }.get().also { AppHarness.waitNetworkIdle() }
    }

    /** Stops and destroys a screen, as when it is left behind: its scanner is released. */
    private fun close(activity: Activity) {
        // Matches by identity. first throws if the activity was never recorded or was already
        // closed, so closing twice fails.
        opened.first { it.get() === activity }.also { opened.remove(it) }.pause().stop().destroy()
    }

    /**
     * The primary navigation fragment of the NavHost's child manager is the page shown now; it is
     * null before the first one is attached.
     */
    private fun fragment(activity: StockCountActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The texts each row of a list shows, row after row. */
    private fun rows(activity: Activity, listId: Int): List<String> {
        val list = activity.findViewById<ListView>(listId)
        // Each row is built fresh through getView with no recycled view, then flattened to its
        // visible texts with blanks dropped. For example, two location rows give six texts: code,
        // description and state for each.
        return (0 until list.adapter.count).flatMap { shown(list.adapter.getView(it, null, list)) }.filter { it.isNotBlank() }
    }

    /**
     * Walks depth first and skips hidden views together with their children. The TextView case
     * comes before ViewGroup, so button and edit-text texts are collected too.
     */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [quantity] into the shown counting dialog and presses OK. */
    private fun enterQuantity(quantity: String): AlertDialog {
        // Waits for a showing dialog before typing. The returned dialog lets callers tell an
        // accepted quantity (the dialog closes) from a rejected one (it stays open).
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.txt_counted_quantity).setText(quantity)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    /**
     * The dialog the last confirm() answered, so the next call waits for a new one instead of
     * pressing a dialog that is still closing.
     */
    private var answered: AlertDialog? = null

    /** Presses the positive button of the next dialog shown. */
    private fun confirm() {
        // Waits for a showing dialog other than the previous one, presses its positive button, and
        // waits for it to close before the test goes on.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it !== answered && it.isShowing } == true }
        answered = ShadowAlertDialog.getLatestAlertDialog()
        answered!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !answered!!.isShowing }
    }

    private fun countBox(countId: Int, boxId: Int): JsonObject =
        server.store().all("stockCountBoxes").first {
            Json.integer(it, "stockCountId") == countId && Json.integer(it, "materialBoxId") == boxId
        }

    @Test
    fun countByBoxFinishesLocationsAndCount() {
        val activity = openMenu<StockCountActivity>(601)
        assertEquals("Stock count", activity.title)
        shown<ScMainFragment>(activity)
        activity.findViewById<EditText>(R.id.txt_no).setText("SC-1101")
        activity.findViewById<Button>(R.id.btn_search).performClick()
        // Status "Confirmed" shows the searched count has loaded; its two scheduled locations are
        // the two rows checked below.
        waitUntil { activity.findViewById<TextView>(R.id.txt_status).text.toString() == "Confirmed" }
        assertEquals("2", activity.findViewById<TextView>(R.id.txt_scheduled_stock_locations).text.toString())
        activity.findViewById<Button>(R.id.btn_start).performClick()

        shown<ScLocationsFragment>(activity)
        // Three texts per location row, so six means both rows have arrived.
        waitUntil { rows(activity, R.id.lsv_locations).size >= 6 }
        assertEquals(listOf("CT-A-01", "Count rack A1", "Not yet counted", "CT-A-02", "Count rack A2", "Not yet counted"),
            rows(activity, R.id.lsv_locations))

        // CT-A-01: MB-11001 counted in full, MB-11002 not found.
        BarcodeReader.scan("CT-A-01")
        shown<ScLocationBoxesFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_boxes).contains("MB-11002") }
        BarcodeReader.scan("MB-11001")
        // 50 for MB-11001 ends up as "Normal". In the recount test, 48 for the same box gives
        // "QuantityNotEnough".
        val dialog = enterQuantity("50")
        waitUntil { !dialog.isShowing }
        // MB-11002 was never scanned, so finishing the location warns that 1 box will be marked
        // lost; confirming records it as Lost.
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        assertEquals("1 boxes were not counted and will be marked as lost. Finish counting this location?",
            shadowMessage())
        confirm()

        // CT-A-02: a box out of stock turns up there; the booked MB-11003 is not found.
        shown<ScLocationsFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_locations).contains("Is counted") }
        BarcodeReader.scan("CT-A-02")
        shown<ScLocationBoxesFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_boxes).contains("MB-11003") }
        // MB-11004 is not booked at CT-A-02. Counting it there shows "Abnormal not in stock", and
        // the server keeps CT-A-02 and 30 as where and how much was counted.
        BarcodeReader.scan("MB-11004")
        enterQuantity("30")
        waitUntil { rows(activity, R.id.lsv_boxes).contains("Abnormal not in stock") }
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()

        shown<ScLocationsFragment>(activity)
        // With both locations counted, OK goes back to the main fragment: 2 counted locations and
        // status Counting. Finish then needs confirming before the status turns to Counted.
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        shown<ScMainFragment>(activity)
        waitUntil { activity.findViewById<TextView>(R.id.txt_counted_stock_locations).text.toString() == "2" }
        assertEquals("Counting", activity.findViewById<TextView>(R.id.txt_status).text.toString())
        activity.findViewById<Button>(R.id.btn_finish).performClick()
        confirm()
        waitUntil { activity.findViewById<TextView>(R.id.txt_status).text.toString() == "Counted" }

        val count = server.store().byId("stockCounts", 1101)
        assertEquals("Counted", Json.str(count, "status"))
        // Outcome of the walk above: the counted box is Normal, the two unscanned booked boxes are
        // Lost, and the unbooked box is NotInStock.
        assertEquals(listOf("Normal", "Lost", "Lost", "NotInStock"),
            listOf(11001, 11002, 11003, 11004).map { Json.str(countBox(1101, it), "abnormal") })
        assertEquals("CT-A-02", Json.str(countBox(1101, 11004), "countedLocationCode"))
        assertEquals(30.0, countBox(1101, 11004).get("countedQuantity").asDouble, 0.0)
    }

    @Test
    fun countByMaterialRecordsQuantitiesOfLocation() {
        val activity = openMenu<StockCountActivity>(601)
        shown<ScMainFragment>(activity)
        val number = activity.findViewById<EditText>(R.id.txt_no)
        number.setText("SC-1102")
        // Enter in the number field searches just as the search button does.
        number.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitUntil { activity.findViewById<TextView>(R.id.txt_status).text.toString() == "Confirmed" }
        activity.findViewById<Button>(R.id.btn_start).performClick()
        shown<ScLocationsFragment>(activity)
        // SC-1102 counts by material, so scanning its location opens the materials fragment
        // instead of the boxes fragment.
        BarcodeReader.scan("CT-C-01")

        shown<ScLocationMaterialsFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_boxes).contains("RM-1102") }
        val list = activity.findViewById<ListView>(R.id.lsv_boxes)
        // Rows are clicked by position: row 0 is RM-1101 and row 1 is RM-1102. The server is
        // polled for the first saved quantity (stored as "100.0") before the second row is
        // clicked.
        list.performItemClick(list.getChildAt(0), 0, 0)
        enterQuantity("100")
        waitUntil { server.store().all("stockCountMaterials").any { Json.str(it, "countedQuantity") == "100.0" } }
        list.performItemClick(list.getChildAt(1), 1, 1)
        val dialog = enterQuantity("20")
        waitUntil { !dialog.isShowing }
        // A material not on the book of the location, picked from the material list.
        activity.findViewById<Button>(R.id.btn_add_material).performClick()
        shown<SelectMaterialFragment>(activity)
        BarcodeReader.scan("RM-1103")
        waitUntil { rows(activity, R.id.lsv_materials).contains("Hex nut") }
        val materials = activity.findViewById<ListView>(R.id.lsv_materials)
        // Passing a null view is enough here; only the position is used to pick the material.
        materials.performItemClick(null, 0, 0)
        shown<ScLocationMaterialsFragment>(activity)
        // The screen reloads the location's materials on coming back.
        waitUntil { rows(activity, R.id.lsv_boxes).contains("RM-1102") }
        // After a material is picked, the counting dialog opens for it once the location's
        // materials are back.
        enterQuantity("5")
        waitUntil { rows(activity, R.id.lsv_boxes).contains("RM-1103") }
        // Each row shows code, name, specification and counted quantity, in the order the
        // materials were counted.
        assertEquals(listOf("RM-1101", "Cap screw", "M6x16", "100.0", "RM-1102", "Spring washer", "M6", "20.0",
            "RM-1103", "Hex nut", "M6", "5.0"), rows(activity, R.id.lsv_boxes))
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        shown<ScLocationsFragment>(activity)

        val counted = server.store().all("stockCountMaterials").filter { Json.integer(it, "stockLocationId") == 1105 }
        assertEquals(listOf(100.0, 20.0, 5.0), counted.map { it.get("countedQuantity").asDouble })
        assertEquals(0.0, counted[2].get("bookQuantity").asDouble, 0.0)
        assertEquals(true, server.store().byId("stockCountLocations", 1103).get("isCounted").asBoolean)
        val count = server.store().byId("stockCounts", 1102)
        // Only CT-C-01 was counted, so the count stays Counting with 1 counted location.
        assertEquals(listOf("Counting", "1"), listOf(Json.str(count, "status"), Json.str(count, "countedStockLocations")))
    }

    @Test
    fun stockCountMustExistBeCountableAndBelongToOperator() {
        val activity = openMenu<StockCountActivity>(601)
        val main = shown<ScMainFragment>(activity)
        ShadowToast.reset()
        // Calls the fragment's barcode handler directly, which takes the same path as a scan
        // without going through the scanner.
        main.onBarcodePicked("SC-9999")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Stock count SC-9999 does not exist", ShadowToast.getTextOfLatestToast())

        // A count already Counted can neither be started nor finished.
        main.onBarcodePicked("SC-1103")
        waitUntil { activity.findViewById<TextView>(R.id.txt_status).text.toString() == "Counted" }
        assertFalse(activity.findViewById<Button>(R.id.btn_start).isEnabled)
        assertFalse(activity.findViewById<Button>(R.id.btn_finish).isEnabled)

        main.onBarcodePicked("SC-1104")
        waitUntil { activity.findViewById<TextView>(R.id.txt_status).text.toString() == "Confirmed" }
        // SC-1104 loads as Confirmed, but starting it is refused with a dialog message and the
        // main fragment stays shown.
        activity.findViewById<Button>(R.id.btn_start).performClick()
        assertEquals("Not permission to manipulate this stock count", shadowMessage())
        assertTrue(fragment(activity) is ScMainFragment)
    }

    @Test
    fun countingRejectsOtherLocationsUnknownBoxesAndBadQuantitiesAndRecountClears() {
        val activity = openMenu<StockCountActivity>(601)
        shown<ScMainFragment>(activity).onBarcodePicked("SC-1101")
        // While the count is only Confirmed, Start is enabled and Finish is not.
        waitUntil { activity.findViewById<Button>(R.id.btn_start).isEnabled }
        assertFalse(activity.findViewById<Button>(R.id.btn_finish).isEnabled)
        activity.findViewById<Button>(R.id.btn_start).performClick()
        shown<ScLocationsFragment>(activity)
        ShadowToast.reset()
        // CT-C-01 is the location used with SC-1102, so this count refuses it with a toast and no
        // fragment change.
        BarcodeReader.scan("CT-C-01")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid location code or not in this stock count", ShadowToast.getTextOfLatestToast())

        BarcodeReader.scan("CT-A-01")
        shown<ScLocationBoxesFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_boxes).contains("MB-11001") }
        ShadowToast.reset()
        BarcodeReader.scan("MB-0000")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Object not exists", ShadowToast.getTextOfLatestToast())

        BarcodeReader.scan("MB-11001")
        // An empty, a negative and a non-numeric quantity each show "Invalid quantity" and leave
        // the same dialog open for the next try; nothing is saved and the count stays Confirmed.
        for (bad in listOf("", "-5", "abc")) {
            ShadowToast.reset()
            val dialog = enterQuantity(bad)
            assertEquals("Invalid quantity", ShadowToast.getTextOfLatestToast())
            assertTrue(dialog.isShowing)
        }
        waitUntil { true }
        assertFalse(countBox(1101, 11001).get("isCounted").asBoolean)
        assertEquals("Confirmed", Json.str(server.store().byId("stockCounts", 1101), "status"))

        // A counted location scanned again is cleared, after a confirmation, and counted anew.
        val dialog = enterQuantity("48")
        waitUntil { !dialog.isShowing }
        activity.findViewById<Button>(R.id.btn_ok).performClick()
        confirm()
        shown<ScLocationsFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_locations).contains("Is counted") }
        assertEquals("QuantityNotEnough", Json.str(countBox(1101, 11001), "abnormal"))
        // Scanning an already counted location asks to recount. Confirming resets it: both boxes
        // show 0.0 and are not counted, MB-11002's Lost goes back to Normal, the location is not
        // counted, and countedStockLocations drops to 0.
        BarcodeReader.scan("CT-A-01")
        assertEquals("Are you sure you want to recount stock location?", shadowMessage())
        confirm()
        shown<ScLocationBoxesFragment>(activity)
        waitUntil { rows(activity, R.id.lsv_boxes).contains("MB-11002") }
        assertEquals(listOf("MB-11001", "RM-1101", "0.0", "MB-11002", "RM-1102", "0.0"), rows(activity, R.id.lsv_boxes))
        assertFalse(countBox(1101, 11001).get("isCounted").asBoolean)
        assertEquals("Normal", Json.str(countBox(1101, 11002), "abnormal"))
        assertFalse(server.store().byId("stockCountLocations", 1101).get("isCounted").asBoolean)
        assertEquals(0, Json.integer(server.store().byId("stockCounts", 1101), "countedStockLocations"))
    }

    @Test
    fun surplusBoxesOfCountedCountAreStockedIn() {
        // SC-1103 is a counted count, which the surplus and loss screens require before boxes can
        // be scanned.
        val scan = openScanScreen<StockCountInStockActivity, StockCountInStockScanActivity>(602, "SC-1103")
        BarcodeReader.scan("MB-11005")
        waitUntil { "MB-11005" in rows(scan, R.id.lsv_boxes) }
        BarcodeReader.scan("MB-11006")
        waitUntil { rows(scan, R.id.lsv_boxes).filter { it.startsWith("MB-") } == listOf("MB-11005", "MB-11006") }
        // The footer sums the scanned boxes: 2 boxes, 23.0 in all.
        assertEquals("Boxes: 2, quantity: 23.0", scan.findViewById<TextView>(R.id.txt_count).text.toString())
        // Two dialogs follow: a confirmation, then "In stock completed". Acknowledging the second
        // starts PutOnShelfActivity with the new stock-in number and finishes the scan screen.
        scan.findViewById<Button>(R.id.btn_in_stock).performClick()
        confirm()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() } == "In stock completed" }
        confirm()
        val putAway = shadowOf(scan).nextStartedActivity
        assertEquals(PutOnShelfActivity::class.java.name, putAway.component!!.className)
        assertTrue(scan.isFinishing)

        // The stock-in is found by the number passed to put-away. It is Confirmed, has reason
        // StockCount and source SC-1103, and holds both boxes; the count's box record is marked
        // handled Manual.
        val form = server.store().find("stockIns", "number", putAway.getStringExtra("StockInNumber"))
        assertEquals(listOf("Confirmed", "StockCount", "SC-1103"),
            listOf(Json.str(form, "status"), Json.str(form, "reason"), Json.str(form, "sourceNumber")))
        assertEquals(listOf(11005, 11006), server.store().all("stockInItems")
            .filter { Json.integer(it, "stockInId") == Json.integer(form, "id") }.map { Json.integer(it, "boxId") })
        assertEquals("Manual", Json.str(countBox(1103, 11005), "handling"))
    }

    @Test
    fun surplusStockInRefusesBoxesInStockOrNotSurplus() {
        val start = openMenu<StockCountInStockActivity>(602)
        // SC-1101 is only Confirmed, so Scan boxes stays disabled.
        start.onBarcodePicked("SC-1101")
        waitUntil { start.findViewById<TextView>(R.id.txt_status).text.toString() == "Confirmed" }
        assertFalse(start.findViewById<Button>(R.id.btn_scan_boxes).isEnabled)
        close(start)

        val scan = openScanScreen<StockCountInStockActivity, StockCountInStockScanActivity>(602, "SC-1103")
        ShadowToast.reset()
        // A box already in stock is refused at scan time with a toast.
        BarcodeReader.scan("MB-11009")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This box has been in stock", ShadowToast.getTextOfLatestToast())
        // MB-11010 passes the scan but is refused when submitting: an "Error occurred" toast, a
        // reason on its row, and no stock-in for SC-1103.
        BarcodeReader.scan("MB-11010")
        waitUntil { rows(scan, R.id.lsv_boxes).contains("MB-11010") }
        ShadowToast.reset()
        scan.findViewById<Button>(R.id.btn_in_stock).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast())
        assertTrue(rows(scan, R.id.lsv_boxes).contains("The box is not a surplus box of stock count SC-1103"))
        assertTrue(server.store().all("stockIns").none { Json.str(it, "sourceNumber") == "SC-1103" })
    }

    @Test
    fun lostBoxesOfCountedCountAreTakenOffShelf() {
        // With a null number, the count comes from the search list, where SC-1103 is the only
        // entry.
        val scan = openScanScreen<StockCountOffShelfActivity, StockCountOffShelfScanActivity>(603, null)
        BarcodeReader.scan("MB-11007")
        BarcodeReader.scan("MB-11008")
        // Both scans go in back to back; the footer total of 2 boxes and 85.0 shows both were
        // accepted.
        waitUntil { scan.findViewById<TextView>(R.id.txt_count).text.toString() == "Boxes: 2, quantity: 85.0" }
        scan.findViewById<Button>(R.id.btn_off_shelf).performClick()
        confirm()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() } == "Off shelf success" }
        confirm()
        val stockOut = shadowOf(scan).nextStartedActivity
        assertEquals(StockOutActivity::class.java.name, stockOut.component!!.className)

        // The stock-out is OffShelf with reason StockCount, holding both boxes and their former
        // locations CT-B-01 and CT-B-02. Box 11007 has no location afterwards.
        val form = server.store().find("stockOuts", "number", stockOut.getStringExtra("StockOutNumber"))
        assertEquals(listOf("OffShelf", "StockCount"), listOf(Json.str(form, "status"), Json.str(form, "reason")))
        // Sorted, so the check does not depend on item order.
        assertEquals(listOf("MB-11007", "MB-11008"), Json.array(form, "items").map { Json.str(it.asJsonObject, "boxCode") }.sorted())
        assertEquals(listOf("CT-B-01", "CT-B-02"), Json.array(form, "items").map { Json.str(it.asJsonObject, "locationCode") }.sorted())
        assertNull(Json.get(server.store().byId("materialBoxes", 11007), "locationId"))
    }

    @Test
    fun lossOffShelfRefusesBoxesOffShelfOrNotLost() {
        val scan = openScanScreen<StockCountOffShelfActivity, StockCountOffShelfScanActivity>(603, "SC-1103")
        ShadowToast.reset()
        // A box with no shelf location is refused at scan time.
        BarcodeReader.scan("MB-11005")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This box has not on shelf", ShadowToast.getTextOfLatestToast())
        // MB-11009 is on a shelf, so the scan accepts it, but submitting refuses it as not lost.
        // No stock-out is created, and the box keeps location 1103.
        BarcodeReader.scan("MB-11009")
        waitUntil { rows(scan, R.id.lsv_boxes).contains("MB-11009") }
        scan.findViewById<Button>(R.id.btn_off_shelf).performClick()
        confirm()
        waitUntil { rows(scan, R.id.lsv_boxes).contains("The box is not a lost box of stock count SC-1103") }
        assertTrue(server.store().all("stockOuts").none { Json.str(it, "sourceNumber") == "SC-1103" })
        assertEquals(1103, Json.integer(server.store().byId("materialBoxes", 11009), "locationId"))
    }

    /**
     * Opens a result screen from its menu entry, loads [number] (or, when null, picks the only
     * count the search list offers) and opens its box scanning screen.
     */
    private inline fun <reified S : BaseBarcodeActivity, reified T : Activity> openScanScreen(menuId: Int, number: String?): T {
        // The start screen is built through openMenu, so close and tearDown can find it in opened.
        val start = openMenu<S>(menuId)
        if (number != null) {
            start.findViewById<EditText>(R.id.txt_no).setText(number)
            start.findViewById<Button>(R.id.btn_search).performClick()
        } else {
            start.findViewById<Button>(R.id.btn_search_more).performClick()
            // Robolectric only records the started search; the test builds it by hand, clicks its
            // single row, then feeds the search's result code and intent back to the start screen
            // through receiveResult.
            val searchIntent = shadowOf(start).nextStartedActivityForResult
            val search = Robolectric.buildActivity(SearchStockCountsActivity::class.java, searchIntent.intent)
                .setup().also { opened.add(it) }.get().also { AppHarness.waitNetworkIdle() }
            waitUntil { rows(search, R.id.lsv_items).isNotEmpty() }
            assertTrue(rows(search, R.id.lsv_items).contains("SC-1103"))
            assertEquals(1, search.findViewById<ListView>(R.id.lsv_items).adapter.count)
            search.findViewById<ListView>(R.id.lsv_items).performItemClick(null, 0, 0)
            assertTrue(search.isFinishing)
            shadowOf(start).receiveResult(searchIntent.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            close(search)
        }
        // Both paths must leave the start screen showing a Counted count before Scan boxes is
        // used.
        waitUntil { start.findViewById<TextView>(R.id.txt_status).text.toString() == "Counted" }
        start.findViewById<Button>(R.id.btn_scan_boxes).performClick()
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        // The start screen is closed before the scan screen is built, so its scanner is released
        // first.
        close(start)
        return Robolectric.buildActivity(T::class.java, intent).setup().also { opened.add(it) }.get().also { AppHarness.waitNetworkIdle() }
    }

    /**
     * Waits for a showing dialog and returns its message, leaving it open for confirm() to answer.
     */
    private fun shadowMessage(): String {
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
    }
}
