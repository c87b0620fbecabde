/*
 * Drives the app's production logistics screens under Robolectric against a stub server and checks
 * both the screen text and the records the server stores. Each test opens a screen from its seed
 * menu entry, feeds barcodes straight into the screen's `onBarcodePicked`, and presses buttons and
 * dialog buttons. It then waits for the screen or the store to settle. The private helpers turn
 * the view tree into a list of strings, wait for dialogs and toasts, and read the shared waiting
 * state. Every test gets its own server, which is started and signed in before the test and
 * stopped after it.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.ui.specialVehicleProduction.SvpCompleteFragment
import com.taldetia.rohanpda.ui.specialVehicleProduction.SvpStartFragment
import com.taldetia.rohanpda.ui.materialSupplementOffShelf.MaterialSupplementOffShelfFragment
import com.taldetia.rohanpda.ui.materialSupplementOffShelf.MaterialSupplementOffShelfScanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer

/** Production logistics jobs 44-54 (JOBS.md section 1 F). */
@RunWith(RobolectricTestRunner::class)
class ProductionJobsTest {
    /**
     * Stub backend for the current test; it is replaced in each `setUp`, so no test sees records
     * changed by another.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server must run before sign-in, and both happen before any screen is opened, because
        // `openMenu` reads the menu entry from this server's store.
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        providePrintService()
    }

    /**
     * Stops the server even when a test fails, so the next test can start its own.
     */
    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Opens the screen of a seed menu entry the way the main menu does: route, MenuTitle and query extras. */
    private fun openMenu(title: String): Activity = start(menuIntent(server.store().find("menus", "title", title)))

    /**
     * The shown destination is the nav host's primary navigation fragment; the `!!` makes a screen
     * with no current destination fail here rather than in a later cast.
     */
    private fun fragment(activity: Activity): Fragment =
        ((activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The texts of a view and its visible children, laid out or not. */
    private fun viewTexts(view: View): List<String> = when {
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        view.visibility != View.VISIBLE -> emptyList()
        // `TextView` is checked before `ViewGroup`, so buttons and edit texts count by their own
        // text; an edit text gives what was typed into it.
        view is TextView -> listOf(view.text.toString())
        // Children are walked by index without asking whether they are laid out, so adapter rows
        // built off screen still yield their texts.
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen shows, with every row of its lists, also those scrolled out of sight. */
    private fun shown(screen: Activity): List<String> {
        // Only list views that are themselves shown are collected; their rows are then read from
        // the adapter instead of the laid-out children.
        val lists = mutableListOf<ListView>()
        fun collect(v: View) {
            // `isShown` is false if the view or any ancestor is not visible, so lists on hidden
            // panels add no rows.
            if (!v.isShown) return
            // The walk stops at a `ListView`, because its laid-out children would repeat rows that
            // the adapter pass reads again.
            if (v is ListView) lists.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(screen.window.decorView)
        // `getView(it, null, l)` builds a fresh row for each adapter position, so a list of 50
        // rows adds all 50 even if only 8 fit on screen. The blank filter binds to the list rows
        // only, before the `+`.
        return texts(screen) + lists.flatMap { l -> (0 until l.adapter.count).flatMap { viewTexts(l.adapter.getView(it, null, l)) } }
            .filter { it.isNotBlank() }
    }

    /** Waits until the screen shows all [text]; a timeout tells what it shows instead. */
    private fun waitShows(screen: Activity, vararg text: String) {
        // `containsAll` needs each expected text to equal a whole shown string, so "Short of 10.0"
        // must be one view's full text, not part of one.
        try {
            waitUntil { shown(screen).containsAll(text.toList()) }
        } catch (e: IllegalStateException) {
            // The harness wait signals a timeout with `IllegalStateException`; turning it into an
            // `AssertionError` makes JUnit report a failure with the texts and the last toast.
            throw AssertionError("${text.toList()} not in ${shown(screen)}; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /**
     * Reads a material box record from the stub store by its numeric id.
     */
    private fun box(id: Int) = server.store().byId("materialBoxes", id)

    /**
     * Presses the positive button of the newest alert dialog, so it must be called only when that
     * dialog is the confirmation just raised.
     */
    private fun confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun toastAfter(action: () -> Unit): String {
        // Clearing the toasts first means that a toast from an earlier step cannot end the wait.
        ShadowToast.reset()
        action()
        // The action may raise its toast asynchronously after a server reply, so the method waits
        // for one instead of reading at once.
        waitUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Scanning PB-1201, PB-1202 and PB-1204 against claim MC-1201 must create three claim items
     * and fill the two claim rows. Submitting must then mark the claim Received and move every box
     * into the line stock.
     */
    @Test
    fun materialClaimPreparesBoxesAndTransfersToLineStock() {
        val screen = openMenu("Material claim")
        screen.findViewById<EditText>(R.id.txt_material_claim_number).setText("MC-1201")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "PM-1202")
        // Barcodes go straight to the fragment's `onBarcodePicked`, as a scanner would deliver
        // them.
        val main = fragment(screen) as BarcodeFragment
        for (code in listOf("PB-1201", "PB-1202", "PB-1204")) main.onBarcodePicked(code)
        waitUntil { server.store().all("materialClaimItems").size == 3 }
        val rows = (main as com.taldetia.rohanpda.ui.materialClaim.MaterialClaimMainFragment).items
        // Three boxes fill two rows, so the expected selected quantities are 20.0 for the first
        // row and 100.0 for the second.
        waitUntil { rows.map { it.selectedQuantity } == listOf(20.0, 100.0) }

        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // A call with a type argument resolves to the harness's `shown`, which waits for that
        // fragment; the local `shown` only lists texts.
        shown<com.taldetia.rohanpda.ui.materialClaim.MaterialClaimCompleteFragment>(screen)
        val claim = server.store().find("materialClaims", "number", "MC-1201")
        assertEquals("Received", Json.str(claim, "status"))
        for (id in listOf(1201, 1202, 1204)) assertEquals("L1-STK", Json.str(box(id), "locationCode"))
        // The transfer's box ids are sorted before comparing, because the test does not fix the
        // order in which the items are stored.
        assertEquals(listOf(1201, 1202, 1204),
            Json.array(server.store().all("stockTransfers").single(), "items").map { it.asJsonObject["boxId"].asInt }.sorted())
    }

    /**
     * An unknown box and a box of a batch that is not recommended are refused by toast. Submitting
     * with only PB-1201 lists the shortages and leaves the claim and the box unchanged.
     */
    @Test
    fun materialClaimRefusesWrongBoxesAndShortTransfer() {
        val screen = openMenu("Material claim")
        screen.findViewById<EditText>(R.id.txt_material_claim_number).setText("MC-1201")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "PM-1202")
        val main = fragment(screen) as BarcodeFragment
        // PB-9999 is not in the store, so the generic not-exists message is expected rather than a
        // claim-specific one.
        assertEquals(context.getString(R.string.msg_object_not_exists), toastAfter { main.onBarcodePicked("PB-9999") })
        assertTrue(toastAfter { main.onBarcodePicked("PB-1203") }.startsWith("Batch B2502 of box PB-1203 is not a recommended batch"))
        main.onBarcodePicked("PB-1201")
        // Only one claim item is expected, so the two refused scans stored nothing.
        waitUntil { server.store().all("materialClaimItems").size == 1 }

        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // The first row needs 20 and PB-1201 gives 10 (see the split test), which leaves 10.0
        // short. The second row, with nothing scanned, is short by its whole 100.0.
        waitShows(screen, "Short of 10.0")
        assertTrue("Short of 100.0" in shown(screen))
        // A short submit leaves the claim at Confirmed and PB-1201 at its warehouse location
        // WH-P1.
        assertEquals("Confirmed", Json.str(server.store().find("materialClaims", "number", "MC-1201"), "status"))
        assertEquals("WH-P1", Json.str(box(1201), "locationCode"))
    }

    /**
     * Splits 4 off the 10 held by claimed box PB-1201, checks the new box and the reduced claim
     * item, and waits for the new box's code on the printer port.
     */
    @Test
    fun materialClaimSplitsAClaimedBoxAndPrintsTheNewBoxTag() {
        val mac = "00:15:83:00:12:01"
        // The stored printer address is the one the test later reads back from
        // `BluetoothPort.sent`.
        com.taldetia.rohanpda.db.DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        val screen = openMenu("Material claim")
        screen.findViewById<EditText>(R.id.txt_material_claim_number).setText("MC-1201")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "PM-1202")
        (fragment(screen) as BarcodeFragment).onBarcodePicked("PB-1201")
        waitUntil { server.store().all("materialClaimItems").size == 1 }
        screen.findViewById<ListView>(R.id.lsv_items).performItemClick(null, 0, 0)
        shown<com.taldetia.rohanpda.ui.materialClaim.MaterialClaimScanFragment>(screen)
        // The demand beside the selected box is the line's 20, as nothing has left the shelf yet.
        waitShows(screen, "PB-1201", "Selected: 10, demand: 20")

        // A tap on the box row opens its menu; the split quantity goes to a new box.
        val scan = fragment(screen)
        // The box list is a private field of the scan fragment with no view lookup used here, so
        // it is reached by reflection.
        val boxes = scan.javaClass.getDeclaredField("lsvBoxes").apply { isAccessible = true }.get(scan) as ListView
        shadowOf(boxes).performItemClick(0)
        waitUntil { true }
        // The item menu is taken as the last showing alert dialog that has a list view, since
        // message dialogs shown before it have none.
        val menu = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing && it.listView != null }
        // The split entry is found by its label rather than by a fixed position, so a change in
        // menu order does not break the test.
        val split = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it).toString() == context.getString(R.string.menu_box_split) }
        menu.listView.performItemClick(null, split, split.toLong())
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<EditText>(R.id.txt_split_quantity) != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.txt_split_quantity).setText("10")
        // Splitting off all 10 units of a box holding 10 is refused by toast and leaves the dialog
        // open for a new quantity.
        assertEquals(context.getString(R.string.msg_invalid_split_quantity), toastAfter { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() })
        dialog.findViewById<EditText>(R.id.txt_split_quantity).setText("4")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The quantity dialog is followed by a second confirmation, found by its message.
        waitDialog(context.getString(R.string.msg_sure_submit_split_box)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // 10 held minus 4 split off leaves 6.0 in PB-1201.
        waitUntil { Json.get(box(1201), "quantity").asDouble == 6.0 }
        // The new box is taken as the last record in `materialBoxes`, so the split must be the
        // only box the test created.
        val newBox = server.store().all("materialBoxes").last()
        assertEquals(listOf("PM-1201", "4.0"), listOf(Json.str(newBox, "materialCode"), Json.get(newBox, "quantity").asDouble.toString()))
        // The claim item follows the box it points at: it drops to 6.0, while the 4 split off are
        // not part of the claim.
        assertEquals(6.0, Json.get(server.store().all("materialClaimItems").single(), "quantity").asDouble, 0.0)
        // ISO-8859-1 maps each sent byte to one character, so the box code can be found in raw
        // printer bytes whatever else was sent.
        waitUntil { Json.str(newBox, "code") in String(com.gprinter.io.BluetoothPort.sent(mac), Charsets.ISO_8859_1) }
    }

    /**
     * On the off-shelf screen the activity itself takes barcodes. Submitting puts the selected box
     * into a stock-out for the claim and then hands over to the stock-out screen.
     */
    @Test
    fun materialClaimOffShelfSelectsBoxesIntoStockOut() {
        val screen = openMenu("Material claim off-shelf")
        screen.findViewById<TextView>(R.id.txt_material_claim_number).text = "MC-1202"
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "PM-1201")
        val scan = screen as BaseBarcodeActivity
        // PB-1204 holds PM-1202, which this claim does not ask for, so it is refused before
        // anything is stored.
        assertEquals("Material PM-1202 is not in this claim", toastAfter { scan.onBarcodePicked("PB-1204") })
        scan.onBarcodePicked("PB-1203")
        waitUntil { server.store().all("materialClaimItems").size == 1 }

        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // The stock-out is matched to the claim through its `sourceNumber`.
        waitUntil { server.store().find("stockOuts", "sourceNumber", "MC-1202") != null }
        val stockOut = server.store().find("stockOuts", "sourceNumber", "MC-1202")
        assertEquals(listOf("PB-1203"), Json.array(stockOut, "items").map { it.asJsonObject["boxCode"].asString })
        assertEquals("OffShelf", Json.str(server.store().find("materialClaims", "number", "MC-1202"), "status"))
        // The prompt to continue to the stock-out appears only after the submit; confirming it
        // starts the next activity.
        waitDialog(context.getString(R.string.msg_off_shelf_to_out_stock))
        confirmDialog()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // Robolectric only records a started activity; the intent is read here to check its target
        // and the stock-out number it carries.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(StockOutActivity::class.java.name, next.component!!.className)
        assertEquals(Json.str(stockOut, "number"), next.getStringExtra("StockOutNumber"))
    }

    /** Opens item [position] of the supplement, scans [boxCode] on its box screen and goes back with OK. */
    private fun supplyItem(screen: Activity, position: Int, boxCode: String) {
        // Tapping row `position` opens that item's box scan screen.
        screen.findViewById<ListView>(R.id.lsv_items).performItemClick(null, position, 0)
        shown<MaterialSupplementOffShelfScanFragment>(screen)
        val scan = fragment(screen) as MaterialSupplementOffShelfScanFragment
        scan.onBarcodePicked(boxCode)
        waitShows(screen, boxCode)
        // OK is pressed only once the shared waiting state is false, so the scan's request has
        // finished before the screen goes back.
        waitUntil { waiting(screen).isWaiting.value == false }
        screen.findViewById<Button>(R.id.btn_ok).performClick()
        shown<MaterialSupplementOffShelfFragment>(screen)
    }

    /**
     * Searches supplement `number` from its menu entry and waits for both of its material rows; in
     * MS-1201 row 0 is PM-1202 and row 1 is PM-1201.
     */
    private fun openSupplement(number: String): Activity {
        val screen = openMenu("Material supplement")
        screen.findViewById<EditText>(R.id.txt_no).setText(number)
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "PM-1202", "PM-1201")
        return screen
    }

    /**
     * Supplying PB-1205 to row 0 and PB-1209 to row 1 and submitting must mark MS-1201 Received
     * and move both boxes into line stock in one transfer.
     */
    @Test
    fun materialSupplementTakesBoxesAndTransfersToLineStock() {
        val screen = openSupplement("MS-1201")
        supplyItem(screen, 0, "PB-1205")
        supplyItem(screen, 1, "PB-1209")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // Status is polled because the submit completes asynchronously after the confirmation.
        waitUntil { Json.str(server.store().find("materialSupplements", "number", "MS-1201"), "status") == "Received" }
        assertEquals("L1-STK", Json.str(box(1205), "locationCode"))
        assertEquals("L1-STK", Json.str(box(1209), "locationCode"))
        // This list is not sorted, so the transfer must hold its boxes in the order the rows were
        // supplied.
        assertEquals(listOf(1205, 1209),
            Json.array(server.store().all("stockTransfers").single(), "items").map { it.asJsonObject["boxId"].asInt })
    }

    /**
     * A box of the wrong material and a box outside warehouse stock are refused on row 0.
     * Supplying only row 0 then leaves row 1 short and the supplement unchanged.
     */
    @Test
    fun materialSupplementRefusesWrongBoxAndShortTransfer() {
        val screen = openSupplement("MS-1201")
        screen.findViewById<ListView>(R.id.lsv_items).performItemClick(null, 0, 0)
        shown<MaterialSupplementOffShelfScanFragment>(screen)
        val scan = fragment(screen) as MaterialSupplementOffShelfScanFragment
        // Row 0 asks for PM-1202, so PB-1209 with PM-1201 is refused by name.
        assertEquals("Box PB-1209 holds PM-1201, not PM-1202", toastAfter { scan.onBarcodePicked("PB-1209") })
        // PB-1207 is a line box (see the feeding test), so the warehouse stock check refuses it.
        assertEquals("Box PB-1207 is not in warehouse stock", toastAfter { scan.onBarcodePicked("PB-1207") })
        // The screen is left with OK and no box scanned, so the row is supplied afterwards through
        // `supplyItem`.
        waitUntil { waiting(screen).isWaiting.value == false }
        screen.findViewById<Button>(R.id.btn_ok).performClick()
        shown<MaterialSupplementOffShelfFragment>(screen)
        supplyItem(screen, 0, "PB-1205")

        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // Row 1 was never supplied, so its shortage is listed and the supplement stays Confirmed
        // with PB-1205 at WH-P2.
        waitShows(screen, "Short of 10.0")
        assertEquals("Confirmed", Json.str(server.store().find("materialSupplements", "number", "MS-1201"), "status"))
        assertEquals("WH-P2", Json.str(box(1205), "locationCode"))
    }

    /**
     * Checks the station code, then feeds one of the two line boxes listed for L1 and checks that
     * only that box left stock.
     */
    @Test
    fun productionFeedingFeedsScannedLineBoxes() {
        val screen = openMenu("Production feeding")
        val code = screen.findViewById<TextView>(R.id.txt_work_station_code)
        code.text = "WS1"
        // WS1 is not a work station known to the server, so searching it gives the invalid code
        // toast and loads nothing.
        assertEquals(context.getString(R.string.msg_invalid_work_station_code),
            toastAfter { screen.findViewById<Button>(R.id.btn_search).performClick() })
        code.text = "L1"
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "Assembly line 1")
        screen.findViewById<Button>(R.id.btn_start_scan).performClick()
        // The feeding activity is built from the recorded intent and set up, then the network is
        // let go idle so its box list is loaded before reading.
        val feeding = Robolectric.buildActivity(ProductionFeedingMaterialClaimActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get().also { AppHarness.waitNetworkIdle() }
        waitShows(feeding, "PB-1206", "PB-1207")
        // PB-1208 is not listed for L1, and scanning it anyway is refused as not belonging to this
        // production unit.
        assertTrue("PB-1208" !in shown(feeding))
        assertEquals(context.getString(R.string.msg_the_box_not_belong_this_production_unit),
            toastAfter { feeding.onBarcodePicked("PB-1208") })
        feeding.onBarcodePicked("PB-1206")

        feeding.findViewById<Button>(R.id.btn_finish).performClick()
        confirmDialog()
        // Finishing closes the activity after the confirmation, so `isFinishing` marks that the
        // feed request is done.
        waitUntil { feeding.isFinishing }
        assertEquals(listOf(1206), server.store().all("productionFeedings").map { Json.integer(it, "materialBoxId") })
        assertEquals("OutStock", Json.str(box(1206), "stockStatus"))
        // PB-1207 was listed but not scanned, so it stays in stock.
        assertEquals("InStock", Json.str(box(1207), "stockStatus"))
    }

    /** The showing dialog whose message holds [text], once there is one (the waiting dialog may be shown after it). */
    private fun waitDialog(text: String): AlertDialog {
        // All shown dialogs are searched, not only the latest, because a waiting dialog may be
        // opened on top of the one wanted; `lastOrNull` picks the newest match.
        fun find() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && text in shadowOf(it).message.toString() }
        try {
            waitUntil { find() != null }
        } catch (e: IllegalStateException) {
            throw AssertionError("no dialog \"$text\"; last dialog: ${ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }}" +
                "; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        // `find()` is read again after the wait because the wait gives no value back; it was
        // non-null a moment before.
        return find()!!
    }

    /** The screen's shared waiting state (busy while it loads or submits). */
    private fun waiting(screen: Activity) =
        androidx.lifecycle.ViewModelProvider(screen as AppCompatActivity)[com.taldetia.rohanpda.viewModels.WaitingViewModel::class.java]

    /**
     * The JIT screen takes its station by scan. Its scan activity must refuse an unknown box and a
     * box already at a line, and feed every free box scanned.
     */
    @Test
    fun jitFeedingFeedsAnyFreeBoxToTheLine() {
        val screen = openMenu("JIT production feeding") as BaseBarcodeActivity
        screen.onBarcodePicked("L2")
        waitShows(screen, "Assembly line 2")
        screen.findViewById<Button>(R.id.btn_start_scan).performClick()
        val scan = Robolectric.buildActivity(JitProductionFeedingScanActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get().also { AppHarness.waitNetworkIdle() }
        assertEquals(context.getString(R.string.msg_object_not_exists), toastAfter { scan.onBarcodePicked("PB-9999") })
        // PB-1206 is already at line L1, so feeding it to L2 is refused.
        assertEquals("Box PB-1206 is already at L1", toastAfter { scan.onBarcodePicked("PB-1206") })
        scan.onBarcodePicked("PB-1209")
        scan.onBarcodePicked("PB-1210")
        waitShows(scan, "PB-1209", "PB-1210")

        scan.findViewById<Button>(R.id.btn_finish).performClick()
        confirmDialog()
        waitUntil { scan.isFinishing }
        val fed = server.store().all("productionFeedings")
        // Sorted because the order of the stored feedings is not fixed; each record must name line
        // L2 and kind Jit.
        assertEquals(listOf(1209, 1210), fed.map { Json.integer(it, "materialBoxId") }.sorted())
        assertTrue(fed.all { Json.str(it, "productionUnitCode") == "L2" && Json.str(it, "kind") == "Jit" })
        assertEquals("OutStock", Json.str(box(1210), "stockStatus"))
    }

    /**
     * The small-piece entry must open its own activity class, titled from the menu entry, with no
     * texts in its content view.
     */
    @Test
    fun smallPieceFeedingOpensItsEmptyScreen() {
        val screen = openMenu("Small-piece feeding")
        assertEquals(ProductionFeedingSmallPieceActivity::class.java, screen.javaClass)
        assertEquals("Small-piece feeding", screen.title.toString())
        assertTrue(!screen.isFinishing && texts(screen.findViewById(android.R.id.content)).isEmpty())
    }

    /**
     * Opens a new packing scan for station L1 by pressing New on the finish packing screen.
     */
    private fun openFinishPackingScan(): FinishPackingScanActivity {
        val screen = openMenu("Finish packing")
        screen.findViewById<TextView>(R.id.txt_work_station_code).text = "L1"
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, "Assembly line 1")
        screen.findViewById<Button>(R.id.btn_new).performClick()
        // The scan screen loads its station first; a scan before that is refused.
        return Robolectric.buildActivity(FinishPackingScanActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get().also { AppHarness.waitNetworkIdle(); waitShows(it, "Assembly line 1") }
    }

    /**
     * Two scanned products fill a package of 2, which is packed at once into a new box at L1-STK
     * and sent to print.
     */
    @Test
    fun finishPackingPacksAFullPackageIntoANewBox() {
        val scan = openFinishPackingScan()
        scan.onBarcodePicked("CU-1201")
        waitShows(scan, "PP-1203", "CU-1201")
        scan.onBarcodePicked("CU-1202")
        // A print job is the last record the packing creates, so its presence means the records
        // below are written.
        waitUntil { server.store().all("printJobs").isNotEmpty() }
        val packed = server.store().find("products", "trackingNumber", "CU-1201")
        val newBox = server.store().byId("materialBoxes", Json.integer(packed, "boxId"))
        assertEquals(2, Json.integer(newBox, "quantity"))
        assertEquals("L1-STK", Json.str(newBox, "locationCode"))
        // Both products must point to the same new box, whose quantity of 2 counts them.
        assertEquals(Json.integer(newBox, "id"), Json.integer(server.store().find("products", "trackingNumber", "CU-1202"), "boxId"))
        // The print job must list exactly one box id, the new one.
        assertEquals(listOf(Json.integer(newBox, "id")), Json.array(server.store().all("printJobs").last(), "boxIds").map { it.asInt })
        waitDialog(context.getString(R.string.msg_new_box_created_n, Json.str(newBox, "code")))
        // After packing, the scanned products are cleared from the list.
        assertTrue("CU-1201" !in shown(scan))
    }

    /**
     * A product of a mismatching material type is refused by toast. A refused package is marked
     * row by row, and no product is boxed and nothing is printed.
     */
    @Test
    fun finishPackingMarksTheProductsTheServerRefusesAndPacksNothing() {
        val scan = openFinishPackingScan()
        scan.onBarcodePicked("CU-1201")
        waitShows(scan, "PP-1203", "CU-1201")
        // SN-14004 does not match the package's material type, so it is refused before it can join
        // the package.
        assertEquals(context.getString(R.string.msg_product_material_type_not_matched), toastAfter { scan.onBarcodePicked("SN-14004") })
        // The second product fills the package of 2, which is sent at once; CU-1208 is not a finished product.
        scan.onBarcodePicked("CU-1208")
        waitDialog("Product CU-1208 is OutStock")
        // The refused rows stay listed with the server's reason next to them, so both CU-1201 and
        // CU-1208 remain.
        waitShows(scan, "CU-1201", "CU-1208", "is OutStock")
        // CU-1201 has no box id after the refusal, so the package was not packed in part.
        assertEquals(null, boxOf("CU-1201"))
        assertTrue(server.store().all("printJobs").isEmpty())
    }

    /**
     * Clearing the list must hold for the station, so a scan screen reopened for L1 does not bring
     * back CU-1201.
     */
    @Test
    fun finishPackingClearedListStaysEmptyWhenTheScanScreenIsReopened() {
        val scan = openFinishPackingScan()
        scan.onBarcodePicked("CU-1201")
        waitShows(scan, "PP-1203", "CU-1201")
        // A tap on the row opens its menu; the cleared list is not restored for the same station.
        shadowOf(scan.findViewById<ListView>(R.id.lsv_items)).performItemClick(0)
        waitUntil { true }
        // As in the split test, the row menu is the last showing alert dialog with a list, and its
        // clear entry is found by label.
        val menu = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing && it.listView != null }
        val clear = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it).toString() == context.getString(R.string.menu_clear_list) }
        menu.listView.performItemClick(null, clear, clear.toLong())
        waitDialog(context.getString(R.string.msg_config_clear_list)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "CU-1201" !in shown(scan) }
        // Going back closes this scan screen before a new one is opened for the same station.
        scan.onBackPressed()
        val reopened = shown(openFinishPackingScan())
        assertTrue(reopened.toString(), "CU-1201" !in reopened)
    }

    /**
     * Scanning box PB-1211 loads its package PP-1203 and the products CU-1204, CU-1205 and CU-1206
     * recorded in it.
     */
    private fun openCalibration(): BaseBarcodeActivity {
        val screen = openMenu("Product box calibration") as BaseBarcodeActivity
        screen.onBarcodePicked("PB-1211")
        waitShows(screen, "PP-1203", "CU-1204", "CU-1205", "CU-1206")
        return screen
    }

    /** Presses Calibrate, picks a policy for the products not scanned and confirms. */
    private fun calibrate(screen: Activity, policy: Int, targetBox: String? = null) {
        screen.findViewById<Button>(R.id.btn_product_box_calibration).performClick()
        waitUntil { true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<android.widget.RadioButton>(policy).isChecked = true
        targetBox?.let { dialog.findViewById<EditText>(R.id.txt_target_box_code).setText(it) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        confirmDialog()
        // The success dialog marks the end, so callers can read the store right after this
        // returns.
        waitDialog(context.getString(R.string.msg_successful_operation))
    }

    /**
     * Reads the box id of the product with [trackingNumber]; the tests expect null when the
     * product has no box.
     */
    private fun boxOf(trackingNumber: String) = Json.integer(server.store().find("products", "trackingNumber", trackingNumber), "boxId")

    /**
     * With the auto policy, the scanned products become the box contents and the product not
     * scanned loses its box.
     */
    @Test
    fun productBoxCalibrationTakesScannedProductsAsTheBoxContents() {
        val screen = openCalibration()
        // CU-1208 is already out of stock, so it cannot be put into the box.
        assertEquals(context.getString(R.string.msg_this_product_has_been_out_stock), toastAfter { screen.onBarcodePicked("CU-1208") })
        assertEquals(context.getString(R.string.msg_invalid_product_tracking_number), toastAfter { screen.onBarcodePicked("CU-9999") })
        // CU-1203 was not in PB-1211 before; scanning it adds it to the box contents.
        for (code in listOf("CU-1204", "CU-1205", "CU-1203")) screen.onBarcodePicked(code)
        waitShows(screen, "CU-1203")
        calibrate(screen, R.id.rbt_auto)
        // CU-1206 was in the box but not scanned, so it ends with no box under the auto policy.
        assertEquals(listOf(1211, 1211, 1211, null), listOf("CU-1203", "CU-1204", "CU-1205", "CU-1206").map { boxOf(it) })
        // The box quantity is the count of scanned products, 3.
        assertEquals(3, Json.integer(box(1211), "quantity"))
    }

    /**
     * With the move policy, CU-1206, the one product not scanned, goes to PB-1212 while the two
     * scanned stay in PB-1211.
     */
    @Test
    fun productBoxCalibrationMovesProductsNotScannedToAnotherBox() {
        val screen = openCalibration()
        screen.onBarcodePicked("CU-1204")
        screen.onBarcodePicked("CU-1205")
        calibrate(screen, R.id.rbt_move_to_box, "PB-1212")
        assertEquals(listOf(1211, 1211, 1212), listOf("CU-1204", "CU-1205", "CU-1206").map { boxOf(it) })
        // PB-1211 keeps 2 of its 3 products after CU-1206 leaves.
        assertEquals(listOf(2, 2), listOf(1211, 1212).map { Json.integer(box(it), "quantity") })
    }

    /**
     * Special vehicles are looked up by their vehicle code.
     */
    private fun vehicle(code: String) = server.store().find("specialVehicles", "code", code)

    /** Opens vehicle production once its vehicle code rule is loaded. */
    private fun openSvp(): Activity {
        val screen = openMenu("Special vehicle production")
        waitUntil { waiting(screen).isWaiting.value == false && fragment(screen) is SvpStartFragment }
        return screen
    }

    /**
     * A vehicle code completes an existing vehicle; a chassis label with no vehicle creates one,
     * and its generated code is then shown.
     */
    @Test
    fun specialVehicleCompletesByVehicleCodeOrCreatesFromChassis() {
        val screen = openSvp()
        (fragment(screen) as BarcodeFragment).onBarcodePicked("SV-1201")
        // The label beside the scan tells which kind of barcode was read, here the vehicle code.
        waitShows(screen, "SV-1201", context.getString(R.string.lab_vehicle_code))
        screen.findViewById<Button>(R.id.btn_confirm_completed).performClick()
        confirmDialog()
        shown<SvpCompleteFragment>(screen)
        waitShows(screen, "SV-1201", "LZ1201")
        assertEquals("Produced", Json.str(vehicle("SV-1201"), "status"))
        screen.findViewById<Button>(R.id.btn_ok).performClick()
        // OK returns to the start fragment, so the next scan starts a new completion.
        shown<SvpStartFragment>(screen)

        (fragment(screen) as BarcodeFragment).onBarcodePicked("VIN:LZ1204;MODEL:T5")
        waitShows(screen, "LZ1204", context.getString(R.string.lab_chassis_code))
        screen.findViewById<Button>(R.id.btn_confirm_completed).performClick()
        confirmDialog()
        shown<SvpCompleteFragment>(screen)
        // The created vehicle is found by its chassis code, since its code is generated.
        val created = server.store().find("specialVehicles", "chassisCode", "LZ1204")
        waitShows(screen, Json.str(created, "code"), "LZ1204")
        assertEquals("Produced", Json.str(created, "status"))
    }

    /**
     * An unreadable barcode, a vehicle already produced and a chassis in transit are each refused,
     * and no vehicle is created.
     */
    @Test
    fun specialVehicleRefusesProducedVehicleAndChassisNotInStock() {
        val screen = openSvp()
        val start = fragment(screen) as BarcodeFragment
        assertEquals("Barcode LZ-X is neither a vehicle code nor a chassis label", toastAfter { start.onBarcodePicked("LZ-X") })
        start.onBarcodePicked("SV-1202")
        waitShows(screen, "SV-1202")
        screen.findViewById<Button>(R.id.btn_confirm_completed).performClick()
        // The produced vehicle is scanned and shown; it is refused only when the confirmation is
        // submitted.
        assertEquals("Vehicle SV-1202 is already Produced", toastAfter { confirmDialog() })
        // A label with only the VIN part is still read as a chassis label.
        start.onBarcodePicked("VIN:LZ1205")
        waitShows(screen, "LZ1205")
        screen.findViewById<Button>(R.id.btn_confirm_completed).performClick()
        assertEquals("Chassis LZ1205 is InTransit", toastAfter { confirmDialog() })
        // The store still holds 3 vehicles, so LZ1205 created none.
        assertEquals(3, server.store().all("specialVehicles").size)
    }

    /**
     * Shipping refuses the whole list while one vehicle is not produced. After clearing, produced
     * vehicles ship.
     */
    @Test
    fun specialVehicleShippingShipsProducedVehiclesOnly() {
        val screen = openMenu("Special vehicle shipping")
        shown<BarcodeFragment>(screen)
        val scan = fragment(screen) as BarcodeFragment
        assertEquals(context.getString(R.string.msg_object_not_exists), toastAfter { scan.onBarcodePicked("SV-9999") })
        scan.onBarcodePicked("SV-1201")
        // LZ1202 is the chassis code of SV-1202, which is why SV-1202 is expected in the list.
        scan.onBarcodePicked("LZ1202")
        waitShows(screen, "SV-1201", "SV-1202")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // SV-1201 is New, so the shipment is refused and SV-1202 stays Produced.
        waitShows(screen, "Vehicle is New")
        assertEquals("Produced", Json.str(vehicle("SV-1202"), "status"))

        // Clear asks for confirmation; the list is empty once SV-1201 is gone.
        screen.findViewById<Button>(R.id.btn_clear).performClick()
        confirmDialog()
        waitUntil { "SV-1201" !in shown(screen) }
        scan.onBarcodePicked("SV-1202")
        scan.onBarcodePicked("SV-1203")
        waitShows(screen, "SV-1202", "SV-1203")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // Polled on SV-1203 because the submit completes asynchronously; SV-1201 is still New and
        // SV-1202 ends Shipped.
        waitUntil { Json.str(vehicle("SV-1203"), "status") == "Shipped" }
        assertEquals(listOf("New", "Shipped"), listOf("SV-1201", "SV-1202").map { Json.str(vehicle(it), "status") })
    }

    /**
     * A vehicle scanned while the shipment confirmation is open is neither shipped nor removed
     * from the list.
     */
    @Test
    fun specialVehicleShippingKeepsAVehicleScannedWhileTheShipmentIsConfirmed() {
        val screen = openMenu("Special vehicle shipping")
        shown<BarcodeFragment>(screen)
        val scan = fragment(screen) as BarcodeFragment
        scan.onBarcodePicked("SV-1202")
        waitShows(screen, "SV-1202")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        // The confirmation is kept so it can be pressed after another scan.
        val confirm = waitDialog(context.getString(R.string.msg_sure_to_ship_these_vehicles))
        scan.onBarcodePicked("SV-1203")
        waitShows(screen, "SV-1203")
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { "SV-1202" !in shown(screen) }
        waitShows(screen, "SV-1203")
        // SV-1203 stays Produced, so the shipment covered only the vehicles listed when Submit was
        // pressed.
        assertEquals(listOf("Shipped", "Produced"), listOf("SV-1202", "SV-1203").map { Json.str(vehicle(it), "status") })
    }

    /**
     * A list that holds a chassis already in stock is refused whole. A later list of chassis in
     * transit is taken into stock.
     */
    @Test
    fun chassisTransferInTakesChassisInTransitIntoStock() {
        val screen = openMenu("Chassis transfer-in")
        shown<BarcodeFragment>(screen)
        val scan = fragment(screen) as BarcodeFragment
        // A bare chassis code is not a label, so it is refused as neither a vehicle code nor a
        // chassis label.
        assertEquals("Barcode LZ1205 is neither a vehicle code nor a chassis label", toastAfter { scan.onBarcodePicked("LZ1205") })
        for (label in listOf("VIN:LZ1204;MODEL:T5", "VIN:LZ1205;MODEL:T7")) scan.onBarcodePicked(label)
        waitShows(screen, "LZ1204", "LZ1205")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirmDialog()
        // LZ1204 is already InStock, and the refusal is shown on its row while LZ1205 also stays
        // InTransit.
        waitShows(screen, "Chassis LZ1204 is InStock")
        assertEquals("InTransit", Json.str(server.store().find("chassis", "code", "LZ1205"), "status"))

        // A new screen is opened so that the second list holds only LZ1205 and LZ1206.
        val again = openMenu("Chassis transfer-in")
        shown<BarcodeFragment>(again)
        for (label in listOf("VIN:LZ1205;MODEL:T7", "VIN:LZ1206;MODEL:T7")) (fragment(again) as BarcodeFragment).onBarcodePicked(label)
        waitShows(again, "LZ1205", "LZ1206")
        again.findViewById<Button>(R.id.btn_submit).performClick()
        // This time the confirmation gives the success toast and both chassis become InStock.
        assertEquals(context.getString(R.string.msg_transfer_in_success), toastAfter { confirmDialog() })
        assertEquals(listOf("InStock", "InStock"),
            listOf("LZ1205", "LZ1206").map { Json.str(server.store().find("chassis", "code", it), "status") })
    }
}
