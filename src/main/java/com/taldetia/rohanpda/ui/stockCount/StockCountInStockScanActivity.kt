/*
 * The activity collects scanned material boxes into a list and books them into stock for the stock
 * count named by its intent extras. A scan goes from onBarcodePicked to addBox, which fetches a
 * box summary asynchronously and appends the box only if it is enabled, not already in stock and
 * not already listed. The boxes list is the adapter's own data, and the adapter's
 * notifyDataSetChanged override also refreshes the count label, so each change to boxes is
 * followed by that call. Submitting sends the listed ids after confirmation: on success those
 * boxes are dropped and the user may go on to put-away, and on failure per-box errors are shown in
 * their rows.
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
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockCountHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class StockCountInStockScanActivity : BaseBarcodeActivity() {
    /**
     * The same instance is handed to the adapter as its objects, so it is changed in place and
     * never replaced, and each change is followed by adapter.notifyDataSetChanged().
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()

    private lateinit var adapter: ListAdapter
    private var lsvBoxes: ListView? = null
    private var btnInStock: Button? = null
    private var txtCount: TextView? = null

    /**
     * Stays 0 when the intent carries no StockCountId, and submitInStock does nothing while it is
     * not positive.
     */
    private var stockCountId = 0
    private var stockCountNumber: String? = null

    companion object {
        /**
         * Item ids for the row context menu, matched again in onContextItemSelected.
         */
        private const val Menu_BoxInfo = 1024
        private const val Menu_RemoveBox = 1025
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stock_count_in_stock_scan)

        btnInStock = findViewById(R.id.btn_in_stock)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)

        adapter = ListAdapter(this, R.layout.list_material_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnInStock?.setOnClickListener { submitInStock() }

        stockCountId = intent.getIntExtra("StockCountId", 0)
        stockCountNumber = intent.getStringExtra("StockCountNumber")
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Menu items are added only for rows of the box list at a valid position whose item is a
        // MaterialBox, so other views get just the base menu.
        if (menu != null && v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                (lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox)?.also {
                    menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
                    menu.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.also { i ->
            when (item.itemId) {
                // Both actions read the box again from the list view at the clicked position, and
                // if that is not a MaterialBox the call falls through to the base class.
                Menu_BoxInfo -> {
                    (lsvBoxes?.getItemAtPosition(i.position) as? MaterialBox)?.also { box ->
                        showMaterialBoxInfo(box)
                        return true
                    }
                }

                Menu_RemoveBox -> {
                    (lsvBoxes?.getItemAtPosition(i.position) as? MaterialBox)?.also { box ->
                        boxes.remove(box)
                        // This also recomputes the box count and total quantity shown in txtCount.
                        adapter.notifyDataSetChanged()
                        return true
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Blank codes and codes already listed, compared ignoring case so "ab12" matches "AB12", go to
     * the base class, while any other code starts a lookup and is consumed by returning true.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        barcode.takeIf { it.isNotBlank() }?.also { code ->
            boxes.firstOrNull { it.code.equals(code, true) }?.also {
                return super.onBarcodePicked(barcode)
            } ?: run {
                addBox(code)
                return true
            }
        }
        return super.onBarcodePicked(barcode)
    }

    private fun addBox(boxCode: String) {
        // The waiting indicator is removed first thing in the callback, whatever the result, and a
        // null box adds nothing and shows no message.
        addWaiting(R.string.msg_is_loading)
        MaterialBoxHelper.getSummaryAsync(this, boxCode) { box ->
            removeWaiting()

            box?.also { b ->
                if (!b.isEnabled) {
                    Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT)
                        .show()
                } else if (b.stockStatus == MaterialStockStatus.InStock){
                    Toast.makeText(this, R.string.msg_this_box_has_been_in_stock, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The id check repeats the duplicate test, because two scans of one code can
                    // both pass the code check in onBarcodePicked while the first lookup is still
                    // pending.
                    boxes.firstOrNull { it.id == b.id }?.also { } ?: run {
                        boxes.add(b)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Only the ids that were sent are removed, so boxes scanned while the request was pending stay
     * in the list.
     */
    private fun reset(sentIds: List<Int>) {
        boxes.removeAll { it.id in sentIds }
        adapter.notifyDataSetChanged()
    }

    private fun submitInStock() {
        // Without a stock count id or with an empty list the button does nothing and shows no
        // message.
        if (stockCountId > 0 && boxes.any()) {
            MessageDialog.confirmToDo(this, R.string.title_in_stock, R.string.msg_sure_in_stock) {
                addWaiting(R.string.msg_in_stock)
                // The ids are captured once when the user confirms, and the same list is both sent
                // and later passed to reset.
                val boxIds = boxes.map { it.id }.toList()
                StockCountHelper.inStockAsync(this, stockCountId, boxIds
                ) { t ->
                    removeWaiting()

                    t?.also { r ->
                        if (r.isSuccess) {
                            // The sent boxes are removed before asking about put-away; boxes
                            // scanned while the request was pending stay listed.
                            reset(boxIds)

                            MessageDialog.confirm(
                                this,
                                R.string.title_in_stock_completed,
                                R.string.msg_ask_in_stock_to_put_away,
                                positiveAction = { _ ->
                                val intent = Intent(this, PutOnShelfActivity::class.java)
                                intent.putExtra("StockInNumber", r.value?.number)
                                startActivity(intent)

                                finish()
                            })
                        } else {
                            val data = r.errors
                            if (data != null && data.any()) {
                                // Earlier errors are cleared first so only this response's errors
                                // show; errors are matched by box id, and an id not in the list is
                                // ignored.
                                boxes.forEach { it.errorMessage = "" }
                                data.forEach { e ->
                                    boxes.firstOrNull { it.id == e.id }?.also {
                                        it.errorMessage = e.value
                                    }
                                }
                                adapter.notifyDataSetChanged()

                                // The list scrolls to the first row that now has an error, and
                                // with no matching row it does not scroll.
                                boxes.indexOfFirst { !it.errorMessage.isNullOrBlank() }.takeIf { it >= 0 }?.also { i ->
                                    lsvBoxes?.smoothScrollToPosition(i)
                                }

                                Toast.makeText(this, R.string.msg_error_occurred, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                // Without per-box errors, the result object reports its own
                                // errors.
                                r.showErrors(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner, so it can reach txtCount, boxes and getString; objects is the activity's boxes list
     * itself.
     */
    inner class ListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * A new row is inflated only when there is no view to reuse, and its text views are looked
         * up once and kept in the tag, so a recycled row reads them from its tag; any exception
         * while binding is caught and the row is returned as it stands.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var layout = convertView
            try {
                layout = layout ?: run {
                    val newView = inflater.inflate(itemLayoutResource, parent, false)
                    val boxCode: TextView? = newView.findViewById(R.id.txt_box_code)
                    val materialCode: TextView? = newView.findViewById(R.id.txt_material_code)
                    val materialName: TextView? = newView.findViewById(R.id.txt_material_name)
                    val specification: TextView? = newView.findViewById(R.id.txt_specification)
                    val quantity: TextView? = newView.findViewById(R.id.txt_quantity)
                    val errorMessage: TextView? = newView.findViewById(R.id.txt_error_message)
                    val viewItem = ListViewItem(
                        boxCode,
                        materialCode,
                        materialName,
                        specification,
                        quantity,
                        errorMessage
                    )
                    newView.tag = viewItem
                    newView
                }

                (layout.tag as ListViewItem).also { i ->
                    objects.getOrNull(position)?.also {
                        i.boxCode?.text = it.code
                        i.materialCode?.text = it.materialCode
                        i.materialName?.text = it.materialName
                        i.specification?.text = it.materialSpecification
                        i.quantity?.text = it.quantity.toString()
                        i.errorMessage?.text = it.errorMessage
                        // Rows without an error hide the error line, so it takes no space.
                        i.errorMessage?.visibility =
                            if (it.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Binding failures leave the row as it is
            }

            return layout!!
        }

        /**
         * The label takes the box count and the sum of quantities as a string, e.g. three boxes of
         * 10, 5 and 5 give 3 and "20".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            txtCount?.also {
                it.text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    boxes.size,
                    boxes.sumOf { b -> b.quantity }.toString()
                )
            }
        }

        /**
         * Each field is null when the row layout has no view with that id, and binding then skips
         * it.
         */
        inner class ListViewItem(
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?
        )
    }
}
