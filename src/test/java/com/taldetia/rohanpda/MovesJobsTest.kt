/*
 * Exercises the warehouse move and box screens under Robolectric against a seeded StubServer: box,
 * picking and pallet transfers, box split and merge, product box split, pre-off-shelf, off-shelf
 * revoke, stock-out, manual stock-out and material picking. Each test starts a fresh server, signs
 * in as admin and provides the print service, then drives screens by clicks, typed codes and
 * onBarcodePicked, and answers input and confirmation dialogs through helpers. Outcomes are
 * checked on screen and in the store's records: box locations, quantities and stock statuses,
 * loose quantities per location, and stock-out forms. Some tests edit store records between steps
 * to make the server refuse a submit, and waitFor turns time-outs into failures that report the
 * dialogs and toast on screen.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.gprinter.io.BluetoothPort
import com.taldetia.rohanpda.AppHarness.start
import com.taldetia.rohanpda.AppHarness.menuIntent
import com.taldetia.rohanpda.AppHarness.providePrintService
import com.taldetia.rohanpda.AppHarness.context
import com.taldetia.rohanpda.AppHarness.shown
import com.taldetia.rohanpda.AppHarness.waitUntil
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.BoxExchangeItem
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.models.StockOutItemSummary
import com.taldetia.rohanpda.ui.manualStockOut.ManualStockOutActivity
import com.taldetia.rohanpda.ui.manualStockOut.ManualStockOutNewFragment
import com.taldetia.rohanpda.ui.manualStockOut.ManualStockOutScanFragment
import com.taldetia.rohanpda.ui.materialPicking.MtpLocationMaterialsFragment
import com.taldetia.rohanpda.ui.materialPicking.MtpMainActivity
import com.taldetia.rohanpda.ui.materialPicking.MtpMainFragment
import com.taldetia.rohanpda.ui.materialPicking.MtpStockOutReasonFragment
import com.taldetia.rohanpda.ui.offShelf.OffShelfRevokeActivity
import com.taldetia.rohanpda.ui.palletStockTransfer.PalletStockTransferActivity
import com.taldetia.rohanpda.ui.palletStockTransfer.PalletStockTransferDestinationFragment
import com.taldetia.rohanpda.ui.palletStockTransfer.PalletStockTransferFragment
import com.taldetia.rohanpda.ui.palletStockTransfer.PalletStockTransferValidateBoxesFragment
import com.taldetia.rohanpda.ui.pickingStockTransfer.PickingItemInfo
import com.taldetia.rohanpda.ui.pickingStockTransfer.PickingStockTransferActivity
import com.taldetia.rohanpda.ui.pickingStockTransfer.PstCompleteFragment
import com.taldetia.rohanpda.ui.pickingStockTransfer.PstLocationMaterialsFragment
import com.taldetia.rohanpda.ui.pickingStockTransfer.PstPickingFragment
import com.taldetia.rohanpda.ui.pickingStockTransfer.PstSourceLocationFragment
import com.taldetia.rohanpda.ui.preOffShelf.PreOffShelfActivity
import com.taldetia.rohanpda.ui.stockTransfer.StockTransferActivity
import java.nio.charset.Charset
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Json
import stubserver.StubServer

/** Warehouse moves and box operations (JOBS.md jobs 30-40). */
@RunWith(RobolectricTestRunner::class)
class MovesJobsTest {
    /**
     * Replaced for each test; store() gives the records that the assertions read and that some
     * tests edit between steps.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHarness.startServer()
        AppHarness.signIn(server, "admin")
        // No printer address is stored here; the split test stores its own and provides the
        // service again.
        providePrintService()
    }

    @After
    fun tearDown() = AppHarness.stopServer(server)

    /** Opens the screen of a seed menu entry the way the main menu does. */
    private fun <T : Activity> openMenu(menuId: Int): T =
        start<T>(menuIntent(server.store().byId("menus", menuId))).also { waitUntil { true } }

    /** Starts the activity another screen started, and returns it. */
    private fun <T : Activity> follow(from: Activity): T = start(shadowOf(from).peekNextStartedActivity())

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    private fun deliverResult(caller: Activity, callee: Activity) {
        // A callee that has not finished has no final result to hand back.
        assertTrue(callee.isFinishing)
        // nextStartedActivity consumes the caller's queued intent and passes it as the request
        // being answered; follow only peeked at it.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivity, shadowOf(callee).resultCode,
            shadowOf(callee).resultIntent)
        waitUntil { true }
    }

    private fun box(id: Int): JsonObject = server.store().byId("materialBoxes", id)

    /** The shown dialogs of either dialog class the app uses, newest last. */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * The newest showing AlertDialog that the predicate accepts, or null; callers wait until it
     * exists before using !!.
     */
    private fun dialog(match: (AlertDialog) -> Boolean): AlertDialog? =
        shownDialogs().filterIsInstance<AlertDialog>().lastOrNull { match(it) }

    /**
     * AlertDialog messages come from the shadow; other dialogs are read from a TextView with
     * android's message id, and null means neither has one.
     */
    private fun message(d: Dialog): String? =
        if (d is AlertDialog) shadowOf(d).message?.toString()
        else d.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Waits for a shown dialog with the message and returns it. */
    private fun dialogSaying(text: String): Dialog {
        // Once one matches, the newest matching dialog is returned, so one shown on top of an
        // older one with the same message is picked.
        waitFor("a dialog saying \"$text\"") { shownDialogs().any { message(it) == text } }
        return shownDialogs().last { message(it) == text }
    }

    /** Waits until [done] holds; on time-out tells what the screen showed. */
    private fun waitFor(what: String, timeoutMs: Long = 8000, done: () -> Boolean) {
        // An IllegalStateException from waitUntil is treated as a time-out and rethrown as an
        // AssertionError listing every shown dialog's message and the latest toast.
        try {
            waitUntil(timeoutMs, done)
        } catch (e: IllegalStateException) {
            throw AssertionError("Timed out waiting for $what; dialogs: ${shownDialogs().map { message(it) }}, " +
                "toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /** Types into the shown input dialog with the message and presses OK. */
    private fun answer(messageText: String, input: String) {
        // Input prompts are AlertDialogs whose view, as the shadow reports it, is the EditText;
        // any other dialog fails the cast.
        val d = dialogSaying(messageText) as AlertDialog
        (shadowOf(d).view as EditText).setText(input)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /**
     * Presses the positive button of the confirmation dialog with this message.
     */
    private fun confirm(messageText: String) {
        (dialogSaying(messageText) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /**
     * Only the latest toast is compared, so a later toast hides an earlier one from this wait.
     */
    private fun waitForToast(text: String) = waitFor("a toast \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * The fragment helpers look ids up in the fragment's own view; requireView throws if that view
     * does not exist.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun Fragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id).performClick()
        waitUntil { true }
    }

    private fun Fragment.list(id: Int): ListView = requireView().findViewById(id)

    /**
     * The quantity of a material stored loose on a location, or null without such a record; the
     * picking tests start from 500 of material 1002 on location 1001.
     */
    private fun loose(locationId: Int, materialId: Int): Double? = server.store().all("stockLocationMaterials")
        .firstOrNull { Json.integer(it, "stockLocationId") == locationId && Json.integer(it, "materialId") == materialId }
        ?.let { Json.get(it, "quantity").asDouble }

    private fun boxesOf(materialId: Int) = server.store().all("materialBoxes").filter { Json.integer(it, "materialId") == materialId }

    /**
     * Waits for the result rows and renders each as code, old quantity and new quantity, for
     * example MB-10001 100.0 50.0 after a split.
     */
    private fun exchangeRows(result: BoxExchangeResultActivity): List<String> {
        val list = result.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count > 0 }
        return rows(list).map { (it as BoxExchangeItem).let { i -> "${i.box?.code} ${i.oldQuantity} ${i.newQuantity}" } }
    }

    private fun stockOut(number: String): JsonObject = server.store().find("stockOuts", "number", number)

    /**
     * Unlike view-based helpers, this returns the adapter's model items, so tests cast them to
     * MaterialBox, StockOutForm and the like.
     */
    private fun rows(list: ListView): List<Any> = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    /** A value of the pallet property list. */
    @Suppress("UNCHECKED_CAST")
    private fun property(f: Fragment, label: Int): String? = rows(f.list(R.id.lsv_properties))
        .map { it as Pair<Int, String?> }.firstOrNull { it.first == label }?.second

    private fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Drop-downs are read through the TextInputLayout's edit text; the !! fails when the layout
     * has none.
     */
    private fun Fragment.dropDownText(id: Int): String =
        requireView().findViewById<TextInputLayout>(id).editText!!.text.toString()

    private fun texts(activity: Activity) = AppHarness.texts(activity)

    private fun string(id: Int) = context.getString(id)

    // ---------------------------------------------------------------- 30. box stock transfer

    @Test
    fun boxTransferMovesBoxesPickedFromLocationToTypedLocation() {
        // MV-A-01 offers three boxes; rows 0 and 1 pick MB-10001 (100) and MB-10002 (50), giving
        // 150.0 on the screen.
        val screen = openMenu<StockTransferActivity>(401)
        screen.findViewById<Button>(R.id.btn_add_by_location).performClick()
        val picker = follow<SearchStockLocationBoxesActivity>(screen)
        picker.onBarcodePicked("MV-A-01")
        val list = picker.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count > 0 }
        // The disabled box of MV-A-01 is not offered.
        assertEquals(listOf("MB-10001", "MB-10002", "MB-10010"),
            rows(list).map { (it as MaterialBox).code })
        // Each click selects the row at that position; MB-10010 stays unpicked and must not move.
        list.performItemClick(null, 0, 0)
        list.performItemClick(null, 1, 1)
        picker.findViewById<Button>(R.id.btn_return).performClick()
        deliverResult(screen, picker)
        val count = screen.findViewById<TextView>(R.id.txt_count)
        waitUntil { count.text.toString() == "Boxes: 2, quantity: 150.0" }

        screen.findViewById<Button>(R.id.btn_transfer_to).performClick()
        // The target is typed into the prompt; MV-B-01 is location 1003, so both picked boxes move
        // there and the list count resets.
        answer(string(R.string.msg_enter_location_code_transfer_to), "MV-B-01")
        dialogSaying(string(R.string.msg_stock_transfer_success))
        assertEquals("Boxes: 0, quantity: 0.0", count.text.toString())
        for (id in listOf(10001, 10002)) {
            assertEquals(1003, Json.integer(box(id), "locationId"))
            assertEquals("MV-B-01", Json.str(box(id), "locationCode"))
        }
        assertEquals(1001, Json.integer(box(10010), "locationId"))
        // One transfer record is stored for the move, with one item per box.
        val transfer = server.store().all("stockTransfers").last()
        assertEquals(2, Json.array(transfer, "items").size())
    }

    @Test
    fun boxTransferRefusesUnknownOrOutOfStockBoxesAndBadTargets() {
        val screen = openMenu<StockTransferActivity>(401)
        // An unknown code and a box that is not in stock are refused with toasts; MB-10003 (40)
        // and MB-10005 (10) are added, 50 in all.
        screen.onBarcodePicked("MB-99999")
        waitForToast(string(R.string.msg_invalid_box_code))
        screen.onBarcodePicked("MB-10004")
        waitForToast(string(R.string.msg_this_box_has_not_in_stock))
        screen.onBarcodePicked("MB-10003")
        screen.onBarcodePicked("MB-10005")
        val count = screen.findViewById<TextView>(R.id.txt_count)
        waitUntil { count.text.toString() == "Boxes: 2, quantity: 50.0" }

        screen.findViewById<Button>(R.id.btn_transfer_to).performClick()
        // A locked target and an unknown target are each refused with a dialog, the first carrying
        // the server's own message.
        answer(string(R.string.msg_enter_location_code_transfer_to), "MV-A-09")
        dialogSaying("Stock location MV-A-09 is locked").dismiss()
        screen.findViewById<Button>(R.id.btn_transfer_to).performClick()
        answer(string(R.string.msg_enter_location_code_transfer_to), "NO-SUCH-1")
        dialogSaying(string(R.string.msg_object_not_exists)).dismiss()
        // The disabled box is marked on its row and nothing moves.
        screen.findViewById<Button>(R.id.btn_transfer_to).performClick()
        // MV-B-01 exists and is free, but the disabled box makes the transfer fail as a whole, so
        // MB-10003 stays on 1002 as well.
        answer(string(R.string.msg_enter_location_code_transfer_to), "MV-B-01")
        dialogSaying("Some boxes cannot be transferred").dismiss()
        assertTrue(texts(screen).toString(), "Box MB-10005 is disabled" in texts(screen))
        assertEquals(1002, Json.integer(box(10003), "locationId"))
        assertEquals(1001, Json.integer(box(10005), "locationId"))
    }

    // ---------------------------------------------------------------- 31. picking stock transfer

    @Test
    fun pickingTransferMovesScannedBoxAndPickedLooseQuantity() {
        // MV-A-01 is the source; MB-10001 brings 100 and 120 typed for the loose material make 220
        // in the summary.
        val screen = openMenu<PickingStockTransferActivity>(402)
        shown<PstSourceLocationFragment>(screen).apply { type(R.id.txt_source_location_code, "MV-A-01"); click(R.id.btn_ok) }
        val picking = shown<PstPickingFragment>(screen)
        picking.onBarcodePicked("MB-10001")
        waitUntil { picking.list(R.id.lsv_materials).adapter.count == 1 }
        picking.click(R.id.btn_select_material)
        val materials = shown<PstLocationMaterialsFragment>(screen)
        waitUntil { materials.list(R.id.lsv_materials).adapter.count == 2 }
        // RM-1002 is stored loose (500 on MV-A-01); its picked quantity is typed.
        materials.list(R.id.lsv_materials).performItemClick(null, 0, 0)
        answer(string(R.string.msg_please_enter_off_shelf_quantity), "120")
        materials.click(R.id.btn_ok)
        val back = shown<PstPickingFragment>(screen)
        waitUntil { back.list(R.id.lsv_materials).adapter.count == 2 }
        assertEquals("Total: 220.0", back.requireView().findViewById<TextView>(R.id.txt_summary).text.toString())

        back.click(R.id.btn_transfer_to)
        shown<PstCompleteFragment>(screen).apply { type(R.id.txt_destination_location_code, "MV-B-01"); click(R.id.btn_ok) }
        confirm(string(R.string.msg_sure_to_transfer_stock))
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(string(R.string.msg_stock_transfer_success), ShadowToast.getTextOfLatestToast())
        // The box moves to 1003, and the loose stock splits into 500 − 120 = 380 left on 1001 and
        // 120 on 1003.
        assertEquals(1003, Json.integer(box(10001), "locationId"))
        assertEquals(380.0, loose(1001, 1002))
        assertEquals(120.0, loose(1003, 1002))
    }

    @Test
    fun pickingTransferChecksLocationsBoxesAndQuantities() {
        // Locked and unknown source locations are refused with toasts, and the screen stays on the
        // source step until MV-A-01 is given.
        val screen = openMenu<PickingStockTransferActivity>(402)
        val source = shown<PstSourceLocationFragment>(screen)
        source.apply { type(R.id.txt_source_location_code, "MV-A-09"); click(R.id.btn_ok) }
        waitForToast(string(R.string.msg_this_stock_location_has_locked))
        source.apply { type(R.id.txt_source_location_code, "NO-SUCH-1"); click(R.id.btn_ok) }
        waitForToast(string(R.string.msg_invalid_stock_location_code))
        source.apply { type(R.id.txt_source_location_code, "MV-A-01"); click(R.id.btn_ok) }
        val picking = shown<PstPickingFragment>(screen)
        // MB-10003 lies on another location, so it is refused for this source.
        picking.onBarcodePicked("MB-10003")
        waitForToast(string(R.string.msg_the_box_not_belong_this_location))
        picking.onBarcodePicked("MB-10001")
        waitUntil { picking.list(R.id.lsv_materials).adapter.count == 1 }

        picking.click(R.id.btn_select_material)
        val materials = shown<PstLocationMaterialsFragment>(screen)
        waitUntil { materials.list(R.id.lsv_materials).adapter.count == 2 }
        materials.list(R.id.lsv_materials).performItemClick(null, 0, 0)
        // 501 exceeds the 500 stored loose, so a toast is shown and the prompt stays; it is
        // dismissed and back returns to the picking step.
        answer(string(R.string.msg_please_enter_off_shelf_quantity), "501")
        waitForToast(string(R.string.msg_quantity_exceeds_the_limit))
        dialogSaying(string(R.string.msg_please_enter_off_shelf_quantity)).dismiss()
        screen.onBackPressedDispatcher.onBackPressed()

        shown<PstPickingFragment>(screen).click(R.id.btn_transfer_to)
        // A destination equal to the source is refused, and nothing has moved: the box stays on
        // 1001 and the loose 500 is untouched.
        shown<PstCompleteFragment>(screen).apply { type(R.id.txt_destination_location_code, "MV-A-01"); click(R.id.btn_ok) }
        waitForToast(string(R.string.msg_destination_location_can_not_be_same_with_source))
        assertEquals(1001, Json.integer(box(10001), "locationId"))
        assertEquals(500.0, loose(1001, 1002))
    }

    @Test
    fun pickingTransferLeavesBehindScannedBoxDeletedFromList() {
        val screen = openMenu<PickingStockTransferActivity>(402)
        shown<PstSourceLocationFragment>(screen).apply { type(R.id.txt_source_location_code, "MV-A-01"); click(R.id.btn_ok) }
        val picking = shown<PstPickingFragment>(screen)
        val list = picking.list(R.id.lsv_materials)
        picking.onBarcodePicked("MB-10001")
        waitUntil { list.adapter.count == 1 }
        picking.onBarcodePicked("MB-10002")
        waitUntil { list.adapter.count == 2 }
        // Idling lays out the list's rows so getChildAt returns the tapped row's view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A tapped row opens its menu; Delete asks before the row goes.
        val row = rows(list).indexOfFirst { (it as PickingItemInfo).boxCode == "MB-10001" }
        list.performItemClick(list.getChildAt(row), row, row.toLong())
        waitFor("the row menu") { dialog { it.listView != null } != null }
        dialog { it.listView != null }!!.listView.let { menu ->
            val delete = rows(menu).map { it.toString() }.indexOf(string(R.string.menu_delete))
            menu.performItemClick(null, delete, delete.toLong())
        }
        confirm(string(R.string.msg_sure_remove_this_item))
        waitFor("the deleted row to go") { list.adapter.count == 1 }

        picking.click(R.id.btn_transfer_to)
        shown<PstCompleteFragment>(screen).apply { type(R.id.txt_destination_location_code, "MV-B-01"); click(R.id.btn_ok) }
        confirm(string(R.string.msg_sure_to_transfer_stock))
        waitFor("the screen to close") { screen.isFinishing }
        // Only the box left in the list moves: MB-10001 stays on 1001 and MB-10002 goes to 1003.
        assertEquals(1001, Json.integer(box(10001), "locationId"))
        assertEquals(1003, Json.integer(box(10002), "locationId"))
    }

    // ---------------------------------------------------------------- 32. pallet stock transfer

    @Test
    fun palletTransferMovesEveryBoxOfCheckedPallet() {
        // PL-1001 shows 3 boxes but asks for 2 to be checked; MB-10006 and MB-10008 are scanned,
        // and the scanned count rises by one each.
        val screen = openMenu<PalletStockTransferActivity>(403)
        val start = shown<PalletStockTransferFragment>(screen)
        start.onBarcodePicked("PL-1001")
        waitFor("pallet PL-1001") { property(start, R.string.lab_box_count) == "3" }
        start.click(R.id.btn_next_step)
        val check = shown<PalletStockTransferValidateBoxesFragment>(screen)
        assertEquals("2", check.requireView().findViewById<TextView>(R.id.txt_demand).text.toString())
        check.onBarcodePicked("MB-10006")
        waitUntil { check.requireView().findViewById<TextView>(R.id.txt_scanned).text.toString() == "1" }
        check.onBarcodePicked("MB-10008")
        waitUntil { check.requireView().findViewById<TextView>(R.id.txt_scanned).text.toString() == "2" }
        check.click(R.id.btn_next_step)
        val destination = shown<PalletStockTransferDestinationFragment>(screen)
        // MV-A-02 is location 1002; after the submit the screen returns to its first step.
        destination.onBarcodePicked("MV-A-02")
        waitUntil { destination.requireView().findViewById<TextView>(R.id.txt_name).text.toString() == "Moves rack A2" }
        destination.click(R.id.btn_submit)
        confirm(string(R.string.msg_sure_to_transfer_stock))
        waitForToast(string(R.string.msg_successful_operation))
        shown<PalletStockTransferFragment>(screen)
        // All three boxes of the pallet move, including MB-10007 that was never scanned, and the
        // transfer holds three items.
        for (id in 10006..10008) assertEquals(1002, Json.integer(box(id), "locationId"))
        assertEquals(3, Json.array(server.store().all("stockTransfers").last(), "items").size())
    }

    @Test
    fun palletTransferRefusesDisabledPalletForeignBoxesAndLockedTarget() {
        val screen = openMenu<PalletStockTransferActivity>(403)
        val start = shown<PalletStockTransferFragment>(screen)
        // An unknown pallet gives a toast; the disabled PL-1002 loads but keeps next-step disabled
        // until PL-1001 is scanned.
        start.onBarcodePicked("PL-9999")
        waitForToast(string(R.string.msg_object_not_exists))
        start.onBarcodePicked("PL-1002")
        waitFor("pallet PL-1002") { property(start, R.string.lab_enable_status) == string(R.string.status_is_disabled) }
        assertTrue(!start.requireView().findViewById<Button>(R.id.btn_next_step).isEnabled)
        start.onBarcodePicked("PL-1001")
        waitUntil { start.requireView().findViewById<Button>(R.id.btn_next_step).isEnabled }
        start.click(R.id.btn_next_step)
        val check = shown<PalletStockTransferValidateBoxesFragment>(screen)
        // A box from off the pallet is refused, and one checked box of the two asked for blocks
        // the next step with a toast.
        check.onBarcodePicked("MB-10001")
        waitForToast(string(R.string.msg_this_box_not_belong_to_this_pallet))
        check.onBarcodePicked("MB-10006")
        waitUntil { check.requireView().findViewById<TextView>(R.id.txt_scanned).text.toString() == "1" }
        check.click(R.id.btn_next_step)
        waitForToast(string(R.string.msg_please_scan_enough_boxes_for_verification))
        check.onBarcodePicked("MB-10007")
        waitUntil { check.requireView().findViewById<TextView>(R.id.txt_scanned).text.toString() == "2" }
        check.click(R.id.btn_next_step)
        val destination = shown<PalletStockTransferDestinationFragment>(screen)
        // The locked MV-A-09 is accepted on this step and refused only at submit, with the
        // server's message, so the boxes stay on 1003.
        destination.onBarcodePicked("MV-A-09")
        waitUntil { destination.requireView().findViewById<TextView>(R.id.txt_name).text.toString() == "Moves rack A9" }
        destination.click(R.id.btn_submit)
        confirm(string(R.string.msg_sure_to_transfer_stock))
        waitForToast("Stock location MV-A-09 is locked")
        for (id in 10006..10008) assertEquals(1003, Json.integer(box(id), "locationId"))
    }

    // ---------------------------------------------------------------- 33. split a box

    @Test
    fun splitBoxMakesNewBoxesAndPrintsBoxTag() {
        // The split test stores its own printer address and provides the service again, so the
        // tags go to this address.
        val mac = "DC:0D:30:00:33:01"
        DbOptions.setValue(context, "BluetoothPrinterAddress", mac)
        providePrintService()
        val screen = openMenu<SplitBoxActivity>(404)
        screen.onBarcodePicked("MB-10001")
        val list = screen.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count == 1 }
        assertEquals("MV-A-01", screen.findViewById<TextView>(R.id.txt_stock_location).text.toString())
        list.performItemClick(null, 0, 0)
        // 100 split as 30,20 gives three boxes still holding 100 in all: MB-10001 keeps 50, the
        // two new boxes hold 30 and 20.
        answer(string(R.string.msg_how_to_split_box), "30,20")
        assertEquals("Boxes: 3, quantity: 100.0", screen.findViewById<TextView>(R.id.txt_count).text.toString())
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirm(string(R.string.msg_sure_submit_split_box))
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val result = follow<BoxExchangeResultActivity>(screen)
        // Boxes with ids above 10015 are taken as those the split created; they stay on location
        // 1001 and keep vendor batch V1001.
        val created = boxesOf(1001).filter { Json.integer(it, "id") > 10015 }
        assertEquals(listOf(30.0, 20.0), created.map { Json.get(it, "quantity").asDouble })
        assertTrue(created.all { Json.integer(it, "locationId") == 1001 && Json.str(it, "vendorBatchNumber") == "V1001" })
        assertEquals(50.0, Json.get(box(10001), "quantity").asDouble, 0.0)
        val codes = created.map { Json.str(it, "code") }
        assertEquals(listOf("MB-10001 100.0 50.0", "${codes[0]} 0.0 30.0", "${codes[1]} 0.0 20.0"), exchangeRows(result))

        // The print button becomes enabled only after the result has loaded, so the click waits
        // for it.
        waitUntil { result.findViewById<Button>(R.id.btn_print_box_code).isEnabled }
        result.findViewById<Button>(R.id.btn_print_box_code).performClick()
        confirm(string(R.string.msg_sure_print_box_code))
        // The tags are queued in box order and the printer takes the first one: the split box with
        // its new quantity.
        val sent = { String(BluetoothPort.sent(mac), Charset.forName("GB18030")) }
        // Printing is given a longer time-out of 15000 ms.
        waitFor("the box tag on the printer", 15000) { sent().contains("PRINT 1,1") }
        assertTrue(sent(), sent().contains("QRCODE 210,40,L,6,A,0,\"MB-10001\"") && sent().contains("Quantity: 50\""))
    }

    @Test
    fun splitBoxRefusesLockedUnknownOrOverQuantityAndDisabledBoxes() {
        val screen = openMenu<SplitBoxActivity>(404)
        // The locked MB-10010 shows the locked group and hides the box list; an unknown code is
        // refused with a dialog.
        screen.onBarcodePicked("MB-10010")
        val locked = screen.findViewById<android.view.View>(R.id.group_is_locked)
        waitUntil { locked.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.group_boxes).visibility)
        screen.onBarcodePicked("MB-99999")
        dialogSaying(string(R.string.msg_invalid_box_code)).dismiss()

        screen.onBarcodePicked("MB-10005")
        val list = screen.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count == 1 }
        list.performItemClick(null, 0, 0)
        // MB-10005 holds 10; parts 6 and 4 add up to the whole 10 and are refused with a toast, so
        // the prompt is answered again with 4.
        answer(string(R.string.msg_how_to_split_box), "6,4")
        waitForToast(string(R.string.msg_quantity_split_can_not_exceed_original))
        answer(string(R.string.msg_how_to_split_box), "4")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirm(string(R.string.msg_sure_submit_split_box))
        // A split of 4 passes the local check, but the box is disabled, so the submit is refused:
        // the quantity stays 10 and no box exchange is stored.
        waitForToast("Box MB-10005 is disabled")
        assertEquals(10.0, Json.get(box(10005), "quantity").asDouble, 0.0)
        assertEquals(0, server.store().all("boxExchanges").size)
    }

    @Test
    fun splitBoxSubmitsDecimalPartsWhoseFloatingSumMissesQuantity() {
        val screen = openMenu<SplitBoxActivity>(404)
        screen.onBarcodePicked("MB-10002")
        val list = screen.findViewById<ListView>(R.id.lsv_boxes)
        waitUntil { list.adapter.count == 1 }
        list.performItemClick(null, 0, 0)
        // 49.7 + 0.1 + 0.2 adds up to 50.00000000000001 in floating point.
        answer(string(R.string.msg_how_to_split_box), "0.1,0.2")
        screen.findViewById<Button>(R.id.btn_submit).performClick()
        confirm(string(R.string.msg_sure_submit_split_box))
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // MB-10002 starts at 50; the tolerance allows for floating-point rounding in the 49.7 that
        // remains.
        assertEquals(49.7, Json.get(box(10002), "quantity").asDouble, 1e-9)
        assertEquals(listOf(0.1, 0.2), boxesOf(1001).filter { Json.integer(it, "id") > 10015 }.map { Json.get(it, "quantity").asDouble })
    }

    // ---------------------------------------------------------------- 34. merge boxes

    @Test
    fun mergeBoxesPutsEveryQuantityInFirstScannedBox() {
        // The first scanned box, MB-10002 with 50, receives the other's 100; MB-10001 ends at 0
        // and leaves stock, and the screen count resets.
        val screen = openMenu<MergeBoxActivity>(405)
        screen.onBarcodePicked("MB-10002")
        waitUntil { screen.findViewById<ListView>(R.id.lsv_boxes).adapter.count == 1 }
        screen.onBarcodePicked("MB-10001")
        val count = screen.findViewById<TextView>(R.id.txt_count)
        waitUntil { count.text.toString() == "Boxes: 2, quantity: 150.0" }
        screen.findViewById<Button>(R.id.btn_merge).performClick()
        confirm(string(R.string.msg_sure_merge_these_boxes))
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val result = follow<BoxExchangeResultActivity>(screen)
        assertEquals(listOf("MB-10001 100.0 0.0", "MB-10002 50.0 150.0"), exchangeRows(result))
        assertEquals(150.0, Json.get(box(10002), "quantity").asDouble, 0.0)
        assertEquals(0.0, Json.get(box(10001), "quantity").asDouble, 0.0)
        assertEquals("OutStock", Json.str(box(10001), "stockStatus"))
        assertEquals("Boxes: 0, quantity: 0.0", count.text.toString())
    }

    @Test
    fun mergeBoxesNeedsTwoBoxesOfOneMaterialAndBatchThatAreFree() {
        // Each call opens a new screen and waits for the row count to grow by one after each scan,
        // so every scan is accepted before the next.
        fun merge(vararg codes: String): MergeBoxActivity {
            val screen = openMenu<MergeBoxActivity>(405)
            for (code in codes) {
                val before = screen.findViewById<ListView>(R.id.lsv_boxes).adapter.count
                screen.onBarcodePicked(code)
                waitUntil { screen.findViewById<ListView>(R.id.lsv_boxes).adapter.count == before + 1 }
            }
            screen.findViewById<Button>(R.id.btn_merge).performClick()
            waitUntil { true }
            return screen
        }
        // One box is too few; MB-10009 is another material and MB-10003 another batch, all refused
        // with toasts before any confirmation.
        merge("MB-10001")
        assertEquals(string(R.string.msg_no_enough_boxes_to_merge), ShadowToast.getTextOfLatestToast())
        merge("MB-10001", "MB-10009")
        assertEquals(string(R.string.msg_diff_material_can_not_be_merged), ShadowToast.getTextOfLatestToast())
        merge("MB-10001", "MB-10003")
        assertEquals(string(R.string.msg_diff_batch_number_can_not_be_merged), ShadowToast.getTextOfLatestToast())
        // The locked MB-10010 passes the local checks, so the confirmation is shown and the server
        // refuses it; both quantities stay unchanged.
        merge("MB-10001", "MB-10010")
        confirm(string(R.string.msg_sure_merge_these_boxes))
        waitForToast("Box MB-10010 is locked")
        assertEquals(100.0, Json.get(box(10001), "quantity").asDouble, 0.0)
        assertEquals(60.0, Json.get(box(10010), "quantity").asDouble, 0.0)
    }

    // ---------------------------------------------------------------- 35. split a product box

    @Test
    fun productSplitMovesScannedProductsIntoNewBox() {
        // MB-10009 holds three products of FG-1003; the scan screen opens once the start button is
        // enabled.
        val screen = openMenu<ProductSplitBoxActivity>(406)
        screen.onBarcodePicked("MB-10009")
        val start = screen.findViewById<Button>(R.id.btn_start_scan)
        waitUntil { screen.findViewById<TextView>(R.id.txt_material_code).text.toString() == "FG-1003" && start.isEnabled }
        start.performClick()
        val scan = follow<ProductSplitBoxScanActivity>(screen)
        assertEquals("MB-10009", scan.findViewById<TextView>(R.id.txt_product_box_code).text.toString())
        scan.onBarcodePicked("SN-10001")
        scan.onBarcodePicked("SN-10003")
        waitUntil { scan.findViewById<ListView>(R.id.lsv_products).adapter.count == 2 }
        scan.findViewById<Button>(R.id.btn_split_box).performClick()
        confirm(string(R.string.msg_sure_submit_split_box))
        // The scan screen finishes with its result, which is delivered back before the box screen
        // starts the exchange result.
        waitUntil { scan.isFinishing }
        deliverResult(screen, scan)

        val result = follow<BoxExchangeResultActivity>(screen)
        val created = boxesOf(1003).last()
        val code = Json.str(created, "code")
        // Two of the three products go to the new box: MB-10009 goes 3 to 1 and the new box 0 to
        // 2, so product 10002 stays in MB-10009.
        assertEquals(listOf("MB-10009 3.0 1.0", "$code 0.0 2.0"), exchangeRows(result))
        assertEquals(listOf(Json.integer(created, "id"), 10009, Json.integer(created, "id")),
            (10001..10003).map { Json.integer(server.store().byId("products", it), "boxId") })
        // The new box is on location 1002.
        assertEquals(1002, Json.integer(created, "locationId"))
    }

    @Test
    fun productSplitRefusesLockedDisabledBoxesAndProductsOfOtherBoxes() {
        // Locked and disabled boxes are refused with toasts, and the start button stays disabled.
        val screen = openMenu<ProductSplitBoxActivity>(406)
        screen.onBarcodePicked("MB-10010")
        waitForToast(string(R.string.msg_this_box_has_locked))
        screen.onBarcodePicked("MB-10005")
        waitForToast(string(R.string.msg_this_box_has_disabled))
        assertTrue(!screen.findViewById<Button>(R.id.btn_start_scan).isEnabled)

        screen.onBarcodePicked("MB-10009")
        waitUntil { screen.findViewById<Button>(R.id.btn_start_scan).isEnabled }
        screen.findViewById<Button>(R.id.btn_start_scan).performClick()
        val scan = follow<ProductSplitBoxScanActivity>(screen)
        // SN-10004 is listed by the scan screen but refused at submit; the error is shown on its
        // row and nothing moves.
        scan.onBarcodePicked("SN-10002")
        scan.onBarcodePicked("SN-10004")
        waitUntil { scan.findViewById<ListView>(R.id.lsv_products).adapter.count == 2 }
        scan.findViewById<Button>(R.id.btn_split_box).performClick()
        confirm(string(R.string.msg_sure_submit_split_box))
        waitForToast("Some products cannot be moved")
        assertTrue(texts(scan).toString(), "Product SN-10004 is not in box MB-10009" in texts(scan))
        assertTrue(!scan.isFinishing)
        assertEquals(10009, Json.integer(server.store().byId("products", 10002), "boxId"))
        assertEquals(3.0, Json.get(box(10009), "quantity").asDouble, 0.0)
    }

    // ---------------------------------------------------------------- 36. pre-off-shelf

    private fun zoneDialog(): AlertDialog {
        // The zone chooser shows its prompt in a txt_message view rather than as the dialog
        // message, so it is matched by that view.
        val text = string(R.string.msg_please_select_temporary_storage_zone)
        waitUntil { dialog { it.findViewById<TextView>(R.id.txt_message)?.text?.toString() == text } != null }
        return dialog { it.findViewById<TextView>(R.id.txt_message)?.text?.toString() == text }!!
    }

    @Test
    fun preOffShelfMovesScannedBoxesToChosenTemporaryZone() {
        // MB-10001 (100) and MB-10003 (40) make 140; the zone is chosen by typing its drop-down
        // text, code then name.
        val screen = openMenu<PreOffShelfActivity>(501)
        screen.onBarcodePicked("MB-10001")
        screen.onBarcodePicked("MB-10003")
        val count = screen.findViewById<TextView>(R.id.txt_count)
        waitUntil { count.text.toString() == "Boxes: 2, quantity: 140.0" }
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        val zones = zoneDialog()
        val choice = zones.findViewById<TextInputLayout>(R.id.txt_stock_locations).editText!!
        choice.setText("MV-TZ-2 Moves temporary zone 2")
        zones.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForToast(string(R.string.msg_pre_off_shelf_success))
        assertEquals("Boxes: 0, quantity: 0.0", count.text.toString())
        assertEquals(listOf(1007, 1007), listOf(10001, 10003).map { Json.integer(box(it), "locationId") })
    }

    @Test
    fun preOffShelfTakesOnlyEnabledBoxesOnShelfAndReportsLockedOnes() {
        // Boxes not in stock, disabled or not on a shelf are refused as they are scanned; only
        // MB-10002 and MB-10010 are added.
        val screen = openMenu<PreOffShelfActivity>(501)
        screen.onBarcodePicked("MB-10004")
        waitForToast(string(R.string.msg_this_box_has_not_in_stock))
        screen.onBarcodePicked("MB-10005")
        waitForToast(string(R.string.msg_this_box_has_disabled))
        screen.onBarcodePicked("MB-10011")
        waitForToast(string(R.string.msg_this_box_has_not_on_shelf))
        screen.onBarcodePicked("MB-10002")
        screen.onBarcodePicked("MB-10010")
        waitUntil { screen.findViewById<ListView>(R.id.lsv_boxes).adapter.count == 2 }
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        // MV-A-02 is not a temporary storage zone, so it is refused and the boxes stay.
        zoneDialog().apply { findViewById<TextInputLayout>(R.id.txt_stock_locations).editText!!.setText("MV-A-02 Moves rack A2") }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForToast(string(R.string.msg_invalid_temporary_storage_zone))
        screen.findViewById<Button>(R.id.btn_off_shelf).performClick()
        zoneDialog().apply { findViewById<TextInputLayout>(R.id.txt_stock_locations).editText!!.setText("MV-TZ-1 Moves temporary zone 1") }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Zone 1 is valid, but the locked MB-10010 fails the whole request, so both boxes stay on
        // 1001.
        waitForToast("Some boxes cannot be off-shelved")
        assertTrue(texts(screen).toString(), "Box MB-10010 is locked" in texts(screen))
        assertEquals(listOf(1001, 1001), listOf(10002, 10010).map { Json.integer(box(it), "locationId") })
    }

    // ---------------------------------------------------------------- 37. off-shelf revoke

    @Test
    fun offShelfRevokePutsScannedBoxBackOnScannedLocation() {
        // The search lists SO-1002 before SO-1001; row 1 picks SO-1001, whose two items load with
        // the off-shelf status.
        val screen = openMenu<OffShelfRevokeActivity>(502)
        screen.findViewById<Button>(R.id.btn_search_more).performClick()
        val search = follow<SearchStockOutActivity>(screen)
        val forms = search.findViewById<ListView>(R.id.lsv_items)
        waitUntil { forms.adapter.count > 0 }
        assertEquals(listOf("SO-1002", "SO-1001"), rows(forms).map { (it as StockOutForm).number })
        forms.performItemClick(null, 1, 1)
        deliverResult(screen, search)
        val items = screen.findViewById<ListView>(R.id.lsv_items)
        waitUntil { items.adapter.count == 2 }
        assertEquals(string(R.string.stock_out_status_off_shelf), screen.findViewById<TextView>(R.id.txt_status).text.toString())

        // A scanned box opens a dialog titled with its code and prefilled with MV-A-01; a location
        // scanned while it is open replaces that text.
        screen.onBarcodePicked("MB-10011")
        val revoke = dialog { shadowOf(it).title == "MB-10011" }!!
        val location = revoke.findViewById<EditText>(R.id.txt_stock_location)
        assertEquals("MV-A-01", location.text.toString())
        screen.onBarcodePicked("MV-A-02")
        assertEquals("MV-A-02", location.text.toString())
        revoke.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { items.adapter.count == 1 }
        assertEquals("MV-A-02", Json.str(box(10011), "locationCode"))
        // The box goes to MV-A-02, and the form keeps only its other box, 10012.
        assertEquals(listOf(10012), Json.array(stockOut("SO-1001"), "items").map { Json.integer(it.asJsonObject, "boxId") })
    }

    @Test
    fun offShelfRevokeRefusesUnknownFormAndLockedLocation() {
        // An unknown form gives a toast; a tap on row 1 of SO-1001 opens the revoke dialog for
        // MB-10012.
        val screen = openMenu<OffShelfRevokeActivity>(502)
        screen.onBarcodePicked("SO-9999")
        waitForToast(string(R.string.msg_invalid_stock_out_number))
        screen.onBarcodePicked("SO-1001")
        val items = screen.findViewById<ListView>(R.id.lsv_items)
        waitUntil { items.adapter.count == 2 }
        items.performItemClick(null, 1, 1)
        val revoke = dialog { shadowOf(it).title == "MB-10012" }!!
        revoke.findViewById<EditText>(R.id.txt_stock_location).setText("MV-A-09")
        revoke.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The locked location is refused with the server's message: the list keeps both items, the
        // box gets no location id and the form keeps two items.
        waitForToast("Stock location MV-A-09 is locked")
        assertEquals(2, items.adapter.count)
        assertEquals(null, Json.integer(box(10012), "locationId"))
        assertEquals(2, Json.array(stockOut("SO-1001"), "items").size())
    }

    // ---------------------------------------------------------------- 38. stock-out

    @Test
    fun stockOutFinishesOffShelvedFormAndItsBoxesLeaveStock() {
        // SO-1002 sums one box per material: RM-1001 with 35.0 and FG-1003 with 2.0.
        val screen = openMenu<StockOutActivity>(503)
        screen.findViewById<EditText>(R.id.txt_stock_out_no).setText("SO-1002")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        val summary = screen.findViewById<ListView>(R.id.lsv_summary)
        waitUntil { summary.adapter.count == 2 }
        assertEquals(listOf("RM-1001 1 35.0", "FG-1003 1 2.0"),
            rows(summary).map { (it as StockOutItemSummary).let { m -> "${m.materialCode} ${m.boxCount} ${m.totalQuantity}" } })
        screen.findViewById<Button>(R.id.btn_stock_out).performClick()
        confirm(string(R.string.msg_sure_stock_out))
        dialogSaying(string(R.string.msg_stock_out_success))
        // The form is Finished, both its boxes leave stock, and the stock-out button turns
        // disabled.
        assertEquals("Finished", Json.str(stockOut("SO-1002"), "status"))
        assertEquals(listOf("OutStock", "OutStock"), listOf(10013, 10014).map { Json.str(box(it), "stockStatus") })
        assertTrue(!screen.findViewById<Button>(R.id.btn_stock_out).isEnabled)
    }

    @Test
    fun stockOutNeedsKnownFormThatIsStillOffShelf() {
        // An unknown form gives a toast; SO-1003 loads, shown by its status text, but the button
        // stays disabled for its status.
        val screen = openMenu<StockOutActivity>(503)
        screen.onBarcodePicked("SO-9999")
        waitForToast(string(R.string.msg_invalid_stock_out_number))
        screen.onBarcodePicked("SO-1003")
        val status = screen.findViewById<TextView>(R.id.txt_status)
        waitUntil { status.text.isNotEmpty() }
        assertTrue(!screen.findViewById<Button>(R.id.btn_stock_out).isEnabled)

        screen.onBarcodePicked("SO-1001")
        waitUntil { screen.findViewById<Button>(R.id.btn_stock_out).isEnabled }
        // Meanwhile the form is finished on another handheld.
        stockOut("SO-1001").addProperty("status", "Finished")
        screen.findViewById<Button>(R.id.btn_stock_out).performClick()
        confirm(string(R.string.msg_sure_stock_out))
        // The refusal carries the server's message, and box 10011 stays in stock.
        waitForToast("Stock-out SO-1001 is Finished")
        assertEquals("InStock", Json.str(box(10011), "stockStatus"))
    }

    // ---------------------------------------------------------------- 39. manual stock-out

    @Test
    fun manualStockOutOffShelvesScannedBoxesOnNewForm() {
        // Scrap is the default reason; creating the form stores it as New and shows its number on
        // the scan fragment.
        val screen = openMenu<ManualStockOutActivity>(504)
        val new = shown<ManualStockOutNewFragment>(screen)
        waitUntil { new.dropDownText(R.id.list_types) == "Scrap" }
        (new.requireView().findViewById<TextInputLayout>(R.id.txt_description).editText!!).setText("Damaged in aisle 3")
        new.click(R.id.btn_create)
        val scan = shown<ManualStockOutScanFragment>(screen)
        waitUntil { scan.text(R.id.txt_stock_out_number).isNotEmpty() }
        val number = scan.text(R.id.txt_stock_out_number)
        assertEquals("New", Json.str(stockOut(number), "status"))
        scan.onBarcodePicked("MB-10001")
        scan.onBarcodePicked("MB-10003")
        // MB-10001 (100) and MB-10003 (40) make 140.
        waitUntil { scan.text(R.id.txt_count) == "Boxes: 2, quantity: 140.0" }
        scan.click(R.id.btn_submit)
        confirm(string(R.string.msg_sure_stock_out))
        waitForToast(string(R.string.msg_stock_out_success))
        shown<ManualStockOutNewFragment>(screen)

        // The form goes to OffShelf with its reason and description; item ids are sorted because
        // their order is not asserted, and both boxes lose their location.
        val form = stockOut(number)
        assertEquals(listOf("OffShelf", "Scrap", "Damaged in aisle 3"),
            listOf("status", "subReasonName", "description").map { Json.str(form, it) })
        assertEquals(listOf(10001, 10003), Json.array(form, "items").map { Json.integer(it.asJsonObject, "boxId") }.sorted())
        assertEquals(listOf(null, null), listOf(10001, 10003).map { Json.integer(box(it), "locationId") })
        // The ManualStockOutId option is empty once the form is submitted.
        assertEquals(null, DbOptions.getValue(context, "ManualStockOutId"))
    }

    @Test
    fun manualStockOutResumesOpenFormAndRefusesBoxesAlreadyTaken() {
        val first = openMenu<ManualStockOutActivity>(504)
        val new = shown<ManualStockOutNewFragment>(first)
        waitUntil { new.dropDownText(R.id.list_types) == "Scrap" }
        // The false argument sets the text without filtering, so no suggestion popup opens over
        // the screen.
        fun reason(text: String) = (new.requireView().findViewById<TextInputLayout>(R.id.list_types).editText
            as AutoCompleteTextView).setText(text, false)
        // A reason not among the options is refused with a toast and no form is made.
        reason("Unknown reason")
        new.click(R.id.btn_create)
        assertEquals(string(R.string.msg_please_select_stock_out_reason), ShadowToast.getTextOfLatestToast())
        reason("Sample")
        new.click(R.id.btn_create)
        val number = shown<ManualStockOutScanFragment>(first).let { f ->
            waitUntil { f.text(R.id.txt_stock_out_number).isNotEmpty() }
            f.text(R.id.txt_stock_out_number)
        }
        assertEquals("Sample", Json.str(stockOut(number), "subReasonName"))

        // Opened again, the screen goes on with the form that is still open.
        val scan = shown<ManualStockOutScanFragment>(openMenu<ManualStockOutActivity>(504))
        waitUntil { scan.text(R.id.txt_stock_out_number) == number }
        scan.onBarcodePicked("MB-99999")
        waitForToast(string(R.string.msg_invalid_box_code))
        scan.onBarcodePicked("MB-10004")
        waitForToast(string(R.string.msg_this_box_has_not_in_stock))
        // MB-10011 is already on another form; it is listed here but the submit fails, its row
        // shows why, and the form stays New.
        scan.onBarcodePicked("MB-10011")
        waitUntil { scan.text(R.id.txt_count) == "Boxes: 1, quantity: 25.0" }
        scan.click(R.id.btn_submit)
        confirm(string(R.string.msg_sure_stock_out))
        waitForToast(string(R.string.msg_error_occurred))
        assertTrue(AppHarness.texts(scan.requireView()).toString(),
            "Box MB-10011 is on another stock-out" in AppHarness.texts(scan.requireView()))
        assertEquals("New", Json.str(stockOut(number), "status"))
    }

    // ---------------------------------------------------------------- 40. material picking requisition

    /** Opens material picking, picks the first reason and returns the picking list screen. */
    private fun startPicking(): Pair<MtpMainActivity, MtpMainFragment> {
        // The reason step creates the form with Scrap and a description before the picking list
        // shows.
        val screen = openMenu<MtpMainActivity>(505)
        val reason = shown<MtpStockOutReasonFragment>(screen)
        waitUntil { reason.dropDownText(R.id.list_types) == "Scrap" }
        reason.requireView().findViewById<TextInputLayout>(R.id.txt_description).editText!!.setText("Line 2 repair")
        reason.click(R.id.btn_create)
        val main = shown<MtpMainFragment>(screen)
        // The wait ends once the view model recognises MB-10001 as a box code, taken as the list
        // being ready for scans.
        waitUntil { main.viewModel.isBoxCode("MB-10001") == true }
        return screen to main
    }

    @Test
    fun materialPickingStocksOutScannedBoxAndPickedLooseQuantity() {
        // MB-10001 brings 100 and a location scan opens that location's materials, where 50 is
        // taken loose: 150 in all.
        val (screen, main) = startPicking()
        main.onBarcodePicked("MB-10001")
        waitUntil { main.list(R.id.lsv_materials).adapter.count == 1 }
        main.onBarcodePicked("MV-A-01")
        val materials = shown<MtpLocationMaterialsFragment>(screen)
        waitUntil { materials.list(R.id.lsv_materials).adapter.count == 2 }
        materials.list(R.id.lsv_materials).performItemClick(null, 0, 0)
        answer(string(R.string.msg_please_enter_off_shelf_quantity), "50")
        materials.click(R.id.btn_ok)
        val back = shown<MtpMainFragment>(screen)
        waitUntil { back.list(R.id.lsv_materials).adapter.count == 2 }
        assertEquals("Total: 150.0", back.text(R.id.txt_summary))

        back.click(R.id.btn_stock_out)
        confirm(string(R.string.msg_sure_stock_out))
        waitForToast(string(R.string.msg_stock_out_success))
        waitUntil { back.list(R.id.lsv_materials).adapter.count == 0 }
        val form = server.store().all("stockOuts").last()
        assertEquals(listOf("Finished", "Scrap", "Line 2 repair"),
            listOf("status", "subReasonName", "description").map { Json.str(form, it) })
        // The loose line is stored with box id 0; sorting then reversing puts "10001 100.0" before
        // "0 50.0", since "1" sorts after "0".
        assertEquals(listOf("10001 100.0", "0 50.0"), Json.array(form, "items").map {
            "${Json.integer(it.asJsonObject, "boxId")} ${Json.get(it.asJsonObject, "quantity").asDouble}" }.sorted().reversed())
        assertEquals("OutStock", Json.str(box(10001), "stockStatus"))
        // 500 − 50 leaves 450 loose on 1001, and the box leaves stock.
        assertEquals(450.0, loose(1001, 1002))
    }

    @Test
    fun materialPickingRefusesLockedOrUnknownLocationsAndBoxesTakenMeanwhile() {
        // The form count is taken first, to show that a refused submit adds no form.
        val forms = server.store().all("stockOuts").size
        val (_, main) = startPicking()
        main.onBarcodePicked("MV-A-09")
        waitForToast(string(R.string.msg_this_stock_location_has_locked))
        main.onBarcodePicked("NO-SUCH-1")
        waitForToast(string(R.string.msg_invalid_stock_location_code))
        main.onBarcodePicked("MB-10004")
        waitForToast(string(R.string.msg_this_box_has_not_in_stock))
        main.onBarcodePicked("MB-10002")
        waitUntil { main.list(R.id.lsv_materials).adapter.count == 1 }
        // Meanwhile the box is stocked out on another handheld.
        box(10002).addProperty("stockStatus", "OutStock")
        main.click(R.id.btn_stock_out)
        confirm(string(R.string.msg_sure_stock_out))
        waitForToast("Some materials cannot be stocked out")
        assertEquals(1, main.list(R.id.lsv_materials).adapter.count)
        assertEquals(forms, server.store().all("stockOuts").size)
    }
}
