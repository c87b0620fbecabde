/*
 * Collects scanned material boxes for a stock count and submits them as one off-shelf request. A
 * scanned barcode is looked up asynchronously, and the box is kept only if it is enabled, has a
 * location and is not already listed. The boxes list is shared by the list view's adapter and the
 * count line, and every change to it is followed by notifyDataSetChanged. Submitting needs a stock
 * count id from the intent and at least one box, and it asks for confirmation before sending the
 * box ids. On success the sent boxes are removed and the screen offers to open StockOutActivity;
 * on failure each box's row shows its own error.
 */
package com.taldetia.rohanpda.ui.stockCount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.StockOutActivity
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockCountHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class StockCountOffShelfScanActivity : BaseBarcodeActivity() {
    private var btnOffShelf: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    /**
     * Stays 0 when the intent has no "StockCountId" extra, and submitOffShelf does nothing while
     * it is not positive.
     */
    private var stockCountId = 0
    private var stockCountNumber: String? = null
    /**
     * The adapter is given this same list, so any change here must be followed by
     * adapter.notifyDataSetChanged() to refresh both the rows and the count line.
     */
    private val boxes = ArrayList<MaterialBox>()
    private lateinit var adapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_count_off_shelf_scan)

        btnOffShelf = findViewById(R.id.btn_off_shelf)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)

        adapter = ListAdapter(this, R.layout.list_material_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnOffShelf?.setOnClickListener { submitOffShelf() }


        stockCountId = intent.getIntExtra("StockCountId", 0)
        stockCountNumber = intent.getStringExtra("StockCountNumber")
    }


    /**
     * Menu entries are added only for a list row that holds a MaterialBox, so the handlers in
     * onContextItemSelected can expect one at that position.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (menu == null) return
        if (v === lsvBoxes) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                val position = menuInfo.position
                if (position >= 0) {
                    val item = lsvBoxes?.getItemAtPosition(position)
                    if (item is MaterialBox) {
                        menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
                        menu.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
                    }
                }
            }
        }
    }

    /**
     * Both actions read the row again by the position captured when the menu opened; returning
     * true consumes the selection, and any other case falls through to the base handler.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (menuInfo != null) {
            val itemId = item.itemId
            if (itemId == Menu_RemoveBox) {
                val listItem = lsvBoxes?.getItemAtPosition(menuInfo.position)
                if (listItem is MaterialBox) {
                    boxes.remove(listItem)
                    adapter.notifyDataSetChanged()
                    return true
                }
            } else if (itemId == Menu_BoxInfo) {
                val listItem = lsvBoxes?.getItemAtPosition(menuInfo.position)
                if (listItem is MaterialBox) {
                    showMaterialBoxInfo(listItem)
                    return true
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Codes are compared case-insensitively, so scanning "ab12" while "AB12" is listed is treated
     * as a duplicate. A blank or duplicate code is passed to the base handler, and a new code
     * starts a lookup and returns true.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            return if (boxes.isEmpty()) {
                addBox(barcode)
                true
            } else {
                var isFound = false
                for (box in boxes) {
                    if (box.code.equals(barcode, true)) {
                        isFound = true
                        break
                    }
                }
                if (!isFound) {
                    addBox(barcode)
                    true
                } else {
                    super.onBarcodePicked(barcode)
                }
            }
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * The waiting indicator stays up until the lookup callback runs. A null box adds nothing and
     * shows no message from this method.
     */
    private fun addBox(boxCode: String) {
        addWaiting(R.string.msg_is_loading)
        MaterialBoxHelper.getSummaryAsync(this, boxCode) { box ->
            removeWaiting()
            if (box != null) {

                if (box.isEnabled) {
                    // A null locationId means the box is not on a shelf, so it cannot be taken off
                    // one.
                    if (box.locationId != null) {
                        var existed = false
                        // The check by id is repeated because the scan check compared codes: two
                        // lookups started before either returned, or a code that differs from the
                        // stored box code, could otherwise add the same box twice.
                        for (existBox in boxes) {
                            if (existBox.id == box.id) {
                                existed = true
                                break
                            }
                        }
                        if (!existed) {
                            boxes.add(box)
                            adapter.notifyDataSetChanged()
                        }

                    } else {
                        Toast.makeText(this, R.string.msg_this_box_has_not_on_shelf, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Only the boxes that were sent are dropped; boxes scanned while the request was pending stay.
    private fun reset(sentIds: List<Int>) {
        // Boxes are matched by id, so only the ones sent in the request are taken out.
        boxes.removeAll { it.id in sentIds }
        adapter.notifyDataSetChanged()
    }

    private fun submitOffShelf() {
        // When there is no stock count id or no box is listed, the button does nothing and shows
        // no message.
        if (stockCountId > 0 && boxes.isNotEmpty()) {
            MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_off_shelf) {
                addWaiting(R.string.msg_off_shelf)
                // The ids are fixed when the user confirms and are used both for the request and
                // for the later reset.
                val tokenDataList = boxes.map { it.id }
                StockCountHelper.offShelfAsync(this, stockCountId, tokenDataList) {
                    removeWaiting()
                    if (it != null) {
                        if (it.isSuccess) {
                            // The sent boxes are removed before the follow-up dialog. Declining it
                            // leaves the screen ready for new scans.
                            reset(tokenDataList)
                            // Accepting opens the stock out screen with the returned number as
                            // "StockOutNumber" and closes this screen; the number may be null if
                            // the result has no value.
                            MessageDialog.confirmToDo(this, R.string.title_off_shelf_success, R.string.msg_off_shelf_to_out_stock) {
                                val intent = Intent(this, StockOutActivity::class.java)
                                intent.putExtra("StockOutNumber", it.value?.number)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            if (!it.errors.isNullOrEmpty()) {
                                if (it.errors != null) {
                                    // Old messages are cleared first, so a box with no error in
                                    // this response loses any message left from an earlier
                                    // attempt. Errors are matched to boxes by id, and an error
                                    // whose id matches no listed box is ignored.
                                    boxes.forEach { b -> b.errorMessage = "" }
                                    for (err in it.errors!!) {
                                        val box = boxes.firstOrNull { b -> b.id == err.id }
                                        box?.errorMessage = err.value
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                // Scrolls to the first row that now shows an error, for example
                                // index 3 when only the fourth box failed.
                                val first = boxes.indexOfFirst {b -> !b.errorMessage.isNullOrBlank() }
                                if (first >= 0) {
                                    lsvBoxes?.smoothScrollToPosition(first)
                                }
                                Toast.makeText(this, R.string.msg_error_occurred, Toast.LENGTH_SHORT).show()
                            } else {
                                // A failure without per-box errors is shown as a whole through the
                                // result's own showErrors.
                                it.showErrors(this)
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Uses the view-holder pattern: each inflated row keeps its ListViewItem in the view tag, so
     * reused rows skip the findViewById lookups.
     */
    inner class ListAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialBox>) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        private var inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater


        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val listItem: ListViewItem
            if (convertView == null) {
                view = inflater.inflate(itemLayoutResource, parent, false)
                // If building the holder throws, the inflated row is returned without a tag or
                // text.
                listItem = try {
                    ListViewItem(
                            view.findViewById(R.id.txt_box_code),
                            view.findViewById(R.id.txt_material_code),
                            view.findViewById(R.id.txt_material_name),
                            view.findViewById(R.id.txt_specification),
                            view.findViewById(R.id.txt_quantity),
                            view.findViewById(R.id.txt_error_message))
                } catch (ex: Exception) {
                    return view
                }

                view.tag = listItem
            } else {
                view = convertView
                listItem = try {
                    // A recycled row whose tag is not a ListViewItem is returned as it is, showing
                    // whatever it held before.
                    view.tag as ListViewItem
                } catch (ex: Exception) {
                    return view
                }
            }

            try {
                // getOrNull returns null for a position outside the list, and the row is then left
                // as it is.
                val request = objects.getOrNull(position)
                if (request != null) {
                    // set value to child views in this list view
                    listItem.boxCode?.text = request.code
                    listItem.materialCode?.text = request.materialCode
                    listItem.materialName?.text = request.materialName
                    listItem.specification?.text = request.materialSpecification
                    listItem.quantity?.text = request.quantity.toString()
                    listItem.errorMessage?.text = request.errorMessage
                    // The error line takes up no space when the box has no message.
                    listItem.errorMessage?.visibility = if (request.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (ex: Exception) {
            }
            return view
        }

        /**
         * Recomputes the count line on every refresh. For example, boxes with quantities 3.0 and
         * 4.5 give a box count of 2 and a total of "7.5", passed to the format as a string.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            if (txtCount != null) {
                val countFormat = getString(R.string.msg_box_count_and_quantity_n)
                val boxCount = boxes.size
                val quantity = boxes.fold(0.0) { total, next -> total + next.quantity }
                val display = String.format(countFormat, boxCount, quantity.toString())
                txtCount!!.text = display
            }
        }

        inner class ListViewItem(
                val boxCode: TextView?,
                val materialCode: TextView?,
                val materialName: TextView?,
                val specification: TextView?,
                val quantity: TextView?,
                val errorMessage: TextView?)
    }

    companion object {
        /**
         * These ids tell apart the two context menu actions; both items are added to group 0 with
         * order 0.
         */
        private const val Menu_RemoveBox = 1025
        private const val Menu_BoxInfo = 1024
    }
}
