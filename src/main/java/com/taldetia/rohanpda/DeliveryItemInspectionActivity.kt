/*
 * Lets a user inspect the materials of a delivery one at a time against each material's enabled
 * check rules, and stores the outcome locally. The launching intent supplies a delivery id,
 * parallel arrays of material ids and box counts, and a starting position. setCurrentMaterial
 * loads the material header and its rules asynchronously, and merges per-rule results saved
 * earlier in DbDeliveryInspections. Tapping a rule opens a dialog that records Passed or Rejected
 * with a remark in the shared inspectionItems list, which the inner adapter renders. Every
 * navigation button first calls commitCurrent, which validates the inspected box count and saves
 * results before moving or finishing.
 */
package com.taldetia.rohanpda

import android.app.AlertDialog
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

import com.taldetia.rohanpda.db.DbDeliveryInspections
import com.taldetia.rohanpda.models.DeliveryInspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.SamplingStrategy
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialCheckRuleHelper
import com.taldetia.rohanpda.remote.MaterialHelper
import com.taldetia.rohanpda.utility.abbreviate
import com.taldetia.rohanpda.utility.setEmptyMessage

import kotlin.math.roundToInt

class DeliveryItemInspectionActivity : BaseActivity() {

    private lateinit var adapter: InspectionItemAdapter

    private var btnNextItem: Button? = null
    private var btnPreviousItem: Button? = null
    private var btnReturn: Button? = null
    private var labSampling: TextView? = null
    private var lsvInspectionItems: ListView? = null
    private var txtInspectBoxCount: TextView? = null
    private var txtInspectionMethod: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSampling: TextView? = null

    /**
     * Defaults to 0 when the intent carries no "DeliveryId" extra.
     */
    private var deliveryId = 0
    private var materialIds: IntArray? = null
    /**
     * Read at the same index as materialIds. When the array is absent the current box count
     * becomes 0, so commitCurrent then accepts only an inspected count of 0.
     */
    private var boxCounts: IntArray? = null

    /**
     * Backing list of the adapter. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the current rules.
     */
    private val inspectionItems: MutableList<DeliveryInspectionMaterial> = ArrayList()

    /**
     * Changes only when setCurrentMaterial accepts an index, so commitCurrent writes for the
     * material whose index was last accepted.
     */
    private var materialIndex = 0
    private var material: Material? = null
    private var currentBoxCount: Int = 0
    /**
     * Set by each rule-load callback: true when the helper returned a list, false when it returned
     * null.
     */
    private var inspectionItemsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_item_inspection)
        btnNextItem = findViewById(R.id.btn_next_item)
        btnPreviousItem = findViewById(R.id.btn_previous_item)
        btnReturn = findViewById(R.id.btn_return)
        labSampling = findViewById(R.id.lab_sampling)
        lsvInspectionItems = findViewById(R.id.lsv_inspection_items)
        txtInspectBoxCount = findViewById(R.id.txt_inspect_box_count)
        txtInspectionMethod = findViewById(R.id.txt_inspection_method)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSampling = findViewById(R.id.txt_sampling)

        adapter = InspectionItemAdapter(this, R.layout.list_material_inspection, inspectionItems)
        lsvInspectionItems?.adapter = adapter
        lsvInspectionItems?.setEmptyMessage()
        lsvInspectionItems?.setOnItemClickListener { _, _, position, _ ->
            onItemClick(position)
        }
        deliveryId = intent?.getIntExtra("DeliveryId", 0) ?: 0
        materialIds = intent?.getIntArrayExtra("MaterialIds")
        materialIndex = intent?.getIntExtra("Position", 0) ?: 0
        boxCounts = intent?.getIntArrayExtra("BoxCounts")
        // Loads the starting material before the buttons are wired. An out-of-range position
        // leaves the screen unfilled and the buttons at their layout state.
        setCurrentMaterial(materialIndex)
        btnPreviousItem?.setOnClickListener {
            // commitCurrent gates every move. When validation fails, a toast is shown and the user
            // stays on the current material.
            if (commitCurrent()) setCurrentMaterial(materialIndex - 1)
        }
        btnNextItem?.setOnClickListener {
            if (commitCurrent()) setCurrentMaterial(materialIndex + 1)
        }
        btnReturn?.setOnClickListener {
            if (commitCurrent()) {
                // The result carries no extras; the caller only learns that inspection ended after
                // a successful commit.
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
    }

    /**
     * An out-of-range index is ignored and no state changes. A non-positive id disables both
     * buttons but keeps materialIndex. Otherwise the buttons reflect the ends of the list. For
     * example, with three ids and index 2, Previous is enabled and Next is disabled.
     */
    private fun setCurrentMaterial(index: Int) {
        if (materialIds == null || index < 0 || index >= materialIds!!.size)
            return
        val materialId = materialIds!![index]
        if (materialId <= 0) {
            btnPreviousItem?.isEnabled = false
            btnNextItem?.isEnabled = false
            return
        }
        materialIndex = index
        currentBoxCount = boxCounts?.get(index) ?: 0
        loadMaterial(materialId)
        loadInspectionItems(materialId)
        btnPreviousItem?.isEnabled = index > 0
        btnNextItem?.isEnabled = index < materialIds!!.size - 1
    }

    /**
     * Builds a fresh dialog per tap, bound to the tapped rule object, so edits write straight into
     * inspectionItems and show up after notifyDataSetChanged.
     */
    private fun onItemClick(position: Int) {
        if (position <= -1 || position >= inspectionItems.size)
            return
        val currentMaterial = inspectionItems[position]
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_material_inspection_item, null)
        val self = this@DeliveryItemInspectionActivity
        val builder = AlertDialog.Builder(self)
        builder.apply {
            setTitle(currentMaterial.checkRule?.name)
            setView(view)
            setNeutralButton(context.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            // Both buttons get null listeners here and real ones in the show listener. Listeners
            // set through getButton do not auto-dismiss, which lets Reject keep the dialog open.
            setPositiveButton(context.getString(R.string.btn_inspection_pass), null)
            setNegativeButton(context.getString(R.string.btn_inspection_reject), null)
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                currentMaterial.result = InspectionResult.Passed
                val remarkView: TextView? = view.findViewById(R.id.txt_remark)
                currentMaterial.description = remarkView?.text.toString()
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                val remarkView: TextView? = view.findViewById(R.id.txt_remark)
                val remark = remarkView?.text.toString()
                // A rejection needs a non-blank remark. Without one the dialog stays open and
                // nothing is changed.
                if (remark.isBlank()) {
                    Toast.makeText(this, R.string.msg_please_enter_rejected_reason, Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                currentMaterial.result = InspectionResult.Rejected
                currentMaterial.description = remark
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        }
        // Prefills the remark with the stored description, so reopening a rule shows its earlier
        // remark.
        var remarkView: TextView? = view.findViewById(R.id.txt_remark)
        remarkView?.text = currentMaterial.description

        remarkView = view.findViewById(R.id.txt_specification_and_tolerance)
        // Shows the rule property stored under key "002", passed through abbreviate(10).
        remarkView?.text = currentMaterial.checkRule?.properties?.get("002")
            ?.abbreviate(10)
        dialog.show()
    }

    /**
     * Each addWaiting is paired with removeWaiting in the callback.
     */
    private fun loadInspectionItems(materialId: Int) {
        addWaiting()
        val self = this@DeliveryItemInspectionActivity
        MaterialCheckRuleHelper.getListAsync(self, materialId) { data ->
            removeWaiting()
            inspectionItems.clear()
            inspectionItemsLoaded = data != null
            if (data != null) {
                // Only enabled rules are kept. Saved rows are then matched by checkRuleId to the
                // first rule with that id, and saved rows whose rule is no longer listed are
                // dropped.
                inspectionItems.addAll(data.filter { it.isEnabled }.map { item ->
                    DeliveryInspectionMaterial(item)
                })
                val materialItems = DbDeliveryInspections.getMaterialItems(self, materialId)
                materialItems.forEach { d ->
                    inspectionItems.firstOrNull { item -> item.checkRuleId == d.checkRuleId }
                        ?.also { item ->
                            item.result = d.result
                            item.description = d.description
                        }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the header and sampling fields. The label switches between ratio and quantity wording
     * to match the material's sampling strategy.
     */
    private fun loadMaterial(materialId: Int) {
        addWaiting()
        val self = this@DeliveryItemInspectionActivity
        MaterialHelper.getAsync(self, materialId) { data ->
            removeWaiting()
            material = data
            if (data != null) {
                txtMaterialCode?.text = data.code
                txtMaterialName?.text = data.name
                txtInspectionMethod?.text = data.inspectionMethod.toLocalString(self)
                when (data.inspectionSamplingStrategy) {
                    SamplingStrategy.ByRatio -> {
                        txtSampling?.text = data.samplingRatio.toString()
                        labSampling?.text = getString(R.string.lab_sampling_ratio)
                    }

                    SamplingStrategy.ByQuantity -> {
                        // The sampling quantity is shown rounded to the nearest whole number, for
                        // example 2.5 becomes 3 and 2.4 becomes 2.
                        txtSampling?.text = data.samplingQuantity.roundToInt().toString()
                        labSampling?.text = getString(R.string.lab_sampling_quantity)
                    }
                }
                // The field is cleared before the lookup, so a material with no saved row shows an
                // empty count. commitCurrent rejects an empty count until the user types one.
                txtInspectBoxCount?.text = null
                val item = DbDeliveryInspections.getItem(self, deliveryId, data.id)
                if (item != null) {
                    txtInspectBoxCount?.text = item.inspectedBoxCount.toString()
                }
            } else {
                txtInspectBoxCount?.text = null
                Toast.makeText(this, R.string.msg_invalid_material_id, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns true when the caller may navigate. The box count is checked first and must lie in
     * 0..currentBoxCount. With currentBoxCount 5, inputs "" and "-1" fail as missing and "6" fails
     * as exceeding; "5" passes. Index problems after that fail silently with no toast.
     */
    private fun commitCurrent(): Boolean {
        val inspectBoxCount = txtInspectBoxCount?.text.toString().toIntOrNull()
        if (inspectBoxCount == null || inspectBoxCount < 0) {
            Toast.makeText(this, R.string.msg_please_enter_inspection_box_count, Toast.LENGTH_LONG).show()
            return false
        }
        if (inspectBoxCount > currentBoxCount) {
            Toast.makeText(this, R.string.msg_inspection_box_count_exceed_total, Toast.LENGTH_LONG).show()
            return false
        }
        if (materialIndex <= -1)
            return false
        if (materialIds == null || materialIndex >= materialIds!!.size)
            return false
        val materialId = materialIds!![materialIndex]
        // When the rules could not be loaded nothing is written for this material.
        if (!inspectionItemsLoaded)
            return true
        DbDeliveryInspections.save(this, materialId, inspectionItems)
        // Any non-passed rule makes the material Doubt if some rule is in doubt, otherwise Rejected.
        for (item in inspectionItems) {
            if (item.result != InspectionResult.Passed) {
                // For example, results Passed, Rejected, Doubt give Doubt, while Passed, Rejected
                // give Rejected.
                val result = if (inspectionItems.any { item -> item.result == InspectionResult.Doubt }) {
                    InspectionResult.Doubt
                } else {
                    InspectionResult.Rejected
                }
                DbDeliveryInspections.updateItem(this, deliveryId, materialId, inspectBoxCount, result)
                return true
            }
        }
        // Reached only when every rule is Passed, including an empty rule list, where the loop
        // never runs.
        DbDeliveryInspections.updateItem(this, deliveryId, materialId, inspectBoxCount, InspectionResult.Passed)
        return true
    }


    /**
     * Renders each rule with its name, a result icon and the remark coloured by result. Rows are
     * reused through the view tag.
     */
    inner class InspectionItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<DeliveryInspectionMaterial>
    ) : ArrayAdapter<DeliveryInspectionMaterial>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Ids are list positions, so they are not stable across reloads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            try {
                val item: ListViewItem
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        view?.findViewById(R.id.txt_check_rule),
                        view?.findViewById(R.id.ico_is_ok),
                        view?.findViewById(R.id.txt_remark)
                    )
                    view?.tag = item
                } else {
                    // A recycled row keeps its ListViewItem in the tag, so findViewById runs once
                    // per inflated row.
                    item = view.tag as ListViewItem
                }
                if (position > -1 && position < objects.size) {
                    val currentItem = objects[position]
                    item.checkRule?.text = currentItem.checkRule?.name
                    item.isOK?.apply {
                        // Any result other than Passed or Rejected, such as Doubt or one never
                        // set, gets the unknown icon and a gray remark.
                        when (currentItem.result) {
                            InspectionResult.Passed -> {
                                setImageResource(R.drawable.ic_ok_color_24)
                            }

                            InspectionResult.Rejected -> {
                                setImageResource(R.drawable.ic_rejected_color_24)
                            }

                            else -> {
                                setImageResource(R.drawable.ic_unknown_color_24)
                            }
                        }
                    }
                    item.remark?.apply {
                        text = currentItem.description
                        when (currentItem.result) {
                            InspectionResult.Passed -> {
                                setTextColor(ContextCompat.getColor(context, R.color.color_passed))
                            }

                            InspectionResult.Rejected -> {
                                setTextColor(ContextCompat.getColor(context, R.color.color_rejected))
                            }

                            else -> {
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        android.R.color.darker_gray
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }

            return view!!
        }

        inner class ListViewItem(
            val checkRule: TextView? = null,
            val isOK: ImageView? = null,
            val remark: TextView? = null
        )
    }
}
