/*
 * Drives the inbound warehouse screens end to end under Robolectric against a stub server:
 * inspection and confirm stock-in, the three put-away modes, partial and internal put-away,
 * production and sale returns, material return counting, and manual material and product stock-in.
 * Each test opens a screen from its seed menu entry and acts on it the way a user or scanner
 * would, through the helpers below. It then checks the rows the server's store holds. Helpers
 * share state within a test: next records the intent it started in lastIntent, which later
 * receiveResult calls need as the request intent. The dialog helper remembers each dialog it
 * handed out in seen, so a repeated message matches only a fresh dialog.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.gprinter.io.BluetoothPort
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.ui.manualProductInStock.ManualProductInStockBoxFragment
import com.taldetia.rohanpda.ui.manualProductInStock.ManualProductInStockFragment
import com.taldetia.rohanpda.ui.manualProductInStock.ManualProductInStockNewFragment
import com.taldetia.rohanpda.ui.manualStockIn.ManualStockInCompleteFragment
import com.taldetia.rohanpda.ui.manualStockIn.ManualStockInNewFragment
import com.taldetia.rohanpda.ui.manualStockIn.ManualStockInScanFragment
import com.taldetia.rohanpda.ui.materialReturnCounting.MaterialReturnCountingFragment
import com.taldetia.rohanpda.ui.materialReturnCounting.MaterialReturnCountingScanFragment
import com.taldetia.rohanpda.ui.materialReturnCounting.MaterialReturnCountingStockLocationFragment
import com.taldetia.rohanpda.ui.materialReturnCounting.ScopedViewModel
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfLocationFirstActivity
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfOneByOneActivity
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfOneScanActivity
import com.taldetia.rohanpda.ui.share.SelectPrinterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer
import java.nio.charset.Charset
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Inbound jobs 20-29 (JOBS.md section 1 C): stock-in, put-away and returns. */
@RunWith(RobolectricTestRunner::class)
class StockInJobsTest {
    /**
     * A new stub server per test. The screens talk to it and the assertions read its store()
     * directly, so every expected value below refers to its seed rows.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // signIn takes the started server, so the server must be up first. The print service is
        // provided after sign-in, for the tests that print.
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        providePrintService()
    }

    /**
     * Pairs with setUp, which starts a new server for the next test.
     */
    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Opens the screen of a seed menu entry the way the main menu does: its route, title and query extras. */
    private fun openMenu(title: String): Activity = start(menuIntent(server.store().find("menus", "title", title)))

    /** The intent of the screen started last by [next]. */
    private lateinit var lastIntent: Intent

    /** Starts the screen that [from] asked for last and returns it with the intent it was given. */
    private fun next(from: Activity, expected: Class<*>): Activity {
        // nextStartedActivity hands out the intent the activity started last and removes it from
        // the shadow's queue. It is kept in lastIntent because receiveResult later needs that same
        // intent to route a result back.
        lastIntent = shadowOf(from).nextStartedActivity
        // Comparing the class name first makes a wrong route fail here with a clear message, not
        // later in a lookup on the wrong screen.
        assertEquals(expected.name, lastIntent.component!!.className)
        return start(lastIntent)
    }

    /** Types into a field and presses Enter on it, as the hardware keyboard does. */
    private fun typeAndEnter(activity: Activity, id: Int, text: String) {
        val field = activity.findViewById<EditText>(id)
        // The text goes in before the key events, so whatever listens for Enter reads the new
        // value.
        field.setText(text)
        // Both halves of the key press are sent, so a listener reacting on ACTION_DOWN and one
        // reacting on ACTION_UP both see Enter.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    private fun click(activity: Activity, id: Int) {
        val button = activity.findViewById<Button>(id)
        // performClick runs the listener whatever the enabled state, so this assertion keeps a
        // test from pressing a button the user could not.
        assertTrue("button is disabled", button.isEnabled)
        button.performClick()
    }

    /**
     * Calls the screen's barcode callback directly, as a scanner delivery would; the cast throws
     * when the activity is not a BarcodeReceiver.
     */
    private fun scan(activity: Activity, code: String) {
        (activity as BarcodeReceiver).onBarcodePicked(code)
    }

    /** The dialogs [dialog] has handed out. */
    private val seen = mutableSetOf<AlertDialog>()

    /** The next shown message dialog with [message] (other dialogs may show meanwhile); fails when none comes. */
    private fun dialog(message: String): AlertDialog {
        var shown: AlertDialog? = null
        waitUntil {
            // Only showing AlertDialogs that have exactly this message and were not handed out
            // before qualify; lastOrNull takes the most recently shown one.
            shown = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it !in seen && it.isShowing && shadowOf(it).message?.toString() == message }
            shown != null
        }
        // Recording the dialog in seen matters when the same message is asked twice in one test,
        // as with msg_sure_in_stock on a repeated inspection. The second call then waits for the
        // new dialog, not the old one still in the shown list.
        return shown!!.also { seen.add(it) }
    }

    private fun answer(message: String, button: Int = AlertDialog.BUTTON_POSITIVE) {
        // Defaults to the positive button; callers pass BUTTON_NEGATIVE or BUTTON_NEUTRAL to give
        // the other answers.
        dialog(message).getButton(button).performClick()
        // The condition is already met, so this call adds only what waitUntil does before its
        // first check, letting the click's effects land before the caller goes on.
        waitUntil { true }
    }

    private fun toastAfter(action: () -> Unit): String {
        // Clearing earlier toasts makes the returned text belong to a toast shown during action,
        // not one left over from a previous step.
        ShadowToast.reset()
        action()
        // If action shows several toasts, the one shown last when the wait ends is returned.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /**
     * What a screen shows after its next frame (views grouped by a ConstraintLayout Group change
     * visibility only when laid out): its shown texts and the texts of every row of its lists.
     */
    private fun shown(activity: Activity): List<String> {
        // Advances the main looper 50 ms of virtual time, so pending layout passes and posted
        // tasks run before texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // List rows are read through the adapters, so a row counts even when it has no laid-out
        // view.
        return texts(activity) + lists(activity.window.decorView).flatMap { rows(it) }
    }

    private fun lists(view: View): List<ListView> = when {
        // A hidden view hides its whole subtree, so no list under it is collected.
        !view.isShown -> emptyList()
        // A ListView is returned without descending into it; its rows are read from its adapter
        // instead.
        view is ListView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of each row of a list, as its adapter draws them. */
    private fun rows(list: ListView): List<String> =
        (0 until list.adapter.count).flatMap { rowTexts(list.adapter.getView(it, null, list)) }

    /** The position of the first row of a list that shows [text]. */
    private fun position(list: ListView, text: String): Int =
        (0 until list.adapter.count).first { text in rowTexts(list.adapter.getView(it, null, list)) }

    private fun rowTexts(view: View): List<String> = when {
        // INVISIBLE and GONE views are both skipped, along with their children.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so empty fields don't show up among the texts. An EditText is a
        // TextView, so typed text is included.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Formats a string resource with the app's context, so expectations follow the resource text.
     * For example, text(R.string.msg_box_count_and_scanned_n2, 3, 0) is the counter line for three
     * boxes with none scanned.
     */
    private fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    /**
     * Several tests fetch a row before the screen acts and read its new value afterwards. They
     * rely on these being the store's own objects, not copies.
     */
    private fun row(entity: String, field: String, value: Any): JsonObject = server.store().find(entity, field, value)

    private fun box(code: String): JsonObject = row("materialBoxes", "code", code)

    /**
     * The items of one form, in the store's own order. Tests that don't depend on that order sort
     * the box ids first.
     */
    private fun items(stockInId: Int) =
        server.store().all("stockInItems").filter { Json.integer(it, "stockInId") == stockInId }

    // region job 20: inspection stock-in

    @Test
    fun inspectionStockInCreatesConfirmedStockInOfPassedBoxesAndOffersPutAway() {
        val screen = openMenu("Inspection stock-in")
        // Typed in lower case. The assertion below shows the screen turns the number to upper case
        // before looking it up.
        typeAndEnter(screen, R.id.txt_no, "qc-0901")
        waitUntil { "RM-901" in shown(screen) }
        assertEquals("QC-0901", screen.findViewById<EditText>(R.id.txt_no).text.toString())
        val shown = shown(screen)
        // Each material row shows its passed box count, including a material with none.
        assertTrue(shown.toString(), shown.containsAll(listOf("RM-901", "Hex nut", "2 boxes", "RM-902", "0 boxes")))

        // Starting the stock-in asks two questions in turn: first to confirm the stock-in, then
        // whether to go on to put-away. Both get the positive answer here.
        click(screen, R.id.btn_start_scan)
        answer(text(R.string.msg_sure_in_stock))
        answer(text(R.string.msg_ask_in_stock_to_put_away))

        val form = server.store().all("stockIns").last()
        assertEquals("Confirmed", Json.str(form, "status"))
        assertEquals("QC-0901", Json.str(form, "sourceNumber"))
        // Only the inspection's passed boxes become items of the new form, which is the last
        // stock-in in the store.
        assertEquals(listOf(9101, 9102), items(Json.integer(form, "id")).map { Json.integer(it, "boxId") })
        // The inspection links back to the new form through its stockInId.
        assertEquals(Json.integer(form, "id"), Json.integer(row("materialInspections", "number", "QC-0901"), "stockInId"))
        // The put-away intent is only inspected, not started, which is why next is not used. It
        // names the form by number in the StockInNumber extra.
        val putAway = shadowOf(screen).nextStartedActivity
        assertEquals(PutOnShelfActivity::class.java.name, putAway.component!!.className)
        assertEquals(Json.str(form, "number"), putAway.getStringExtra("StockInNumber"))
        // Handing over to put-away finishes the inspection screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun inspectionStockInRefusesUnfinishedRejectedUnknownAndRepeatedInspections() {
        val screen = openMenu("Inspection stock-in")
        fun load(number: String) {
            typeAndEnter(screen, R.id.txt_no, number)
            // A lookup counts as done once the inspection time field shows that inspection's
            // startTime from the store. The buttons act on whatever was loaded last.
            val startTime = Json.str(row("materialInspections", "number", number), "startTime")
            waitUntil { screen.findViewById<TextView>(R.id.txt_inspection_time).text.toString() == startTime }
        }
        load("QC-0902")
        assertEquals(text(R.string.msg_the_inspection_has_not_been_finished), toastAfter { click(screen, R.id.btn_start_scan) })
        load("QC-0903")
        assertEquals(text(R.string.msg_no_passed_inspection_items), toastAfter { click(screen, R.id.btn_start_scan) })
        // An unknown number is refused as soon as Enter is pressed.
        assertEquals(text(R.string.msg_invalid_delivery_number), toastAfter { typeAndEnter(screen, R.id.txt_no, "QC-9999") })
        // Counted after the refusals, so the last assertion shows that only the first successful
        // stock-in added a form.
        val formsBefore = server.store().all("stockIns").size

        load("QC-0901")
        click(screen, R.id.btn_start_scan)
        answer(text(R.string.msg_sure_in_stock))
        // Declining put-away keeps the screen open for another number.
        answer(text(R.string.msg_ask_in_stock_to_put_away), AlertDialog.BUTTON_NEGATIVE)
        assertFalse(screen.isFinishing)
        load("QC-0901")
        click(screen, R.id.btn_start_scan)
        // The second attempt is stopped only after the confirmation. Its toast names the form made
        // by the first attempt.
        val message = toastAfter { answer(text(R.string.msg_sure_in_stock)) }
        assertEquals("The inspection has been stocked in by " + Json.str(server.store().all("stockIns").last(), "number"), message)
        assertEquals(formsBefore + 1, server.store().all("stockIns").size)
    }

    // endregion

    // region job 21: confirm a stock-in form

    @Test
    fun confirmStockInShowsMaterialsConfirmsAndOffersPutAway() {
        val screen = openMenu("Confirm stock-in")
        typeAndEnter(screen, R.id.txt_no, "SI-0901")
        // RM-902 is the last row expected, so its appearance means the form has loaded.
        waitUntil { "RM-902" in shown(screen) }
        val shown = shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("GR-0901", text(R.string.stock_in_status_new))))
        // Each material row shows its box count and total quantity, e.g. one box totalling 100.0
        // for RM-901.
        assertTrue(shown.toString(), shown.containsAll(listOf("RM-901", "Boxes: 1", "Total: 100.0", "RM-902", "Boxes: 2", "Total: 60.0")))

        click(screen, R.id.btn_in_stock)
        answer(text(R.string.msg_sure_in_stock))
        answer(text(R.string.msg_ask_in_stock_to_put_away))
        assertEquals("Confirmed", Json.str(row("stockIns", "number", "SI-0901"), "status"))
        val putAway = next(screen, PutOnShelfActivity::class.java)
        // The put-away screen loads the form named in its intent by itself, so the test waits for
        // the confirmed status.
        waitUntil { putAway.findViewById<TextView>(R.id.txt_status).text.toString() == text(R.string.status_confirmed) }
        assertTrue(shown(putAway).containsAll(listOf("SI-0901", text(R.string.status_confirmed))))
    }

    @Test
    fun confirmStockInAllowsOnlyNewFormsAndKnownNumbers() {
        val screen = openMenu("Confirm stock-in")
        // SI-0902 is already confirmed in the seed, so it loads but cannot be stocked in again.
        typeAndEnter(screen, R.id.txt_no, "SI-0902")
        waitUntil { "RM-901" in shown(screen) }
        assertFalse(screen.findViewById<Button>(R.id.btn_in_stock).isEnabled)
        // A refused number leaves the button disabled and the stored form unchanged.
        assertEquals(text(R.string.msg_invalid_stock_in_number), toastAfter { typeAndEnter(screen, R.id.txt_no, "SI-9999") })
        assertFalse(screen.findViewById<Button>(R.id.btn_in_stock).isEnabled)
        assertEquals("Confirmed", Json.str(row("stockIns", "number", "SI-0902"), "status"))

        // The picker offers only new forms; the one picked is loaded.
        click(screen, R.id.btn_search_more)
        val picker = next(screen, SearchStockInsActivity::class.java)
        val list = picker.findViewById<ListView>(R.id.lsv_items)
        waitUntil { "SI-0901" in rows(list) }
        // Forms that are no longer new are left out of the picker.
        assertFalse("SI-0902" in rows(list))
        list.performItemClick(null, position(list, "SI-0901"), 0)
        // receiveResult finds the request code by the intent the picker was started with, so
        // lastIntent from next must be the picker's intent.
        shadowOf(screen).receiveResult(lastIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { screen.findViewById<TextView>(R.id.txt_status).text.toString() == text(R.string.stock_in_status_new) }
        assertEquals("SI-0901", screen.findViewById<EditText>(R.id.txt_no).text.toString())
    }

    // endregion

    // region job 22: put away a stock-in in its three modes

    /** The put-away chooser with SI-0902 loaded. */
    private fun putAwayChooser(): Activity {
        val chooser = openMenu("Put on shelf")
        typeAndEnter(chooser, R.id.txt_no, "SI-0902")
        waitUntil { chooser.findViewById<TextView>(R.id.txt_status).text.toString() == text(R.string.status_confirmed) }
        return chooser
    }

    /**
     * Each mode opens its own screen for the loaded form, which counts as ready once its number
     * field shows SI-0902. The chooser stays open, so one chooser can start the modes one after
     * another.
     */
    private fun mode(chooser: Activity, button: Int, cls: Class<*>): Activity {
        click(chooser, button)
        val screen = next(chooser, cls)
        waitUntil { screen.findViewById<TextView>(R.id.txt_no).text.toString() == "SI-0902" }
        return screen
    }

    @Test
    fun putAwayOneByOneLocationFirstAndOneScanPlaceEveryBoxAndFinishTheForm() {
        // The three modes run in turn, each on the boxes the earlier modes left.
        val chooser = putAwayChooser()

        val oneByOne = mode(chooser, R.id.btn_start_scan_one_by_one, PutOnShelfOneByOneActivity::class.java)
        // The counter shows box count and scanned count: three boxes, none placed yet.
        assertEquals(text(R.string.msg_box_count_and_scanned_n2, 3, 0), oneByOne.findViewById<TextView>(R.id.txt_count).text.toString())
        // A box scan followed by a location scan pairs the two, which moves the scanned count to
        // one.
        scan(oneByOne, "SB-9121")
        scan(oneByOne, "IN-A-01")
        assertEquals(text(R.string.msg_box_count_and_scanned_n2, 3, 1), oneByOne.findViewById<TextView>(R.id.txt_count).text.toString())
        click(oneByOne, R.id.btn_submit)
        answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 1))
        // The success dialog is only waited for; it is left open while the test goes on.
        dialog(text(R.string.msg_put_on_shelf_success))
        assertEquals(listOf("IN-A-01", "InStock"), listOf(Json.str(box("SB-9121"), "locationCode"), Json.str(box("SB-9121"), "stockStatus")))
        // A placed box drops out of the list.
        assertFalse("SB-9121" in shown(oneByOne))
        // A box's context menu takes its location typed in by hand.
        val list = oneByOne.findViewById<ListView>(R.id.lsv_boxes)
        val row = position(list, "SB-9122")
        // getChildAt needs the row to be laid out as a child of the list, hence the wait before
        // clicking it.
        waitUntil { list.childCount > row }
        list.performItemClick(list.getChildAt(row), row, 0)
        // The row opens a menu dialog, and its second item asks for a location code typed by hand.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val input = dialog(text(R.string.msg_enter_location_code))
        (shadowOf(input).view as EditText).setText("IN-A-02")
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two boxes now remain, and one has a location without being scanned.
        assertEquals(text(R.string.msg_box_count_and_scanned_n2, 2, 1), oneByOne.findViewById<TextView>(R.id.txt_count).text.toString())

        val locationFirst = mode(chooser, R.id.btn_put_away_location_first, PutOnShelfLocationFirstActivity::class.java)
        // Only the two unplaced boxes remain; the prefix filter drops the rows' other texts.
        assertEquals(listOf("SB-9122", "SB-9123"), rows(locationFirst.findViewById(R.id.lsv_boxes)).filter { it.startsWith("SB-") })
        // In this mode the location comes first, and the box scans after it go to that location.
        scan(locationFirst, "IN-A-02")
        waitUntil { locationFirst.findViewById<EditText>(R.id.txt_location_code).text.toString() == "IN-A-02" }
        scan(locationFirst, "SB-9122")
        click(locationFirst, R.id.btn_submit)
        answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 1))
        dialog(text(R.string.msg_put_on_shelf_success))
        assertEquals("IN-A-02", Json.str(box("SB-9122"), "locationCode"))

        val oneScan = mode(chooser, R.id.btn_put_away_one_key, PutOnShelfOneScanActivity::class.java)
        assertEquals(listOf("SB-9123"), rows(oneScan.findViewById(R.id.lsv_boxes)).filter { it.startsWith("SB-") })
        // A locked location is refused at scan time in this mode.
        assertEquals(text(R.string.msg_this_stock_location_has_locked), toastAfter { scan(oneScan, "IN-B-01") })
        scan(oneScan, "IN-A-01")
        waitUntil { oneScan.findViewById<TextView>(R.id.txt_location_code).text.toString() == "IN-A-01" }
        click(oneScan, R.id.btn_submit)
        answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 1))
        // Placing the form's last box finishes the form, and the screen closes itself.
        waitUntil { oneScan.isFinishing }
        assertEquals("IN-A-01", Json.str(box("SB-9123"), "locationCode"))
        assertEquals("Finished", Json.str(row("stockIns", "number", "SI-0902"), "status"))

        // The one-scan result goes back to the chooser through the intent next recorded for it.
        // The chooser then reports success and disables the mode.
        shadowOf(chooser).receiveResult(lastIntent, shadowOf(oneScan).resultCode, shadowOf(oneScan).resultIntent)
        dialog(text(R.string.msg_put_on_shelf_success))
        assertFalse(chooser.findViewById<Button>(R.id.btn_put_away_one_key).isEnabled)
    }

    @Test
    fun putAwayRejectsUnknownLocationPerBoxAndUnconfirmedForms() {
        // Two pairs are scanned, one to an unknown location and one to a locked one. The screen
        // accepts both; the refusal comes only from the server on submit.
        val oneByOne = mode(putAwayChooser(), R.id.btn_start_scan_one_by_one, PutOnShelfOneByOneActivity::class.java)
        scan(oneByOne, "SB-9121")
        scan(oneByOne, "XX-99")
        scan(oneByOne, "SB-9122")
        scan(oneByOne, "IN-B-01")
        click(oneByOne, R.id.btn_submit)
        val message = toastAfter { answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 2)) }
        assertEquals(text(R.string.msg_put_on_shelf_fail), message)
        val shown = shown(oneByOne)
        // The server's reason for each box is shown on that box's row.
        assertTrue(shown.toString(), shown.containsAll(listOf("Unknown stock location XX-99", "Stock location IN-B-01 is locked")))
        // SB-9122 gets no location and the form stays Confirmed after the failed submission.
        assertEquals(null, Json.str(box("SB-9122"), "locationCode"))
        assertEquals("Confirmed", Json.str(row("stockIns", "number", "SI-0902"), "status"))

        val chooser = openMenu("Put on shelf")
        // SI-0901 is still new, so the chooser loads it but keeps every mode disabled.
        typeAndEnter(chooser, R.id.txt_no, "SI-0901")
        waitUntil { chooser.findViewById<TextView>(R.id.txt_status).text.toString() == text(R.string.stock_in_status_new) }
        assertFalse(chooser.findViewById<Button>(R.id.btn_start_scan_one_by_one).isEnabled)
        assertFalse(chooser.findViewById<Button>(R.id.btn_put_away_location_first).isEnabled)
        assertFalse(chooser.findViewById<Button>(R.id.btn_put_away_one_key).isEnabled)
    }

    // endregion

    // region job 23: partial put-away

    @Test
    fun partialPutAwayPutsScannedBoxesOfConfirmedStockInsOnTheScannedLocation() {
        val screen = openMenu("Partial put-away")
        assertEquals(text(R.string.msg_this_stock_location_has_locked), toastAfter { scan(screen, "IN-B-01") })
        // Boxes scanned after a valid location are collected for that location.
        scan(screen, "IN-A-01")
        waitUntil { screen.findViewById<TextView>(R.id.txt_location_code).text.toString() == "IN-A-01" }
        scan(screen, "SB-9121")
        scan(screen, "SB-9122")
        waitUntil { shown(screen).containsAll(listOf("SB-9121", "SB-9122")) }
        click(screen, R.id.btn_submit)
        answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 2))
        dialog(text(R.string.msg_put_on_shelf_success))
        // SB-9123 of the same form was not scanned, so it stays without a location.
        assertEquals(listOf("IN-A-01", "IN-A-01", null), listOf("SB-9121", "SB-9122", "SB-9123").map { Json.str(box(it), "locationCode") })
        // The form's items record the location too: two items share one location id, and the third
        // stays null.
        assertEquals(listOf(901, 901, null), items(902).map { Json.integer(it, "locationId") })
        // The form remains confirmed while one of its boxes is still unplaced.
        assertEquals("Confirmed", Json.str(row("stockIns", "number", "SI-0902"), "status"))
        assertFalse("SB-9121" in shown(screen))
    }

    @Test
    fun partialPutAwayRefusesShelvedStockedUnknownAndUnconfirmedBoxes() {
        val screen = openMenu("Partial put-away")
        scan(screen, "IN-A-02")
        waitUntil { screen.findViewById<TextView>(R.id.txt_location_code).text.toString() == "IN-A-02" }
        // Three boxes are refused on the device at scan time: one already on a shelf, one already
        // in stock and one unknown.
        assertEquals(text(R.string.msg_this_box_has_been_on_shelf), toastAfter { scan(screen, "SB-9143") })
        assertEquals(text(R.string.msg_this_box_has_been_in_stock), toastAfter { scan(screen, "SB-9141") })
        assertEquals(text(R.string.msg_invalid_box_code), toastAfter { scan(screen, "SB-0000") })
        // These two pass the device checks; the server then refuses the batch because one box
        // waits on no confirmed stock-in.
        scan(screen, "SB-9123")
        scan(screen, "SB-9111")
        waitUntil { shown(screen).containsAll(listOf("SB-9123", "SB-9111")) }
        click(screen, R.id.btn_submit)
        assertEquals(text(R.string.msg_put_on_shelf_fail), toastAfter { answer(text(R.string.msg_confirm_submit_put_away_n_boxes, 2)) })
        assertTrue(shown(screen).toString(), "The box waits on no confirmed stock-in" in shown(screen))
        // SB-9123 would be valid on its own, yet it stays unplaced, so the server rejected the
        // batch as a whole.
        assertEquals(null, Json.str(box("SB-9123"), "locationCode"))
    }

    // endregion

    // region job 24: internal on-shelf

    @Test
    fun internalOnShelfPutsInStockBoxesWithoutPlaceOnTheLocation() {
        val screen = openMenu("Internal on-shelf")
        scan(screen, "IN-A-02")
        // This screen shows the scanned location in its own field, txt_stock_location_code.
        waitUntil { screen.findViewById<TextView>(R.id.txt_stock_location_code).text.toString() == "IN-A-02" }
        // Three boxes are refused at scan time: one not in stock, one already on a shelf and one
        // unknown.
        assertEquals(text(R.string.msg_this_box_has_not_in_stock), toastAfter { scan(screen, "SB-9101") })
        assertEquals(text(R.string.msg_this_box_has_been_on_shelf), toastAfter { scan(screen, "SB-9143") })
        assertEquals(text(R.string.msg_invalid_box_code), toastAfter { scan(screen, "SB-0000") })
        scan(screen, "SB-9141")
        scan(screen, "SB-9142")
        waitUntil { shown(screen).containsAll(listOf("SB-9141", "SB-9142")) }
        click(screen, R.id.btn_submit)
        // Success is reported as a toast here, unlike the dialog of the put-away screens.
        assertEquals(text(R.string.msg_internal_on_shelf_success),
            toastAfter { answer(text(R.string.msg_sure_internal_on_shelf_these_boxes)) })
        assertEquals(listOf("IN-A-02", "IN-A-02"), listOf("SB-9141", "SB-9142").map { Json.str(box(it), "locationCode") })
        assertFalse("SB-9141" in shown(screen))
    }

    @Test
    fun internalOnShelfListsAndSubmitsRescannedBoxOnce() {
        val screen = openMenu("Internal on-shelf")
        scan(screen, "IN-A-02")
        waitUntil { screen.findViewById<TextView>(R.id.txt_stock_location_code).text.toString() == "IN-A-02" }
        scan(screen, "SB-9141")
        waitUntil { "SB-9141" in shown(screen) }
        scan(screen, "SB-9141")
        // Waiting for network idle lets any lookup started by the second scan finish before the
        // list is checked, so the check cannot pass too early.
        AppHarness.waitNetworkIdle()
        assertEquals(listOf("SB-9141"), rows(screen.findViewById(R.id.lsv_boxes)).filter { it == "SB-9141" })
        // The counter still shows 1 and 0, so the repeated scan added nothing.
        assertTrue(shown(screen).toString(), text(R.string.msg_box_count_and_scanned_n2, 1, 0) in shown(screen))
        click(screen, R.id.btn_submit)
        assertEquals(text(R.string.msg_internal_on_shelf_success),
            toastAfter { answer(text(R.string.msg_sure_internal_on_shelf_these_boxes)) })
        assertEquals("IN-A-02", Json.str(box("SB-9141"), "locationCode"))
    }

    // endregion

    // region job 28: production return stock-in

    @Test
    fun productionReturnStocksInScannedBoxesAndOffersPutAway() {
        val screen = openMenu("Production return stock-in")
        // An unknown box is refused as soon as it is scanned.
        assertEquals(text(R.string.msg_invalid_box_code), toastAfter { scan(screen, "SB-0000") })
        scan(screen, "SB-9151")
        scan(screen, "SB-9152")
        waitUntil { shown(screen).containsAll(listOf("SB-9151", "SB-9152")) }
        // The summary line takes the box count and a quantity string: two boxes adding up to 55.0
        // here.
        assertTrue(shown(screen).toString(), text(R.string.msg_box_count_and_quantity_n, 2, "55.0") in shown(screen))
        click(screen, R.id.btn_in_stock)
        answer(text(R.string.msg_sure_in_stock))
        answer(text(R.string.msg_ask_in_stock_to_put_away))

        val form = server.store().all("stockIns").last()
        // The new form is created already confirmed and is marked as a material return.
        assertEquals(listOf("Confirmed", "MaterialReturn"), listOf(Json.str(form, "status"), Json.str(form, "reason")))
        // Sorted because the item order is not part of what is checked.
        assertEquals(listOf(9151, 9152), items(Json.integer(form, "id")).map { Json.integer(it, "boxId") }.sorted())
        val putAway = next(screen, PutOnShelfActivity::class.java)
        waitUntil { putAway.findViewById<TextView>(R.id.txt_status).text.toString() == text(R.string.status_confirmed) }
        assertTrue(shown(putAway).contains(Json.str(form, "number")))
    }

    @Test
    fun productionReturnMarksBoxesThatAreInStockAndCreatesNothing() {
        val screen = openMenu("Production return stock-in")
        scan(screen, "SB-9151")
        // SB-9143 is already in stock, which the screen learns only from the server on submit.
        scan(screen, "SB-9143")
        waitUntil { shown(screen).containsAll(listOf("SB-9151", "SB-9143")) }
        val formsBefore = server.store().all("stockIns").size
        click(screen, R.id.btn_in_stock)
        answer(text(R.string.msg_sure_in_stock))
        waitUntil { "The box is in stock" in shown(screen) }
        // No form is created when any box in the batch fails.
        assertEquals(formsBefore, server.store().all("stockIns").size)
        // The valid box in the same batch also stays out of stock, so none of the batch is
        // applied.
        assertEquals("OutStock", Json.str(box("SB-9151"), "stockStatus"))
    }

    @Test
    fun productionReturnPrintsBoxTagsOnTheChosenNetworkPrinter() {
        val screen = openMenu("Production return stock-in")
        scan(screen, "SB-9151")
        scan(screen, "SB-9152")
        waitUntil { shown(screen).containsAll(listOf("SB-9151", "SB-9152")) }
        click(screen, R.id.btn_print_box_tags)
        val picker = next(screen, SelectPrinterActivity::class.java)
        val printers = picker.findViewById<ListView>(R.id.lsv_printers)
        waitUntil { "Receiving office" in rows(printers) }
        // Only some printers are offered; Dock 2 is among those left out.
        assertFalse("Dock 2" in rows(printers))
        printers.performItemClick(null, position(printers, "Receiving office"), 0)
        // The picker's result is set by its return button, then fed back through the intent
        // recorded by next.
        click(picker, R.id.btn_return)
        shadowOf(screen).receiveResult(lastIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        dialog(text(R.string.msg_print_command_sent))
        val job = server.store().all("printJobs").last()
        // The print job names the tag template, the chosen printer and both scanned boxes.
        assertEquals(listOf("BoxTag", "Receiving office", listOf(9151, 9152)), listOf(Json.str(job, "templateCode"),
            Json.str(job, "printerName"), Json.array(job, "boxIds").map { it.asInt }.sorted()))
    }

    // endregion

    // region job 29: material return counting

    /** Opens the menu of the row of [list] showing [text], as a tap on the row does, and picks [item]. */
    private fun pickRowMenu(list: ListView, text: String, item: String) {
        // Lets the list lay out, so its rows exist before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(list).performItemClick(position(list, text))
        var menu: AlertDialog? = null
        waitUntil {
            // A dialog with a list view is a menu; message-only dialogs have none and are skipped.
            menu = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.listView != null }
            menu != null
        }
        // The menu items' texts are read from its adapter, and the item is then chosen by its
        // index among them.
        val items = menu!!.listView.let { l -> (0 until l.adapter.count).map { l.adapter.getItem(it).toString() } }
        assertTrue("$item not in $items", item in items)
        menu!!.listView.performItemClick(null, items.indexOf(item), 0)
        // Same already-met condition as in answer, letting the choice's effects run.
        waitUntil { true }
    }

    @Test
    fun materialReturnCountingConfirmsScannedBoxesAndStocksThemOnTheLocation() {
        val screen = openMenu("Material return counting")
        // This job runs in one activity that swaps fragments. The harness's shown<F> gives the
        // fragment of that type, and later steps drive it directly.
        shown<MaterialReturnCountingFragment>(screen)
        assertEquals(text(R.string.msg_object_not_exists), toastAfter { typeAndEnter(screen, R.id.txt_no, "MR-9999") })
        typeAndEnter(screen, R.id.txt_no, "MR-0901")
        waitUntil { screen.findViewById<TextView>(R.id.txt_production_unit_name).text.toString() == "Assembly line 1" }
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("L1", "Assembly line 1")))
        click(screen, R.id.btn_start_scan)

        // The scan fragment is kept so barcodes can go straight to it.
        val scanning = shown<MaterialReturnCountingScanFragment>(screen)
        waitUntil { shown(screen).containsAll(listOf("SB-9161", "SB-9162")) }
        assertEquals("MR-0901", screen.findViewById<TextView>(R.id.txt_number).text.toString())
        // Lower-case codes are accepted, and one of the two boxes now counts as scanned.
        scanning.onBarcodePicked("sb-9161")
        // Moving on to the location step is refused while any box is unscanned.
        assertEquals(text(R.string.msg_some_box_still_not_scanned), toastAfter { click(screen, R.id.btn_prepare_on_shelf) })
        val count = { screen.findViewById<TextView>(R.id.txt_count).text.toString() }
        assertEquals(text(R.string.msg_box_count_and_scanned_n2, 2, 1), count())

        // The scanned box's tag is printed on a network printer; coming back keeps the scan.
        pickRowMenu(screen.findViewById(R.id.lsv_boxes), "SB-9161", text(R.string.menu_print_box_code))
        // The printer picker opens as a fragment of the same activity.
        shown<SelectPrinterFragment>(screen)
        val printers = screen.findViewById<ListView>(R.id.lsv_printers)
        printers.performItemClick(null, position(printers, "Receiving office"), 0)
        assertEquals(text(R.string.msg_print_command_sent), toastAfter { click(screen, R.id.btn_ok) })
        // After printing, the same scan fragment instance is shown again with an unchanged count,
        // so the scan was kept.
        assertEquals(scanning, shown<MaterialReturnCountingScanFragment>(screen))
        assertEquals(text(R.string.msg_box_count_and_scanned_n2, 2, 1), count())
        // Exactly one print job exists, and it covers the one box.
        assertEquals(listOf(listOf("BoxTag", "Receiving office", listOf(9161))), server.store().all("printJobs").map {
            listOf(Json.str(it, "templateCode"), Json.str(it, "printerName"), Json.array(it, "boxIds").map { id -> id.asInt }) })
        scanning.onBarcodePicked("SB-9162")
        click(screen, R.id.btn_prepare_on_shelf)

        val location = shown<MaterialReturnCountingStockLocationFragment>(screen)
        location.onBarcodePicked("IN-A-02")
        // The fragments share an activity-scoped ScopedViewModel. Its stockLocation holds the
        // scanned location once the lookup finishes.
        waitUntil { ViewModelProvider(screen as FragmentActivity)[ScopedViewModel::class.java].stockLocation.value?.code == "IN-A-02" }
        click(screen, R.id.btn_put_on_shelf)
        answer(text(R.string.msg_confirm_material_return_counting))
        shown<MaterialReturnCountingFragment>(screen)

        // The return, both its return boxes and the material boxes themselves record the result.
        assertEquals("InStock", Json.str(row("materialReturns", "number", "MR-0901"), "status"))
        assertEquals(listOf("Confirmed", "Confirmed"), server.store().all("materialReturnBoxes").map { Json.str(it, "status") })
        assertEquals(listOf("IN-A-02", "IN-A-02"), listOf("SB-9161", "SB-9162").map { Json.str(box(it), "locationCode") })
        assertEquals("InStock", Json.str(box("SB-9161"), "stockStatus"))
    }

    @Test
    fun materialReturnCountingStartsScanningAConfirmedReturn() {
        // The seed return is switched to Confirmed in place before the screen opens. This works
        // only because row gives the store's own object.
        row("materialReturns", "number", "MR-0901").addProperty("status", "Confirmed")
        val screen = openMenu("Material return counting")
        shown<MaterialReturnCountingFragment>(screen)
        typeAndEnter(screen, R.id.txt_no, "MR-0901")
        waitUntil { screen.findViewById<TextView>(R.id.txt_production_unit_name).text.toString() == "Assembly line 1" }
        click(screen, R.id.btn_start_scan)
        shown<MaterialReturnCountingScanFragment>(screen)
        waitUntil { shown(screen).containsAll(listOf("SB-9161", "SB-9162")) }
    }

    // endregion

    // region job 25: manual stock-in

    private val printerMac = "DC:0D:30:00:09:25"

    /** A Bluetooth label printer set up as in the printer settings. */
    private fun setUpPrinter() = DbOptions.setValue(context, "BluetoothPrinterAddress", printerMac)

    /**
     * The bytes the Bluetooth port recorded for the configured address, decoded as GB18030. Tests
     * look for a quoted box code within them.
     */
    private fun printed() = String(BluetoothPort.sent(printerMac), Charset.forName("GB18030"))

    /**
     * Some fields sit inside a TextInputLayout under the given id, such as the type list and the
     * description, and their inner EditText is used.
     */
    private fun field(activity: Activity, id: Int): EditText =
        activity.findViewById<TextInputLayout>(id)?.editText ?: activity.findViewById(id)

    /** On the scan step: enters a material code, a scanned location and a quantity, and adds the box. */
    private fun addManualBox(screen: Activity, material: String, location: String, quantity: String) {
        // Callers answer the add confirmation themselves whenever one follows.
        val scanStep = shown<ManualStockInScanFragment>(screen)
        typeAndEnter(screen, R.id.txt_material_code, material)
        // Entering a material code and scanning a location each start a lookup, which the screen
        // reports through WaitingView. The next input waits for it to end.
        waitUntil { !(screen as WaitingView).isWaiting() }
        scanStep.onBarcodePicked(location)
        waitUntil { !(screen as WaitingView).isWaiting() }
        // The quantity is set without Enter; the add button reads it.
        screen.findViewById<EditText>(R.id.txt_quantity).setText(quantity)
        click(screen, R.id.btn_add)
    }

    @Test
    fun manualStockInCreatesFormAddsPrintedBoxesAndPutsThemOnTheirLocations() {
        // The printer address is stored first, so the labels of new boxes go to the Bluetooth
        // printer.
        setUpPrinter()
        val screen = openMenu("Manual stock-in")
        shown<ManualStockInNewFragment>(screen)
        // The default type loads asynchronously, so creating the form waits for it.
        waitUntil { field(screen, R.id.list_types).text.toString() == "Found surplus" }
        field(screen, R.id.txt_description).setText("Found in aisle 3")
        click(screen, R.id.btn_create)

        shown<ManualStockInScanFragment>(screen)
        // The lower-case code resolves to the material, shown by its name.
        typeAndEnter(screen, R.id.txt_material_code, "rm-901")
        waitUntil { screen.findViewById<TextView>(R.id.txt_material_name).text.toString() == "Hex nut" }
        val boxesBefore = server.store().all("materialBoxes").size
        addManualBox(screen, "RM-901", "IN-A-01", "24")
        answer(text(R.string.msg_sure_add_this_box))
        waitUntil { server.store().all("materialBoxes").size == boxesBefore + 1 }
        val box = server.store().all("materialBoxes").last()
        // The label is printed after the box is created, and it carries the new box code in
        // quotes.
        waitUntil { printed().contains("\"${Json.str(box, "code")}\"") }
        // The new box stays out of stock until the form is completed.
        assertEquals(listOf("RM-901", "24.0", "OutStock"),
            listOf(Json.str(box, "materialCode"), Json.get(box, "quantity").asDouble.toString(), Json.str(box, "stockStatus")))
        // The box's serial number is today's date in yyyyMMdd form.
        assertEquals(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()), Json.str(box, "serialNumber"))

        click(screen, R.id.btn_finish)
        shown<ManualStockInCompleteFragment>(screen)
        val form = server.store().all("stockIns").last()
        waitUntil { Json.str(box, "code") in shown(screen) }
        // The summary step shows the form number, the type with its code and the box location.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf(Json.str(form, "number"), "SURPLUS Found surplus", "IN-A-01")))
        click(screen, R.id.btn_complete)
        answer(text(R.string.msg_sure_complete_manual_stock_in))
        // Completion reports with a toast and returns to the new-form step.
        waitUntil { ShadowToast.showedToast(text(R.string.msg_put_on_shelf_success)) }
        shown<ManualStockInNewFragment>(screen)
        assertEquals(listOf("Finished", "Other", "Found in aisle 3"),
            listOf(Json.str(form, "status"), Json.str(form, "reason"), Json.str(form, "description")))
        assertEquals(listOf("IN-A-01", "InStock"), listOf(Json.str(box, "locationCode"), Json.str(box, "stockStatus")))
    }

    @Test
    fun manualStockInChecksBoxInputResumesPendingFormAndCancelsIt() {
        val screen = openMenu("Manual stock-in")
        shown<ManualStockInNewFragment>(screen)
        waitUntil { field(screen, R.id.list_types).text.isNotEmpty() }
        click(screen, R.id.btn_create)
        shown<ManualStockInScanFragment>(screen)
        val boxesBefore = server.store().all("materialBoxes").size
        // An empty quantity is refused on the device, before any confirmation.
        assertEquals(text(R.string.msg_quantity_must_greater_zero), toastAfter { addManualBox(screen, "RM-902", "IN-A-02", "") })
        // An unknown location is refused only after the confirmation.
        assertEquals(text(R.string.msg_object_not_exists), toastAfter {
            addManualBox(screen, "RM-902", "XX-99", "5")
            answer(text(R.string.msg_sure_add_this_box))
        })
        // A locked location returns the server's message as a toast.
        assertEquals("Stock location IN-B-01 is locked", toastAfter {
            addManualBox(screen, "RM-902", "IN-B-01", "5")
            answer(text(R.string.msg_sure_add_this_box))
        })
        // None of the refused attempts created a box.
        assertEquals(boxesBefore, server.store().all("materialBoxes").size)
        addManualBox(screen, "RM-902", "IN-A-02", "5")
        answer(text(R.string.msg_sure_add_this_box))
        waitUntil { ShadowToast.showedToast(text(R.string.msg_print_command_sent)) }
        assertEquals(boxesBefore + 1, server.store().all("materialBoxes").size)
        val box = Json.str(server.store().all("materialBoxes").last(), "code")

        // Opening the job again resumes the unfinished form at its summary step instead of
        // starting a new one.
        val again = openMenu("Manual stock-in")
        shown<ManualStockInCompleteFragment>(again)
        val form = server.store().all("stockIns").last()
        waitUntil { box in shown(again) }
        assertTrue(Json.str(form, "number") in shown(again))
        click(again, R.id.btn_cancel)
        assertEquals(text(R.string.msg_cancel_manual_stock_in_complete), toastAfter { answer(text(R.string.msg_sure_cancel_manual_stock_in)) })
        // Cancelling closes the screen, marks the form Cancelled and removes its box from the
        // store.
        assertTrue(again.isFinishing)
        assertEquals("Cancelled", Json.str(form, "status"))
        assertEquals(boxesBefore, server.store().all("materialBoxes").size)
    }

    // endregion

    // region job 27: sale return receiving

    @Test
    fun saleReturnReceivesPrintedBoxOfChosenProductMaterialAndStocksItIn() {
        setUpPrinter()
        val screen = openMenu("Sale returns")
        typeAndEnter(screen, R.id.txt_no, "SR-0901")
        waitUntil { screen.findViewById<TextView>(R.id.txt_source_number).text.toString() == "SD-0901" }
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("SD-0901", "Northwind Motors", "Wrong model")))
        click(screen, R.id.btn_start_scan)
        val scanning = next(screen, SaleReturnScanActivity::class.java)
        // Finishing with no boxes is refused.
        assertEquals(text(R.string.msg_no_box_to_in_stock), toastAfter { click(scanning, R.id.btn_finish) })

        click(scanning, R.id.btn_create_box)
        // The neutral answer to the box-type question creates a box by material, through a
        // material search screen.
        answer(text(R.string.msg_what_type_box_want_to_create), AlertDialog.BUTTON_NEUTRAL)
        val search = next(scanning, SearchMaterialActivity::class.java)
        waitUntil { "FG-903" in shown(search) }
        // The search lists FG-903 but not RM-901.
        assertFalse(shown(search).toString(), "RM-901" in shown(search))
        val list = search.findViewById<ListView>(R.id.lsv_materials)
        list.performItemClick(null, position(list, "FG-903"), 0)
        // The chosen material comes back to the scan screen, which then asks for a quantity in a
        // dialog.
        shadowOf(scanning).receiveResult(lastIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<EditText>(R.id.txt_quantity) != null }
        val quantity = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(rowTexts(quantity.window!!.decorView).toString(),
            rowTexts(quantity.window!!.decorView).containsAll(listOf("FG-903", "Control unit")))
        quantity.findViewById<EditText>(R.id.txt_quantity).setText("0")
        // Zero is refused with a toast, and the dialog's positive button is pressed again with 2.
        assertEquals(text(R.string.msg_quantity_must_greater_zero),
            toastAfter { quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick() })
        quantity.findViewById<EditText>(R.id.txt_quantity).setText("2")
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val saleReturn = row("saleReturns", "number", "SR-0901")
        // The new box id is added to the sale return's boxIds; this wait reads the live row.
        waitUntil { Json.array(saleReturn, "boxIds").size() == 1 }
        val box = server.store().byId("materialBoxes", Json.array(saleReturn, "boxIds")[0].asInt)
        waitUntil { Json.str(box, "code") in shown(scanning) }
        waitUntil { printed().contains("\"${Json.str(box, "code")}\"") }
        assertEquals(listOf("FG-903", "2.0"), listOf(Json.str(box, "materialCode"), Json.get(box, "quantity").asDouble.toString()))

        click(scanning, R.id.btn_finish)
        answer(text(R.string.msg_sure_in_stock))
        answer(text(R.string.msg_ask_in_stock_to_put_away))
        val form = server.store().all("stockIns").last()
        // The sale return is now in stock and refers to the new form by number.
        assertEquals(listOf("InStock", Json.str(form, "number")), listOf(Json.str(saleReturn, "status"), Json.str(saleReturn, "stockInNumber")))
        assertEquals(listOf("Confirmed", "SaleReturn"), listOf(Json.str(form, "status"), Json.str(form, "reason")))
        assertEquals(listOf(Json.integer(box, "id")), items(Json.integer(form, "id")).map { Json.integer(it, "boxId") })
        assertEquals(Json.str(form, "number"), next(scanning, PutOnShelfActivity::class.java).intent.getStringExtra("StockInNumber"))
    }

    @Test
    fun saleReturnBoxesShippedProductsByTrackingNumber() {
        val screen = openMenu("Sale returns")
        typeAndEnter(screen, R.id.txt_no, "SR-0901")
        waitUntil { screen.findViewById<TextView>(R.id.txt_source_number).text.toString() == "SD-0901" }
        click(screen, R.id.btn_start_scan)
        val scanning = next(screen, SaleReturnScanActivity::class.java)
        click(scanning, R.id.btn_create_box)
        // The positive answer creates a box of scanned products on a separate boxing screen.
        answer(text(R.string.msg_what_type_box_want_to_create), AlertDialog.BUTTON_POSITIVE)
        val boxing = next(scanning, SaleReturnProductBoxingActivity::class.java)
        // Kept so the boxing result can be fed back to the scan screen at the end.
        val boxingIntent = lastIntent

        scan(boxing, "SN-9311")
        waitUntil { shown(boxing).containsAll(listOf("FG-903", "SN-9311")) }
        // A product that was never shipped is refused.
        assertEquals(text(R.string.msg_product_has_never_been_shipped), toastAfter { scan(boxing, "SN-9301") })
        scan(boxing, "SN-9312")
        waitUntil { "SN-9312" in shown(boxing) }
        click(boxing, R.id.btn_finish)
        answer(text(R.string.msg_sure_finish_current_box))
        waitUntil { boxing.isFinishing }

        // The boxing screen returns the new box id in the BoxId extra.
        val box = server.store().byId("materialBoxes", shadowOf(boxing).resultIntent.getIntExtra("BoxId", 0))
        assertEquals(listOf(Json.integer(box, "id"), Json.integer(box, "id")),
            listOf("SN-9311", "SN-9312").map { Json.integer(row("products", "trackingNumber", it), "boxId") })
        // The sale return holds exactly this one box.
        assertEquals("[${Json.integer(box, "id")}]", Json.array(row("saleReturns", "number", "SR-0901"), "boxIds").toString())
        shadowOf(scanning).receiveResult(boxingIntent, shadowOf(boxing).resultCode, shadowOf(boxing).resultIntent)
        waitUntil { Json.str(box, "code") in shown(scanning) }
        // The scan screen shows one box with quantity 2.0, one per product; the quantity is passed
        // here as a Double.
        assertTrue(shown(scanning).toString(), text(R.string.msg_box_count_and_quantity_n, 1, 2.0) in shown(scanning))
    }

    @Test
    fun saleReturnOpensOnlyConfirmedKnownReturns() {
        val screen = openMenu("Sale returns")
        typeAndEnter(screen, R.id.txt_no, "SR-0902")
        waitUntil { "SD-0902" in shown(screen) }
        // SR-0902 loads, but its start button stays disabled.
        assertFalse(screen.findViewById<Button>(R.id.btn_start_scan).isEnabled)
        // An unknown return gives the invalid stock-in number toast.
        assertEquals(text(R.string.msg_invalid_stock_in_number), toastAfter { typeAndEnter(screen, R.id.txt_no, "SR-9999") })
        assertFalse(screen.findViewById<Button>(R.id.btn_start_scan).isEnabled)
    }

    // endregion

    // region job 26: manual product stock-in

    /** Opens the job, creates a form and returns the screen on its box list. */
    private fun newProductStockIn(): Activity {
        val screen = openMenu("Manual product stock-in")
        shown<ManualProductInStockNewFragment>(screen)
        // Creating waits until the default type is loaded.
        waitUntil { field(screen, R.id.list_types).text.toString() == "Found surplus" }
        click(screen, R.id.btn_create)
        shown<ManualProductInStockFragment>(screen)
        return screen
    }

    /** Adds a new box on the box list and scans the tracking numbers into it. */
    private fun scanNewProductBox(screen: Activity, vararg trackingNumbers: String): ManualProductInStockBoxFragment {
        click(screen, R.id.btn_add_box)
        val boxStep = shown<ManualProductInStockBoxFragment>(screen)
        // Each tracking number must appear before the next is scanned, so the scans never overlap.
        trackingNumbers.forEach { number ->
            boxStep.onBarcodePicked(number)
            waitUntil { number in shown(screen) }
        }
        return boxStep
    }

    @Test
    fun manualProductStockInBoxesScannedProductsAndConfirmsTheForm() {
        val screen = newProductStockIn()
        val form = server.store().all("stockIns").last()
        assertTrue(shown(screen).containsAll(listOf(Json.str(form, "number"), "SURPLUS Found surplus")))
        val boxStep = scanNewProductBox(screen, "SN-9301", "SN-9302")
        // The open box shows as a new box with the products' material and a count of 2.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf(text(R.string.lab_new_box), "FG-903", "2")))
        assertEquals(text(R.string.msg_invalid_product_tracking_number), toastAfter { boxStep.onBarcodePicked("SN-0000") })
        // SN-56001 is refused with the material-type mismatch message.
        assertEquals(text(R.string.msg_product_material_type_not_matched), toastAfter { boxStep.onBarcodePicked("SN-56001") })
        // Confirming the box creates it in the store and returns to the box list.
        click(screen, R.id.btn_ok)

        shown<ManualProductInStockFragment>(screen)
        val box = server.store().all("materialBoxes").last()
        waitUntil { Json.str(box, "code") in shown(screen) }
        assertEquals(listOf(Json.integer(box, "id")), items(Json.integer(form, "id")).map { Json.integer(it, "boxId") })
        assertEquals(listOf(Json.integer(box, "id"), Json.integer(box, "id")),
            listOf("SN-9301", "SN-9302").map { Json.integer(row("products", "trackingNumber", it), "boxId") })
        // The box takes the products' material, their count as quantity and today's date as serial
        // number.
        assertEquals(listOf("FG-903", "2.0", SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())),
            listOf(Json.str(box, "materialCode"), Json.get(box, "quantity").asDouble.toString(), Json.str(box, "serialNumber")))

        click(screen, R.id.btn_in_stock)
        answer(text(R.string.msg_sure_complete_manual_product_in_stock))
        answer(text(R.string.msg_ask_in_stock_to_put_away))
        assertEquals("Confirmed", Json.str(form, "status"))
        assertEquals(Json.str(form, "number"), next(screen, PutOnShelfActivity::class.java).intent.getStringExtra("StockInNumber"))
        // The pending form id kept in DbOptions is cleared once the form is confirmed.
        assertEquals(null, DbOptions.getValue(context, "ManualProductStockInId"))
    }

    @Test
    fun manualProductStockInRefusesProductAlreadyBoxedAndResumesTheForm() {
        val screen = newProductStockIn()
        scanNewProductBox(screen, "SN-9301")
        click(screen, R.id.btn_ok)
        shown<ManualProductInStockFragment>(screen)
        // The first box must be on the form before the second attempt starts.
        waitUntil { items(Json.integer(server.store().all("stockIns").last(), "id")).size == 1 }
        val first = Json.str(server.store().all("materialBoxes").last(), "code")

        // The second box holds a product already in the first box plus a new one.
        scanNewProductBox(screen, "SN-9301", "SN-9303")
        click(screen, R.id.btn_ok)
        // The whole box is refused, with a message naming the box that already holds the product.
        waitUntil { "The product is in box $first" in shown(screen) }
        assertEquals(first, Json.str(row("products", "trackingNumber", "SN-9301"), "boxCode"))
        // SN-9303 is left unboxed too, so nothing of the refused box was saved.
        assertEquals(null, Json.str(row("products", "trackingNumber", "SN-9303"), "boxCode"))

        // Opening the job again resumes the same form on its box list.
        val again = openMenu("Manual product stock-in")
        shown<ManualProductInStockFragment>(again)
        waitUntil { first in shown(again) }
        assertTrue(Json.str(server.store().all("stockIns").last(), "number") in shown(again))
    }

    // endregion
}
