/*
 * Fills list rows for MaterialClaim entries from a layout chosen by the caller, showing number,
 * status, production unit, creator, creation time, source type and craft group. getView takes the
 * recycled view or inflates a new one. It then reuses the ListViewItem kept in the view's tag, or
 * builds one by looking up the child views once. The holder is read with a safe cast, so a view
 * with no tag or a tag of another type gets a fresh holder instead of throwing. An id that the
 * chosen layout lacks leaves that holder field null, and writes to it are skipped.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.toLocalString

class MaterialClaimsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialClaim>
) : ArrayAdapter<MaterialClaim>(context, itemLayoutResource, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

        try {
            var item = view.tag as? ListViewItem
            if (item == null) {
                view.tag = ListViewItem(
                        view.findViewById(R.id.txt_number),
                        view.findViewById(R.id.txt_status),
                        view.findViewById(R.id.txt_production_units),
                        view.findViewById(R.id.txt_create_by),
                        view.findViewById(R.id.txt_create_time),
                        view.findViewById(R.id.txt_source_type),
                        view.findViewById(R.id.txt_craft_group))
                item = view.tag as ListViewItem
            }

            // getOrNull makes an out-of-range position bind nothing, so a recycled row keeps
            // whatever it showed before.
            objects.getOrNull(position)?.let { productionOrder ->
                item.number?.text = productionOrder.number
                item.status?.text = productionOrder.status.toLocalString()
                item.productionUnits?.text = productionOrder.productionUnitName
                item.createBy?.text = productionOrder.createUserName
                item.createTime?.text = productionOrder.createTime
                item.sourceType?.text = productionOrder.sourceTypeName
                // A null or blank source type name sets the field to GONE, while any other value
                // makes it visible again on a reused row.
                item.sourceType?.visibility = if (productionOrder.sourceTypeName.isNullOrBlank()) View.GONE else View.VISIBLE
                // The craft group is wrapped in parentheses, so "A1" shows as "(A1)". A blank
                // group clears the text so a reused row does not keep an old value.
                if (productionOrder.craftGroup.isNullOrBlank()) {
                    item.craftGroup?.text = null
                } else {
                    item.craftGroup?.text = "(${productionOrder.craftGroup})"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }

    /**
     * The id is only the row index, so it changes whenever the list's order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ListViewItem(
            val number: TextView?,
            val status: TextView?,
            val productionUnits: TextView?,
            val createBy: TextView?,
            val createTime: TextView?,
            val sourceType: TextView?,
            val craftGroup: TextView?
    )

}
