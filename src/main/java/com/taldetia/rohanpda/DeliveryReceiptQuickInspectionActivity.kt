/*
 * Lets a user load a supplier delivery receipt from a typed number, a scanned barcode or a search
 * screen, list its materials, inspect them one at a time or pass them all, and submit the result.
 * loadReceipt fetches the receipt and, for New or Inspecting receipts, its materials, then merges
 * in results already kept in DbMaterialInspections. onActivityResult reads that same local store
 * back after a material inspection screen returns. submit and passAll copy box counts and per-item
 * records from the local store into inspectionItems before submitInspection sends them. A
 * successful submission clears the local store and the screen, then offers to continue to
 * stock-in.
 */
package com.taldetia.rohanpda

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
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
import com.taldetia.rohanpda.db.DbMaterialInspections
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.DeliveryReceiptStatus
import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.InspectionSource
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.remote.DeliveryReceiptHelper
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

/**
 * Screen state is held in receipt, delivery and inspectionItems. The adapter wraps inspectionItems
 * directly, so every change to that list has to be followed by notifyDataSetChanged before the
 * list view shows it.
 */
class DeliveryReceiptQuickInspectionActivity : BaseBarcodeActivity("BE13C7F8CBA44CD8A04534FFD38BFF60") {
    private var lsvContent: ListView? = null
    private var btnPassAll: Button? = null
    private var btnCompleteInspection: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnGoToInStock: Button? = null

    private var groupInspectionInfo: Group? = null
    private var txtNo: EditText? = null
    private var txtSupplier: TextView? = null
    private var txtDeliveryNumber: TextView? = null
    private var txtReceivingTime: TextView? = null
    private var txtStatus: TextView? = null

    /**
     * Null until a lookup succeeds. Every action that needs a receipt returns early, or shows an
     * error, while it is null.
     */
    private var receipt: SupplierDeliveryReceipt? = null
    private var delivery: SupplierDelivery? = null
    /**
     * Shared by reference with the adapter. It is only changed in place with clear, addAll and
     * per-item edits and is never reassigned, so the adapter keeps seeing the current contents.
     */
    private val inspectionItems = mutableListOf<InspectionMaterial>()
    private lateinit var adapter: DeliveryInspectionItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_delivery_receipt_quick_inspection)
        btnCompleteInspection = findViewById(R.id.btn_complete_inspection)
        btnGoToInStock = findViewById(R.id.btn_go_to_in_stock)
        btnPassAll = findViewById(R.id.btn_pass_all)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        groupInspectionInfo = findViewById(R.id.group_inspection_info)
        lsvContent = findViewById(R.id.lsv_content)
        txtDeliveryNumber = findViewById(R.id.txt_delivery_number)
        txtNo = findViewById(R.id.txt_no)
        txtReceivingTime = findViewById(R.id.txt_receiving_time)
        txtStatus = findViewById(R.id.txt_status)
        txtSupplier = findViewById(R.id.txt_supplier)

        adapter = DeliveryInspectionItemAdapter(this, R.layout.list_inspection_delivery, inspectionItems)
        lsvContent?.adapter = adapter
        lsvContent?.setEmptyMessage()
        lsvContent?.setOnItemClickListener { _, _, position, _ -> onInspectionItemClick(position) }
        // Header info stays hidden and both action buttons stay disabled until loadReceipt gets a
        // receipt back and picks the buttons by status.
        groupInspectionInfo?.visibility = View.INVISIBLE
        btnSearch?.setOnClickListener { loadReceipt() }
        btnSearchMore?.setOnClickListener { searchReceipt() }
        btnCompleteInspection?.isEnabled = false
        btnCompleteInspection?.setOnClickListener { submit() }
        btnPassAll?.isEnabled = false
        btnPassAll?.setOnClickListener { passAll() }
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event!!) }
        btnGoToInStock?.setOnClickListener { goToInStock() }
        // Shown only after a receipt loads with a status other than New or Inspecting.
        btnGoToInStock?.visibility = View.GONE

        // Fall back to the last inspected receipt when none is passed in
        val number = intent.getStringExtra("ReceiptNumber")
            ?: DbOptions.getValue(this, "LastInspectReceiptNumber")
        // A missing or blank number starts no lookup, so the screen opens empty.
        if (!number.isNullOrBlank()) {
            txtNo?.setText(number)
            loadReceipt()
        }
    }

    /**
     * Consumes only the Enter key-down. A blank field is swallowed without a lookup. A number
     * equal to the loaded receipt's number does not reload: with R1 loaded, Enter on R1 does
     * nothing and Enter on R2 reloads. Other keys, and the key-up of Enter, return false so the
     * field handles them normally.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            if (txtNo?.text.isNullOrBlank()) {
                return true
            }
            if (receipt == null || receipt!!.number != "${txtNo?.text}") {
                loadReceipt()
            }
            return true
        }
        return false
    }

    private fun searchReceipt() {
        // Opens the search screen limited to status New. The chosen number comes back through
        // onActivityResult under RC_SearchReceipt.
        val intent = Intent(this, SearchDeliveryReceiptsActivity::class.java)
        intent.putExtra("Status", "New")
        startActivityForResult(intent, RC_SearchReceipt)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked. For a search, a null intent or a blank number leaves the
        // screen as it was.
        when (requestCode) {
            RC_SearchReceipt -> {
                if (data != null) {
                    val number = data.getStringExtra("ReceiptNumber")
                    if (!number.isNullOrBlank()) {
                        txtNo?.setText(number)
                        loadReceipt()
                    }
                }
            }
            RC_InspectItem -> {
                // After an item inspection, the locally saved records for this receipt are read
                // again. Each record's result and quick-pass flag are copied onto the first list
                // entry with the same materialId. Records whose material is not in the list are
                // skipped.
                if (receipt != null) {
                    val materials = DbMaterialInspections.getList(
                            this,
                            InspectionSource.SupplierDeliveryReceipt,
                            receipt!!.id
                    )
                    for (material in materials) {
                        val target = inspectionItems.firstOrNull { it.materialId == material.materialId }
                        if (target != null) {
                            target.result = material.result
                            target.isQuickPassed = material.isQuickPassed
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Scanner input replaces the number field and loads at once. A blank barcode is passed to
        // the base class instead.
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadReceipt()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun onInspectionItemClick(position: Int) {
        // The checks run in order: a missing receipt or delivery gives an error, and an Inspected
        // receipt only gives a toast. Either way, no inspection screen opens.
        if (receipt == null || delivery == null) {
            MessageDialog.error(this, R.string.msg_please_enter_valid_delivery_number)
            return
        }
        if (receipt!!.status == DeliveryReceiptStatus.Inspected) {
            Toast.makeText(this, R.string.msg_this_receipt_has_been_inspected, Toast.LENGTH_SHORT).show()
            return
        }
        // Passes every material id in list order plus the tapped position, so the detail screen
        // knows the whole list and where to start.
        if (position in 0 until inspectionItems.size) {
            val intent = Intent(this, MaterialInspectionActivity::class.java)
            intent.putExtra("SourceType", InspectionSource.SupplierDeliveryReceipt.toString())
            intent.putExtra("SourceId", receipt!!.id)
            intent.putExtra("MaterialIds", inspectionItems.map { it.materialId }.toIntArray())
            intent.putExtra("Position", position)

            startActivityForResult(intent, RC_InspectItem)
        }
    }

    /**
     * Reads the number field, shows a waiting indicator and fetches the receipt. Each callback
     * calls removeWaiting first, so every addWaiting here is matched by exactly one removeWaiting.
     */
    private fun loadReceipt() {
        val number = "${txtNo?.text}"
        if (number.isBlank()) {
            return
        }

        addWaiting(R.string.msg_loading_receipt)

        DeliveryReceiptHelper.getAsync(this, number, false) { result ->
            removeWaiting()
            if (result != null) {
                receipt = result
                delivery = result.deliveryOrder
                // Replaces the typed text with the number the lookup returned.
                txtNo?.setText(result.number)
                txtStatus?.text = result.status.toLocalString(this)
                txtSupplier?.text = delivery?.supplier?.name
                txtDeliveryNumber?.text = delivery?.number
                txtReceivingTime?.text = result.receivingTime
                groupInspectionInfo?.visibility = View.VISIBLE
                // New and Inspecting receipts show pass-all and complete-inspection. Any other
                // status shows only go-to-stock-in.
                when (result.status) {
                    DeliveryReceiptStatus.New,
                    DeliveryReceiptStatus.Inspecting -> {
                        btnCompleteInspection?.visibility = View.VISIBLE
                        btnCompleteInspection?.isEnabled = true
                        btnPassAll?.visibility = View.VISIBLE
                        btnPassAll?.isEnabled = true
                        btnGoToInStock?.visibility = View.GONE
                        btnGoToInStock?.isEnabled = false
                    }
                    else -> {
                        btnCompleteInspection?.visibility = View.GONE
                        btnCompleteInspection?.isEnabled = false
                        btnPassAll?.visibility = View.GONE
                        btnPassAll?.isEnabled = false
                        btnGoToInStock?.visibility = View.VISIBLE
                        btnGoToInStock?.isEnabled = true
                    }
                }

                // Remembered so onCreate can reopen this receipt when no number is passed in.
                DbOptions.setValue(this, "LastInspectReceiptNumber", result.number)

                // Only New and Inspecting receipts fetch materials. For any other status the item
                // list is not touched here.
                if (result.status == DeliveryReceiptStatus.New ||
                    result.status == DeliveryReceiptStatus.Inspecting) {
                    // A second waiting indicator for the material fetch, removed first thing in
                    // its own callback.
                    addWaiting(R.string.msg_loading_materials)

                    DeliveryReceiptHelper.getMaterialsAsync(this, result.id) { materials ->
                        removeWaiting()
                        // Cleared before the null check, so a failed material fetch leaves an
                        // empty list rather than the previous receipt's items.
                        inspectionItems.clear()
                        if (materials != null) {
                            inspectionItems.addAll(materials)

                            // Restore results already saved locally for this receipt
                            val items = DbMaterialInspections.getList(
                                    this,
                                    InspectionSource.SupplierDeliveryReceipt,
                                    result.id
                            )
                            // Only the result is restored here, not the quick-pass flag.
                            // onActivityResult restores both.
                            for (item in items) {
                                val target = inspectionItems.firstOrNull { it.materialId == item.materialId }
                                if (target != null) {
                                    target.result = item.result
                                }
                            }
                            // Writes the merged list back, so the local store holds an entry for
                            // each fetched material. submit and onActivityResult later read these
                            // entries.
                            DbMaterialInspections.save(
                                    this,
                                    InspectionSource.SupplierDeliveryReceipt,
                                    result.id,
                                    inspectionItems
                            )
                        }

                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                // A failed lookup drops the current receipt and list so that no action works on
                // stale data.
                receipt = null
                delivery = null
                groupInspectionInfo?.visibility = View.INVISIBLE
                inspectionItems.clear()
                adapter.notifyDataSetChanged()
                Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_delivery_inspection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clears every locally saved inspection record, not just this receipt's, then empties
            // the screen.
            R.id.menu_clear_cache -> {
                DbMaterialInspections.clear(this)
                reset()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks, in order, that a receipt is loaded and not Inspected, that the list is non-empty,
     * that no result is Doubt and that every box count is positive. Only then does it confirm and
     * submit.
     */
    private fun submit() {
        if (receipt == null) {
            return
        }
        if (receipt!!.status == DeliveryReceiptStatus.Inspected) {
            MessageDialog.error(this, R.string.msg_this_receipt_has_been_inspected)
            return
        }
        if (inspectionItems.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_items_to_be_inspected, Toast.LENGTH_LONG).show()
            return
        }
        // Any item still at Doubt blocks submission, because Doubt counts as not yet inspected.
        for (material in inspectionItems) {
            if (material.result == InspectionResult.Doubt) {
                Toast.makeText(this, R.string.msg_some_items_still_uninspected, Toast.LENGTH_LONG).show()
                return
            }
        }

        val materialInspections = DbMaterialInspections.getList(
            this,
            InspectionSource.SupplierDeliveryReceipt,
            receipt!!.id
        )
        val materialItems =
            DbMaterialInspections.getAllMaterialItems(
                this,
                InspectionSource.SupplierDeliveryReceipt,
                receipt!!.id
            )
        // Clears the quick-pass flag so a full inspection is sent. Copies the box count from the
        // matching local record and attaches that material's item records from the local store.
        for (material in inspectionItems) {
            material.isQuickPassed = false
            val inspection = materialInspections.firstOrNull { it.materialId == material.materialId }
            if (inspection != null) {
                material.inspectedBoxCount = inspection.inspectedBoxCount
            }
            material.items =
                materialItems.filter { it.materialId == material.materialId }.toTypedArray()
        }
        // Runs after the copy above. A material with no local record keeps whatever count it
        // already had, and a count of zero or less on any material stops the submit.
        for (material in inspectionItems) {
            if (material.inspectedBoxCount <= 0) {
                Toast.makeText(
                    this,
                    R.string.msg_inspected_box_count_must_lg_zero,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        // A single rejected item record anywhere sends the flow to askIfConcessionPass instead of
        // the plain confirmation. Neither path sets quick pass.
        for (item in materialItems) {
            if (item.result == InspectionResult.Rejected) {
                askIfConcessionPass(receipt!!.id, inspectionItems)
                return
            }
        }

        MessageDialog.confirmToDo(
            this,
            R.string.title_complete_inspection,
            R.string.msg_sure_complete_inspection
        ) { submitInspection(receipt!!.id, inspectionItems, false, false) }
    }

    /**
     * Both buttons submit with quick pass off. The positive button sets the concession flag and
     * the negative button leaves it false, so the server gets rejected items either accepted by
     * concession or rejected.
     */
    private fun askIfConcessionPass(
        receiptId: Int,
        inspectionItems: MutableList<InspectionMaterial>
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.title_how_to_handle)
        builder.setMessage(R.string.msg_inspection_how_to_handle_abnormal_items)
        builder.setPositiveButton(
            builder.getContext().getString(R.string.btn_inspection_concession_pass),
            { _, _ -> submitInspection(receiptId, inspectionItems, false, true) })
        builder.setNegativeButton(
            builder.getContext().getString(R.string.btn_inspection_reject),
            { _, _ -> submitInspection(receiptId, inspectionItems, false, false) })
        builder.create().show()
    }

    /**
     * Unlike submit, this runs no Doubt or box-count checks. Every item is flagged quick-passed
     * before the confirmation, and the flag stays set in the list even if the user cancels.
     */
    private fun passAll() {
        if (receipt == null) {
            return
        }
        if (receipt!!.status == DeliveryReceiptStatus.Inspected) {
            MessageDialog.error(this, R.string.msg_this_receipt_has_been_inspected)
            return
        }

        val materialInspections = DbMaterialInspections.getList(
            this,
            InspectionSource.SupplierDeliveryReceipt,
            receipt!!.id
        )
        val materialItems =
            DbMaterialInspections.getAllMaterialItems(
                this,
                InspectionSource.SupplierDeliveryReceipt,
                receipt!!.id
            )
        // The same local box counts and item records are attached as in submit, so a quick pass
        // still carries whatever was inspected in detail.
        for (material in inspectionItems) {
            material.isQuickPassed = true
            val inspection = materialInspections.firstOrNull { it.materialId == material.materialId }
            if (inspection != null) {
                material.inspectedBoxCount = inspection.inspectedBoxCount
            }
            material.items =
                materialItems.filter { it.materialId == material.materialId }.toTypedArray()
        }

        MessageDialog.confirmToDo(
            this,
            R.string.title_quick_pass,
            R.string.msg_sure_quick_pass_all
        ) { submitInspection(receipt!!.id, inspectionItems, true, false) }
    }

    /**
     * Sends the items with the two flags. submit and the reject choice send (false, false), the
     * concession choice sends (false, true) and passAll sends (true, false).
     */
    private fun submitInspection(
        receiptId: Int,
        inspectionItems: MutableList<InspectionMaterial>,
        isQuickPassed: Boolean,
        isConcessionPassed: Boolean
    ) {
        addWaiting()

        MaterialInspectionHelper.quickInspectReceiptAsync(
            this,
            receiptId,
            inspectionItems,
            isQuickPassed,
            isConcessionPassed
        ) { inspection ->
            removeWaiting()
            // A null inspection leaves the screen and the local store unchanged, so the user can
            // try again.
            if (inspection != null) {
                DbMaterialInspections.clear(this)
                reset()

                MessageDialog.confirm(
                    this,
                    R.string.title_inspection_completed,
                    R.string.msg_ask_inspection_to_in_stock,
                    {
                        // Stock-in opens only if the user confirms, with the new inspection's
                        // number. This screen then finishes.
                        val intent = Intent(this, InspectionStockInActivity::class.java)
                        intent.putExtra("InspectionNumber", inspection.number)
                        startActivity(intent)
                        finish()
                    }
                )
            }
        }
    }

    private fun goToInStock() {
        // Looks up the inspection already created for this receipt and opens stock-in with its
        // number. If none is found, nothing happens.
        if (receipt != null) {
            MaterialInspectionHelper.getBySourceIdAsync(
                this,
                "DeliveryReceipt",
                receipt!!.id
            ) { inspection ->
                if (inspection != null) {
                    val intent = Intent(this, InspectionStockInActivity::class.java)
                    intent.putExtra("InspectionNumber", inspection.number)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Empties the screen, the local inspection store and the remembered receipt number. A later
     * launch without an extra then starts with an empty screen.
     */
    private fun reset() {
        receipt = null
        delivery = null
        inspectionItems.clear()
        txtNo?.setText(null)
        txtSupplier?.text = null
        txtDeliveryNumber?.text = null
        txtReceivingTime?.text = null
        groupInspectionInfo?.visibility = View.INVISIBLE
        DbMaterialInspections.clear(this)
        DbOptions.remove(this, "LastInspectReceiptNumber")
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Request codes tell onActivityResult whether the result comes from the search screen or
         * from a material inspection.
         */
        private const val RC_SearchReceipt = 1024
        private const val RC_InspectItem = 1025
    }

    /**
     * Row adapter over the activity's inspectionItems. Rows are recycled, with their child views
     * cached in a ListViewItem stored in the view tag.
     */
    inner class DeliveryInspectionItemAdapter(context: Context,
                                              private val itemLayoutResource: Int,
                                              private val objects: MutableList<InspectionMaterial>)
        : ArrayAdapter<InspectionMaterial>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Reports the size of the shared backing list, so the row count follows inspectionItems
         * directly.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused as is, and a new row is inflated without being attached to
            // the parent.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            val listItem: ListViewItem
            try {
                // Only a newly inflated row builds a holder. A recycled row reads the holder back
                // from its tag.
                if (convertView == null) {
                    listItem = ListViewItem(view.findViewById(R.id.txt_material_code),
                            view.findViewById(R.id.txt_material_name),
                            view.findViewById(R.id.txt_specification),
                            view.findViewById(R.id.txt_box_count),
                            view.findViewById(R.id.txt_result),
                            view.findViewById(R.id.view_header))
                    view.tag = listItem
                } else {
                    listItem = view.tag as ListViewItem
                }
            } catch (ex: Exception) {
                // If the holder cannot be built or read, the row is returned without data.
                return view
            }

            try {
                // Out-of-range positions leave the row with whatever it showed before.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]

                    listItem.materialCode?.text = item.materialCode
                    listItem.materialName?.text = item.materialName
                    listItem.specification?.text = item.specification
                    // Fills the box-count format string with the item's box count.
                    listItem.boxCount?.text = String.format(
                            getString(R.string.box_count_value),
                            item.boxCount)

                    // The quick-pass flag overrides the stored result, so such rows always show
                    // the quick-pass label in the passed colour.
                    if (item.isQuickPassed) {
                        listItem.result?.text = getString(R.string.inspection_quick_pass)
                        listItem.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_passed)
                        )
                    } else {
                        listItem.result?.text = item.result.toLocalString(context)
                        listItem.header?.setBackgroundColor(
                            when (item.result) {
                                InspectionResult.Passed ->
                                    ContextCompat.getColor(context, R.color.color_passed)
                                InspectionResult.Rejected ->
                                    ContextCompat.getColor(context, R.color.color_rejected)
                                else ->
                                    ContextCompat.getColor(context, R.color.color_unknown)
                            }
                        )
                    }
                }
            } catch (ex: Exception) {
            }

            return view
        }

        override fun getItemId(position: Int): Long {
            // Rows have no stable ids, so the position serves as the id.
            return position.toLong()
        }

        /**
         * Caches the row's child views so a recycled row skips the findViewById lookups. Any of
         * them may be null if the layout lacks that id.
         */
        inner class ListViewItem(
                val materialCode: TextView?,
                val materialName: TextView?,
                val specification: TextView?,
                val boxCount: TextView?,
                val result: TextView?,
                val header: View?
        )
    }
}
