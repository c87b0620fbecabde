/*
 * Lets the user look up a material inspection by number, show its time, result, status and passed
 * items, and turn a finished inspection into a stock-in. The number can be typed, scanned, passed
 * in the launching intent or picked on a search screen, and each of these fills txtNo and calls
 * loadInspection. loadInspection fetches the summary asynchronously and stores it in inspection
 * and inspectionItems. submit works only from that stored state, so it does nothing until a lookup
 * has succeeded. After a stock-in succeeds the form is cleared, and the user may go on to put-away
 * with the new stock-in number.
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
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.MaterialInspection
import com.taldetia.rohanpda.models.MaterialInspectionItem
import com.taldetia.rohanpda.models.MaterialInspectionResult
import com.taldetia.rohanpda.models.MaterialInspectionStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class InspectionStockInActivity : BaseBarcodeActivity() {

    companion object {
        /**
         * Request code that onActivityResult uses to recognise the search screen's result.
         */
        private const val RC_SearchMore = 1024
    }

    private lateinit var adapter: InspectionItemsAdapter
    /**
     * Handed to the adapter by reference. It is cleared and refilled in place and never replaced,
     * so the adapter always shows this same list once notifyDataSetChanged is called.
     */
    private val inspectionItems: MutableList<MaterialInspectionItem> = mutableListOf()
    /**
     * Last inspection that loaded successfully. It is null until a lookup succeeds and is set back
     * to null when one fails, and while it is null submit returns at once.
     */
    private var inspection: MaterialInspection? = null

    private var btnSearch: Button? = null
    private var btnStartScan: Button? = null
    private var btnSearchMore: Button? = null
    private var groupInspectionInfo: Group? = null
    private var lsvContent: ListView? = null
    private var txtNo: EditText? = null
    private var txtInspectionTime: TextView? = null
    private var txtResult: TextView? = null
    private var txtStatus: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_stock_in)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScan = findViewById(R.id.btn_start_scan)
        groupInspectionInfo = findViewById(R.id.group_inspection_info)
        lsvContent = findViewById(R.id.lsv_content)
        txtInspectionTime = findViewById(R.id.txt_inspection_time)
        txtNo = findViewById(R.id.txt_no)
        txtResult = findViewById(R.id.txt_result)
        txtStatus = findViewById(R.id.txt_status)

        adapter = InspectionItemsAdapter(this, R.layout.list_delivery_in_stock, inspectionItems)
        lsvContent?.adapter = adapter
        lsvContent?.setEmptyMessage()
        // Inspection details stay hidden until a lookup returns a result.
        groupInspectionInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadInspection() }
        btnStartScan?.setOnClickListener { submit() }

        txtNo?.apply {
            // The listener returns the handler's result, so Enter is consumed and other keys still
            // reach the EditText.
            setOnKeyListener { _, _, keyEvent ->
                onNumberKeyDown(keyEvent)
            }
        }
        btnSearchMore?.setOnClickListener { searchMaterialInspections() }

        // A non-blank inspection number in the launch intent starts a lookup at once. A missing or
        // blank extra leaves the form empty.
        intent.getStringExtra("InspectionNumber").let {
            if (!it.isNullOrBlank()) {
                txtNo?.setText(it)
                loadInspection()
            }
        }
    }

    private fun searchMaterialInspections() {
        startActivityForResult(
            Intent(this, SearchMaterialInspectionsActivity::class.java),
            RC_SearchMore
        )
    }

    private fun onNumberKeyDown(keyEvent: KeyEvent): Boolean {
        val keyCode = keyEvent.keyCode
        // Only the key-down event of Enter is consumed, and it starts a lookup only when the field
        // has text. Key-up and all other keys return false so the field handles them.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (!txtNo?.text.isNullOrBlank()) {
                loadInspection()
            }
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the search screen with a non-blank "Number" extra replaces
        // the field and starts a lookup.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_SearchMore) {
                val no = data?.getStringExtra("Number")
                if (!no.isNullOrBlank()) {
                    txtNo?.setText(no)
                    loadInspection()
                }
            }
        }
    }

    /**
     * A non-blank scan is taken as an inspection number and consumed. Blank scans fall through to
     * the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadInspection()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun loadInspection() {
        val no = txtNo?.text.toString().trim()

        // Blank input does nothing: no request is sent and no waiting indicator is shown.
        if (!no.isNullOrBlank()) {
            // The waiting indicator is added before the request and removed first in the callback,
            // whatever the outcome.
            addWaiting()
            MaterialInspectionHelper.getSummaryAsync(this, no, true) {
                removeWaiting()
                if (it != null) {
                    inspection = it
                    // The field is rewritten with the number the server returned, replacing what
                    // was typed or scanned.
                    txtNo?.setText(it.number)
                    txtInspectionTime?.text = it.startTime
                    txtResult?.text = it.result.toLocalString(this)
                    txtStatus?.text = it.status.toLocalString(this)
                    // Colour by result: all passed uses the passed colour, partially passed the
                    // unknown colour, all rejected the rejected colour, and any other result grey.
                    when (it.result) {
                        MaterialInspectionResult.AllPassed -> {
                            txtResult?.setTextColor(ContextCompat.getColor(this, R.color.color_passed))
                        }
                        MaterialInspectionResult.PartiallyPassed -> {
                            txtResult?.setTextColor(ContextCompat.getColor(this, R.color.color_unknown))
                        }
                        MaterialInspectionResult.AllRejected->{
                            txtResult?.setTextColor(ContextCompat.getColor(this, R.color.color_rejected))
                        }
                        else->{
                            txtResult?.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
                        }
                    }

                    groupInspectionInfo?.visibility = View.VISIBLE
                    btnStartScan?.setEnabled(true)

                    // Clearing and then adding keeps the adapter's list instance. An inspection
                    // with no items leaves the list empty, so the empty message shows.
                    inspectionItems.clear()
                    if (it.items.isNotEmpty()) {
                        inspectionItems.addAll(it.items)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // A failed lookup drops the earlier inspection, so a later submit cannot act
                    // on it.
                    inspection = null
                    reset()
                    Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun submit() {
        // Takes a local copy so the checks and the asynchronous call below use one value, even if
        // a later lookup replaces the field.
        val inspection = this.inspection ?: return

        // The checks run in this order: the inspection must be finished, its result must be all or
        // partially passed, and the item list must not be empty. Each failure shows its own
        // message and stops.
        if (inspection.status != MaterialInspectionStatus.Finished) {
            Toast.makeText(
                this,
                R.string.msg_the_inspection_has_not_been_finished,
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (inspection.result != MaterialInspectionResult.AllPassed
            && inspection.result != MaterialInspectionResult.PartiallyPassed
        ) {
            Toast.makeText(
                this,
                R.string.msg_no_passed_inspection_items,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (inspectionItems.isNotEmpty()) {
            // Stock-in runs only after the user confirms. The request is keyed by the inspection
            // id, not by the text in the field.
            MessageDialog.confirmToDo(this, R.string.title_in_stock, R.string.msg_sure_in_stock) {
                addWaiting()
                StockInHelper.inspectionInStockAsync(this, inspection.id) { stockInForm ->
                    removeWaiting()
                    // On success the form is cleared first, then a second confirmation offers
                    // put-away. Accepting opens the put-away screen with the new stock-in number
                    // and closes this screen. A null form only removes the waiting indicator.
                    if (stockInForm != null) {
                        reset()
                        MessageDialog.confirmToDo(
                            this,
                            R.string.title_in_stock_completed,
                            R.string.msg_ask_in_stock_to_put_away
                        ) {
                            val putOnShelfIntent = Intent(this, PutOnShelfActivity::class.java)
                            putOnShelfIntent.putExtra("StockInNumber", stockInForm.number)
                            startActivity(putOnShelfIntent)
                            finish()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.msg_no_items_to_be_in_stock, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Clears the list and the number, time and result fields and hides the details. It leaves the
     * stored inspection as it is, so each caller decides whether to drop it.
     */
    private fun reset() {
        this.inspectionItems.clear()
        txtNo?.setText(null)
        txtInspectionTime?.text = null
        txtResult?.text = null
        groupInspectionInfo?.visibility = View.INVISIBLE

        adapter.notifyDataSetChanged()
    }


    // region InspectionItemsAdapter
    inner class InspectionItemsAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialInspectionItem>) :
        ArrayAdapter<MaterialInspectionItem>(context, itemLayoutResource, objects) {

        /**
         * The inflater is fetched once from the context and reused for every row.
         */
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Counts the same list that was passed to the base class, which is inspectionItems.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Uses a row holder. A new row is inflated and its four text views are cached in its tag,
         * while a recycled row reuses the cached holder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            try {
                val item: ListViewItem
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_box_count)
                    )
                    view.tag = item
                } else {
                    item = view.tag as ListViewItem
                }

                // Positions outside the list skip binding, so the row keeps whatever text it
                // already had.
                if (position > -1 && position < objects.size) {
                    val inspectionItem = objects[position]
                    item.materialCode?.text = inspectionItem.materialCode
                    item.materialName?.text = inspectionItem.materialName
                    item.specification?.text = inspectionItem.specification
                    // Shows the item's passed box count, formatted with the box_count_value string
                    // resource.
                    item.boxCount?.text = getString(R.string.box_count_value).format(inspectionItem.passedBoxCount)
                }
            } catch (e: Exception) {
                // A row that fails to bind is returned as it is
            }
            return view!!
        }

        /**
         * The item id is just the position, so ids change whenever the list is reloaded.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Holds a row's four text views, stored in the row's tag. Any of them may be null if the
         * layout lacks that id.
         */
        inner class ListViewItem(
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val boxCount: TextView?
        )
    }
    // endregion

}
