/*
 * Robolectric tests that drive the outbound screens against a fresh StubServer. Each test signs
 * in, opens a screen through its seed menu entry and feeds it barcodes, clicks and dialog answers.
 * It then waits on visible texts or list rows and checks the rows the screens wrote into the
 * server store. The wait helpers turn a timeout into an AssertionError that reports what the
 * screen showed and the last toast. `follow` records the intent of each screen it starts, and
 * `deliverResult` needs that record, so a callee must be followed before its result can be handed
 * back.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.ui.saleDeliveryOffShelf.SaleDeliveryOffShelfBatchBoxesFragment
import com.taldetia.rohanpda.ui.saleDeliveryOffShelf.SaleDeliveryOffShelfBoxesFragment
import com.taldetia.rohanpda.ui.saleDeliveryOffShelf.SaleDeliveryOffShelfProductsFragment
import com.taldetia.rohanpda.ui.tempZoneDelivery.TempZoneDeliveryCabinetFragment
import com.taldetia.rohanpda.ui.tempZoneDelivery.TempZoneDeliveryNewFragment
import com.taldetia.rohanpda.ui.tempZoneDelivery.TempZoneDeliveryPickingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Outbound jobs (JOBS.md jobs 55-59): sale delivery off-shelf, shipping checks, temp-zone delivery, cabinets. */
@RunWith(RobolectricTestRunner::class)
class OutboundJobsTest {
    /**
     * Created anew for each test; the assertions read its store directly to see what the screens
     * sent.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server has to be running before the sign-in, which talks to it.
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
    }

    /**
     * JUnit runs this after every test, failed ones included, so no server outlives its test.
     */
    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Opens the screen of a seed menu entry the way the main menu does: route, MenuTitle and query extras. */
    private fun openMenu(title: String): Activity = start(menuIntent(server.store().find("menus", "title", title)))

    /**
     * The nav host's primary navigation fragment is the destination now shown; callers ask again
     * after each navigation because the instance changes, and `!!` fails the test if nothing is
     * shown yet.
     */
    private fun fragment(activity: Activity): Fragment =
        ((activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Waits until the screen shows all [text]; a timeout tells what it shows instead. */
    private fun waitShows(screen: Activity, vararg text: String) {
        // A waitUntil timeout, caught here as IllegalStateException, becomes an AssertionError so
        // the report lists the texts actually on screen.
        try {
            waitUntil { texts(screen).containsAll(text.toList()) }
        } catch (e: IllegalStateException) {
            throw AssertionError("${text.toList()} not in ${texts(screen)}; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /** Waits until the text view [id] of the screen shows [text]. */
    private fun waitText(screen: Activity, id: Int, text: String) {
        // The view is looked up once, before the wait, so [id] must belong to the screen's current
        // layout.
        val view = screen.findViewById<android.widget.TextView>(id)
        try {
            waitUntil { view.text.toString() == text }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" expected, shows \"${view.text}\"; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /**
     * Returns the text of the first toast raised by [action]; with no toast the wait times out.
     */
    private fun toastAfter(action: () -> Unit): String {
        // Clears earlier toasts so one left over from a previous step is not mistaken for the
        // answer.
        ShadowToast.reset()
        action()
        waitUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Clicks the positive button of the latest alert dialog, whichever dialog that is.
     */
    private fun confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The always-true wait gives the harness one pass before the next step.
        waitUntil { true }
    }

    /**
     * Resolves app strings so messages are compared in whatever language the resources hold.
     */
    private fun string(id: Int) = context.getString(id)

    /**
     * Looks up one store row of [entity] whose [field] equals [value], e.g. row("saleDeliveries",
     * "number", "SD-5501").
     */
    private fun row(entity: String, field: String, value: Any) = server.store().find(entity, field, value)

    /** The tracking numbers picked for a sale delivery on the server. */
    private fun picked(deliveryId: Int) = server.store().all("saleDeliveryProducts")
        .filter { Json.integer(it, "saleDeliveryId") == deliveryId }.map { Json.str(it, "trackingNumber") }

    /** The intent each followed screen was started with. */
    private val followed = mutableMapOf<Activity, Intent>()

    /** Waits for the next screen [from] starts, starts it with that intent and returns it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> follow(from: Activity): T {
        // Identity rather than equality, so a second follow from the same screen (addCabinet runs
        // twice on one check screen) waits for the new intent instead of reusing the old one.
        val isNew = { i: Intent? -> i != null && followed.values.none { it === i } }
        waitUntil { isNew(shadowOf(from).peekNextStartedActivity()) }
        val intent = shadowOf(from).peekNextStartedActivity()
        // The screen is started with the very intent object the caller sent.
        val screen = start<T>(intent)
        // Recorded so deliverResult can pass that same object back to the caller.
        followed[screen] = intent
        return screen
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private fun deliverResult(caller: Activity, callee: Activity) {
        // The callee sets its result and finishes asynchronously, so nothing is handed over before
        // it is finishing.
        waitUntil { callee.isFinishing }
        // Robolectric matches the result to the caller's request by the original intent, hence the
        // `followed` lookup; getValue throws if the callee was not opened through follow.
        shadowOf(caller).receiveResult(followed.getValue(callee), shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        waitUntil { true }
    }

    /** Answers the shown input dialog (pre-filled by a scan) with OK. */
    private fun okInput() {
        // The scan opens the input dialog asynchronously; clicking before it shows would hit an
        // older or missing dialog.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        confirmDialog()
    }

    /**
     * Clicks by id on the activity's own view tree.
     */
    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /** The texts of every row of a list, laid out or not. */
    private fun rows(list: ListView): List<String> =
        (0 until list.adapter.count).flatMap { allTexts(list.adapter.getView(it, null, list)) }

    /**
     * Depth-first; a view that is not VISIBLE hides its whole subtree, so hidden labels never
     * match.
     */
    private fun allTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // EditText and Button are TextViews, so their texts are collected as well.
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A list view the screen keeps in a field (the pages of a view pager reuse one layout). */
    private fun listField(screen: Any, name: String): ListView =
        screen.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(screen) as ListView

    /** Waits until the rows of [list] show all [text]. */
    private fun waitRows(list: ListView, vararg text: String) {
        // Same timeout conversion as waitShows, reporting the rows instead of the screen texts.
        try {
            waitUntil { rows(list).containsAll(text.toList()) }
        } catch (e: IllegalStateException) {
            throw AssertionError("${text.toList()} not in ${rows(list)}; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    // ---------------------------------------------------------------- 55. sale delivery off-shelf

    /** Opens the off-shelf screen, loads [number] and picks its item [index]; returns the screen. */
    private fun openDeliveryItem(number: String, index: Int, vararg shown: String): Activity {
        // Goes through the menu, the number field and search, as a user would.
        val screen = openMenu("Sale delivery off-shelf")
        screen.findViewById<EditText>(R.id.txt_no).setText(number)
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitShows(screen, *shown)
        val items = screen.findViewById<ListView>(R.id.lsv_products)
        // The seed deliveries used here have two items: index 0 is taken by box, index 1 by piece.
        waitUntil { items.adapter.count == 2 }
        // A null view is enough to trigger the list's item click listener.
        items.performItemClick(null, index, index.toLong())
        // Asserts, or waits until, the boxes fragment is the one shown.
        shown<SaleDeliveryOffShelfBoxesFragment>(screen)
        // Scans are judged against the recommended batches, so the user waits for them.
        val batches = listField(fragment(screen), "lsvBatches")
        // Returns only once the recommended batches have loaded.
        waitUntil { batches.adapter.count > 0 }
        return screen
    }

    /** Scans a box on the boxes screen and answers the shipping-method dialog. */
    private fun pickBox(screen: Activity, code: String, button: Int, reason: String? = null) {
        // Resetting first means the following wait only sees a dialog opened by this scan.
        ShadowDialog.reset()
        (fragment(screen) as BarcodeFragment).onBarcodePicked(code)
        // The scan calls the fragment's barcode callback directly in place of a scanner and waits
        // for the shipping-method dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = latestDialog()
        // The abnormal reason is typed before the button click, because the click is what checks
        // it.
        if (reason != null) dialog.findViewById<TextInputLayout>(R.id.til_abnormal_reasons).editText!!.setText(reason)
        // [button] is the shipping choice, by box or by piece.
        dialog.findViewById<View>(button).performClick()
        waitUntil { true }
    }

    @Test
    fun saleDeliveryOffShelfPicksBoxesAndTakesThemOffTheShelf() {
        // Item 0 of SD-5501 is the by-box item with a demand of 40.
        val screen = openDeliveryItem("SD-5501", 0, "RM-5502", "Acme Motors")
        waitShows(screen, "Selected: 0, demand: 40")
        // OB-55001 brings 20, so selected goes from 0 to 20.
        pickBox(screen, "OB-55001", R.id.btn_shipping_by_box)
        waitShows(screen, "OB-55001", "Selected: 20, demand: 40")
        // OB-55002 brings 30: 20 + 30 = 50, above the demand of 40, yet it is taken because only
        // 20 of 40 were covered before the scan.
        pickBox(screen, "OB-55002", R.id.btn_shipping_by_box)
        waitShows(screen, "Selected: 50, demand: 40")
        // OK leaves the boxes fragment and returns to the delivery with its items.
        fragment(screen).requireView().findViewById<Button>(R.id.btn_ok).performClick()
        waitUntil { fragment(screen) !is SaleDeliveryOffShelfBoxesFragment }
        // The item row now shows 50 picked of the 40 pending.
        waitShows(screen, "50", "40")

        // Off-shelf asks for confirmation first.
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        confirmDialog()
        // The status view shows the off-shelf text once the server has answered.
        waitText(screen, R.id.txt_status, string(R.string.status_off_shelf))
        // The delivery, each picked box and the item's off-shelf quantity all change on the
        // server.
        assertEquals("OffShelf", Json.str(row("saleDeliveries", "number", "SD-5501"), "status"))
        for (id in listOf(55001, 55002)) {
            // Taken off the shelf, a box loses its location.
            assertNull(Json.get(server.store().byId("materialBoxes", id), "locationId"))
            assertEquals("OffShelf", Json.str(row("saleDeliveryBoxes", "materialBoxId", id), "status"))
        }
        // The newest stock-out carries one item per picked box, two here.
        val stockOut = server.store().all("stockOuts").last()
        assertEquals("SD-5501", Json.str(stockOut, "sourceNumber"))
        assertEquals(2, Json.array(stockOut, "items").size())
        // The quantity is the sum of the two boxes, 20 + 30.
        assertEquals(50.0, Json.get(row("saleDeliveryItems", "id", 5501), "offShelfQuantity").asDouble, 0.0)
    }

    @Test
    fun saleDeliveryOffShelfRefusesWrongBoxesAndPicksBeyondDemand() {
        // The same by-box item as above, demand 40.
        val screen = openDeliveryItem("SD-5501", 0, "RM-5502")
        waitShows(screen, "Selected: 0, demand: 40")
        val boxes = fragment(screen) as BarcodeFragment
        // In order: an unknown box code, a box of another material, and a box not in stock; each
        // is refused with its own toast.
        assertEquals(string(R.string.msg_object_not_exists), toastAfter { boxes.onBarcodePicked("OB-59999") })
        assertEquals(string(R.string.msg_no_matching_material_type), toastAfter { boxes.onBarcodePicked("OB-55004") })
        assertEquals(string(R.string.msg_this_box_has_not_in_stock), toastAfter { boxes.onBarcodePicked("OB-55005") })
        // A batch that was not recommended needs an abnormal reason.
        assertEquals(string(R.string.msg_please_enter_a_reason), toastAfter { pickBox(screen, "OB-55003", R.id.btn_shipping_by_box) })
        // The dialog stays open after the refused click and is dismissed before the next scan.
        latestDialog().dismiss()
        // With a reason given, the same box is accepted and the reason is stored on its box row.
        pickBox(screen, "OB-55003", R.id.btn_shipping_by_box, "FIFO exception")
        // OB-55003 holds 25 of the 40.
        waitShows(screen, "OB-55003", "Selected: 25, demand: 40")
        assertEquals("FIFO exception", Json.str(row("saleDeliveryBoxes", "materialBoxId", 55003), "reason"))
        // 25 + 20 = 45: still taken, because 25 was below 40 before the scan.
        pickBox(screen, "OB-55001", R.id.btn_shipping_by_box)
        waitShows(screen, "Selected: 45, demand: 40")
        // The demand is covered: no further box is taken.
        assertEquals("Material RM-5502 of SD-5501 is already fully picked",
            toastAfter { pickBox(screen, "OB-55002", R.id.btn_shipping_by_box) })
        // Only the two accepted boxes have rows, so the refused scan wrote nothing.
        assertEquals(2, server.store().all("saleDeliveryBoxes").count { Json.integer(it, "saleDeliveryId") == 5501 })

        // A delivery still New cannot be taken off the shelf.
        screen.onBackPressed()
        // Back on the delivery screen, ready for another number.
        waitUntil { fragment(screen) !is SaleDeliveryOffShelfBoxesFragment }
        screen.findViewById<EditText>(R.id.txt_no).setText("SD-5502")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        // SD-5502 is loaded and shows the New status.
        waitText(screen, R.id.txt_status, string(R.string.status_new))
        // The confirm is answered, then another alert dialog shows, and the server status stays
        // New.
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        confirmDialog()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("New", Json.str(row("saleDeliveries", "number", "SD-5502"), "status"))
    }

    @Test
    fun saleDeliveryOffShelfBatchScreenListsTheBatchBoxesAndKnowsThePickedOnes() {
        val screen = openDeliveryItem("SD-5501", 0, "RM-5502")
        // One box is picked first, so the batch screen has a picked box to mark.
        pickBox(screen, "OB-55001", R.id.btn_shipping_by_box)
        waitShows(screen, "Selected: 20, demand: 40")
        val batches = listField(fragment(screen), "lsvBatches")
        // Batch B5501 is the first row of the recommendations.
        waitRows(batches, "B5501")
        batches.performItemClick(null, 0, 0)
        // The batch's boxes open in their own fragment.
        shown<SaleDeliveryOffShelfBatchBoxesFragment>(screen)
        // The free boxes of batch B5501 on a shelf; the box out of stock is not offered.
        val boxes = listField(fragment(screen), "lsvBoxes")
        // Both free boxes of the batch are offered; the one out of stock is not.
        waitRows(boxes, "OB-55001", "OB-55002")
        assertFalse("OB-55005" in rows(boxes))
        // The box already picked is marked as such, and scanning it again asks nothing.
        waitUntil { (0 until boxes.adapter.count).map { boxes.adapter.getItem(it) as MaterialBox }
            .single { it.code == "OB-55001" }.isSelected }
        // Cleared so that any dialog found afterwards came from the rescan.
        ShadowDialog.reset()
        (fragment(screen) as BarcodeFragment).onBarcodePicked("OB-55001")
        waitUntil { true }
        // No dialog: a box already picked is not offered the shipping choice again.
        assertNull(ShadowDialog.getLatestDialog())
        // A box can still be picked from the batch screen with the usual dialog.
        pickBox(screen, "OB-55002", R.id.btn_shipping_by_box)
        waitUntil { server.store().all("saleDeliveryBoxes").count { Json.integer(it, "saleDeliveryId") == 5501 } == 2 }
        // A picked box stays Selected until the delivery goes off the shelf.
        assertEquals("Selected", Json.str(row("saleDeliveryBoxes", "materialBoxId", 55002), "status"))
    }

    @Test
    fun saleDeliveryOffShelfByPiecePicksProductsUpToDemand() {
        // Item 1 is picked by piece, with a demand of 2.
        val screen = openDeliveryItem("SD-5501", 1, "RM-5502")
        waitShows(screen, "Selected: 0, demand: 2")
        // Choosing by piece opens the products of the box instead of counting the box.
        pickBox(screen, "OB-55004", R.id.btn_shipping_by_piece)
        shown<SaleDeliveryOffShelfProductsFragment>(screen)
        // The box is listed, but nothing is counted until products are scanned.
        waitShows(screen, "OB-55004", "Selected: 0, demand: 2")
        val products = fragment(screen) as BarcodeFragment
        assertEquals(string(R.string.msg_object_not_exists), toastAfter { products.onBarcodePicked("SN-59999") })
        // One product counts 1 toward the demand of 2.
        products.onBarcodePicked("SN-55001")
        waitShows(screen, "SN-55001", "Selected: 1, demand: 2")
        // The whole box holds three products, one more than is still pending.
        fragment(screen).requireView().findViewById<Button>(R.id.btn_add_whole_box).performClick()
        // Three products in the box against 2 − 1 = 1 pending: the whole box is refused.
        assertTrue(toastAfter { confirmDialog() }.startsWith("Only 1.0 more of this material is pending"))
        products.onBarcodePicked("SN-55002")
        waitShows(screen, "SN-55002", "Selected: 2, demand: 2")
        // Each scanned product is stored as its own row for delivery 5501.
        assertEquals(listOf("SN-55001", "SN-55002"), picked(5501))
        // A picked product is put back from its row's menu.
        val list = listField(fragment(screen), "lsvProducts")
        // Cleared so the wait below sees only the row's menu.
        ShadowDialog.reset()
        // Row 0 is SN-55001; the click opens a menu as an alert dialog with a list.
        list.performItemClick(list.getChildAt(0), 0, 0)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.listView != null }
        // The first menu entry puts the product back, after its own confirmation.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        confirmDialog()
        waitShows(screen, "Selected: 1, demand: 2")
        // Only SN-55002 remains picked on the server.
        assertEquals(listOf("SN-55002"), picked(5501))

        // OK from the products, then OK from the boxes, back to the delivery.
        fragment(screen).requireView().findViewById<Button>(R.id.btn_ok).performClick()
        shown<SaleDeliveryOffShelfBoxesFragment>(screen)
        fragment(screen).requireView().findViewById<Button>(R.id.btn_ok).performClick()
        waitUntil { fragment(screen) !is SaleDeliveryOffShelfBoxesFragment }
        // Off the shelf with one product picked.
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        confirmDialog()
        waitText(screen, R.id.txt_status, string(R.string.status_off_shelf))
        // Only the product still picked goes off the shelf; the one put back stays InStock.
        assertEquals("OffShelf", Json.str(row("products", "trackingNumber", "SN-55002"), "status"))
        assertEquals("InStock", Json.str(row("products", "trackingNumber", "SN-55001"), "status"))
    }

    // ---------------------------------------------------------------- 56. sale delivery shipping check

    /** Opens the check screen of shipping list SL-5601 of delivery SD-5601 the way a user does. */
    private fun openShippingListCheck(): Triple<Activity, ListView, ShippingListCheckActivity> {
        // The check search lists the delivery's shipping lists with their status.
        val screen = openMenu("Sale delivery check")
        screen.findViewById<EditText>(R.id.txt_no).setText("SD-5601")
        click(screen, R.id.btn_search)
        waitShows(screen, "Acme Motors")
        val lists = screen.findViewById<ListView>(R.id.lsv_stock_outs)
        // SL-5601 starts off the shelf.
        waitRows(lists, "SL-5601", string(R.string.status_off_shelf))
        lists.performItemClick(null, 0, 0)
        // Tapping the list opens the check screen, followed so its result can be handed back.
        val check = follow<ShippingListCheckActivity>(screen)
        // Shown as checked/total; 37 in all, nothing checked yet.
        waitShows(check, "0.0/37.0")
        waitRows(listField(check, "lsvBoxes"), "OB-56001", "OB-56002")
        // The search screen and its list are returned too, because deliverResult and the final
        // status check need them.
        return Triple(screen, lists, check)
    }

    /** On the cabinets page, scans a new cabinet code and confirms it; returns the loading screen. */
    private fun addCabinet(check: Activity, code: String): ShippingCabinetLoadingActivity {
        // Page 1 of the check's pager is the cabinets page; the scan is made while it is selected.
        check.findViewById<ViewPager>(R.id.pages_view).currentItem = 1
        (check as BaseBarcodeActivity).onBarcodePicked(code)
        // The scan pre-fills an input dialog that must be confirmed.
        okInput()
        // Confirming opens the loading screen for that cabinet.
        return follow(check)
    }

    @Test
    fun shippingCheckChecksBoxesLoadsCabinetsAndTakesTheListOutOfStock() {
        val (screen, lists, check) = openShippingListCheck()
        // Two boxes: OB-56001 brings 20 and OB-56002 15, so 35 of 37.
        check.onBarcodePicked("OB-56001")
        check.onBarcodePicked("OB-56002")
        waitShows(check, "35.0/37.0")

        // The last 2 come from products loaded into cabinets: 35 + 1 + 1 = 37.
        val first = addCabinet(check, "LC-5601")
        first.onBarcodePicked("SN-56001")
        // The count is shown against the cabinet capacity of 1.0.
        waitShows(first, "SN-56001", "Scanned: 1, capacity: 1.0")
        // The cabinet holds one product only.
        assertEquals("Logistics cabinet LC-5601 is full", toastAfter { first.onBarcodePicked("SN-56002") })
        // OK finishes the loading screen, whose result then goes back to the check.
        click(first, R.id.btn_ok)
        deliverResult(check, first)
        // A second cabinet for the product the first could not hold.
        val second = addCabinet(check, "LC-5602")
        second.onBarcodePicked("SN-56002")
        waitShows(second, "SN-56002")
        click(second, R.id.btn_ok)
        deliverResult(check, second)
        // Both products are loaded, so 37.0/37.0.
        waitShows(check, "37.0/37.0")
        // The cabinets page lists both cabinets.
        waitRows(listField(check, "lsvCabinet"), "LC-5601", "LC-5602")

        // With everything checked and loaded, OK asks for confirmation and closes the check.
        click(check, R.id.btn_ok)
        confirmDialog()
        // The search screen gets the check's result and reloads its lists.
        deliverResult(screen, check)
        waitRows(lists, "SL-5601", string(R.string.status_out_stock))
        // The list, the delivery, the boxes, the products and the cabinets all change state.
        assertEquals("OutStock", Json.str(row("shippingLists", "number", "SL-5601"), "status"))
        assertEquals("OutStock", Json.str(row("saleDeliveries", "number", "SD-5601"), "status"))
        assertEquals("OutStock", Json.str(row("materialBoxes", "code", "OB-56002"), "stockStatus"))
        assertEquals("Shipped", Json.str(row("products", "trackingNumber", "SN-56002"), "status"))
        for (code in listOf("LC-5601", "LC-5602")) {
            assertEquals("InTransit", Json.str(row("logisticsCabinets", "code", code), "status"))
        }
    }

    @Test
    fun shippingCheckRefusesUnknownBoxesBusyCabinetsAndUnlistedProducts() {
        val (_, _, check) = openShippingListCheck()
        // An unknown box code is refused.
        assertEquals(string(R.string.msg_invalid_box_code), toastAfter { check.onBarcodePicked("OB-59999") })
        check.onBarcodePicked("OB-56001")
        // OB-56001 alone is 20 of 37.
        waitShows(check, "20.0/37.0")
        // A box already checked is refused with its current status.
        assertEquals("Box OB-56001 is already Checked", toastAfter { check.onBarcodePicked("OB-56001") })
        // Nothing is taken out while products wait to be loaded.
        assertEquals(string(R.string.msg_some_products_still_not_scanned), toastAfter { click(check, R.id.btn_ok) })

        // Cabinets page.
        check.findViewById<ViewPager>(R.id.pages_view).currentItem = 1
        // The cabinet is refused only after the input dialog is confirmed.
        assertEquals("Logistics cabinet LC-5603 is InTransit, not standing by",
            toastAfter { check.onBarcodePicked("LC-5603"); okInput() })
        // The input dialog stays open after a refusal and is closed before the next scan.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // An unknown cabinet code is refused the same way.
        assertEquals(string(R.string.msg_object_not_exists), toastAfter { check.onBarcodePicked("LC-5699"); okInput() })
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // LC-5602 is standing by, so its loading screen opens.
        val loading = addCabinet(check, "LC-5602")
        // A product of another shipping list cannot be loaded.
        assertEquals("Product SN-57001 is not on this shipping list", toastAfter { loading.onBarcodePicked("SN-57001") })
        // Opening the loading screen marks the cabinet Loading; the busy cabinet and the list keep
        // their status.
        assertEquals("Loading", Json.str(row("logisticsCabinets", "code", "LC-5602"), "status"))
        assertEquals("InTransit", Json.str(row("logisticsCabinets", "code", "LC-5603"), "status"))
        assertEquals("OffShelf", Json.str(row("shippingLists", "number", "SL-5601"), "status"))
    }

    // ---------------------------------------------------------------- 57. JIT sale delivery check

    private fun openJitCheck(): JitSaleDeliveryCheckScanActivity {
        // SD-5701 has to show Confirmed before scanning starts.
        val screen = openMenu("JIT sale delivery check")
        screen.findViewById<EditText>(R.id.txt_no).setText("SD-5701")
        click(screen, R.id.btn_search)
        waitShows(screen, "Acme Motors", string(R.string.status_confirmed))
        click(screen, R.id.btn_start_scan)
        // Start scan opens the scan screen, which is followed for its result.
        val scan = follow<JitSaleDeliveryCheckScanActivity>(screen)
        // Demand 32: 30 of RM-5502 in boxes plus 2 of FG-5501 as products.
        waitShows(scan, "Selected: 0.0, demand: 32.0")
        return scan
    }

    /** Loads [products] into a new cabinet [code] from the cabinets page. */
    private fun loadJitCabinet(scan: Activity, code: String, vararg products: String): JitShippingCabinetLoadingActivity {
        // In the JIT screen the cabinets page is 0, unlike the shipping check, where it is 1.
        scan.findViewById<ViewPager>(R.id.pages_view).currentItem = 0
        (scan as BaseBarcodeActivity).onBarcodePicked(code)
        okInput()
        val loading = follow<JitShippingCabinetLoadingActivity>(scan)
        // Each product is scanned on the loading screen, then the wait holds until all of them are
        // listed.
        for (p in products) loading.onBarcodePicked(p)
        waitRows(listField(loading, "lsvProducts"), *products)
        return loading
    }

    @Test
    fun jitCheckLoadsCabinetAndBoxesAndChecksTheDeliveryOut() {
        val scan = openJitCheck()
        // The two products cover the 2 of FG-5501.
        val loading = loadJitCabinet(scan, "LC-5602", "SN-57001", "SN-57002")
        click(loading, R.id.btn_ok)
        // The loading screen's result brings the cabinet onto the scan screen.
        deliverResult(scan, loading)
        waitShows(scan, "LC-5602")

        // Page 1 holds the boxes.
        scan.findViewById<ViewPager>(R.id.pages_view).currentItem = 1
        scan.onBarcodePicked("OB-57001")
        // A new box goes to the product check; this box holds no tracked products.
        val boxCheck = follow<ProductBoxCheckActivity>(scan)
        waitShows(boxCheck, "OB-57001")
        // Calibration is only clicked once the box check has enabled it.
        waitUntil { boxCheck.findViewById<View>(R.id.btn_product_box_calibration).isEnabled }
        click(boxCheck, R.id.btn_product_box_calibration)
        // The box check's result marks the shipping box Checked on the server.
        deliverResult(scan, boxCheck)
        waitUntil { Json.str(row("shippingBoxes", "materialBoxId", 57001), "status") == "Checked" }
        // 2 products + 30 of OB-57001 = 32, the full demand.
        waitShows(scan, "Selected: 32.0, demand: 32.0")

        // OK with the demand met asks for confirmation and finishes the scan screen.
        click(scan, R.id.btn_ok)
        confirmDialog()
        waitUntil { scan.isFinishing }
        // The list, the delivery, the box, the products and the cabinet all change state.
        assertEquals("InTransit", Json.str(row("shippingLists", "number", "SL-5701"), "status"))
        assertEquals("InTransit", Json.str(row("saleDeliveries", "number", "SD-5701"), "status"))
        assertEquals("OutStock", Json.str(row("materialBoxes", "code", "OB-57001"), "stockStatus"))
        assertEquals("Shipped", Json.str(row("products", "trackingNumber", "SN-57002"), "status"))
        assertEquals("InTransit", Json.str(row("logisticsCabinets", "code", "LC-5602"), "status"))
    }

    @Test
    fun jitCheckRefusesMoreThanTheDeliveryNeedsAndAnIncompleteCheckOut() {
        val scan = openJitCheck()
        val loading = loadJitCabinet(scan, "LC-5602", "SN-57001", "SN-57002")
        // The two products already loaded cover the 2 of FG-5501, so a third leaves 0.0 to ship.
        assertEquals("Product SN-57003 holds 1.0 of FG-5501 but only 0.0 is still to ship",
            toastAfter { loading.onBarcodePicked("SN-57003") })
        // The loading screen is closed with the two accepted products.
        click(loading, R.id.btn_ok)
        deliverResult(scan, loading)

        scan.findViewById<ViewPager>(R.id.pages_view).currentItem = 1
        assertEquals(string(R.string.msg_object_not_exists), toastAfter { scan.onBarcodePicked("OB-59999") })
        // 30 of RM-5502 are needed; the box holds 25, then a box of 30 is too many.
        scan.onBarcodePicked("OB-57002")
        follow<ProductBoxCheckActivity>(scan)
        // 2 products + 25 = 27.
        waitShows(scan, "Selected: 27.0, demand: 32.0")
        // 30 needed − 25 = 5 left, less than the 30 the box holds.
        assertEquals("Box OB-57001 holds 30.0 of RM-5502 but only 5.0 is still to ship",
            toastAfter { scan.onBarcodePicked("OB-57001") })
        // OK is refused while the demand is not met, and the list and box keep their status.
        assertEquals(string(R.string.msg_some_products_still_not_scanned), toastAfter { click(scan, R.id.btn_ok) })
        assertEquals("New", Json.str(row("shippingLists", "number", "SL-5701"), "status"))
        assertEquals("InStock", Json.str(row("materialBoxes", "code", "OB-57002"), "stockStatus"))
    }

    // ---------------------------------------------------------------- 58. temp-zone delivery

    /** Opens temp-zone delivery and starts picking delivery SD-5801 into a new shipping list. */
    private fun startTempZonePicking(): Activity {
        // With no list being picked, the screen opens on the new-delivery fragment.
        val screen = openMenu("Temp-zone delivery")
        shown<TempZoneDeliveryNewFragment>(screen)
        screen.findViewById<EditText>(R.id.txt_no).setText("SD-5801")
        click(screen, R.id.btn_search)
        // The search shows the delivery's material.
        waitShows(screen, "FG-5501", "Acme Motors")
        click(screen, R.id.btn_picking)
        // Confirming picking creates a shipping list and switches to the picking fragment.
        confirmDialog()
        shown<TempZoneDeliveryPickingFragment>(screen)
        return screen
    }

    @Test
    fun tempZoneDeliveryPicksProductsIntoCabinetAndShips() {
        val screen = startTempZonePicking()
        // The newest shipping list is the one picking just created, already OffShelf.
        val list = server.store().all("shippingLists").last()
        assertEquals("OffShelf", Json.str(list, "status"))
        // The picking fragment shows the list's number and the delivery.
        waitShows(screen, Json.str(list, "number"), "SD-5801")
        (fragment(screen) as BarcodeFragment).onBarcodePicked("LC-5602")
        // Scanning a cabinet opens the cabinet fragment.
        shown<TempZoneDeliveryCabinetFragment>(screen)
        waitShows(screen, "LC-5602")
        // The cabinet fragment's own requests finish before products are scanned.
        AppHarness.waitNetworkIdle()
        // A new lookup, since the shown fragment has changed.
        val cabinet = fragment(screen) as BarcodeFragment
        cabinet.onBarcodePicked("SN-58001")
        cabinet.onBarcodePicked("SN-58002")
        // Both products are listed in the cabinet.
        waitRows(listField(cabinet, "lsvProducts"), "SN-58001", "SN-58002")
        // Each scan reloads the list; the user goes back once the last reload is in.
        val pause = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > pause }
        // Back to picking, which now counts one cabinet.
        screen.onBackPressed()
        shown<TempZoneDeliveryPickingFragment>(screen)
        waitShows(screen, "LC-5602", "Logistics cabinets: 1")

        // Submit asks for confirmation, then returns to the new-delivery fragment.
        click(screen, R.id.btn_submit)
        confirmDialog()
        shown<TempZoneDeliveryNewFragment>(screen)
        // `list` was fetched before the submit, so this reads the new status only if the store
        // changes its rows in place.
        assertEquals("InTransit", Json.str(list, "status"))
        assertEquals("InTransit", Json.str(row("saleDeliveries", "number", "SD-5801"), "status"))
        assertEquals("Shipped", Json.str(row("products", "trackingNumber", "SN-58002"), "status"))
        assertEquals("InTransit", Json.str(row("logisticsCabinets", "code", "LC-5602"), "status"))
    }

    @Test
    fun tempZoneDeliveryResumesTheOpenListRefusesWrongProductsAndCancels() {
        // Leaves a list in picking, then opens the screen again.
        startTempZonePicking()
        // The list left in picking by the first opening.
        val list = server.store().all("shippingLists").last()
        // Opened again, the screen resumes the user's list being picked.
        val screen = openMenu("Temp-zone delivery")
        // The screen opens straight on picking, not on the new-delivery fragment.
        shown<TempZoneDeliveryPickingFragment>(screen)
        waitShows(screen, Json.str(list, "number"), "SD-5801")
        val picking = fragment(screen) as BarcodeFragment
        // A disabled cabinet is refused.
        assertEquals("Logistics cabinet LC-5604 is disabled", toastAfter { picking.onBarcodePicked("LC-5604") })
        picking.onBarcodePicked("LC-5602")
        shown<TempZoneDeliveryCabinetFragment>(screen)
        waitShows(screen, "LC-5602")
        // Scans wait until the cabinet fragment has finished its requests.
        AppHarness.waitNetworkIdle()
        val cabinet = fragment(screen) as BarcodeFragment
        // A product outside a temporary storage zone location is refused.
        assertEquals("Product SN-58004 is not in a temporary storage zone location",
            toastAfter { cabinet.onBarcodePicked("SN-58004") })
        cabinet.onBarcodePicked("SN-58001")
        // Each scan is waited for before the next one.
        waitRows(listField(cabinet, "lsvProducts"), "SN-58001")
        cabinet.onBarcodePicked("SN-58002")
        waitRows(listField(cabinet, "lsvProducts"), "SN-58001", "SN-58002")
        // The two products already cover FG-5501, so a third leaves 0.0 to ship.
        assertEquals("Product SN-58003 holds 1.0 of FG-5501 but only 0.0 is still to ship",
            toastAfter { cabinet.onBarcodePicked("SN-58003") })

        // Back to picking to cancel the list.
        screen.onBackPressed()
        shown<TempZoneDeliveryPickingFragment>(screen)
        // Cancel asks for confirmation, then returns to the new-delivery fragment.
        click(screen, R.id.btn_cancel)
        confirmDialog()
        shown<TempZoneDeliveryNewFragment>(screen)
        // Cancelling frees the cabinet and puts the loaded product back in stock.
        assertEquals("Cancelled", Json.str(list, "status"))
        assertEquals("Standby", Json.str(row("logisticsCabinets", "code", "LC-5602"), "status"))
        assertEquals("InStock", Json.str(row("products", "trackingNumber", "SN-58001"), "status"))
    }

    // ---------------------------------------------------------------- 59. logistics cabinet info and return

    @Test
    fun logisticsCabinetInTransitIsReturnedToStandby() {
        // The cabinet screen looks up the code typed into its field.
        val screen = openMenu("Logistics cabinet")
        screen.findViewById<EditText>(R.id.txt_code).setText("LC-5603")
        click(screen, R.id.btn_search)
        // LC-5603 is InTransit and can be returned.
        waitText(screen, R.id.txt_status, string(R.string.status_in_transit))
        waitShows(screen, "10.0")
        // Return asks for confirmation.
        click(screen, R.id.btn_logistics_cabinet_return)
        confirmDialog()
        waitText(screen, R.id.txt_status, string(R.string.status_standby))
        val cabinet = row("logisticsCabinets", "code", "LC-5603")
        assertEquals("Standby", Json.str(cabinet, "status"))
        // The usage count stored after the return is 4.
        assertEquals(4, Json.integer(cabinet, "usageCount"))
    }

    @Test
    fun logisticsCabinetLookupRefusesUnknownCodesAndReturnsOnlyCabinetsInTransit() {
        val screen = openMenu("Logistics cabinet")
        screen.findViewById<EditText>(R.id.txt_code).setText("LC-5699")
        // An unknown code gives a toast only.
        assertEquals(string(R.string.msg_invalid_logistics_cabinet_code), toastAfter { click(screen, R.id.btn_search) })
        // A cabinet code handed over with the screen's BoxCode extra is looked up at once.
        val menu = server.store().find("menus", "title", "Logistics cabinet")
        val intent = Intent(context, Routes.getRoute(Json.str(menu, "url"))).putExtra("MenuTitle", "Logistics cabinet")
            .putExtra("BoxCode", "LC-5602")
        // The screen looks the code up on start, without a click on search.
        val byExtra = start<LogisticsCabinetInfoActivity>(intent)
        waitText(byExtra, R.id.txt_status, string(R.string.status_standby))
        // The extra's code is also copied into the code field.
        assertEquals("LC-5602", byExtra.findViewById<EditText>(R.id.txt_code).text.toString())
        // Return stays disabled for a cabinet standing by, and its status is unchanged.
        assertFalse(byExtra.findViewById<View>(R.id.btn_logistics_cabinet_return).isEnabled)
        assertEquals("Standby", Json.str(row("logisticsCabinets", "code", "LC-5602"), "status"))
    }
}
