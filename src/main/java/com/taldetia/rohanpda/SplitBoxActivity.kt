/*
 * Lets an operator split one material box into several boxes by quantity. A box code comes from a
 * scan, the Enter key, the search button or a "BoxCode" intent extra; searchInfo loads the box
 * summary, then its lock status, and when the box is unlocked it seeds the list with one original
 * row holding the full quantity. Tapping a row asks for comma-separated amounts that are carved
 * out of that row, and removing a new row gives its amount back to the original row. submit sends
 * every row quantity in list order to splitAsync and opens the result screen; in demanded mode,
 * returning from that screen ends this activity with the exchange id.
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.MaterialBoxExchangeHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class SplitBoxActivity : BaseBarcodeActivity() {
    private var btnSearch: Button? = null
    private var btnSubmit: Button? = null
    private var groupBoxes: Group? = null
    private var groupBoxInfo: Group? = null
    private var groupIsLocked: Group? = null // 已锁定的Group
    private var lsvBoxes: ListView? = null
    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null
    private var txtStockLocation: TextView? = null
    /**
     * Summary from the last lookup, or null for an unknown code; submit uses its id and compares
     * the list total against its quantity.
     */
    private var originalBox: MaterialBox? = null
    private var isDemandedMode = false // 是否为借助其他界面使用的模式
    /**
     * Id of the last exchange from splitAsync, or 0 when the call returned null; onActivityResult
     * hands it back to the caller.
     */
    private var boxExchangeId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_box)
        btnSearch = findViewById(R.id.btn_search)
        btnSubmit = findViewById(R.id.btn_submit)
        groupBoxes = findViewById(R.id.group_boxes)
        groupBoxInfo = findViewById(R.id.group_box_info)
        groupIsLocked = findViewById(R.id.group_is_locked)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtBoxCode = findViewById(R.id.txt_box_code)
        txtCount = findViewById(R.id.txt_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)
        txtStockLocation = findViewById(R.id.txt_stock_location)
        // All groups stay hidden until a lookup decides which ones apply.
        groupBoxInfo?.visibility = View.GONE
        groupBoxes?.visibility = View.GONE
        groupIsLocked?.visibility = View.GONE
        txtBoxCode?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchInfo() }
        btnSubmit?.setOnClickListener { submit() }
        // The adapter holds the same boxes list, so changing the list and then calling
        // notifyDataSetChanged refreshes both the rows and the count label.
        adapter = BoxAdapter(this, R.layout.list_split_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        val boxCode = intent.getStringExtra("BoxCode")
        if (!boxCode.isNullOrBlank()) { // 由其他界面传入箱子编号时
            txtBoxCode?.setText(boxCode)
            // Together with the onBarcodePicked check, this keeps the passed-in code fixed for the
            // whole session.
            txtBoxCode?.isEnabled = false
            btnSearch?.visibility = View.GONE // 隐藏查询按钮
            isDemandedMode = true // 记录为特定要求的模式
            searchInfo() // 自动执行查询操作
        }
    }

    /**
     * The bounds check ignores positions that no longer match the list.
     */
    private fun onItemClick(position: Int) {
        if (position > -1 && position < boxes.size) {
            splitBox(boxes[position])
        }
    }

    // 拆分箱子
    private fun splitBox(box: BoxInfo) {
        // The check uses the tapped row's current quantity, so a new row can also be split further
        // if it holds more than 1.
        if (box.Quantity <= 1.0) {
            Toast.makeText(this, R.string.msg_box_can_not_be_split, Toast.LENGTH_LONG).show()
            return
        }
        // The title shows the row's current quantity, for example "… - 5.0".
        val title = "${getString(R.string.title_split_box)} - ${box.Quantity}"
        val message = getString(R.string.msg_how_to_split_box)

        InputDialog.show(this, title, message, "",
        { value: String ->
            val number = value.split(',').map { v ->
                v.toDoubleOrNull()?.let { Math.round(it * 1000) / 1000.0 } ?: 0.0
            }.toTypedArray()
            // Entries that do not parse become 0.0 and are then dropped along with negative ones,
            // and each value is rounded to thousandths; "2,abc,-1,1.23456" keeps [2.0, 1.235].
            val numbers = number.filter { v -> v > 0.0 }.toTypedArray()
            if (!numbers.any()) { // 为空的情况
                Toast.makeText(this, R.string.msg_invalid_split_quantity, Toast.LENGTH_LONG).show()
                return@show false
            }
            val sum = numbers.sum()
            // The sum must be strictly below the row's quantity so the source row stays positive;
            // for a 5.0 row, "2,3" is rejected but "2,2.5" leaves 0.5.
            if (sum >= box.Quantity) { // 累加和数超出了原数量
                Toast.makeText(this, R.string.msg_quantity_split_can_not_exceed_original, Toast.LENGTH_LONG).show()
                return@show false
            }
            // 移除原有的，改由新增的输入数
            for (n in numbers) {
                boxes.add(BoxInfo(false, n))
                // Amounts are subtracted in thousandths so repeated splits avoid binary drift;
                // values are rounded to the nearest thousandth. Example: 5.0
                // minus 1.2 gives (5000 - 1200) / 1000.0 = 3.8.
                box.Quantity =
                    (Math.round(box.Quantity * 1000) - Math.round(n * 1000)) / 1000.0
            }
            // Refreshes the rows and the count and total label together.
            adapter.notifyDataSetChanged()
            return@show true
        })
    }

    /**
     * Only the Enter key-down starts a search and is consumed; every other key event returns
     * false, so the field handles it as usual.
     */
    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    private lateinit var adapter: BoxAdapter

    private val boxes: MutableList<BoxInfo> = ArrayList()

    //region BaseBarcodeActivity的成员

    override fun onBarcodePicked(barcode: String): Boolean {
        // In demanded mode a scanned code is passed to the base handler, so it cannot replace the
        // fixed code.
        if (!barcode.isNullOrBlank() && !isDemandedMode) {
            txtBoxCode?.setText(barcode)
            searchInfo()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    //endregion

    // 输入编号后查询所有相关信息
    private fun searchInfo() {
        // A blank or whitespace-only code does nothing, with no message.
        val boxCode = txtBoxCode?.text?.trim().toString()
        if (boxCode.isNullOrBlank()) {
            return
        }
        // Each result path calls removeWaiting; for a valid box it is called only after the lock
        // check also returns.
        addWaiting()
        MaterialBoxHelper.getSummaryAsync(this, boxCode){ box ->
            originalBox = box
            groupBoxInfo?.visibility = View.GONE
            // Rows from the previous box are dropped before the new result is shown.
            boxes.clear()
            if (box == null) { // 无效的箱子编号
                removeWaiting()
                reset()
                MessageDialog.error(this, R.string.msg_invalid_box_code)
            } else { // 有效的箱子编号
                txtMaterialCode?.text = box.materialCode
                txtMaterialName?.text = box.materialName
                txtSpecification?.text = box.materialSpecification
                txtStockLocation?.text = box.locationCode
                groupBoxInfo?.visibility = View.VISIBLE
                MaterialBoxHelper.hasLockedAsync(this, box.id){ locked ->
                    removeWaiting()
                    // A null lock result is treated like a locked box: the list stays empty and
                    // the locked notice is shown.
                    if (locked != null && !locked) {
                        // The original row is added first after the list is cleared, so it is
                        // always at index 0.
                        boxes.add(BoxInfo(true, box.quantity)) // 移入原有箱数据
                        groupIsLocked?.visibility = View.GONE
                        groupBoxes?.visibility = View.VISIBLE
                    } else {
                        groupIsLocked?.visibility = View.VISIBLE
                        groupBoxes?.visibility = View.GONE
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only new rows can be removed, and their amount goes back to the original row, so the list
     * total stays the same; with an original of 3.8 and a new row of 1.2, removing the new row
     * leaves 5.0.
     */
    private fun removeItem(box: BoxInfo) {
        if (!box.isOriginal) {
            val original = boxes.firstOrNull { v -> v.isOriginal }
            if (original != null && boxes.contains(box)) {
                boxes.remove(box)
                original.Quantity += box.Quantity
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun submit() {
        val originalBox = originalBox ?: return
        // More than one row means at least one new box has been split off.
        if (boxes.size > 1) {
            val count = boxes.sumOf { it.Quantity }
            // Submit needs at least one new box and a list total equal to the server
            // quantity to the thousandth; otherwise it does nothing, with no message.
            if (Math.round(count * 1000) == Math.round(originalBox.quantity * 1000)) {
                MessageDialog.confirmToDo(
                    this,
                    R.string.title_confirm,
                    R.string.msg_sure_submit_split_box
                ) {
                    addWaiting()
                    // The original row's remaining quantity is sent first, followed by the new
                    // rows in the order they were added.
                    MaterialBoxExchangeHelper.splitAsync(
                        this,
                        originalBox.id,
                        boxes.map { it.Quantity }.toTypedArray()
                    ) { exchange ->
                        removeWaiting()
                        boxExchangeId = exchange?.id ?: 0
                        if (exchange != null) { // 成功
                            // Clearing the field and the list means a stale split cannot be
                            // submitted again; originalBox is kept, but the empty list makes
                            // submit do nothing.
                            txtBoxCode?.setText(null)
                            reset()
                            // 显示拆分结果界面
                            val intent = Intent(this, BoxExchangeResultActivity::class.java)
                            intent.putExtra("BoxExchangeId", boxExchangeId)
                            // The request code lets onActivityResult recognise the return from the
                            // result screen.
                            startActivityForResult(intent, RC_ShowResult)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Outside demanded mode, the activity stays open after the result screen, ready for the
        // next box.
        if (requestCode == RC_ShowResult && isDemandedMode) { // 借助其他界面使用而退出
            val intent = Intent()
            intent.putExtra("BoxExchangeId", boxExchangeId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Clears the shown box details and the rows; the code field and originalBox are not touched
     * here.
     */
    private fun reset() {
        txtMaterialCode?.text = null
        txtMaterialName?.text = null
        txtStockLocation?.text = null
        groupBoxInfo?.visibility = View.GONE
        groupIsLocked?.visibility = View.GONE
        groupBoxes?.visibility = View.GONE
        boxes.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val RC_ShowResult = 1024 // 显示结果的请求码
    }

    /**
     * A single list row; isOriginal marks the source box, and Quantity changes as amounts are
     * split off or returned.
     */
    class BoxInfo(val isOriginal: Boolean, var Quantity: Double)

    @Suppress("PrivatePropertyName")
    inner class BoxAdapter @SuppressLint("ServiceCast") constructor(
        context: Context,
        private val LAYOUT_ID: Int,
        private val objects: List<BoxInfo>
    ) : ArrayAdapter<BoxInfo>(context, LAYOUT_ID, objects) {
        /**
         * The inflater is created once for the adapter and reused for every new row view.
         */
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * The count and item ids come straight from the shared list, and an item's id is simply
         * its position.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("SetTextI18n")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // A new view gets a ListViewItem tag holding its child views; a recycled view reuses
            // that tag, so the views are not looked up again.
            var view = convertView
            val viewItem: ListViewItem
            if (view == null) {
                try {
                    view = inflater.inflate(LAYOUT_ID, parent, false)
                    val header = view.findViewById<View>(R.id.view_header)
                    val name = view.findViewById<TextView>(R.id.txt_name)
                    val quantity = view.findViewById<TextView>(R.id.txt_quantity)
                    val button = view.findViewById<ImageButton>(R.id.btn_remove)
                    viewItem = ListViewItem(header, name, quantity, button)
                    view.tag = viewItem
                } catch (e: Exception) {
                    return view!!
                }
            } else {
                try {
                    viewItem = view.tag as ListViewItem
                } catch (e: Exception) {
                    return view
                }
            }
            try {
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    if (box.isOriginal) { // 为原先的数据
                        viewItem.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_original)
                        )
                        viewItem.name?.text = context.getString(R.string.lab_original_box)
                        // INVISIBLE keeps the row layout the same as new rows while stopping the
                        // original row from being removed.
                        viewItem.removeButton?.visibility = View.INVISIBLE
                    } else { // 为新拆散的数据
                        viewItem.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_new)
                        )
                        viewItem.name?.text = context.getString(R.string.lab_new_box)
                        viewItem.removeButton?.visibility = View.VISIBLE
                        // The listener is set again on each bind because a recycled view may now
                        // show a different box.
                        viewItem.removeButton?.setOnClickListener { removeItem(box) }
                    }
                    // The quantity is shown with Double.toString, so 3.8 appears as "3.8" and 5 as
                    // "5.0".
                    viewItem.quantity?.text = box.Quantity.toString()
                }
            } catch (e: Exception) {
                return view!!
            }
            return view!!
        }

        /**
         * Every change to the list in this activity goes through this method, so the label always
         * shows the current row count and total; rows of 3.8 and 1.2 give 2 and "5.0".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = String.format(
                getString(R.string.msg_box_count_and_quantity_n),
                boxes.size,
                boxes.sumOf { it.Quantity }.toString())
        }

        /**
         * Holds one row's child views; any of them may be null if the layout lacks that id, which
         * is why they are used with safe calls.
         */
        inner class ListViewItem(
            header: View?,
            name: TextView?,
            quantity: TextView?,
            removeButton: ImageButton?
        ) {
            val header: View?
            val name: TextView?
            val quantity: TextView?
            val removeButton: ImageButton?

            init {
                this.header = header
                this.name = name
                this.quantity = quantity
                this.removeButton = removeButton
            }
        }

    }
}
