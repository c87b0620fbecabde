/*
 * Collects scanned material boxes for a production-return stock-in, lists them with a running box
 * count and quantity total, and then submits them or prints tags for them. A scan reaches
 * onBarcodePicked, which fetches a box summary asynchronously and appends it to the shared boxes
 * list. Every change to that list is followed by BoxAdapter.notifyDataSetChanged, which also
 * refreshes the summary text. A submit sends the distinct box ids to StockInHelper. Success clears
 * the list and offers to open PutOnShelfActivity, while per-box errors are written onto the boxes
 * and shown under each row.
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

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class MaterialReturnStockActivity : BaseBarcodeActivity() {

    /**
     * Ids for the two context-menu entries, plus the request code that onActivityResult matches to
     * recognise the printer picker's reply.
     */
    companion object {
        private const val Menu_BoxInfo  = 1024
        private const val Menu_RemoveBox = 1025
        private const val RC_SelectPrinter = 1026
    }

    /**
     * The adapter reads this same list instance, so each add, remove or clear must be followed by
     * adapter.notifyDataSetChanged for the rows and the summary to catch up.
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()

    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var btnInStock: Button? = null
    private var btnPrintBoxTags: Button? = null
    private lateinit var adapter: BoxAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_material_return_stock)

        btnInStock = findViewById(R.id.btn_in_stock)
        btnPrintBoxTags = findViewById(R.id.btn_print_box_tags)
        txtCount = findViewById(R.id.txt_count)
        lsvBoxes = findViewById(R.id.lsv_boxes)

        adapter = BoxAdapter(this, R.layout.list_production_return_material, boxes)

        lsvBoxes?.adapter = adapter

        lsvBoxes?.setEmptyMessage()

        lsvBoxes?.clickShowContextMenu(this)

        // The summary stays hidden until notifyDataSetChanged runs with at least one box.
        txtCount?.visibility = View.GONE

        btnInStock?.setOnClickListener { submit() }

        btnPrintBoxTags?.setOnClickListener { printBoxTags() }

        setupPrintService()
    }

    public override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Only rows of lsvBoxes with a valid position get a menu; other views keep whatever the
        // superclass added.
        if(menu == null || v != lsvBoxes || menuInfo !is AdapterView.AdapterContextMenuInfo || menuInfo.position < 0)
            return
        val i = lsvBoxes?.getItemAtPosition(menuInfo.position)
        if(i !is MaterialBox)
            return
        menu.add(Menu.NONE, Menu_BoxInfo, Menu.NONE, R.string.menu_material_box_info)
        menu.add(Menu.NONE, Menu_RemoveBox, Menu.NONE, R.string.menu_remove_box)
    }

    public override fun onContextItemSelected(item: MenuItem): Boolean {

        val info = item.menuInfo
        if(info is AdapterView.AdapterContextMenuInfo) {
            // The box is looked up again from the menu's position, so an entry acts only if that
            // row still holds a MaterialBox.
            val i = lsvBoxes?.getItemAtPosition(info.position)
            if (i is MaterialBox) {
                when (item.itemId) {
                    Menu_BoxInfo -> showMaterialBoxInfo(i)
                    Menu_RemoveBox -> removeBox(i)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun submit() {
        // Duplicate ids are sent once; with no boxes the method returns without asking for
        // confirmation.
        val boxIds = boxes.map { b -> b.id }.distinct().toTypedArray()
        if (boxIds.isEmpty())
            return
        val activity = this
        MessageDialog.confirmToDo(this, R.string.title_in_stock, R.string.msg_sure_in_stock) {
            activity.addWaiting()
            // removeWaiting runs before the null check, so the waiting indicator is cleared even
            // when no result comes back.
            StockInHelper.productionReturnAsync(activity, boxIds) { res ->
                activity.removeWaiting()
                if (res == null)
                    return@productionReturnAsync
                // A non-null stockIn counts as success; the list is reset before the dialog, so it
                // is empty whether or not the user chooses to put away.
                if (res.stockIn != null) {
                    activity.reset()
                    MessageDialog.confirm(
                        activity,
                        R.string.title_in_stock_completed,
                        R.string.msg_ask_in_stock_to_put_away,
                        {
                            val intent = Intent(activity, PutOnShelfActivity::class.java)
                            // The new screen receives the stock-in number under "StockInNumber",
                            // and this activity finishes so it is not returned to.
                            intent.putExtra("StockInNumber", res.stockIn.number)
                            activity.startActivity(intent)
                            activity.finish()
                        })
                } else if (!res.boxErrors.isNullOrEmpty()) {
                    // Every box is overwritten, so boxes without a matching error id get null and
                    // lose any earlier message; with an error only for id 7, box 7 shows its
                    // message and box 8 is cleared.
                    for (b in activity.boxes)
                        b.errorMessage = res.boxErrors.firstOrNull { err -> err.id == b.id }?.errorMessage
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun reset() {
        boxes.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if(barcode.isNotBlank()) {
            // Codes are compared ignoring case, so a scan of "abc" matches a listed "ABC" and is
            // handed to the superclass without a lookup.
            if (boxes.any { b -> b.code.equals(barcode, true) })
                return super.onBarcodePicked(barcode)
            val activity = this
            MaterialBoxHelper.getSummaryAsync(this, barcode) {
                box ->
                if (box == null)
                    Toast.makeText(activity, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                else if(boxes.any { b -> b.code.equals(box.code, true) })
                    return@getSummaryAsync
                else {
                    boxes.add(box)
                    activity.adapter.notifyDataSetChanged()
                }
            }
            // The barcode is reported as handled at once, before the lookup finishes.
            return true;
        }
        return super.onBarcodePicked(barcode)
    }

    private fun removeBox(mb: MaterialBox){
        // After a confirmation the box is removed and the list refreshed; a box that is no longer
        // in the list is ignored without a dialog.
        if(!boxes.contains(mb))
            return
        val activity= this
        MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_remove_this_item){
            activity.boxes.remove(mb)
            activity.adapter.notifyDataSetChanged()
        }
    }

    inner class BoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialBox>) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Size and rows come from objects, the list passed in, rather than ArrayAdapter's own
         * storage.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var cv = convertView

            if (cv == null) {
                cv = inflater.inflate(itemLayoutResource, parent, false)
            }
            try {
                // The row's tag caches a ListViewItem holder, so findViewById runs only the first
                // time an inflated row is used.
                var view = cv.tag as? ListViewItem
                if (view == null) {
                    cv.tag = ListViewItem(
                        cv.findViewById(R.id.txt_box_code),
                        cv.findViewById(R.id.txt_material_code),
                        cv.findViewById(R.id.txt_material_name),
                        cv.findViewById(R.id.txt_specification),
                        cv.findViewById(R.id.txt_error_message),
                        cv.findViewById(R.id.txt_quantity)
                    )
                    view = cv.tag as ListViewItem
                }

                // Positions outside the list leave the row showing its previous content.
                if(position > -1 && position < objects.size) {
                    val box = objects[position]

                    view.boxCode?.text = box.code
                    view.materialCode?.text = box.materialCode
                    view.materialName?.text = box.materialName
                    view.specification?.text = box.materialSpecification
                    view.quantity?.text = box.quantity.toString()
                    view.errorMessage?.text = box.errorMessage
                    // The error line takes space only when the box has a non-blank message.
                    view.errorMessage?.setVisibility(if(box.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE)
                }
            } catch (ex: Exception) {
            }
            return cv!!;
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged();
            val view = txtCount
            // Fills the format with the box count and the quantity sum as a string; boxes of 2.5
            // and 3.0 give 2 and "5.5".
            view?.text = String.format(getString(R.string.msg_box_count_and_quantity_n), boxes.size, boxes.sumByDouble { b -> b.quantity }.toString())
            view?.visibility = if(boxes.isEmpty()) View.GONE else View.VISIBLE
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(val boxCode: TextView?,
                                 val materialCode: TextView?,
                                 val materialName: TextView?,
                                 val specification: TextView?,
                                 val errorMessage: TextView?,
                                 val quantity: TextView?)

    }

    private fun printBoxTags() {
        if (boxes.isEmpty())
            return
      
        // The picker is asked for printers for the "BoxTag" template, including Bluetooth ones;
        // its reply comes back with RC_SelectPrinter.
        val intent = Intent(this, SelectPrinterActivity::class.java)
        intent.putExtra("PrintTemplateCode", "BoxTag")
        intent.putExtra("WithBluetoothPrinter", true)
        startActivityForResult(intent, RC_SelectPrinter)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK reply to the printer request that carries data goes on to printing.
        if (resultCode != Activity.RESULT_OK ||
            requestCode != RC_SelectPrinter ||
            data == null
        ) return

        val printerName = data.getStringExtra("PrinterName")
        // The type extra is converted through string interpolation and then matched by valueOf,
        // which needs the exact name of a PrinterType constant.
        val printerType = PrinterType.valueOf("${data.getStringExtra("PrinterType")}")

        // Unlike submit, ids are not deduplicated here; an empty list or a missing printer name
        // ends the method without printing.
        val boxIds = boxes.map { b -> b.id }.toList()

        if (boxIds.isEmpty() || printerName == null)
            return

        printBoxes(printerType, boxIds, printerName)
    }
}
