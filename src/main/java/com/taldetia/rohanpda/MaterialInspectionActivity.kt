/*
 * Steps through the materials whose ids arrive in the intent. For each one it shows a remote
 * summary, the enabled check rules as a list, and any inspection results already saved in
 * DbMaterialInspections. onCreate reads the extras and calls setCurrentMaterial, which starts two
 * independent async loads. loadMaterial fills the header and sets summary, and loadInspectionItems
 * rebuilds the inspectionItems list that the adapter shows. Tapping a row opens a dialog that
 * marks that rule passed or rejected. Before moving previous or next, or returning, commitCurrent
 * validates the inspected box count and writes the items and an overall result; returning false
 * keeps the user on the current material.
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
import com.taldetia.rohanpda.db.DbMaterialInspections
import com.taldetia.rohanpda.models.InspectMaterialSummary
import com.taldetia.rohanpda.models.InspectionMaterialItem
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.InspectionSource
import com.taldetia.rohanpda.models.SamplingStrategy
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.DeliveryReceiptHelper
import com.taldetia.rohanpda.remote.MaterialCheckRuleHelper
import com.taldetia.rohanpda.utility.abbreviate
import com.taldetia.rohanpda.utility.setEmptyMessage
import kotlin.math.roundToInt

class MaterialInspectionActivity : BaseActivity() {

    /**
     * The adapter is built on this same list instance, so it is always changed in place (clear,
     * addAll, item edits) followed by notifyDataSetChanged, never reassigned.
     */
    private val inspectionItems: MutableList<InspectionMaterialItem> = ArrayList()

    private lateinit var adapter: InspectionItemAdapter

    private lateinit var sourceType: InspectionSource
    private var sourceId: Int = 0
    private var materialIds: IntArray? = null
    /**
     * Position of the shown material in materialIds; only setCurrentMaterial changes it, and only
     * after the index and id pass its checks.
     */
    private var materialIndex: Int = 0

    /**
     * Set by the loadMaterial callback and reset to null when that load fails; commitCurrent
     * refuses to proceed while it is null.
     */
    private var summary: InspectMaterialSummary? = null
    /**
     * True only when the last rule load returned a list, even an empty one; when false,
     * commitCurrent succeeds without writing anything.
     */
    private var inspectionItemsLoaded = false

    private var btnNextItem: Button? = null
    private var btnPreviousItem: Button? = null
    private var btnReturn: Button? = null
    private var labSampling: TextView? = null
    private var lsvInspectionItems: ListView? = null
    private var txtBoxCount: TextView? = null
    private var txtInspectBoxCount: TextView? = null
    private var txtInspectionMethod: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSampling: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_inspection)

        btnNextItem = findViewById(R.id.btn_next_item)
        btnPreviousItem = findViewById(R.id.btn_previous_item)
        btnReturn = findViewById(R.id.btn_return)
        labSampling = findViewById(R.id.lab_sampling)
        lsvInspectionItems = findViewById(R.id.lsv_inspection_items)
        txtBoxCount = findViewById(R.id.txt_box_count)
        txtInspectBoxCount = findViewById(R.id.txt_inspect_box_count)
        txtInspectionMethod = findViewById(R.id.txt_inspection_method)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSampling = findViewById(R.id.txt_sampling)

        adapter = InspectionItemAdapter(
            this,
            R.layout.list_material_inspection,
            inspectionItems
        )
        lsvInspectionItems?.adapter = adapter
        lsvInspectionItems?.setEmptyMessage()
        lsvInspectionItems?.setOnItemClickListener { _, _, position, _ ->
            onItemClick(position)
        }

        // Enum valueOf throws IllegalArgumentException when the extra, or the "Unknown" fallback,
        // matches no InspectionSource constant.
        sourceType = InspectionSource.valueOf(
            intent?.getStringExtra("SourceType") ?: "Unknown"
        )
        sourceId = intent?.getIntExtra("SourceId", 0) ?: 0
        materialIds = intent?.getIntArrayExtra("MaterialIds")

        // An out-of-range Position makes setCurrentMaterial return without loading, so summary
        // stays null and every commit attempt returns false.
        materialIndex = intent?.getIntExtra("Position", 0) ?: 0
        setCurrentMaterial(materialIndex)

        // The current material is saved before moving. setCurrentMaterial ignores an index past
        // either end, although the buttons are already disabled there.
        btnPreviousItem?.setOnClickListener {
            if (commitCurrent())
                setCurrentMaterial(materialIndex - 1)
        }
        btnNextItem?.setOnClickListener {
            if (commitCurrent())
                setCurrentMaterial(materialIndex + 1)
        }
        // The activity finishes with RESULT_OK and an empty Intent only after the current material
        // was committed.
        btnReturn?.setOnClickListener {
            if (commitCurrent()) {
                val result = Intent()
                setResult(RESULT_OK, result)
                finish()
            }
        }
    }

    // region Load data

    private fun loadMaterial(materialId: Int) {
        // Shows a waiting indicator while DeliveryReceiptHelper fetches the summary for this
        // source and material; the callback removes it before doing anything else.
        val activity = this
        addWaiting(R.string.msg_loading_material_info)
        DeliveryReceiptHelper.getMaterialSummaryAsync(
            activity,
            sourceId,
            materialId
        ) { summary ->
            removeWaiting()
            val material = summary?.material
            // On failure the header fields keep whatever text they already had, but the null
            // summary blocks commitCurrent.
            if (summary == null || material == null) {
                this.summary = null
                Toast.makeText(
                    activity,
                    R.string.msg_invalid_material_id, Toast.LENGTH_LONG
                ).show()
                return@getMaterialSummaryAsync
            }
            this.summary = summary
            txtMaterialCode?.text = material.code
            txtMaterialName?.text = material.name
            // The total is shown after a slash, next to the editable inspected count, e.g. "/12".
            txtBoxCount?.text = "/${summary.boxCount}"
            txtInspectionMethod?.text = material.inspectionMethod.toLocalString(activity)
            // A ratio is shown unchanged, while a quantity is rounded with roundToInt, e.g. 2.5
            // shows as 3 and 2.4 as 2.
            txtSampling?.text = when (material.inspectionSamplingStrategy) {
                SamplingStrategy.ByRatio -> material.samplingRatio.toString()
                SamplingStrategy.ByQuantity -> material.samplingQuantity.roundToInt().toString()
            }
            labSampling?.text = getString(
                when (material.inspectionSamplingStrategy) {
                    SamplingStrategy.ByRatio -> R.string.lab_sampling_ratio
                    SamplingStrategy.ByQuantity -> R.string.lab_sampling_quantity
                }
            )
            // Cleared first so a material with no saved record starts blank, which commitCurrent
            // then reads as 0.
            txtInspectBoxCount?.text = null
            //Load inspection data
            val inspectionMaterial = DbMaterialInspections.get(
                activity,
                sourceType,
                sourceId,
                material.id
            )
            // A saved record restores the count the inspector entered earlier for this source and
            // material.
            if (inspectionMaterial != null)
                txtInspectBoxCount?.text = inspectionMaterial.inspectedBoxCount.toString()
        }
    }

    /**
     * Runs alongside loadMaterial, and the two callbacks may arrive in either order; each touches
     * only its own fields.
     */
    private fun loadInspectionItems(materialId: Int) {
        val activity = this
        addWaiting()
        MaterialCheckRuleHelper.getListAsync(activity, materialId) { rules ->
            removeWaiting()
            // Cleared before the null check, so a failed load leaves an empty list and
            // inspectionItemsLoaded false.
            inspectionItems.clear()
            inspectionItemsLoaded = rules != null
            if (rules != null) {
                // Disabled rules get no row and are never saved or counted in the overall result.
                val enableRules = rules.filter { it.isEnabled }
                inspectionItems.addAll(enableRules.map { rule -> InspectionMaterialItem(rule) })
                // This local shadows the field, which is why the loop below reaches the field
                // through this.inspectionItems.
                val inspectionItems = DbMaterialInspections.getItems(
                    activity,
                    sourceType,
                    sourceId,
                    materialId
                )
                // Saved results are merged by checkRuleId into the first matching row; saved
                // entries whose rule is no longer enabled are dropped.
                for (mii in inspectionItems) {
                    val item = this.inspectionItems.firstOrNull {
                        it.checkRuleId == mii.checkRuleId
                    }
                    if (item != null) {
                        item.result = mii.result
                        item.description = mii.description
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An index outside materialIds, or a null array, is ignored without any change.
     */
    private fun setCurrentMaterial(index: Int) {
        val list = materialIds
        if (list == null || index < 0 || index >= list.size)
            return
        val materialId = list[index]
        // A non-positive id disables both navigation buttons and leaves materialIndex and the
        // loaded data unchanged.
        if (materialId <= 0) {
            btnPreviousItem?.isEnabled = false
            btnNextItem?.isEnabled = false
            return
        }
        // Updated before the loads start, so a later commitCurrent addresses the new id. Example:
        // with 3 ids and index 2, Previous is enabled and Next is disabled.
        materialIndex = index
        loadMaterial(materialId)
        loadInspectionItems(materialId)
        btnPreviousItem?.isEnabled = materialIndex > 0
        btnNextItem?.isEnabled = materialIndex < list.size - 1
    }

    // endregion

    private fun commitCurrent(): Boolean {
        // Returns true when the caller may leave the current material, and false after a warning
        // or when nothing is loaded.
        val activity = this
        // No summary means the current material has not loaded successfully, so nothing is saved
        // and navigation and return stay blocked.
        val summary = summary ?: return false
        val txt = txtInspectBoxCount?.text
        // Empty or non-numeric text counts as 0, e.g. "" or "abc" become 0, while "-1" parses and
        // fails the next check.
        var count = txt?.toString()?.toIntOrNull() ?: 0
        if (count < 0) {
            Toast.makeText(
                activity,
                R.string.msg_please_enter_inspection_box_count, Toast.LENGTH_LONG
            ).show()
            return false
        }
        // Example: with boxCount 10, an entry of 12 is rejected and 10 is accepted.
        if (count > summary.boxCount) {
            Toast.makeText(
                activity,
                R.string.msg_inspection_box_count_exceed_total, Toast.LENGTH_LONG
            ).show()
            return false
        }
        // getOrNull yields null when materialIds is null or the index is out of range, and that
        // blocks the commit.
        val materialId = materialIds?.getOrNull(materialIndex) ?: return false
        // When the rules could not be loaded nothing is written for this material.
        if (!inspectionItemsLoaded)
            return true
        // The item results are stored before the overall result is derived from the same list.
        DbMaterialInspections.saveItems(
            activity, sourceType, sourceId, materialId,
            inspectionItems
        )
        // All Passed gives Passed, and so does an empty list, because all() is true on empty
        // input. Otherwise any Doubt gives Doubt. Any other mix, e.g. Passed plus Rejected, gives
        // Rejected.
        val result = when {
            inspectionItems.all { it.result == InspectionResult.Passed } ->
                InspectionResult.Passed
            inspectionItems.any { it.result == InspectionResult.Doubt } ->
                InspectionResult.Doubt
            else -> InspectionResult.Rejected
        }
        DbMaterialInspections.update(
            activity, sourceType, sourceId, materialId,
            count, result
        )
        return true
    }

    private fun onItemClick(position: Int) {
        val activity = this
        // Guards against positions that no longer exist after the list is rebuilt.
        if (position > -1 && position < inspectionItems.size) {
            val item = inspectionItems[position]
            val view =
                layoutInflater.inflate(R.layout.dialog_material_inspection_item, null)
            // this is set the view from XML inside AlertDialog
            val alert = AlertDialog.Builder(activity)
            alert.setTitle(item.checkRule?.name)
            alert.setView(view)
            alert.setNeutralButton(alert.context.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            // The pass and reject buttons get null listeners here. Their real listeners are
            // attached once the dialog is shown, so a reject without a reason can return early and
            // the dialog stays open.
            alert.setPositiveButton(
                alert.context.getString(R.string.btn_inspection_pass),
                null
            )
            alert.setNegativeButton(
                alert.context.getString(R.string.btn_inspection_reject),
                null
            )
            val dialog = alert.create()

            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                    item.result = InspectionResult.Passed
                    val vwTxt = view.findViewById<TextView>(R.id.txt_remark)
                    item.description = vwTxt?.text.toString()
                    adapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                    val vwTxt = view.findViewById<TextView>(R.id.txt_remark)
                    val txt = vwTxt?.text.toString()
                    // Rejecting needs a non-blank remark, e.g. "  " is refused, while passing
                    // accepts an empty remark.
                    if (txt.isBlank()) {
                        Toast.makeText(
                            activity,
                            R.string.msg_please_enter_rejected_reason,
                            Toast.LENGTH_LONG
                        ).show()
                        return@setOnClickListener
                    } else
                        item.result = InspectionResult.Rejected
                    // The row object is shared with inspectionItems, so the edit appears in the
                    // list at once but is only persisted by commitCurrent.
                    item.description = txt
                    adapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
            }

            // The dialog is prefilled with the row's existing remark before it is shown.
            val description = view.findViewById<TextView>(R.id.txt_remark)
            description?.text = item.description
            val specification = view.findViewById<TextView>(R.id.txt_specification_and_tolerance)
            // Shows the rule property stored under key "002", passed through abbreviate(10); a
            // missing rule, map or key leaves the field empty.
            specification?.text = item.checkRule?.properties?.get("002")
                ?.let { it.abbreviate(10) }
            dialog.show()
        }
    }

    /**
     * 检验项列表（适配器）
     */
    inner class InspectionItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<InspectionMaterialItem>
    ) :
        ArrayAdapter<InspectionMaterialItem>(context, itemLayoutResource, objects) {
        /**
         * The inflater is obtained once per adapter and reused for every new row.
         */
        private val inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        /**
         * Counts the backing list directly, which is the activity's inspectionItems, so in-place
         * changes show after notify.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows use a holder stored in the view's tag, so recycled views skip the findViewById
         * lookups.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            try {
                val item: ListViewItem
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        checkRule = convertView?.findViewById(R.id.txt_check_rule),
                        isOK = convertView?.findViewById(R.id.ico_is_ok),
                        remark = convertView?.findViewById(R.id.txt_remark)
                    )
                    convertView?.tag = item
                } else {
                    // A recycled view always carries the ListViewItem that was set when it was
                    // first inflated.
                    item = convertView.tag as ListViewItem
                }
                if (position > -1 && position < objects.size) {
                    val item1 = objects[position]
                    val checkRule = item.checkRule
                    checkRule?.text = item1.checkRule?.name
                    val ok = item.isOK
                    // Passed and Rejected get their own icons; every other result, including
                    // Doubt, shows the unknown icon.
                    ok?.setImageResource(
                        when (item1.result) {
                            InspectionResult.Passed -> R.drawable.ic_ok_color_24
                            InspectionResult.Rejected -> R.drawable.ic_rejected_color_24
                            else -> R.drawable.ic_unknown_color_24
                        }
                    )
                    val remark = item.remark
                    if (remark != null) {
                        remark.text = item1.description
                        // The remark colour follows the same three-way split as the icon, with
                        // dark gray for every other result.
                        remark.setTextColor(
                            ContextCompat.getColor(
                                context, when (item1.result) {
                                    InspectionResult.Passed -> R.color.color_passed
                                    InspectionResult.Rejected -> R.color.color_rejected
                                    else -> android.R.color.darker_gray
                                }
                            )
                        )
                    }
                }
            } catch (ignored: Exception) {
            }
            // Any exception while binding is swallowed, and the view is returned with whatever
            // content it already had.
            return convertView!!
        }

        /**
         * 列表项容器
         */
        inner class ListViewItem(
            val checkRule: TextView? = null,
            val isOK: ImageView? = null,
            val remark: TextView? = null
        )
    }

}
