/*
 * Shows supplier deliveries as list rows with number, delivery time and supplier code and name.
 * getView inflates a row only when none is recycled. It then reuses the ListViewItem held in the
 * row's tag, or builds and stores one when the tag holds none. Binding errors are printed and the
 * row is still returned.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SupplierDelivery

class SupplierDeliveryListAdapter(
    context: Context,
    private val objects: List<SupplierDelivery>
) : ArrayAdapter<SupplierDelivery>(
    context,
    R.layout.list_supplier_delivery,
    objects
) {
    private var inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var retView: View? = convertView
        if (retView == null) {
            retView = inflater.inflate(R.layout.list_supplier_delivery, parent, false)
        }
        try {
            // `as?` yields null for a fresh row or a foreign tag, so the holder is built once and
            // cached in the tag for later reuse.
            val listViewItem: ListViewItem =
                retView!!.tag as? ListViewItem ?: ListViewItem(
                    retView.findViewById(R.id.txt_number),
                    retView.findViewById(R.id.txt_delivery_time),
                    retView.findViewById(R.id.txt_supplier_code),
                    retView.findViewById(R.id.txt_supplier_name)
                ).also {
                    retView.tag = it
                }

            // Out-of-range positions keep whatever text a recycled row held.
            if (position > -1 && position < objects.size) {
                val delivery = objects[position]

                listViewItem.number?.text = delivery.number
                listViewItem.deliveryTime?.text = delivery.deliveryTime
                listViewItem.supplierCode?.text = delivery.supplierCode
                listViewItem.supplierName?.text = delivery.supplierName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return retView!!
    }

    /**
     * The id is the position, so ids shift when items are inserted or removed.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    inner class ListViewItem(
        val number: TextView?,
        val deliveryTime: TextView?,
        val supplierCode: TextView?,
        val supplierName: TextView?
    )
}
