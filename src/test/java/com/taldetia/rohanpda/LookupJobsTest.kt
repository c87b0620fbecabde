/*
 * Drives the app's look-up screens end to end under Robolectric against a StubServer seeded with
 * boxes, products, stock locations, pallets and materials, and checks both what each screen shows
 * and what reaches the server store. Every test gets a fresh server, an admin session and a
 * configured Bluetooth label printer from setUp, and tearDown stops the server. Screens are opened
 * through their seed menu entries, then driven by typing and clicking, by calling onBarcodePicked
 * or by feeding the Honeywell scanner stub, and followed into the activities they start. The
 * private helpers read texts back out of views, list rows and dialogs, and use waitUntil to wait
 * for the asynchronous loads these screens do.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gprinter.io.BluetoothPort
import com.google.gson.JsonObject
import com.honeywell.aidc.BarcodeReader
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.texts
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.ui.materials.MaterialAvailableBoxesActivity
import com.taldetia.rohanpda.ui.materials.MaterialAvailableBoxesFragment
import com.taldetia.rohanpda.ui.materials.MaterialInfoActivity
import com.taldetia.rohanpda.ui.materials.MaterialInfoFragment
import com.taldetia.rohanpda.ui.materials.SearchMaterialsFragment
import com.taldetia.rohanpda.ui.palletInfo.PalletInfoActivity
import com.taldetia.rohanpda.ui.share.SelectImageFragment
import com.taldetia.rohanpda.ui.supplierDeliveryCounting.SupplierDeliveryCountingActivity
import java.io.File
import java.nio.charset.Charset
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer

/** Look-ups: box info and its drill-downs, product, product box, location, pallet, material (JOBS.md jobs 60-66). */
@RunWith(RobolectricTestRunner::class)
class LookupJobsTest {
    /**
     * Replaced for each test by setUp; its store() holds the seed records that the tests read to
     * check what the app sent.
     */
    private lateinit var server: StubServer

    /**
     * The server must be running before signIn, which signs in against it; the printer is set
     * afterwards so every screen opened in the test can bind it.
     */
    @Before
    fun setUp() {
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        // Every test gets the printer option and print service, though only the stock location
        // test prints over Bluetooth; the box info test sends its job to a network printer
        // instead.
        providePrinter(MAC)
    }

    @After
    fun tearDown() = AppHarness.stopServer(server)

    private companion object {
        // Also read back in the stock location test, to fetch the bytes that BluetoothPort
        // recorded as sent to this address.
        const val MAC = "DC:0D:30:00:14:60"
    }

    /** Opens the screen of a seed menu entry the way the main menu does (query pairs become extras). */
    private fun <T : Activity> openMenu(menuId: Int, query: String = ""): T =
        start<T>(menuIntent(server.store().byId("menus", menuId), query)).also { waitUntil { true } }

    /** Starts the activity another screen started, and returns it. */
    private fun <T : Activity> follow(from: Activity): T {
        // Clicks can start the next screen only after asynchronous work, so the wait comes first;
        // peek leaves the intent queued, so deliverResult can still consume it later as the
        // request being answered.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).peekNextStartedActivity())
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    private fun deliverResult(caller: Activity, callee: Activity) {
        // A callee that has not finished has no final result to hand back, so the test fails here
        // rather than delivering an empty one.
        assertTrue(callee.isFinishing)
        // nextStartedActivity consumes the caller's queued intent and passes it as the request, so
        // follow must have only peeked at it.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivity, shadowOf(callee).resultCode,
            shadowOf(callee).resultIntent)
        waitUntil { true }
    }

    /**
     * Expected texts are built from the app's own string resources and format arguments, so they
     * follow the resources rather than copied literals.
     */
    private fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    /**
     * Only AlertDialogs that are still showing count; lastOrNull picks the newest, so a dialog
     * opened on top wins over one left beneath it.
     */
    private fun shownDialog(): AlertDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /** Waits for a shown dialog with the message and returns it. */
    private fun dialogSaying(message: String): AlertDialog {
        // The whole message must match, not a part of it; once the wait passes, the newest showing
        // dialog is the one that matched, hence the !!.
        waitUntil(5000) { shownDialog()?.let { shadowOf(it).message?.toString() } == message }
        return shownDialog()!!
    }

    /** Runs the main looper past a frame, so that lists lay out their rows. */
    private fun drawFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Opens the context menu of [view] the way a click or long press does and picks the item titled [title]. */
    private fun pickContextItem(view: View, title: String, open: () -> Unit = { view.performLongClick() }) {
        // A frame is drawn first so that, when view is a ListView, its rows exist before open
        // clicks or long-presses them.
        drawFrame()
        open()
        // Context menus show up here as AlertDialogs with a list, so the wait is for a shown
        // dialog that has a listView.
        waitUntil { shownDialog()?.listView != null }
        val menu = shownDialog()!!
        // Titles are the toString of each adapter item; when the title is absent the assertion
        // message lists every title found, and the click goes to its position.
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        val index = items.indexOf(title)
        assertTrue("$title not in $items", index >= 0)
        menu.listView.performItemClick(null, index, index.toLong())
        waitUntil { true }
    }

    /**
     * Walks children depth-first in order, skipping hidden views with all their children and
     * dropping blank texts, so a row yields only what a user sees, for example [box code,
     * location, quantity].
     */
    private fun rowTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each row is built afresh from the adapter with no convertView, so rows below the visible
     * area are read as well.
     */
    private fun rows(list: ListView): List<List<String>> =
        (0 until list.adapter.count).map { rowTexts(list.adapter.getView(it, null, list)) }

    /** The texts of the given views of each row of a list. */
    private fun cells(list: ListView, vararg ids: Int): List<List<String>> = (0 until list.adapter.count).map { i ->
        list.adapter.getView(i, null, list).let { row -> ids.map { row.findViewById<TextView>(it).text.toString() } }
    }

    private fun txt(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun box(id: Int): JsonObject = server.store().byId("materialBoxes", id)

    /** Lets screens bind the Bluetooth print service, with the label printer at [mac]. */
    private fun providePrinter(mac: String) {
        // The address is stored under the option key before the service is provided.
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        providePrintService()
    }

    // region job 60: material box info

    private fun searchBox(screen: MaterialBoxInfoActivity, code: String) {
        // Waits until the lock status is neither empty nor the unknown text, taken as the sign
        // that a found box has been bound; an unknown code never gets there, so this helper is
        // only for valid codes.
        screen.findViewById<EditText>(R.id.txt_box_code).setText(code)
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { txt(screen, R.id.txt_lock_status) != text(R.string.status_unknown) && txt(screen, R.id.txt_lock_status).isNotEmpty() }
    }

    @Test
    fun boxInfoShowsTypedBoxAndPrintsItsTagOnNetworkPrinter() {
        // LU-14001 is shown in full and then printed: the printer picker lists the local Bluetooth
        // printer first and the network printer second, and row 1 is chosen, so exactly one print
        // job names that printer and holds box id 14001.
        val screen = openMenu<MaterialBoxInfoActivity>(901)
        searchBox(screen, "LU-14001")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.group_box_info).visibility)
        assertEquals(listOf("LU-1401", "Angle bracket", "90x40", "40", "LU-A-01", "V1401", "B1401", "PL-1401"),
            listOf(R.id.txt_material_code, R.id.txt_material_name, R.id.txt_spec, R.id.txt_quantity, R.id.txt_stock_location,
                R.id.txt_batch_number, R.id.txt_serial_number, R.id.txt_pallet_code).map { txt(screen, it) })
        assertEquals(text(R.string.status_in_stock), txt(screen, R.id.txt_stock_status))
        assertEquals(text(R.string.status_unlocked), txt(screen, R.id.txt_lock_status))
        assertEquals(text(R.string.status_is_enabled), txt(screen, R.id.txt_enable_status))

        screen.findViewById<Button>(R.id.btn_print_box_code).performClick()
        val picker = follow<SelectPrinterActivity>(screen)
        val printers = picker.findViewById<ListView>(R.id.lsv_printers)
        waitUntil { printers.adapter.count == 2 }
        assertEquals(listOf(listOf(text(R.string.lab_local_bluetooth_printer)), listOf("Receiving office")), rows(printers))
        shadowOf(printers).performItemClick(1)
        picker.findViewById<Button>(R.id.btn_return).performClick()
        // The picker finishes with its choice; its result is delivered back before the box screen
        // sends the job and reports that the command was sent.
        deliverResult(screen, picker)
        dialogSaying(text(R.string.msg_print_command_sent))
        val job = server.store().all("printJobs").single()
        assertEquals("Receiving office", Json.str(job, "printerName"))
        assertEquals(listOf(14001), Json.array(job, "boxIds").map { it.asInt })
    }

    @Test
    fun boxInfoFlagsOffShelfLockedDisabledAndUnknownBoxes() {
        // Set before the screen opens, so it is created with this manufacturer; the scans below go
        // through BarcodeReader.scan rather than onBarcodePicked.
        ShadowBuild.setManufacturer("Honeywell")
        val screen = openMenu<MaterialBoxInfoActivity>(901)
        BarcodeReader.scan("LU-14004")
        // Each wait keys on a field that tells the new box from the last one: 14004 is unlocked
        // and has no location, 14003 is locked and holds 12.
        waitUntil { txt(screen, R.id.txt_lock_status) == text(R.string.status_unlocked) }
        assertEquals(text(R.string.status_not_on_shelf), txt(screen, R.id.txt_stock_location))
        BarcodeReader.scan("LU-14003")
        waitUntil { txt(screen, R.id.txt_lock_status) == text(R.string.status_locked) }
        assertEquals("12", txt(screen, R.id.txt_quantity))
        BarcodeReader.scan("LU-14006")
        // The wait uses material and quantity 18 rather than lock text, since lock text alone may
        // not change from the 14003 result.
        waitUntil { txt(screen, R.id.txt_material_code) == "LU-1401" && txt(screen, R.id.txt_quantity) == "18" }
        assertEquals(text(R.string.status_is_disabled), txt(screen, R.id.txt_enable_status))
        BarcodeReader.scan("LU-99999")
        // An unknown code shows the invalid-code dialog and hides the whole box group.
        dialogSaying(text(R.string.msg_invalid_box_code)).dismiss()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_box_info).visibility)
        // With no box shown, the drill-downs open nothing.
        pickContextItem(screen.findViewById(R.id.btn_more), text(R.string.menu_stock_logs)) { screen.findViewById<Button>(R.id.btn_more).performClick() }
        // No activity was queued, so picking the stock logs entry with no box shown started
        // nothing.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun boxExchangeLogsShowASplitMadeOnTheSplitScreen() {
        // LU-14002 starts with 25; splitting 10 off in a dialog leaves 15 on it and creates one
        // new box of 10, the last materialBoxes record.
        val split = openMenu<SplitBoxActivity>(404)
        split.onBarcodePicked("LU-14002")
        val list = split.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count == 1 }
        list.performItemClick(null, 0, 0)
        // The input dialog's view, as the shadow reports it, is the EditText that takes the split
        // quantity.
        dialogSaying(text(R.string.msg_how_to_split_box)).apply { (shadowOf(this).view as EditText).setText("10") }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        split.findViewById<Button>(R.id.btn_submit).performClick()
        dialogSaying(text(R.string.msg_sure_submit_split_box)).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(split).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the result-screen intent, so the later follow(split) finds
        // the box info start instead.
        assertEquals(BoxExchangeResultActivity::class.java.name, shadowOf(split).nextStartedActivity.component!!.className)
        assertEquals(15.0, Json.get(box(14002), "quantity").asDouble, 0.0)
        val newBox = Json.str(server.store().all("materialBoxes").last(), "code")

        // Box info is on the options menu of every screen.
        shadowOf(split).clickMenuItem(R.id.menu_box_info)
        val screen = follow<MaterialBoxInfoActivity>(split)
        searchBox(screen, "LU-14002")
        assertEquals("15", txt(screen, R.id.txt_quantity))
        val more = screen.findViewById<Button>(R.id.btn_more)
        pickContextItem(more, text(R.string.menu_box_exchange_logs)) { more.performClick() }
        val logs = follow<MaterialBoxExchangeLogsActivity>(screen).findViewById<ListView>(R.id.lsv_items)
        waitUntil { logs.adapter.count == 1 }
        // One log row holds the box before the split (25.0), the box and the new box after it
        // (15.0 and 10.0, joined by a newline), and the user who made it.
        val row = rows(logs).single()
        assertTrue(row.toString(), row.containsAll(listOf(text(R.string.lab_box_and_quantity, "LU-14002", "25.0"),
            text(R.string.lab_box_and_quantity, "LU-14002", "15.0") + "\n" + text(R.string.lab_box_and_quantity, newBox, "10.0"),
            "Administrator")))
    }

    @Test
    fun boxInfoLinksToMaterialInfoAndSameKindBoxes() {
        val screen = openMenu<MaterialBoxInfoActivity>(901)
        val more = screen.findViewById<Button>(R.id.btn_more)
        searchBox(screen, "LU-14003")
        // The drill-downs open from btn_more's menu by a plain click, so pickContextItem is given
        // that click instead of its default long press.
        pickContextItem(more, text(R.string.menu_material_info)) { more.performClick() }
        val material = follow<MaterialInfoActivity>(screen)
        val info = shown<MaterialInfoFragment>(material).requireView()
        waitUntil { info.findViewById<TextView>(R.id.txt_material_name).text.toString() == "Angle bracket" }
        assertEquals("LU-1401", info.findViewById<TextView>(R.id.txt_material_code).text.toString())
        // follow only peeks, so the material info intent is still queued; clearing it makes the
        // next follow take the same-kind boxes start.
        shadowOf(screen).clearNextStartedActivities()

        pickContextItem(more, text(R.string.menu_same_kind_boxes)) { more.performClick() }
        val sameKind = follow<MaterialAvailableBoxesActivity>(screen)
        val boxes = sameKind.findViewById<ListView>(R.id.lsv_supplier_deliveries)
        waitUntil { boxes.adapter.count == 2 }
        // The locked, the off-shelf and the disabled boxes of the material are not available.
        assertEquals(listOf("LU-14001", "LU-14002"), cells(boxes, R.id.txt_box_code).map { it.single() })
    }

    // endregion

    // region job 61: product info

    @Test
    fun productInfoShowsTrackedProductAndOpensItsBox() {
        // SN-14001 is tracked to box LU-14005; the search fills the material, box, quality level
        // and production times and shows the in-stock status.
        val screen = openMenu<ProductInfoActivity>(902)
        screen.findViewById<EditText>(R.id.txt_tracking_number).setText("SN-14001")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { screen.findViewById<View>(R.id.group_info).visibility == View.VISIBLE }
        assertEquals(listOf("LU-1402", "Gear motor", "GM-24", "LU-14005", "1", "2025-10-07T08:00:00", "2025-10-07T09:30:00"),
            listOf(R.id.txt_material_code, R.id.txt_material_name, R.id.txt_specification, R.id.txt_box_code,
                R.id.txt_quality_level, R.id.txt_production_start_time, R.id.txt_production_finish_time).map { txt(screen, it) })
        assertEquals(text(R.string.status_in_stock), txt(screen, R.id.txt_status))

        // The box products screen lists the two products of LU-14005 in tracking-number order.
        screen.findViewById<Button>(R.id.btn_box_products_check).performClick()
        val productBox = follow<ProductBoxActivity>(screen)
        val products = productBox.findViewById<ListView>(R.id.lsv_products)
        waitUntil { products.adapter.count == 2 }
        assertEquals(listOf(listOf("SN-14001"), listOf("SN-14002")), rows(products))
        // A tap on a product shows its info.
        shadowOf(products).performItemClick(1)
        waitUntil { shownDialog()?.findViewById<TextView>(R.id.txt_tracking_number)?.text?.toString() == "SN-14002" }
        assertEquals("LU-14005", shownDialog()!!.findViewById<TextView>(R.id.txt_box_code).text.toString())
        shownDialog()!!.dismiss()
        // Clears the ProductBox intent that follow left queued, so nextStartedActivity returns the
        // box info start that the next click makes.
        shadowOf(screen).clearNextStartedActivities()
        screen.findViewById<Button>(R.id.btn_box_info).performClick()
        // Box info receives the product's box code through the MaterialBoxCode extra.
        assertEquals("LU-14005", shadowOf(screen).nextStartedActivity.getStringExtra("MaterialBoxCode"))
    }

    @Test
    fun productInfoRefusesUnknownNumbersAndBoxlessProductsAndSearchesAPassedNumber() {
        val screen = openMenu<ProductInfoActivity>(902)
        // SN-14004 is found but has no box, so both box buttons stay disabled.
        screen.onBarcodePicked("SN-14004")
        waitUntil { screen.findViewById<View>(R.id.group_info).visibility == View.VISIBLE }
        assertFalse(screen.findViewById<Button>(R.id.btn_box_info).isEnabled)
        assertFalse(screen.findViewById<Button>(R.id.btn_box_products_check).isEnabled)
        // An unknown number shows a toast and hides the info group left by the previous search.
        screen.onBarcodePicked("SN-99999")
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_invalid_product_tracking_number) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_info).visibility)

        // The query pair becomes an extra named BoxCode that the screen searches at once; SN-14002
        // sits in box LU-14005.
        val passed = openMenu<ProductInfoActivity>(902, "?BoxCode=SN-14002")
        waitUntil { passed.findViewById<View>(R.id.group_info).visibility == View.VISIBLE }
        assertEquals("LU-14005", txt(passed, R.id.txt_box_code))
    }

    // endregion

    // region job 62: product box

    @Test
    fun productBoxListsEnabledProductsOfScannedBox() {
        // A scan of LU-14005 fills the header with its material and the product count 2, and the
        // list with its two products.
        val screen = openMenu<ProductBoxActivity>(903)
        screen.onBarcodePicked("LU-14005")
        val products = screen.findViewById<ListView>(R.id.lsv_products)
        waitUntil { products.adapter.count == 2 }
        assertEquals(listOf("LU-1402", "Gear motor", "GM-24", "2"),
            listOf(R.id.txt_material_code, R.id.txt_material_name, R.id.txt_specification, R.id.txt_count).map { txt(screen, it) })
        assertEquals(listOf(listOf("SN-14001"), listOf("SN-14002")), rows(products))
        // A tap on a product shows its info.
        shadowOf(products).performItemClick(1)
        waitUntil { shownDialog()?.findViewById<TextView>(R.id.txt_tracking_number)?.text?.toString() == "SN-14002" }
        assertEquals("LU-14005", shownDialog()!!.findViewById<TextView>(R.id.txt_box_code).text.toString())
        shownDialog()!!.dismiss()
        // The calibration screen receives the current box through the MaterialBoxCode extra.
        screen.findViewById<Button>(R.id.btn_product_box_calibration).performClick()
        val calibration = shadowOf(screen).nextStartedActivity
        assertEquals(ProductBoxCalibrationActivity::class.java.name, calibration.component!!.className)
        assertEquals("LU-14005", calibration.getStringExtra("MaterialBoxCode"))

        // A box without products shows none; an unknown code clears the box.
        screen.onBarcodePicked("LU-14001")
        // Both conditions are needed: the material code shows that LU-14001 has loaded, and the
        // count of 0 shows that the old products are gone.
        waitUntil { txt(screen, R.id.txt_material_code) == "LU-1401" && products.adapter.count == 0 }
        assertEquals("0", txt(screen, R.id.txt_count))
        screen.onBarcodePicked("LU-99999")
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_invalid_box_code) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_info).visibility)
        // With no box shown, the box info button is disabled again.
        assertFalse(screen.findViewById<Button>(R.id.btn_box_info).isEnabled)
    }

    // endregion

    // region job 63: stock location info

    @Test
    fun stockLocationInfoListsEnabledBoxesAndPrintsATagOnTheBluetoothPrinter() {
        val mac = MAC
        // Filtering screen texts to the two lock texts checks that LU-A-01 shows a single lock
        // status, unlocked.
        val lockTexts = listOf(text(R.string.status_locked), text(R.string.status_unlocked))
        val screen = openMenu<StockLocationInfoActivity>(904)
        screen.findViewById<EditText>(R.id.txt_location_code).setText("LU-A-01")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        val boxes = screen.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { boxes.adapter.count == 2 }
        assertEquals(listOf("LU-14001", "LU-14002"), rows(boxes).map { it.first() })
        // Two boxes, LU-14001 with 40 and LU-14002 with 25, make the 65.0 in the count text.
        assertEquals(text(R.string.msg_box_count_and_quantity_n, 2, "65.0"), txt(screen, R.id.txt_count))
        assertEquals(listOf(text(R.string.status_unlocked)), texts(screen).filter { it in lockTexts })

        // A tap on row 0 opens the row's menu; its print entry sends a tag for that box alone to
        // the Bluetooth printer.
        pickContextItem(boxes, text(R.string.menu_print_box_code)) { shadowOf(boxes).performItemClick(0) }
        // Decodes what BluetoothPort recorded for the printer address; PRINT 1,1 marks a finished
        // label, which must hold a QR code of LU-14001 and nothing for LU-14002.
        val sent = { String(BluetoothPort.sent(mac), Charset.forName("GB18030")) }
        waitUntil { sent().contains("PRINT 1,1") }
        assertTrue(sent(), sent().contains("QRCODE 210,40,L,6,A,0,\"LU-14001\""))
        assertFalse(sent(), sent().contains("LU-14002"))

        screen.onBarcodePicked("LU-A-02")
        // LU-A-02 holds one box and shows the locked status.
        waitUntil { texts(screen).filter { it in lockTexts } == listOf(text(R.string.status_locked)) && boxes.adapter.count == 1 }
        screen.onBarcodePicked("LU-Z-99")
        // An unknown location shows a dialog, empties the box list and hides the info group.
        dialogSaying(text(R.string.msg_invalid_stock_location_code))
        assertEquals(0, boxes.adapter.count)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_info).visibility)
    }

    // endregion

    // region job 64: pallet info

    @Test
    fun palletInfoShowsPalletDetailsAndItsBoxes() {
        // The search runs in the fragment: PL-1402 is found and the pager turns visible, then
        // PL-9999 gives a not-exists toast.
        val screen = openMenu<PalletInfoActivity>(905)
        val fragment = shown<com.taldetia.rohanpda.ui.palletInfo.PalletInfoFragment>(screen)
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
        fragment.requireView().findViewById<EditText>(R.id.txt_code).setText("PL-1402")
        fragment.requireView().findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { pager.visibility == View.VISIBLE }
        fragment.requireView().findViewById<EditText>(R.id.txt_code).setText("PL-9999")
        fragment.requireView().findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_object_not_exists) }

        fragment.onBarcodePicked("PL-1401")
        // The tab fragments live in the pager's child fragment manager and are found there by
        // type.
        val info = fragment.childFragmentManager.fragments.first { it is com.taldetia.rohanpda.ui.palletInfo.PalletInfoInfoTabFragment }
        val properties = info.requireView().findViewById<ListView>(R.id.lsv_properties)
        waitUntil { rows(properties).any { "LU-1401" in it } }
        // Each property row ends with its value, so the last text of each row is collected and
        // checked as a set.
        val values = rows(properties).map { it.last() }
        assertTrue(values.toString(), values.containsAll(listOf(text(R.string.source_purchase), text(R.string.status_loaded),
            "LU-1401", "Angle bracket", "90x40", "SUP-A Alpha Fasteners", "2", "65", "2025-10-08T08:00:00")))
        // Page 1 is the boxes tab; the following wait lets it load.
        pager.currentItem = 1
        waitUntil { true }
        val tab = fragment.childFragmentManager.fragments.first { it is com.taldetia.rohanpda.ui.palletInfo.PalletInfoBoxesTabFragment }
        val boxes = tab.requireView().findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { boxes.adapter.count == 2 }
        // The adapter items are MaterialBox models, so the codes are read from them rather than
        // from row views.
        assertEquals(listOf("LU-14001", "LU-14002"), (0 until 2).map { (boxes.adapter.getItem(it) as com.taldetia.rohanpda.models.MaterialBox).code })
    }

    // endregion

    // region job 65: material info and photo

    @Test
    fun materialInfoShowsMaterialWithPictureAndUploadsAPickedOne() {
        // The search for LU-1401 fills the fields and loads its picture, a 4-pixel-wide bitmap.
        val screen = openMenu<MaterialInfoActivity>(906)
        val fragment = shown<MaterialInfoFragment>(screen)
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.txt_code).setText("LU-1401")
        view.findViewById<Button>(R.id.btn_search).performClick()
        val picture = view.findViewById<ImageView>(R.id.img_picture)
        waitUntil { (picture.drawable as? BitmapDrawable)?.bitmap != null }
        assertEquals(listOf("LU-1401", "Angle bracket", "90x40"),
            listOf(R.id.txt_material_code, R.id.txt_material_name, R.id.txt_specification).map { view.findViewById<TextView>(it).text.toString() })
        assertEquals(4, (picture.drawable as BitmapDrawable).bitmap.width)

        // A five-byte file in the cache dir stands in as the picked photo; its Uri is returned as
        // a RESULT_OK result to the pick request made from the menu.
        val photo = File(context.cacheDir, "bracket.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        pickContextItem(view.findViewById(R.id.btn_more), text(R.string.menu_select_picture)) { view.findViewById<Button>(R.id.btn_more).performClick() }
        shown<SelectImageFragment>(screen)
        // SelectImageFragment starts the pick for a result through the activity, so the request is
        // taken from the activity's shadow.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_picture_has_been_upload) }
        val material = server.store().byId("materials", 1401)
        assertEquals("1401.jpg", Json.str(material, "picture"))
        // The upload is stored under the material's id as 1401.jpg, and its data is the Base64 of
        // the file's bytes.
        val stored = server.store().all("materialPictures").single { Json.str(it, "fileName") == "1401.jpg" }
        assertEquals(java.util.Base64.getEncoder().encodeToString(photo.readBytes()), Json.str(stored, "data"))
    }

    @Test
    fun materialInfoFindsMaterialBySearchAndListsItsAvailableBoxes() {
        val screen = openMenu<MaterialInfoActivity>(906)
        val info = shown<MaterialInfoFragment>(screen)
        // An unknown code gives a not-exists toast and leaves the stock query disabled.
        info.onBarcodePicked("LU-99")
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_object_not_exists) }
        assertFalse(info.requireView().findViewById<Button>(R.id.btn_query_stocks).isEnabled)

        // Search more swaps in the search fragment; angle matches LU-1401 and LU-1403, and picking
        // row 1 returns to the info fragment showing LU-1403.
        info.requireView().findViewById<Button>(R.id.btn_search_more).performClick()
        val search = shown<SearchMaterialsFragment>(screen).requireView()
        search.findViewById<EditText>(R.id.txt_search_word).setText("angle")
        search.findViewById<Button>(R.id.btn_search).performClick()
        val found = search.findViewById<ListView>(R.id.lsv_supplier_deliveries)
        waitUntil { found.adapter.count == 2 }
        assertEquals(listOf("LU-1401", "LU-1403"), rows(found).map { it.first() })
        shadowOf(found).performItemClick(1)
        val back = shown<MaterialInfoFragment>(screen).requireView()
        waitUntil { back.findViewById<TextView>(R.id.txt_specification).text.toString() == "60x40" }
        assertEquals("LU-1403", back.findViewById<TextView>(R.id.txt_material_code).text.toString())

        back.findViewById<EditText>(R.id.txt_code).setText("LU-1401")
        back.findViewById<Button>(R.id.btn_search).performClick()
        waitUntil { back.findViewById<TextView>(R.id.txt_specification).text.toString() == "90x40" }
        // The stock query shows the available boxes of LU-1401, which are the same two as the
        // same-kind list of box info.
        back.findViewById<Button>(R.id.btn_query_stocks).performClick()
        val boxes = shown<MaterialAvailableBoxesFragment>(screen).requireView().findViewById<ListView>(R.id.lsv_supplier_deliveries)
        waitUntil { boxes.adapter.count == 2 }
        assertEquals(listOf("LU-14001", "LU-14002"), rows(boxes).map { it.first() })
    }

    // endregion

    // region job 66: material stock query

    @Test
    fun materialStocksShowTotalsAndStockBoxesOfTypedMaterial() {
        // LU-1401 has four boxes, 40 + 25 + 12 + 8 = 85; LU-14004 has no location, so its location
        // cell is blank.
        val screen = openMenu<SearchMaterialStocksActivity>(907)
        screen.findViewById<EditText>(R.id.txt_material_code).setText("LU-1401")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        val boxes = screen.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { boxes.adapter.count == 4 }
        assertEquals(listOf("Angle bracket", "90x40", "4", "85"),
            listOf(R.id.txt_material_name, R.id.txt_specification, R.id.txt_box_count, R.id.txt_material_count).map { txt(screen, it) })
        assertEquals(listOf(listOf("LU-14001", "LU-A-01", "40"), listOf("LU-14002", "LU-A-01", "25"),
            listOf("LU-14003", "LU-A-02", "12"), listOf("LU-14004", "", "8")), cells(boxes, R.id.txt_box_code, R.id.txt_location, R.id.txt_quantity))
        // The refresh button shows the page as current/total, here one page.
        assertEquals("1/1", screen.findViewById<Button>(R.id.btn_refresh).text.toString())

        // A scan of an unknown material code shows a toast and hides the info group.
        screen.onBarcodePicked("LU-0000")
        waitUntil { ShadowToast.getTextOfLatestToast() == text(R.string.msg_invalid_material_code) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_info).visibility)
    }

    @Test
    fun materialStocksOpenFromBoxInfoForTheBoxMaterial() {
        // Box info for LU-14005 opens material stocks for that box's material, which has one box
        // of 2 on LU-B-01.
        val info = openMenu<MaterialBoxInfoActivity>(901)
        searchBox(info, "LU-14005")
        val more = info.findViewById<Button>(R.id.btn_more)
        pickContextItem(more, text(R.string.menu_material_stocks)) { more.performClick() }
        val stocks = follow<SearchMaterialStocksActivity>(info)
        val boxes = stocks.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { boxes.adapter.count == 1 }
        assertEquals(listOf("1", "2"), listOf(R.id.txt_box_count, R.id.txt_material_count).map { txt(stocks, it) })
        assertEquals(listOf("LU-14005", "LU-B-01", "2"), cells(boxes, R.id.txt_box_code, R.id.txt_location, R.id.txt_quantity).single())
    }

    // endregion
}
