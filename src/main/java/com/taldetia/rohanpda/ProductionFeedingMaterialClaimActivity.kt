/*
 * Lets an operator claim material boxes for one production unit before feeding it. On start it
 * loads the unit whose id arrives in the "WorkStationId" extra, then fetches that unit's boxes
 * into a list that the inner adapter shares and displays. Scanning a box barcode, or using the row
 * context menu, flips a box's selected flag, and the adapter's notifyDataSetChanged also refreshes
 * the total and selected count. The finish button confirms and submits the selected box ids; on
 * success the activity returns RESULT_OK, otherwise per-box errors are written onto matching rows.
 * Printing a box tag is a round trip through a printer-selection activity.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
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
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.remote.ProductionFeedingHelper
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class ProductionFeedingMaterialClaimActivity : BaseBarcodeActivity() {

    /**
     * The adapter is built on this same list instance, so any add, clear or flag change here
     * becomes visible once notifyDataSetChanged is called.
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()
    /**
     * Assigned only after loadWorkStation gets a unit back; while it is null, finishFeeding
     * returns without doing anything.
     */
    private var workStation: ProductionUnit? = null
    /**
     * Holds the box chosen for printing until the printer-selection result comes back; 0 means
     * none, and onActivityResult then prints nothing.
     */
    private var printingBoxId: Int = 0

    private var btnFinish: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtStationCode: TextView? = null
    private var txtCount: TextView? = null

    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_production_feeding_material_claim)

        btnFinish = findViewById(R.id.btn_finish)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtStationCode = findViewById(R.id.txt_station_code)

        adapter = MaterialBoxAdapter(
            this@ProductionFeedingMaterialClaimActivity,
            R.layout.list_material_box_feeding,
            boxes
        )
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        // Stays disabled until a production unit has loaded, so finishing cannot start before
        // boxes can exist.
        btnFinish?.isEnabled = false
        btnFinish?.setOnClickListener {
            finishFeeding()
        }

        // A missing extra reads as 0, so nothing loads, the list stays empty and finish stays
        // disabled.
        val unitId = intent.getIntExtra("WorkStationId", 0)
        if (unitId > 0) {
            loadWorkStation(unitId)
        }

        setupPrintService()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Items are added only for a long press on a box-list row that really holds a MaterialBox.
        if (menu != null && v == lsvBoxes)
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                if (menuInfo.position >= 0) {
                    val item = lsvBoxes?.getItemAtPosition(menuInfo.position)
                    if (item is MaterialBox) {
                        menu.add(
                            Menu.NONE,
                            Menu_BoxInfo,
                            Menu.NONE,
                            R.string.menu_material_box_info
                        )
                        menu.add(
                            Menu.NONE,
                            Menu_PrintBoxCode,
                            Menu.NONE,
                            R.string.menu_print_box_code
                        )
                        // Manual marking is offered only for an unselected box and only when no
                        // barcode scanner is available; with a scanner, boxes must be marked by
                        // scanning.
                        if (!item.isSelected && !barcodeScannerAvailable)
                            menu.add(
                                Menu.NONE,
                                Menu_MarkAsChecked,
                                Menu.NONE,
                                R.string.menu_mark_as_checked
                            )
                        // Unmarking is offered only for a box that is already selected, so exactly
                        // one of the two mark items appears when marking is possible.
                        if (item.isSelected)
                            menu.add(
                                Menu.NONE,
                                Menu_CancelCheckedMark,
                                Menu.NONE,
                                R.string.menu_mark_as_unchecked
                            )
                    }
                }
            }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let { adapterMenuInfo ->
            (lsvBoxes?.getItemAtPosition(adapterMenuInfo.position) as? MaterialBox)?.let { box ->
                when (item.itemId) {
                    Menu_BoxInfo -> {
                        showMaterialBoxInfo(box)
                    }
                    Menu_MarkAsChecked -> {
                        toggleBoxChecked(box, true)
                    }

                    Menu_CancelCheckedMark -> {
                        toggleBoxChecked(box, false)
                    }

                    Menu_PrintBoxCode -> {
                        printBoxCode(box.id)
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Changes the flag in place on the shared list item; the adapter's notifyDataSetChanged
     * override also recounts the selected boxes.
     */
    private fun toggleBoxChecked(
        box: MaterialBox,
        selected: Boolean
    ) {
        box.isSelected = selected
        adapter.notifyDataSetChanged()
    }

    /**
     * Loads in two chained steps: first the unit itself, then, only if it exists, its boxes, each
     * step wrapped in addWaiting/removeWaiting.
     */
    private fun loadWorkStation(productionUnitId: Int) {
        if (productionUnitId <= 0)
            return
        addWaiting()
        ProductionUnitHelper.getAsync(this, productionUnitId) { productionUnit ->
            removeWaiting()
            if (productionUnit != null) {


                workStation= productionUnit
                txtStationCode?.text = productionUnit.code;
                btnFinish?.isEnabled = true;

                addWaiting()
                // The list is emptied before the box request, so if that request returns null the
                // screen shows no boxes instead of stale ones.
                boxes.clear()
                ProductionFeedingHelper.getProductionUnitBoxes(
                    this, productionUnitId
                ) { _boxes ->
                    removeWaiting()
                    if (_boxes != null) {
                        boxes.addAll(_boxes)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank scans skip the membership check and go straight to the base class.
        if (barcode.isBlank())
            return super.onBarcodePicked(barcode)

        //判断是否属于当前生产线
        if (!boxes.any { it.code.equals(barcode, ignoreCase = true) }) {
            // A code matching no box of this unit, compared case-insensitively, only shows a
            // warning and reports the scan as not handled.
            Toast.makeText(
                this@ProductionFeedingMaterialClaimActivity,
                R.string.msg_the_box_not_belong_this_production_unit,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        // Takes the first unselected box with that code. With two boxes coded "A", the first scan
        // marks one, the second scan marks the other, and a third scan falls through to the base
        // class.
        val blankItem =
            boxes.firstOrNull { it.code.equals(barcode, ignoreCase = true) && !it.isSelected }
        if (blankItem != null) {
            blankItem.isSelected = true
            adapter.notifyDataSetChanged()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun finishFeeding() {
        val unitId = workStation?.id
        // Does nothing if no unit is loaded or the unit has no boxes.
        if (unitId != null && unitId > 0 && boxes.isNotEmpty()) {
            // The ids are taken before the confirmation dialog, so the request sends the selection
            // as it stood when finish was pressed.
            val selectedBoxIds = boxes.filter { it.isSelected }.map { it.id }.toTypedArray()
            if (selectedBoxIds.isEmpty()) {
                Toast.makeText(
                    this,
                    R.string.msg_please_scan_the_box_number,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // Errors from an earlier attempt are cleared so that only this attempt's errors appear
            // on rows.
            boxes.forEach {
                it.errorMessage = null
            }
            adapter.notifyDataSetChanged()
            MessageDialog.confirmToDo(
                this,
                R.string.title_confirm,
                R.string.msg_sure_to_production_feeding
            ) {
                addWaiting()
                ProductionFeedingHelper.materialFeedingAsync(
                    this,
                    unitId,
                    selectedBoxIds
                ) { result: ApiResult? ->
                    removeWaiting()
                    // A null result closes the waiting state and shows nothing.
                    if (result != null) {
                        if (result.isSuccess) {
                            Toast.makeText(this,
                                R.string.msg_production_feeding_success,
                                Toast.LENGTH_SHORT)
                                .show()
                            setResult(RESULT_OK)
                            finish()
                        } else if (result.errors?.any { e -> boxes.any { b -> b.id == e.id } } == true) {
                            if (result.errors != null) {
                                for (parseError in result.errors!!) {
                                    boxes.firstOrNull() { b -> b.id == parseError.id }
                                        ?.let { the_one ->
                                            the_one.errorMessage = parseError.value
                                        }
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            result.showErrors(this@ProductionFeedingMaterialClaimActivity)
                        }
                    }
                }
            }
        }
    }


    /**
     * The box id must be stored before opening the printer picker, because the pick result arrives
     * later in onActivityResult.
     */
    private fun printBoxCode(boxId: Int) {
        printingBoxId = boxId
        val intent = Intent(this@ProductionFeedingMaterialClaimActivity,
            SelectPrinterActivity::class.java)
        // Asks the picker for the "BoxTag" template and allows Bluetooth printers.
        intent.putExtra("PrintTemplateCode", "BoxTag")
        intent.putExtra("WithBluetoothPrinter", true)
        this@ProductionFeedingMaterialClaimActivity.startActivityForResult(intent,
            RC_SelectPrinter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Reads the printer name and type from the picker's result and prints a single box,
            // the one saved in printingBoxId.
            if (requestCode == RC_SelectPrinter && data != null) {
                val printerName = data.getStringExtra("PrinterName")
                val printerType = PrinterType.valueOf(data.getStringExtra("PrinterType").toString())
                if(printingBoxId>0)
                    printBoxes(printerType, listOf(printingBoxId), printerName)
            }
        }
    }

    /**
     * An inner class, so it can read the outer txtCount and boxes when refreshing the count.
     */
    inner class MaterialBoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Caches the row's child views in the row's tag so recycled rows skip findViewById.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?
        )

        override fun getCount(): Int {
            return objects.size;
        }

        /**
         * The row position serves as the id, so ids are not stable when the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            //为ListView的一行填充数据。
            var listViewItem: ListViewItem
            var view = convertView
            try {
                // A new row is inflated only when there is no recycled view; a recycled one brings
                // its holder in its tag.
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    listViewItem = ListViewItem(view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_box_code),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_specification),
                        view?.findViewById(R.id.txt_quantity),
                        view?.findViewById(R.id.txt_error_message)
                    )
                    view?.tag = listViewItem
                } else {
                    listViewItem = view.tag as ListViewItem
                }

                // Rows outside the list bounds keep whatever the recycled view already showed.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    listViewItem.boxCode?.text = box.code
                    listViewItem.materialCode?.text = box.materialCode
                    listViewItem.materialName?.text = box.materialName
                    listViewItem.specification?.text = box.materialSpecification
                    listViewItem.quantity?.text = box.quantity.toString()
                    listViewItem.errorMessage?.text = box.errorMessage
                    // The error line takes no space unless the box has a non-blank message.
                    listViewItem.errorMessage?.visibility = if (box.errorMessage.isNullOrBlank())
                        View.GONE
                    else View.VISIBLE

                    // The header color tells selected boxes from the rest at a glance.
                    listViewItem.header?.setBackgroundColor(ContextCompat.getColor(
                        context,
                        if (box.isSelected) R.color.color_selected else R.color.color_normal_item
                    ))
                }
            }catch (e: Exception){

            }
            return view!!
        }

        /**
         * Every data change also rewrites the count text with the total first and the selected
         * count second; for 5 boxes with 2 selected it is formatted with 5 and 2.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.apply {
                text = String.format(
                    getString(R.string.msg_box_count_and_scanned_n2),
                    boxes.size,
                    boxes.count { it.isSelected }
                )
            }
        }
    }

    companion object {
        /**
         * The request code and the menu ids have distinct values, so onActivityResult and
         * onContextItemSelected can tell them apart.
         */
        private const val RC_SelectPrinter: Int = 1024
        private const val Menu_BoxInfo: Int = 1025
        private const val Menu_MarkAsChecked: Int = 1026
        private const val Menu_CancelCheckedMark: Int = 1027
        private const val Menu_PrintBoxCode: Int = 1028
    }
}
