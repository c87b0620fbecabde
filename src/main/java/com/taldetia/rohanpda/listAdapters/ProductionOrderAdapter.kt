/*
 * Binds ProductionOrder entries to rows from a layout chosen by the caller, showing order number,
 * localized status, material code, material name, specification and task quantity. getView reuses
 * a recycled view when one is passed and otherwise inflates a new one. It caches the child views
 * in a ListViewItem kept in the view's tag, so findViewById runs once per row view. The list is
 * held as boxes and used for the count, the bounds check and the item lookup.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.models.toLocalString

class ProductionOrderAdapter(context: Context, private val itemLayoutResource: Int, private val boxes: List<ProductionOrder>)
    : ArrayAdapter<ProductionOrder>(context, itemLayoutResource, boxes) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return boxes.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listItem = convertView
                ?: inflater.inflate(itemLayoutResource, parent, false)

        try {
            val item: ListViewItem
            // The type check before the cast means a view whose tag is missing or of another type
            // gets a new holder instead of throwing.
            if (listItem.tag is ListViewItem) {
                item = listItem.tag as ListViewItem
            } else {
                item = ListViewItem(
                        listItem.findViewById(R.id.txt_number),
                        listItem.findViewById(R.id.txt_status),
                        listItem.findViewById(R.id.txt_material_code),
                        listItem.findViewById(R.id.txt_material_name),
                        listItem.findViewById(R.id.txt_specification),
                        listItem.findViewById(R.id.txt_quantity))
                listItem.tag = item
            }

            // Binding is skipped for any position outside 0 until size, which leaves the row as it
            // was.
            if (position > -1 && position < boxes.size) {
                val order = boxes[position]

                item.number?.text = order.number
                // This toLocalString call takes the adapter's context, unlike the one used for
                // material claims.
                item.status?.text = order.status.toLocalString(context)
                item.materialCode?.text = order.materialCode
                item.materialName?.text = order.materialName
                item.specification?.text = order.materialSpecification

                // The quantity is shown in its plain toString form, with no further formatting
                // here.
                item.quantity?.text = order.taskQuantity.toString()
            }
        } catch (e: Exception) {
            // A failure while binding is only printed, and the row is still returned with whatever
            // fields were already set.
            e.printStackTrace()
        }

        return listItem
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each field is nullable because findViewById gives null when the chosen layout lacks that id,
     * which is why every write above goes through a safe call.
     */
    inner class ListViewItem(
            val number: TextView?,
            val status: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?
    )

}
