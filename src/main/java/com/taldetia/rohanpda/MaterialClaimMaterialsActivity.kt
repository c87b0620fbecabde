/*
 * Shows a full-screen list of the materials belonging to one material claim. onCreate reads the
 * claim and production order values from the launching intent, shows the two numbers, binds the
 * shared materials list to a MaterialAdapter, and then requests the materials through
 * MaterialClaimHelper. The callback appends the result to that same list and notifies the adapter,
 * so the list view redraws from data the adapter already holds. A busy indicator stays up from the
 * request until its callback runs.
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.remote.MaterialClaimHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class MaterialClaimMaterialsActivity : BaseActivity() {
    /**
     * Backing list shared by reference with the adapter; loading only appends to it and nothing
     * clears it.
     */
    private val materials: MutableList<Material> = mutableListOf()

    private var materialClaimId: Int = 0
    private var materialClaimNumber: String? = null
    /**
     * Declared nullable, but onCreate always stores an Int here, because a missing extra reads as
     * 0, not null.
     */
    private var productionOrderId: Int? = null
    private var productionOrderNumber: String? = null

    private lateinit var adapter: MaterialAdapter

    private var btnClose: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtMaterialClaimNumber: TextView? = null
    private var txtProductionOrderNumber: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_claim_materials)

        btnClose = findViewById(R.id.btn_close)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtMaterialClaimNumber = findViewById(R.id.txt_material_claim_number)
        txtProductionOrderNumber = findViewById(R.id.txt_production_order_number)

        //Width = screen width and height = screen height
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A missing identifier extra defaults to 0, and a missing number extra gives null.
        materialClaimId = intent.getIntExtra("MaterialClaimId", 0)
        materialClaimNumber = intent.getStringExtra("MaterialClaimNumber")
        productionOrderId = intent.getIntExtra("ProductionOrderId", 0)
        productionOrderNumber = intent.getStringExtra("ProductionOrderNumber")
        txtMaterialClaimNumber?.text = materialClaimNumber
        txtProductionOrderNumber?.text = productionOrderNumber

        btnClose?.setOnClickListener {
            finish()
        }

        adapter = MaterialAdapter(
            this,
            R.layout.list_material_basic,
            materials
        )

        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()

        // Runs only after the adapter is assigned, since the callback calls notifyDataSetChanged
        // on the lateinit adapter.
        loadMaterials(materialClaimId, productionOrderId)
    }

    private fun loadMaterials(materialClaimId: Int, productionOrderId: Int?) {
        addWaiting()
        MaterialClaimHelper.getMaterials(
            this,
            materialClaimId,
            productionOrderId
        ) { materials ->
            removeWaiting()
            // removeWaiting has already run, so the busy indicator clears even when the result is
            // null; a null result leaves the list as it was.
            if (materials == null) return@getMaterials
            this.materials.addAll(materials)
            adapter.notifyDataSetChanged()
        }
    }

    inner class MaterialAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<Material>
    ) : ArrayAdapter<Material>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        /**
         * Counts the same list object the activity fills, so appended items show up after
         * notifyDataSetChanged.
         */
        override fun getCount(): Int {
            return objects.size
        }

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused, and only new rows are inflated.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

            try {
                // The tag caches the row's two text views, so each inflated row looks them up
                // once.
                var item = view.tag as? ListViewItem

                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name)
                    )
                    item = view.tag as ListViewItem
                }

                // A position outside the list leaves the row showing whatever text it held before.
                if (position > -1 && position < objects.size) {
                    val material = objects[position]

                    item.materialCode?.text = material.code
                    item.materialName?.text = material.name
                }
            } catch (e: Exception) {
            }

            return view
        }

        /**
         * The id is simply the position, so it follows the row's place in the list rather than the
         * material.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val materialCode: TextView?,
            val materialName: TextView?
        )
    }
}
