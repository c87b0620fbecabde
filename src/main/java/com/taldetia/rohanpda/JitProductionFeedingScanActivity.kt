/*
 * Runs a production feeding screen: the user scans material box barcodes, each new code is
 * resolved to a MaterialBox through JitProductionHelper.getFeedingBox, and the box joins the list
 * shown in the ListView. A work station loaded from the "WorkStationId" intent extra must be set
 * before the finish button works. On finish, after confirmation, all box ids are sent with the
 * station id; success closes the screen with RESULT_OK, and per-box errors are written onto the
 * matching rows. The list, the adapter and the count label share the boxes list, and every change
 * goes through adapter.notifyDataSetChanged so the count label stays in step with it. A context
 * menu on each row can show box info, remove the box or print its label through a printer picked
 * in SelectPrinterActivity.
 */
package com.taldetia.rohanpda

import android.app.Activity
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

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.ProductionOrderStatus
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.remote.JitProductionHelper
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class JitProductionFeedingScanActivity : BaseBarcodeActivity() {
    private var lsvBoxes: ListView? = null
    private var btnFinish: Button? = null
    private var btnProductionTasks: Button? = null

    private lateinit var adapter: MaterialBoxAdapter
    /**
     * Backing list for the adapter; the adapter's objects parameter is this same list, so changes
     * here show on the next notifyDataSetChanged.
     */
    private val boxes = mutableListOf<MaterialBox>()

    private var txtStationCode: TextView? = null
    private var txtCount: TextView? = null

    /**
     * Null until loadWorkStation gets a non-null result; finishFeeding and showProductionTasks do
     * nothing while it is null.
     */
    private var workStation: ProductionUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jit_production_feeding_scan)

        //Bind UI
        btnFinish = findViewById(R.id.btn_finish)
        btnProductionTasks = findViewById(R.id.btn_production_tasks)

        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtStationCode = findViewById(R.id.txt_station_code)

        //Setup list view
        adapter = MaterialBoxAdapter(
            this,
            R.layout.list_material_box_feeding,
            boxes
        )
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        //Setup button
        btnFinish?.isEnabled = false
        // The button starts disabled and is enabled only in loadWorkStation's callback, so feeding
        // cannot be submitted without a station.
        btnFinish?.setOnClickListener { finishFeeding() }

        btnProductionTasks?.setOnClickListener { showProductionTasks() }

        // A missing extra gives 0, which skips loading and leaves the finish button disabled.
        val workStationId = intent.getIntExtra("WorkStationId", 0)
        if (workStationId > 0) loadWorkStation(workStationId)

        setupPrintService()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Builds the menu only for long presses on the box list that carry an adapter position;
        // any other view or menu info gets just the base class menu.
        if (menu == null
            || v != lsvBoxes
            || menuInfo !is AdapterView.AdapterContextMenuInfo
            || menuInfo.position < 0
        ) {
            return
        }
        if (lsvBoxes?.getItemAtPosition(menuInfo.position) is MaterialBox) {
            // Item ids are 1025 (info), 1026 (remove) and 1028 (print), taken from the companion
            // object.
            menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
            menu.add(0, Menu_PrintBoxCode, 0, R.string.menu_print_box_code)
            menu.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
        }
    }

    /**
     * The row is found again from the position in the menu info, so the box is read from the list
     * as it is when the item is picked.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo

        (menuInfo as? AdapterView.AdapterContextMenuInfo)
            ?.let { menuInfo ->
                val materialBox = lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox
                if (materialBox != null) {
                    when (item.itemId) {
                        Menu_BoxInfo -> showMaterialBoxInfo(materialBox)
                        Menu_RemoveBox -> removeBox(materialBox)
                        Menu_PrintBoxCode -> printBoxCode(materialBox.id)
                    }
                }
            }
        // The base result is returned even after one of the three items has been handled here.
        return super.onContextItemSelected(item)
    }

    /**
     * Shows a waiting indicator around the lookup; a null result leaves the old station, the list
     * and the button state unchanged.
     */
    private fun loadWorkStation(workStationId: Int) {
        if (workStationId <= 0) return

        addWaiting()
        ProductionUnitHelper.getAsync(this, workStationId) { result ->
            removeWaiting()
            if (result != null) {
                this.workStation = result
                txtStationCode?.text = result.code
                btnFinish?.isEnabled = true
                // Loading a station clears any boxes scanned before, so the list always belongs to
                // the current station.
                this.boxes.clear()
                this.adapter.notifyDataSetChanged()
            }
        }
    }

    private fun removeBox(materialBox: MaterialBox) {
        // Removes by equality with the row object; the overridden notifyDataSetChanged then also
        // refreshes the count label.
        boxes.remove(materialBox)
        this.adapter.notifyDataSetChanged()
    }

    /**
     * Blank codes and codes already in the list (compared ignoring case, so "ab12" matches a box
     * with code "AB12") go to the base class; any other code starts a lookup and returns true.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            //检查标签是否已扫
            boxes.any { barcode.equals(other = it.code, ignoreCase = true) }
                .let { boxExists: Boolean ->
                    if (!boxExists)
                        tryAddBox(barcode)
                    else
                        return super.onBarcodePicked(barcode)
                }
        } else {
            return super.onBarcodePicked(barcode)
        }
        return true
    }

    /**
     * The code check in onBarcodePicked only sees boxes already added, so two quick scans can both
     * reach here before either callback runs; the id check below keeps such a box from being added
     * twice.
     */
    private fun tryAddBox(code: String) {
        addWaiting(R.string.msg_add_box)
        JitProductionHelper.getFeedingBox(this, code) { materialBox ->
            removeWaiting()

            // A null box adds nothing and shows no message here.
            if (materialBox == null) return@getFeedingBox
            //检查重复项
            if (boxes.any { it.id == materialBox.id }) return@getFeedingBox

            // Appends in scan order; notifying refreshes both the rows and the count label.
            boxes.add(materialBox)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns without a message when no station is loaded, its id is not positive, or no box has
     * been scanned.
     */
    private fun finishFeeding() {
        val workStationId = workStation?.id ?: return
        if (workStationId <= 0) return
        if (!boxes.any()) return

        // The ids are captured before the confirmation dialog, so the request sends the boxes
        // listed at this moment.
        val boxIds = boxes.map { it.id }.toTypedArray()
        // Clears error text from an earlier attempt so only errors from this submission are shown.
        for (item: MaterialBox in boxes) item.errorMessage = null
        adapter.notifyDataSetChanged()

        MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_to_production_feeding) {
            addWaiting()
            JitProductionHelper.materialFeedingAsync(this, workStationId, boxIds) { result ->
                removeWaiting()
                // A null result ends the request with no further change; the boxes stay listed so
                // the user can retry.
                if (result == null) return@materialFeedingAsync
                // On success the screen reports RESULT_OK to its caller and closes.
                if (result.isSuccess) {
                    Toast.makeText(this, R.string.msg_production_feeding_success, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()

                } else if (!result.errors.isNullOrEmpty()) {
                    // 将错误信息标记到对应的料箱
                    result.errors?.forEach { error ->
                        boxes.find { it.id == error.id }
                            ?.let { it.errorMessage = error.value }
                    }
                    // Each error is matched to a box by id and its value shown on that row; errors
                    // whose id matches no listed box are dropped.
                    adapter.notifyDataSetChanged()
                } else {
                    // Errors that carry no per-box list are shown through the result itself.
                    result.showErrors(this)
                }
            }
        }
    }

    //region 打印标签
    companion object {
        /**
         * Request code used to recognise the printer selection result in onActivityResult.
         */
        private const val RC_SelectPrinter = 1024

        private const val Menu_BoxInfo = 1025
        private const val Menu_RemoveBox = Menu_BoxInfo + 1
        /**
         * Offset by 3 from Menu_BoxInfo, so the three menu ids are 1025, 1026 and 1028.
         */
        private const val Menu_PrintBoxCode = Menu_BoxInfo + 3
    }

    /**
     * Holds the box chosen for printing while SelectPrinterActivity is open, since the result
     * comes back in a separate callback; 0 means no box is waiting.
     */
    private var printingBoxId = 0

    /**
     * The picker is asked for the "BoxTag" template with Bluetooth printers included; the print
     * itself happens in onActivityResult.
     */
    private fun printBoxCode(materialBoxId: Int) {
        printingBoxId = materialBoxId
        val nextIntent = Intent(this, SelectPrinterActivity::class.java).apply {
            putExtra("PrintTemplateCode", "BoxTag")
            putExtra("WithBluetoothPrinter", true)
        }
        startActivityForResult(nextIntent, RC_SelectPrinter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK
            && requestCode == RC_SelectPrinter
            && data != null
        ) {
            val printerName = data.getStringExtra("PrinterName")
            // The printer type comes back as the enum constant's name and is turned back into
            // PrinterType by valueOf.
            val printerType = PrinterType.valueOf(data.getStringExtra("PrinterType").toString())

            // Prints only the single remembered box, as a one-element list.
            if (printingBoxId > 0) printBoxes(printerType, listOf(printingBoxId),printerName)
        }
    }
    //endregion

    private fun showProductionTasks() {
        // Does nothing until a station is loaded.
        this.workStation?.let {
            val nextIntent = Intent(this,ProductionUnitTasksActivity::class.java).apply {
                putExtra("ProductionUnitCode", it.code)
                // 只获取未下线的执行中、领料中、待加工的任务单
                val status = listOf(
                    ProductionOrderStatus.ProductionConfirmed,
                    ProductionOrderStatus.MaterialClaiming,
                    ProductionOrderStatus.MaterialReceived,
                    ProductionOrderStatus.InProduction
                ).joinToString { it.name }
                // joinToString uses its default ", " separator, giving "ProductionConfirmed,
                // MaterialClaiming, MaterialReceived, InProduction"; inside it the lambda's it is
                // each status, not the station.
                putExtra("status", status)
            }
            startActivity(nextIntent)
        }
    }

    //region Adapter
    inner class MaterialBoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(
        context,
        itemLayoutResource,
        objects
    ) {
        private var inflater =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        /**
         * Row ids are positions, so they change when an earlier box is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Counts the list passed in, which is the activity's boxes list.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Reuses convertView when given and reads its holder from the tag; on a new view the child
         * views are found once and stored in the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = null
            val holder: ListViewItem

            // Inflate and store a view lookup cache for use later
            if (convertView == null) {
                try {
                    // a ViewHolder object keeps references to child views to avoid unneccessary calls
                    // to findViewById() on each row
                    val header: View?
                    val boxCode: TextView?
                    val materialCode: TextView?
                    val materialName: TextView?
                    val materialSpecification: TextView?
                    val quantity: TextView?
                    val errorMessage: TextView?

                    view = inflater.inflate(itemLayoutResource, parent, false)
                    header = view?.findViewById<View>(R.id.view_header)
                    boxCode = view?.findViewById(R.id.txt_box_code)
                    materialCode = view?.findViewById(R.id.txt_material_code)
                    materialName = view?.findViewById(R.id.txt_material_name)
                    materialSpecification = view?.findViewById(R.id.txt_specification)
                    quantity = view?.findViewById(R.id.txt_quantity)
                    errorMessage = view?.findViewById(R.id.txt_error_message)

                    holder = ListViewItem(
                        header,
                        boxCode,
                        materialCode,
                        materialName,
                        materialSpecification,
                        quantity,
                        errorMessage
                    )

                    view?.tag = holder
                } catch (ex: Exception) {
                    // On any failure while building a new row, the inflated view is returned
                    // unfilled.
                    return view!!
                }
            } else {
                try {
                    // view already inflated, reference the holder to avoid repeated calls to findViewById()
                    view = convertView
                    // A recycled view whose tag is not a ListViewItem is returned as it is.
                    holder = view.tag as ListViewItem
                } catch (ex: Exception) {
                    return convertView
                }
            }
            try {
                // Positions outside the list leave the row as inflated or recycled; exceptions
                // while filling are ignored.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]

                    // Fill the TextViews with the values from the data source
                    holder.boxCode?.text = item.code
                    holder.materialCode?.text = item.materialCode
                    holder.materialName?.text = item.materialName
                    holder.materialSpecification?.text = item.materialSpecification
                    holder.quantity?.text = item.quantity.toString()

                    holder.errorMessage?.text = item.errorMessage
                    // The error line takes space only when the box has non-blank error text, so
                    // rows without errors stay compact.
                    holder.errorMessage?.visibility =
                        if (item.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE

                    // 固定标题颜色
                    holder.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_selected
                        )
                    )
                }
            } catch (ex: Exception) {
            }

            // Return the completed view to render on screen
            return view!!
        }

        /**
         * Every data change also rewrites txtCount with the box count and the summed quantity,
         * e.g. boxes with quantities 10 and 5 give 2 and "15".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            txtCount?.let {
                it.text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    boxes.size,
                    boxes.sumOf { b -> b.quantity }.toString()
                )
            }
        }

        /**
         * Cached child views of one row; each may be null when the row layout lacks that id, which
         * is why every use is null-safe.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val materialSpecification: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?
        )
    }

    //endregion
}
