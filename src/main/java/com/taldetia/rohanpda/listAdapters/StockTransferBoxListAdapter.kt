/*
 * Shows material boxes for a stock transfer, one row per box with its codes, material details,
 * pallet, location, quantity and an optional error line. getView reuses a recycled view when given
 * one and inflates a new row otherwise. It caches the row's child views in a holder kept in the
 * view's tag, so later binds skip the lookups. Errors during binding are printed, and the row is
 * still returned.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox

class StockTransferBoxListAdapter(context: Context, private val objects: MutableList<MaterialBox>):
    ArrayAdapter<MaterialBox>(context, R.layout.list_stock_transfer, objects) {

    /**
     * Every field is nullable because findViewById returns null when the layout has no such id;
     * the binding code skips those fields with safe calls.
     */
    inner class ListViewItem(val boxCode: TextView?,
                             val materialCode: TextView?,
                             val materialName: TextView?,
                             val specification: TextView?,
                             val palletCode: TextView?,
                             val stockLocationCode: TextView?,
                             val quantity: TextView?,
                             val errorMessage: TextView?)

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: inflater.inflate(R.layout.list_stock_transfer, parent, false)
        try {
            // The safe cast lets a recycled view with no holder in its tag get one built, rather
            // than failing.
            var listViewItem = view.tag as? ListViewItem
            if (listViewItem == null) {
                listViewItem = ListViewItem(
                    boxCode = view.findViewById(R.id.txt_box_code),
                    materialCode = view.findViewById(R.id.txt_material_code),
                    materialName = view.findViewById(R.id.txt_material_name),
                    specification = view.findViewById(R.id.txt_specification),
                    palletCode = view.findViewById(R.id.txt_pallet_code),
                    stockLocationCode = view.findViewById(R.id.txt_stock_location_code),
                    quantity = view.findViewById(R.id.txt_quantity),
                    errorMessage = view.findViewById(R.id.txt_error_message))
                view.tag = listViewItem
            }
            // An index outside the list leaves the row showing its earlier content.
            if (position > -1 && position < objects.size) {
                val box = objects[position]
                listViewItem.boxCode?.text = box.code
                listViewItem.materialCode?.text = box.materialCode
                listViewItem.materialName?.text = box.materialName
                listViewItem.specification?.text = box.materialSpecification
                listViewItem.palletCode?.text = box.palletCode
                listViewItem.stockLocationCode?.text = box.locationCode
                // The quantity is shown with plain toString, not with the brief formatting used by
                // the sale delivery adapters.
                listViewItem.quantity?.text = box.quantity.toString()
                listViewItem.errorMessage?.text = box.errorMessage
                // Null or blank messages set the line to GONE, so it takes no space in the row.
                listViewItem.errorMessage?.visibility =
                    if (box.errorMessage.isNullOrBlank()) View.GONE
                    else View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view
    }

    /**
     * Ids are the position and are not tied to a box.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
