/*
 * Lets a user scan material boxes into a list and merge them through a remote call. Each scanned
 * barcode is looked up with MaterialBoxHelper and added to the shared boxes list. BoxAdapter draws
 * that list and refreshes the count and total-quantity line on every notifyDataSetChanged. The
 * first box added is marked as the target. A row's context menu shows that box's info or removes
 * the row, and removing the target moves it to the new first row. Submitting checks that at least
 * two distinct boxes share one material and one batch number, asks for confirmation, and on a
 * result opens BoxExchangeResultActivity.
 */
package com.taldetia.rohanpda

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

import androidx.core.content.ContextCompat

import com.google.android.material.switchmaterial.SwitchMaterial
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.MaterialBoxExchangeHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

import kotlin.math.roundToInt

class MergeBoxActivity : BaseBarcodeActivity() {
    companion object {
        /**
         * Item ids for the row context menu; onContextItemSelected dispatches on these values.
         */
        const val Menu_BoxInfo = 1024
        const val Menu_RemoveBox = 1025
    }

    private var lsvBoxes: ListView? = null
    private var btnMerge: Button? = null
    private var txtCount: TextView? = null
    private var swtCreateNewBox: SwitchMaterial? = null
    /**
     * Also the backing list of BoxAdapter, so every change here must be followed by
     * adapter.notifyDataSetChanged() to refresh both the rows and the count line.
     */
    private val boxes: MutableList<BoxInfo> = ArrayList()
    private lateinit var adapter: BoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_box)
        btnMerge = findViewById(R.id.btn_merge)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        swtCreateNewBox = findViewById(R.id.swt_create_new_box)
        txtCount = findViewById(R.id.txt_count)
        adapter = BoxAdapter(this, R.layout.list_merge_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        btnMerge?.setOnClickListener { submit() }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Items are added only for a row of the boxes list that holds a BoxInfo; any other view
        // gets just the base menu.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                val item = lsvBoxes?.getItemAtPosition(menuInfo.position)
                if (item is BoxInfo) {
                    menu?.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
                    menu?.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        if (menuInfo is AdapterView.AdapterContextMenuInfo) {
            // The row is looked up again by position, and nothing happens if it is not a BoxInfo.
            // The base result is returned whichever item was chosen.
            val boxInfo = lsvBoxes?.getItemAtPosition(menuInfo.position) as? BoxInfo
            boxInfo?.apply {
                when (item.itemId) {
                    Menu_BoxInfo -> showMaterialBoxInfo(boxId)
                    Menu_RemoveBox -> removeBox(this)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun submit() {
        // A row without a MaterialBox counts as id 0, and distinct() collapses repeats, so two
        // rows with the same id fail the size check below.
        val ids = boxes.map { it.box?.id ?: 0 }.distinct().toTypedArray()
        if (ids.size < 2) {
            Toast.makeText(
                this,
                R.string.msg_no_enough_boxes_to_merge,
                Toast.LENGTH_LONG,
            ).show()
        } else if (ArrayList(boxes.associateBy { it.box?.materialId }.values).size != 1) {
            Toast.makeText(
                this,
                R.string.msg_diff_material_can_not_be_merged,
                Toast.LENGTH_LONG,
            ).show()
        } else if (ArrayList(boxes.associateBy { it.box?.vendorBatchNumber }.values).size != 1) {
            Toast.makeText(
                this,
                R.string.msg_diff_batch_number_can_not_be_merged,
                Toast.LENGTH_LONG,
            ).show()
        } else {
            val createNewBox = swtCreateNewBox?.isChecked ?: false
            // When merging into an existing box, the target box receives the others
            var boxId: Int? = null
            // boxId stays null when a new box is requested. Otherwise it is the id of the row
            // marked isTarget, or null if no row is marked.
            if (!createNewBox) {
                boxId = boxes.firstOrNull { it.isTarget }?.box?.id
            }

            MessageDialog.confirmToDo(
                this,
                R.string.title_merge_box,
                R.string.msg_sure_merge_these_boxes
            ) {
                // The waiting indicator is removed in the callback before the result is checked,
                // so it is also cleared when the result is null.
                addWaiting()
                MaterialBoxExchangeHelper.mergeAsync(
                    this,
                    ids,
                    boxId,
                    createNewBox,
                ) { exchange ->
                    removeWaiting()
                    // Only a non-null exchange triggers the reset and opens the result screen with
                    // its id under "BoxExchangeId"; a null result leaves the list as it was.
                    exchange?.run {
                        reset()
                        val intent = Intent(this@MergeBoxActivity, BoxExchangeResultActivity::class.java)
                        intent.putExtra("BoxExchangeId", exchange.id)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun reset() {
        boxes.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            // A code already in the list, compared ignoring case, is not looked up again and is
            // handed to the base class instead.
            val c = boxes.find { b -> b.boxCode.equals(barcode, true) }
            if (c != null) {
                return super.onBarcodePicked(barcode)
            }

            MaterialBoxHelper.getSummaryAsync(this, barcode) { d ->
                d?.run {
                    // Checked again inside the callback because another scan of the same code can
                    // finish its lookup after this one was started.
                    if (boxes.any { b -> b.boxCode.equals(code, true) }) {
                        return@run
                    }

                    // The looked-up summary itself is kept as box. The new row becomes the target
                    // only when no row is one yet, so the first scanned box is the default target.
                    boxes.add(
                        BoxInfo(
                            id,
                            code,
                            materialCode,
                            materialName,
                            materialSpecification,
                            !boxes.any { it.isTarget },
                            this,
                        )
                    )
                    adapter.notifyDataSetChanged()
                }
            }
            // Returns true as soon as the lookup starts, before its result arrives.
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun removeBox(info: BoxInfo) {
        if (boxes.contains(info)) {
            MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_remove_this_item) {
                boxes.remove(info)
                // Keeps one target after a removal by promoting the new first row; when the list
                // is now empty, no row is marked.
                if (info.isTarget) {
                    boxes.firstOrNull()?.isTarget = true
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Draws BoxInfo rows straight from the list it is given and recomputes the count line whenever
     * the data changes.
     */
    inner class BoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<BoxInfo>) :
        ArrayAdapter<BoxInfo>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        /**
         * Ids are list positions, so they shift when a row is removed.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = if (convertView == null)
                inflater.inflate(itemLayoutResource, parent, false)
            else
                convertView
            try {
                // A holder is cached in the row's tag so findViewById runs only once per inflated
                // view.
                var item: ListViewItem? = view.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_batch_number),
                        view.findViewById(R.id.txt_error_message)
                    )
                    view.tag = item
                }

                if (position > -1 && position < objects.size) {
                    val d = objects[position]
                    val b = d.box
                    item.run {
                        // The target row gets the default-item colour and all other rows the
                        // normal colour.
                        header?.setBackgroundColor(
                            if (d.isTarget)
                                ContextCompat.getColor(context, R.color.color_default_item)
                            else
                                ContextCompat.getColor(context, R.color.color_normal_item)
                        )
                        boxCode?.text = d.boxCode
                        materialCode?.text = d.materialCode
                        materialName?.text = d.materialName
                        specification?.text = d.specification
                        // The quantity is shown rounded to a whole number, e.g. 12.6 is displayed
                        // as "13".
                        quantity?.text = b?.quantity?.roundToInt().toString()
                        batchNumber?.run {
                            // A missing batch number falls back to the none string resource.
                            text = b?.vendorBatchNumber ?: this@MergeBoxActivity.getText(R.string.none)
                        }
                        errorMessage?.run {
                            // The error view is visible only when the row has a non-blank
                            // errorMessage.
                            visibility = if (d.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
            }

            return view
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // Shows the box count and the unrounded total quantity, with missing quantities
            // counted as 0.0. For example, 10.0, 5.5 and a box without a quantity give 3 and
            // "15.5".
            txtCount?.run {
                text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    boxes.size,
                    boxes.sumOf { it.box?.quantity ?: 0.0 }.toString(),
                )
            }
        }

        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val quantity: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val batchNumber: TextView?,
            val errorMessage: TextView?,
        )
    }

    /**
     * One scanned row. It holds the identity and material text copied from the lookup, isTarget
     * marking the merge target, and the looked-up MaterialBox used for the quantity, material and
     * batch checks.
     */
    class BoxInfo(
        val boxId: Int,
        val boxCode: String,
        val materialCode: String?,
        val materialName: String?,
        val specification: String?,
        var isTarget: Boolean,
        var box: MaterialBox? = null,
        var errorMessage: String? = null,
    )
}
