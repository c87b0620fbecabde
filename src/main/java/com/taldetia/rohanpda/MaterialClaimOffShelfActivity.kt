/*
 * Runs the off-shelf step for a material claim: the user types or scans a claim number, the claim
 * and its per-material summaries are loaded, and then box codes are scanned, or a per-material
 * scan screen is opened, to raise each row's selected quantity before the claim is submitted. The
 * nullable materialClaim field decides where a scanned barcode goes: with no claim loaded it is
 * taken as a claim number, otherwise as a box code. The items list is shared with the list adapter
 * and changed in place, so every change is followed by notifyDataSetChanged. After a successful
 * submit the user can move straight to the stock-out screen for the returned number.
 */
package com.taldetia.rohanpda

import android.app.Activity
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
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.MaterialClaimMaterialSummary
import com.taldetia.rohanpda.models.MaterialClaimStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.MaterialClaimHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

import kotlin.math.max

class MaterialClaimOffShelfActivity : BaseBarcodeActivity() {
    companion object {
        /**
         * Request codes that onActivityResult uses to tell results from the material scan screen
         * apart from results of the claim search screen.
         */
        private const val RC_ScanMaterial = 1024
        private const val RC_SearchMore = 1025
    }

    private lateinit var adapter: MaterialItemAdapter
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnSubmit: Button? = null
    private var groupInfo: Group? = null
    private var lsvItems: ListView? = null
    private var txtMaterialClaimNumber: TextView? = null
    private var txtStatus: TextView? = null
    private var materialClaim: MaterialClaim? = null
    /**
     * Starts false and is replaced in onCreate by the stored option; its negation is passed to the
     * item summary query, and the options menu toggles it.
     */
    private var showFinishedItems = false
    /**
     * Each item load takes the next value and keeps it. A response is applied only if no newer
     * load has started since, so if a toggle starts load 2 while load 1 is still pending, a late
     * reply to load 1 is dropped.
     */
    private var itemsLoadId = 0

    /**
     * This same list instance is handed to the adapter, so rows reflect edits here once
     * notifyDataSetChanged is called.
     */
    private val items = mutableListOf<MaterialClaimMaterialSummary>()
    /**
     * Passed to the search screen as names joined with the default ", " separator, giving
     * "Confirmed, OffShelf".
     */
    private val acceptStatus: Array<MaterialClaimStatus> = arrayOf(
            MaterialClaimStatus.Confirmed,
            MaterialClaimStatus.OffShelf)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_material_claim_off_shelf)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnSubmit = findViewById(R.id.btn_submit)
        groupInfo = findViewById(R.id.group_info)
        lsvItems = findViewById(R.id.lsv_items)
        txtMaterialClaimNumber = findViewById(R.id.txt_material_claim_number)
        txtStatus = findViewById(R.id.txt_status)

        // Claim details stay hidden until a claim has been loaded successfully.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadMaterialClaim() }
        btnSubmit?.setOnClickListener { submit() }
        // The key listener receives both down and up events; only Enter on key down is handled, so
        // one press starts exactly one load.
        txtMaterialClaimNumber?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchMaterialClaim() }

        adapter = MaterialItemAdapter(this, R.layout.list_material_claim_item_summary, items)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }

        val showFinished = DbOptions.getValue(this, "MaterialClaimOffShelf_ShowFinishedItems")
        // A missing option keeps the false default; a stored string counts as true only if it
        // reads "true", ignoring case.
        showFinishedItems = showFinished?.toBoolean() ?: showFinishedItems
    }

    /**
     * Returning true consumes the Enter key so the text view does not also act on it.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadMaterialClaim()
            return true
        }
        return false
    }

    private fun searchMaterialClaim() {
        val intent = Intent(this, SearchMaterialClaimActivity::class.java)
        intent.putExtra("Status", acceptStatus.joinToString { it.name })
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun loadMaterialClaim() {
        val number = txtMaterialClaimNumber?.text.toString().trim()
        // Blank input is ignored, so no request is sent and no waiting indicator is shown.
        if (number.isBlank()) return

        addWaiting()
        MaterialClaimHelper.getAsync(this, number) {
            removeWaiting()
            if (it != null) {
                materialClaim = it
                txtMaterialClaimNumber?.setText(it.number)
                txtStatus?.setText(it.status.toLocalString())
                groupInfo?.visibility = View.VISIBLE
                // Received also enables the button, but submit turns that status away with a
                // message instead of calling the server.
                btnSubmit?.isEnabled = it.status == MaterialClaimStatus.Confirmed
                        || it.status == MaterialClaimStatus.OffShelf
                        || it.status == MaterialClaimStatus.Sent
                        || it.status == MaterialClaimStatus.Received
                loadMaterialClaimItems(it.id)
            } else {
                // An unknown number clears the current claim, so later scans are again treated as
                // claim numbers.
                reset()
                Toast.makeText(this, R.string.msg_invalid_material_claim_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadMaterialClaimItems(materialClaimId: Int) {
        // Old rows are cleared at once, so rows from a previous claim are not shown while the new
        // list is loading.
        items.clear()
        adapter.notifyDataSetChanged()
        addWaiting()
        val loadId = ++itemsLoadId
        MaterialClaimHelper.getItemsSummaryAsync(this, materialClaimId, !showFinishedItems) { list ->
            removeWaiting()
            // removeWaiting runs even for a superseded response, keeping it paired with the
            // addWaiting above; only a current, non-null list is added.
            if (list != null && loadId == itemsLoadId) {
                items.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Any non-blank barcode is consumed here; blank ones go to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            if (materialClaim == null) {
                txtMaterialClaimNumber?.setText(barcode)
                loadMaterialClaim()
            } else {
                trySelectBox(barcode)
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun trySelectBox(boxCode: String) {
        // The claim is captured now, so the callbacks below use the claim that was loaded at scan
        // time even if it is reset before they run.
        val materialClaim = materialClaim ?: return
        MaterialBoxHelper.getAsync(this, boxCode) {
            if (it == null) {
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                return@getAsync
            }

            // The returned quantity is added to the row whose material matches the box. If that
            // material has no row in the list, for example because finished items are hidden,
            // nothing on screen changes.
            MaterialClaimHelper.selectBoxAsync(this, materialClaim.id, it.id) { quantity ->
                if (quantity != null) {
                    val item = items.firstOrNull { i -> i.materialId == it.materialId }
                    if (item != null) {
                        item.selectedQuantity += quantity
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Opens the scan screen for one material; when it returns OK, onActivityResult refreshes just
     * that row from the server.
     */
    private fun onItemClick(position: Int) {
        val materialClaim = materialClaim ?: return
        val item = items.getOrNull(position) ?: return
        val intent = Intent(this, MaterialClaimOffShelfScanActivity::class.java)
        intent.putExtra("MaterialClaimId", materialClaim.id)
        intent.putExtra("MaterialId", item.materialId)
        intent.putExtra("MaterialCode", item.materialCode)
        intent.putExtra("MaterialName", item.materialName)
        startActivityForResult(intent, RC_ScanMaterial)
    }

    private fun submit() {
        val materialClaim = materialClaim ?: return

        // Only Confirmed, OffShelf and Sent may be submitted; any other status shows a message and
        // no request is made.
        if (materialClaim.status != MaterialClaimStatus.Confirmed
                && materialClaim.status != MaterialClaimStatus.OffShelf
                && materialClaim.status != MaterialClaimStatus.Sent) {
            Toast.makeText(this, R.string.msg_material_claim_has_been_prepared, Toast.LENGTH_SHORT).show()
            return
        }

        MessageDialog.confirmToDo(this, R.string.title_material_claim_off_shelf, R.string.msg_sure_off_shelf) {
            // Errors from the previous attempt are cleared before the new one, so only errors from
            // this response end up shown.
            for (item in items) {
                item.errorMessage = null
            }
            adapter.notifyDataSetChanged()

            addWaiting(R.string.msg_material_claim_off_shelf)
            MaterialClaimHelper.offShelfAsync(this, materialClaim.id) {
                removeWaiting()
                // A null response ends the callback after the waiting indicator is removed.
                if (it == null) return@offShelfAsync

                if (it.isSuccess) {
                    // A success without a value leaves the screen unchanged; with a value the form
                    // is reset, and the user is then asked whether to open stock-out for the
                    // returned number.
                    if (it.value != null) {
                        reset()
                        MessageDialog.confirmToDo(this, R.string.title_off_shelf_success, R.string.msg_off_shelf_to_out_stock) {
                            val intent = Intent(this, StockOutActivity::class.java)
                            intent.putExtra("StockOutNumber", it.value.number)
                            startActivity(intent)
                            finish()
                        }
                    }
                } else if (it.errors != null && it.errors!!.isNotEmpty()) {
                    for (error in it.errors!!) {
                        val item = items.firstOrNull { i -> i.materialId == error.id }
                        if (item != null) {
                            item.errorMessage = error.value
                        }
                    }
                    adapter.notifyDataSetChanged()
                    Toast.makeText(this, R.string.msg_error_occurred, Toast.LENGTH_SHORT).show()
                    // The list scrolls to the first flagged row, so the user sees at least one
                    // failing material.
                    var index = items.indexOfFirst { i -> !i.errorMessage.isNullOrBlank() }
                    if (index > -1) {
                        lsvItems?.smoothScrollToPosition(index)
                    }
                } else {
                    it.showErrors(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_ScanMaterial -> {
                    if (data != null) {
                        // A missing extra gives 0, which is then looked up as a material id.
                        val materialId = data.getIntExtra("MaterialId", 0)
                        loadItemSummary(materialId)
                    }
                }
                RC_SearchMore -> {
                    val msgNumber = data?.getStringExtra("Number")
                    if (!msgNumber.isNullOrBlank()) {
                        txtMaterialClaimNumber?.setText(msgNumber)
                        loadMaterialClaim()
                    }
                }
            }
        }
    }

    /**
     * Replaces, rather than adds to, the selected quantity of one row with the value from the
     * server. If the claim was cleared meanwhile, nothing is loaded.
     */
    private fun loadItemSummary(materialId: Int) {
        val materialClaim = materialClaim ?: return
        MaterialClaimHelper.getItemSummaryAsync(this, materialClaim.id, materialId) {
            if (it != null) {
                val item = items.firstOrNull { i -> i.materialId == it.materialId }
                if (item != null) {
                    item.selectedQuantity = it.selectedQuantity
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The items list is left as is; only the claim, header fields and submit button are cleared.
     */
    private fun reset() {
        materialClaim = null
        txtMaterialClaimNumber?.setText(null)
        btnSubmit?.isEnabled = false
        txtStatus?.setText(null)
        groupInfo?.visibility = View.INVISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val result = super.onCreateOptionsMenu(menu)

        // The menu is inflated only when the base class reports that it built the menu, and its
        // check mark starts from the stored option.
        if (result && menu != null) {
            menuInflater.inflate(R.menu.menu_material_claim_off_shelf, menu)
            val item = menu.findItem(R.id.menu_show_finished_items)
            item?.isChecked = showFinishedItems
        }
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_show_finished_items) {
            toggleShowFinishedItems()
            item.isChecked = showFinishedItems
        }
        // The base class still gets the event, whichever item was selected.
        return super.onOptionsItemSelected(item)
    }

    private fun toggleShowFinishedItems() {
        // The new value is stored as "true" or "false", the same form read back in onCreate, and
        // the list reloads only if a claim is loaded.
        showFinishedItems = !showFinishedItems
        val value = showFinishedItems.toString()
        DbOptions.setValue(this, "MaterialClaimOffShelf_ShowFinishedItems", value)

        materialClaim?.let {
            loadMaterialClaimItems(it.id)
        }
    }

    /**
     * Keeps a reference to the activity's items list instead of a copy, so the count and rows
     * always follow that list.
     */
    inner class MaterialItemAdapter(
            context: Context,
            private val itemLayoutResource: Int,
            private val objects: List<MaterialClaimMaterialSummary>)
        : ArrayAdapter<MaterialClaimMaterialSummary>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Reuses recycled row views: the holder of view lookups is built once per new view and
         * kept in its tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            try {
                var item: ListViewItem
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                            convertView?.findViewById(R.id.view_header),
                            convertView?.findViewById(R.id.txt_material_code),
                            convertView?.findViewById(R.id.txt_material_name),
                            convertView?.findViewById(R.id.txt_specification),
                            convertView?.findViewById(R.id.txt_finished_quantity),
                            convertView?.findViewById(R.id.txt_pending_quantity),
                            convertView?.findViewById(R.id.txt_error_message)
                    )
                    convertView?.tag = item
                } else {
                    item = convertView.tag as ListViewItem
                }
                // The position is checked against the list size; out of range, the view is
                // returned without being bound.
                if (position > -1 && position < objects.size) {
                    val obj = objects[position]
                    item.materialCode?.setText(obj.materialCode)
                    item.materialName?.setText(obj.materialName)
                    item.specification?.setText(obj.materialSpec)
                    item.finishedQuantity?.setText(obj.selectedQuantity.toString())
                    // A negative pending quantity is shown as zero, so -2.5 is shown as 0.0.
                    item.unfinishedQuantity?.setText(max(0.0, obj.pendingQuantity).toString())

                    // Header color: over-selected, still pending, or complete
                    item.header?.setBackgroundColor(ContextCompat.getColor(context,
                            when {
                                // With a total of 10, a selected 12 shows the warning color, 7 the
                                // pending color, and exactly 10 the accept color.
                                obj.selectedQuantity > obj.totalQuantity -> R.color.color_warning
                                obj.selectedQuantity < obj.totalQuantity -> R.color.color_pending
                                else -> R.color.color_accept
                            }))

                    item.errorMessage?.setText(obj.errorMessage)
                    // The error line takes up no space unless the row has a non-blank message.
                    item.errorMessage?.visibility =
                            if (obj.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                // A binding error is only printed, and the view is still returned, possibly only
                // partly filled.
                e.printStackTrace()
            }

            return convertView!!
        }

        /**
         * Item ids are simply list positions, so they are not stable when the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Holds the looked-up child views of one row; any of them may be null if the layout lacks
         * that id.
         */
        inner class ListViewItem(
                val header: View?,
                val materialCode: TextView?,
                val materialName: TextView?,
                val specification: TextView?,
                val finishedQuantity: TextView?,
                val unfinishedQuantity: TextView?,
                val errorMessage: TextView?)
    }
}
