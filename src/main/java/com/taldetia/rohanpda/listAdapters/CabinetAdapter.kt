/*
 * Shows each ShippingCabinet as a list row, with its cabinet code and quantity, in a row built
 * from the layout resource the caller passes in. getView reuses a recycled row when one is given.
 * It keeps the row's two TextViews in a ListViewItem stored as the view's tag, so the findViewById
 * lookups run only when a row is first inflated.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ShippingCabinet

class CabinetAdapter(
    context: Context,
    private val itemLayoutResource: Int,
    private val objects: List<ShippingCabinet>
) : ArrayAdapter<ShippingCabinet?>(context, itemLayoutResource, objects) {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    /**
     * The id is the row's index, so it follows the position and not the cabinet shown there.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        try {
            val holder: ListViewItem
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResource, parent, false)
                holder = ListViewItem(
                    convertView?.findViewById(R.id.txt_code),
                    convertView?.findViewById(R.id.txt_quantity)
                )
                convertView?.tag = holder
            } else {
                // A reused row is expected to carry the holder set when this adapter inflated it;
                // any other tag makes the cast throw, and the catch returns the row unbound.
                holder = convertView.tag as ListViewItem
            }
            // A position outside objects leaves the text as it was, so a reused row keeps the
            // previous cabinet's code and quantity.
            if (position > -1 && position < objects.size) {
                val current: ShippingCabinet = objects[position]
                holder.code?.text = current.cabinetCode
                holder.quantity?.text = current.quantity.toString()
            }
        } catch (e: Exception) {
            // Binding errors are ignored; the row is shown as it is.
        }
        return convertView!!
    }

    inner class ListViewItem(val code: TextView?, val quantity: TextView?)
}
