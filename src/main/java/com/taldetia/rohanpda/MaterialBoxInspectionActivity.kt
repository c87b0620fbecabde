/*
 * An Android screen for inspecting one receipt box: it loads the box details and its check rules,
 * lets the user record a result for each rule in a second screen, and then submits an overall pass
 * or reject. onCreate reads the box ids from the launching intent and calls loadInspectionInfo,
 * which fills the header fields and the shared inspectionItems list. A list tap opens
 * MaterialCheckRuleInspectionActivity for a result, and onActivityResult writes that result back
 * into the matching item. The pass and reject buttons check the items, then submitInspection
 * confirms, sends, returns the ids and outcome to the caller and closes.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.DeliveryInspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.MaterialCheckRuleResult
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class MaterialBoxInspectionActivity : BaseActivity()
{
    /**
     * Read from the "MaterialBoxId" extra with 0 as the default; it is only echoed back in the
     * result intent after a successful submit.
     */
    private var materialBoxId: Int = 0
    /**
     * A value of 0 (missing extra) skips loading entirely, leaving the list empty; a positive id
     * is used for both the load and the submit.
     */
    private var receiptBoxId: Int = 0

    /**
     * The adapter holds this same list instance, so it must be changed in place (clear/addAll) and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private val inspectionItems = mutableListOf<DeliveryInspectionMaterial>()
    private lateinit var adapter: InspectionItemAdapter

    // Instantiate Views
    private var btnPass: Button? = null
    private var btnReject: Button? = null
    private var lsvInspectionItems: ListView? = null

    private var txtBoxCode: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtQuantity: TextView? = null
    private var txtSpecification: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_box_inspection)

        // Link UI control
        btnPass = findViewById(R.id.btn_pass)
        btnReject = findViewById(R.id.btn_reject)
        lsvInspectionItems = findViewById(R.id.lsv_inspection_items)

        txtBoxCode = findViewById(R.id.txt_box_code)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtQuantity = findViewById(R.id.txt_quantity)
        txtSpecification = findViewById(R.id.txt_specification)

        // Create custom adapter for wrapped listview items
        adapter = InspectionItemAdapter(this@MaterialBoxInspectionActivity, R.layout.list_material_inspection, inspectionItems)
        this@MaterialBoxInspectionActivity.lsvInspectionItems?.adapter = adapter
        this@MaterialBoxInspectionActivity.lsvInspectionItems?.setEmptyMessage()

        // Setup listening for ListView item click event
        this@MaterialBoxInspectionActivity.lsvInspectionItems?.setOnItemClickListener { adapterView, view, i, l ->
            onItemClick(i)
        }

        btnPass?.setOnClickListener {
            passInspection()
        }

        btnReject?.setOnClickListener {
            rejectInspection()
        }

        // These extras are read after the listeners are set, but no click can arrive before
        // onCreate returns, so the order is harmless.
        materialBoxId = intent.getIntExtra("MaterialBoxId", 0)
        receiptBoxId = intent.getIntExtra("ReceiptBoxId", 0)

        if(receiptBoxId > 0)
            loadInspectionInfo(receiptBoxId)
    }

    private fun loadInspectionInfo(receiptBoxId: Int)
    {
        addWaiting(R.string.msg_is_loading)
        MaterialInspectionHelper.getReceiptBoxInspectionInfo(this@MaterialBoxInspectionActivity, receiptBoxId) { result ->

            removeWaiting()

            // A null result leaves the screen as it was, with the waiting indicator already
            // removed.
            if (result != null) {
                txtBoxCode?.text = result.materialBox.code

                txtMaterialCode?.text = result.materialBox.materialCode
                txtMaterialName?.text = result.materialBox.materialName

                txtSpecification?.text = result.materialBox.materialSpecification
                txtQuantity?.text = result.materialBox.quantity.toString()

                // - Obtain latest inspection results and populate inspection items
                this.inspectionItems.clear()
                // Each check rule becomes one item; saved results are then matched by checkRuleId,
                // and if several results share an id only the first is applied.
                this.inspectionItems.addAll(result.checkRules.map {
                    DeliveryInspectionMaterial(it)
                })

                this.inspectionItems.forEach { item ->
                    val result = result.results.firstOrNull { it.checkRuleId == item.checkRuleId }
                    if(result != null) {
                        item.result = result.result
                        item.description = result.description
                    }
                }

                // - Reset button state
                btnReject?.isEnabled = this.inspectionItems.any()

                this.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed child screens are ignored, so the item keeps its previous result.
        if(resultCode != RESULT_OK) return

        when(requestCode) {
            RC_CheckRuleInspection -> {
                data?.let {
                    // The child screen must send back CheckRuleId, because that id is the only way
                    // to find the item again; 0 or an unknown id changes nothing.
                    val materialCheckRuleId = it.getIntExtra("CheckRuleId", 0)
                    if (materialCheckRuleId > 0) {
                        val currentItem = this.inspectionItems.firstOrNull { it.checkRuleId == materialCheckRuleId }
                        if (currentItem != null) {
                            // The "Result" extra must hold the exact name of an InspectionResult
                            // constant, since valueOf matches by name.
                            currentItem.result = InspectionResult.valueOf(it.getStringExtra("Result").toString())
                            currentItem.description = it.getStringExtra("Description")

                            this.adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun onItemClick(position: Int) {
        // Guards against header/footer or stale positions outside the item list.
        if(position <= -1 || position >= this.inspectionItems.size) return

        val currentItem = this.inspectionItems[position]

        val intent = Intent(this@MaterialBoxInspectionActivity, MaterialCheckRuleInspectionActivity::class.java)
        intent.putExtra("CheckRuleId", currentItem.checkRuleId)
        intent.putExtra("CheckRuleName", currentItem.checkRule?.name)
        intent.putExtra("Description", currentItem.description)

        startActivityForResult(intent, RC_CheckRuleInspection)
    }

    private fun passInspection() {
        // Only an explicit Rejected blocks passing; items without a result do not. For items
        // Passed, Rejected, unset, pass is refused but reject is allowed.
        if(inspectionItems.any { it.result == InspectionResult.Rejected }) {
            Toast.makeText(this@MaterialBoxInspectionActivity, R.string.msg_there_are_rejected_inspection_item, Toast.LENGTH_SHORT).show()
            return
        }

        // - Approve inspection
        submitInspection(InspectionResult.Passed)
    }

    private fun rejectInspection() {
        // Rejecting needs at least one item marked Rejected; with all items Passed or unset the
        // user is told to pass instead.
        if(!inspectionItems.any { it.result == InspectionResult.Rejected }) {
            Toast.makeText(this@MaterialBoxInspectionActivity, R.string.msg_there_are_no_any_rejected_inspection_items, Toast.LENGTH_SHORT).show()
            return
        }

        // - Reject inspection
        submitInspection(InspectionResult.Rejected)
    }

    private fun submitInspection(inspectionResult: InspectionResult) {

        // The snapshot is taken before the confirmation dialog, so it reflects the items as they
        // were when the button was pressed.
        val inspectionResults = inspectionItems.map {
            MaterialCheckRuleResult(it.checkRuleId, it.result, null, it.description)
        }

        MessageDialog.confirmToDo(this@MaterialBoxInspectionActivity,
            R.string.title_box_inspection,
            R.string.msg_sure_submit_box_inspection) {

            addWaiting(R.string.msg_is_submitting)
            MaterialInspectionHelper.inspectReceiptBoxAsync(this@MaterialBoxInspectionActivity,
                receiptBoxId,
                inspectionResult,
                inspectionResults) { r ->

                removeWaiting()

                // On failure the screen stays open with its data so the user can try again; no
                // message is shown here.
                if (r) {
                    val intent = Intent()
                    intent.putExtra("MaterialBoxId", materialBoxId)
                    intent.putExtra("ReceiptBoxId", receiptBoxId)
                    // IsPassed is derived from the chosen outcome, so it is true only for a Passed
                    // submit.
                    intent.putExtra("IsPassed", inspectionResult == InspectionResult.Passed)
                    intent.putExtra("InspectionResult", inspectionResult.name)

                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Request code used to recognise replies from the check rule screen in onActivityResult.
         */
        private const val RC_CheckRuleInspection = 1024
    }

    /**
     * Renders each inspection item with its rule name, a result icon and a coloured remark.
     */
    inner class InspectionItemAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<DeliveryInspectionMaterial>) : ArrayAdapter<DeliveryInspectionMaterial>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Item ids are simply positions; nothing relies on stable ids.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Create each view for list item
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView = convertView
            try {
                // A ListViewItem is new or recycled?
                convertView = convertView ?: run {
                    val newView = inflater.inflate(itemLayoutResource, parent, false)
                    val holder = ListViewItem(newView?.findViewById(R.id.txt_check_rule), newView?.findViewById(R.id.ico_is_ok), newView?.findViewById(R.id.txt_remark))
                    newView?.tag = holder
                    newView
                }

                val holder = convertView?.tag as ListViewItem

                // - Check is the position legal?
                if(position in 0..(objects.size - 1)) {
                    val currentItem = objects[position]

                    holder.checkRule?.text = currentItem.checkRule?.name
                    // Any result other than Passed or Rejected, including none, shows the unknown
                    // icon and grey remark text.
                    holder.isOK?.setImageResource(when(currentItem.result){
                        InspectionResult.Passed -> R.drawable.ic_ok_color_24
                        InspectionResult.Rejected -> R.drawable.ic_rejected_color_24
                        else -> R.drawable.ic_unknown_color_24
                    })

                    holder.remark?.apply {
                        text = currentItem.description
                        setTextColor(when(currentItem.result){
                            InspectionResult.Passed -> ContextCompat.getColor(context, R.color.color_passed)
                            InspectionResult.Rejected -> ContextCompat.getColor(context, R.color.color_rejected)
                            else -> ContextCompat.getColor(context, android.R.color.darker_gray)
                        })
                    }
                }
            } catch (ex: Exception) {
            }

            return convertView!!
        }

        /**
         * Fields are nullable because findViewById may not find a view in the item layout.
         */
        inner class ListViewItem(val checkRule: TextView? = null, val isOK: ImageView? = null, val remark: TextView? = null)
    }
}
