/*
 * Lets the user scan or type a stock location code, loads that location's boxes, shows them as a
 * checkable list and returns the chosen box ids to the calling screen. A barcode, the Enter key or
 * the search button all lead to searchInfo, which looks up the location and then its boxes through
 * StockLocationHelper, in sequence. The boxes list is the same instance the adapter displays, and
 * selectedBoxes holds box ids that getView reads to draw each check icon. Every change ends in the
 * adapter's notifyDataSetChanged, which redraws the list and the count summary. The return button
 * sends the selection back under "BoxIds".
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

@Suppress("SetTextI18n")
class SearchStockLocationBoxesActivity : BaseBarcodeActivity() {

    private var btnInverseSelect: Button? = null
    private var btnReturn: Button? = null
    private var btnSearch: Button? = null
    private var btnSelectAll: Button? = null
    private var btnSelectNone: Button? = null
    private var groupInfo: Group? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtLocationCode: TextView? = null

    /**
     * Passed by reference to the adapter, so clearing or filling it and then notifying the adapter
     * is how the list is refreshed.
     */
    private val boxes: MutableList<MaterialBox> = ArrayList()
    /**
     * Holds box ids rather than list positions, and it is cleared at the start of each location
     * lookup.
     */
    private val selectedBoxes: MutableList<Int> = ArrayList()
    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_stock_location_boxes)
        btnInverseSelect = findViewById(R.id.btn_inverse_select)
        btnReturn = findViewById(R.id.btn_return)
        btnSearch = findViewById(R.id.btn_search)
        btnSelectAll = findViewById(R.id.btn_select_all)
        btnSelectNone = findViewById(R.id.btn_select_none)

        groupInfo = findViewById(R.id.group_info)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtLocationCode = findViewById(R.id.txt_location_code)

        // The info group stays hidden until a location lookup succeeds.
        groupInfo?.visibility = View.GONE
        // The key listener also receives key-up and other keys, so onCodeKeyDown decides which
        // events trigger a search.
        txtLocationCode?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchInfo() }

        adapter = MaterialBoxAdapter(this, R.layout.list_search_stock_location_box, boxes)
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
            // A snapshot is taken before clearing because the filter must test against the
            // previous selection. For example, ids [1,2,3] with [2] selected become [1,3].
            val temp = selectedBoxes.toTypedArray()
            selectedBoxes.clear()
            selectedBoxes.addAll(boxes.map { it.id }.filterNot { temp.contains(it) })
            adapter.notifyDataSetChanged()
        }
        btnReturn?.setOnClickListener {
            // Mapping over boxes keeps the ids in list order, not click order, and drops any
            // selected id that is no longer in the list.
            val ids = boxes.map { it.id }.filter { selectedBoxes.contains(it) }.toIntArray()
            val intent = Intent()
            intent.putExtra("BoxIds", ids)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun onItemClick(position: Int) {
        // Positions outside the current list are ignored.
        if (position <= -1 || position >= boxes.size) {
            return
        }
        val id = boxes[position].id
        // Clicking an item toggles its id. Because the list holds Int, Kotlin's remove here
        // removes by value, not by index.
        if (selectedBoxes.contains(id)) {
            selectedBoxes.remove(id)
        } else {
            selectedBoxes.add(id)
        }
        adapter.notifyDataSetChanged()
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Only the key-down of Enter starts a search, and it is consumed so it is not handled
        // further. Every other event returns false and passes through.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    /**
     * A non-blank scan replaces the typed code and searches at once. A blank scan falls back to
     * the base class handling.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtLocationCode?.text = barcode
            this@SearchStockLocationBoxesActivity.searchInfo()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        txtLocationCode?.text?.trim().toString().also { code ->
            if (code.isBlank())
                return
            // The waiting indicator is removed in both callback branches below.
            addWaiting()
            StockLocationHelper.getAsync(this, code) { location ->
                selectedBoxes.clear()
                // A found location needs a second request for its boxes. That request is made with
                // the location's id, not the typed code.
                if (location != null)
                    StockLocationHelper.getBoxesAsync(this@SearchStockLocationBoxesActivity, location.id, true) { retrievedBoxes ->
                        removeWaiting()
                        boxes.clear()
                        // A null box result leaves the list empty, but the info group is still
                        // shown because the location itself exists.
                        if (retrievedBoxes != null)
                            boxes.addAll(retrievedBoxes)
                        adapter.notifyDataSetChanged()
                        groupInfo?.visibility = View.VISIBLE
                    }
                else {
                    // An unknown code clears the old list, hides the info group and shows an
                    // error.
                    removeWaiting()
                    boxes.clear()
                    adapter.notifyDataSetChanged()
                    groupInfo?.visibility = View.GONE
                    MessageDialog.error(this, R.string.msg_invalid_stock_location_code)
                }
            }
        }
    }

    /**
     * Being an inner class, the adapter reads the activity's selectedBoxes and txtCount directly.
     */
    inner class MaterialBoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialBox>) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // The row id is simply the position.
            return position.toLong()
        }

        @SuppressLint("DefaultLocale", "InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused, and a new row is inflated only when none is supplied.
            @Suppress("NAME_SHADOWING") var convertView = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The tag caches the row's child views, so findViewById runs once per inflated row
                // instead of on every bind.
                var viewTag: ListViewItem? = (convertView.tag as? ListViewItem)
                if (viewTag == null) {
                    convertView.tag = ListViewItem(
                            convertView?.findViewById(R.id.txt_box_code),
                            convertView?.findViewById(R.id.txt_material_code),
                            convertView?.findViewById(R.id.txt_material_name),
                            convertView?.findViewById(R.id.txt_quantity),
                            convertView?.findViewById(R.id.icon_check_box)
                    )
                    viewTag = (convertView.tag as ListViewItem)
                }
                if (position > -1 && position < objects.size) {
                    val item = (objects[position] as MaterialBox)
                    viewTag.boxCode?.text = item.code
                    viewTag.materialCode?.text = item.materialCode
                    viewTag.materialName?.text = item.materialName
                    viewTag.quantity?.text = item.quantity.toString()
                    // The green check icon is shown when the box's id is in the selection.
                    // Otherwise the blank outline icon is shown.
                    viewTag.checkIcon?.setImageResource(when (selectedBoxes.contains(item.id)) {
                        true -> R.drawable.ic_check_box_green_24dp
                        else -> R.drawable.ic_check_box_outline_blank_black_24dp
                    })
                }
            } catch (ex: Exception) {

            }
            return convertView
        }

        /**
         * Also refreshes the summary text. For example, two boxes with quantities 2.5 and 3.0 give
         * a count of 2 and a total of "5.5".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.also {
                it.text = String.format(getString(R.string.msg_box_count_and_quantity_n),
                        boxes.size, boxes.sumByDouble { box -> box.quantity }.toString())
            }
        }

        /**
         * Holds the views of one row for reuse as its tag. A null view is allowed and is skipped
         * when binding.
         */
        inner class ListViewItem(val boxCode: TextView?, val materialCode: TextView?, val materialName: TextView?, val quantity: TextView?, val checkIcon: ImageView?)
    }
}
