/*
 * Lets the user look up a supplier delivery number, lists the material boxes it returns, and picks
 * a subset to hand back to the caller. The number can come from the DeliveryNumber intent extra,
 * the Enter key in the text field, the search button or a scanned barcode, and each of these paths
 * ends in searchBoxes. searchBoxes refills the shared boxes list, which the adapter also holds.
 * Selection is kept apart in selectedBoxes as box ids, and every selection change calls
 * notifyDataSetChanged so that rows redraw their check icons and the summary line updates. Return
 * sends the selected ids and codes back with RESULT_OK and finishes.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.SupplierDeliveryHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

import kotlin.math.roundToInt

/**
 * 扫描供应商出货单。
 */
class SearchSupplierDeliveryBoxesActivity : BaseBarcodeActivity() {

    private var btnInverseSelect: Button? = null
    private var btnReturn: Button? = null
    private var btnSearch: Button? = null
    private var btnSelectAll: Button? = null
    private var btnSelectNone: Button? = null
    private var groupInfo: Group? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtNo: EditText? = null

    /**
     * Inner so that rows can read the activity's selectedBoxes and txtCount. objects is the same
     * list instance as boxes, passed in at setup, so refilling boxes changes what the adapter
     * shows once it is notified.
     */
    inner class MaterialBoxAdapter constructor(context: Context,
                                               private val itemLayoutResource: Int,
                                               private val objects: List<MaterialBox>) :
            ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView and caches its child views in the view's tag as a ListViewItem, so
         * findViewById runs only for newly inflated rows. Any exception while binding is swallowed
         * and the row is returned as it stands.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false)
            }
            try {
                val item: ListViewItem = if (view?.tag is ListViewItem) {
                    view.tag as ListViewItem
                } else {
                    ListViewItem(boxCode = view?.findViewById(R.id.txt_box_code),
                            materialCode = view?.findViewById(R.id.txt_material_code),
                            materialName = view?.findViewById(R.id.txt_material_name),
                            quantity = view?.findViewById(R.id.txt_quantity),
                            checkIcon = view?.findViewById(R.id.icon_check_box))
                }.let {
                    view?.tag = it
                    view?.tag as ListViewItem
                }
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    box.let {
                        item.boxCode?.text = it.code
                        item.materialCode?.text = it.material?.code
                        item.materialName?.text = it.material?.name
                        // Shown rounded to a whole number. For example, 2.5 shows as 3 because
                        // roundToInt rounds ties upward.
                        item.quantity?.text = it.quantity.roundToInt().toString()
                        item.checkIcon?.setImageResource(
                                if (selectedBoxes.contains(it.id)) { R.drawable.ic_check_box_green_24dp }
                                else { R.drawable.ic_check_box_outline_blank_black_24dp })
                    }
                }
            } catch (e: Exception) {
                // ignored
            }

            return view!!
        }

        /**
         * Overridden so that every refresh also rewrites the summary with the count and summed
         * quantity of all boxes, not only the selected ones. The sum is passed unrounded as text:
         * boxes of 2.5 and 3.0 give count 2 and quantity "5.5".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let { it ->
                val template = getString(R.string.msg_box_count_and_quantity_n)
                val count = boxes.count()
                val quantity = boxes.sumOf { it.quantity }
                it.text = String.format(template, count, quantity.toString())
            }
        }

        inner class ListViewItem constructor(val boxCode: TextView?,
                                             val materialCode: TextView?,
                                             val materialName: TextView?,
                                             val quantity: TextView?,
                                             val checkIcon: ImageView?)
    }

    /**
     * Assigned in onCreate before any listener that uses it can fire.
     */
    private lateinit var adapter: MaterialBoxAdapter
    private val boxes = mutableListOf<MaterialBox>()
    /**
     * searchBoxes never clears this list, so ids from an earlier result remain in it. Return
     * filters by the current boxes, so only those ids are sent back.
     */
    private val selectedBoxes = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_supplier_delivery_boxes)

        btnInverseSelect = findViewById(R.id.btn_inverse_select)
        btnReturn = findViewById(R.id.btn_return)
        btnSearch = findViewById(R.id.btn_search)
        btnSelectAll = findViewById(R.id.btn_select_all)
        btnSelectNone = findViewById(R.id.btn_select_none)
        groupInfo = findViewById(R.id.group_info)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtNo = findViewById(R.id.txt_no)

        // 初始化 ================================================================================

        groupInfo?.visibility = View.GONE

        txtNo?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }

        btnSearch?.setOnClickListener { searchBoxes() }

        adapter = MaterialBoxAdapter(this, R.layout.list_search_supplier_delivery_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }

        btnSelectAll?.setOnClickListener {
            selectedBoxes.clear()
            selectedBoxes.addAll(boxes.map { it.id })
            adapter.notifyDataSetChanged()
        }
        btnSelectNone?.setOnClickListener {
            selectedBoxes.clear()
            adapter.notifyDataSetChanged()
        }
        btnInverseSelect?.setOnClickListener {
            // The selection is copied before clearing so that it can still be tested against. For
            // example, boxes 1, 2 and 3 with 2 selected become 1 and 3 selected.
            val selected = selectedBoxes.toTypedArray()
            selectedBoxes.clear()
            selectedBoxes.addAll(boxes.map{ it.id }.filter { selected.contains(it).not() })
            adapter.notifyDataSetChanged()
        }

        btnReturn?.setOnClickListener {
            // Ids and codes come from the same filter over boxes, so index i in both arrays is the
            // same box, in list order.
            val boxIds: IntArray = boxes.filter{ selectedBoxes.contains(it.id) }.map { it.id }.toIntArray()
            val boxCodes: Array<String> = boxes.filter{ selectedBoxes.contains(it.id) }.map { it.code }.toTypedArray()
            val returnIntent = Intent()
            returnIntent.putExtra("BoxIds", boxIds)
            returnIntent.putExtra("BoxCodes", boxCodes)
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        // 直接带入 出货单 号
        val code = intent.getStringExtra("DeliveryNumber")
        // A preset number locks the field and hides the search button. Because txtNo is then
        // disabled, onBarcodePicked passes later scans to the base class instead of searching.
        if (!code.isNullOrBlank()) {
            txtNo?.setText(code)
            txtNo?.isEnabled = false
            btnSearch?.visibility = View.GONE
            searchBoxes()
        }
    }

    // 控件事件 =======================================================================================

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Only the key-down half of Enter searches, so one press does not search twice. Returning
        // true consumes it, and other keys return false so they are handled as usual.
        return if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchBoxes()
            true
        } else {
            false
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Scans fill the field and search only when they are non-blank and the field is editable.
        // Otherwise the base class decides.
        return if (barcode.isNotBlank() && txtNo?.isEnabled == true) {
            txtNo?.setText(barcode)
            searchBoxes()
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    private fun onItemClick(position: Int) {
        // Guards against positions outside boxes. Tapping a row toggles its id in or out of the
        // selection.
        if (position > -1 && position < boxes.size) {
            val id = boxes[position].id
            if (selectedBoxes.contains(id)) {
                selectedBoxes.remove(id)
            } else {
                selectedBoxes.add(id)
            }
            adapter.notifyDataSetChanged()
        }
    }

    // 查询接口 =======================================================================================

    private fun searchBoxes() {
        // Surrounding whitespace is trimmed first. Blank input skips the search without any
        // message.
        txtNo?.text?.trim().toString().also { no ->
            if (no.isNotBlank()) {
                // Shows the waiting state before the asynchronous call, and the callback removes
                // it.
                addWaiting()
                SupplierDeliveryHelper.getMaterialBoxesAsync(this, no) { bs ->
                    removeWaiting()
                    // The result replaces the list rather than adding to it. A null result leaves
                    // the list empty, so the empty message shows.
                    boxes.clear()
                    if (bs != null) {
                        boxes.addAll(bs)
                    }
                    adapter.notifyDataSetChanged()
                    // Revealed after any callback, including one with an empty result.
                    groupInfo?.visibility = View.VISIBLE
                }
            }
        }
    }
}
