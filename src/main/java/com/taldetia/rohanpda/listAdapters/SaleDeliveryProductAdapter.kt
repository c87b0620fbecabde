/*
 * Shows each sale delivery product as a row with its tracking number and an error line that is
 * hidden when blank. getView inflates a row and builds a holder only when no recycled view is
 * given; otherwise it reads the holder back from the view's tag.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SaleDeliveryProduct

class SaleDeliveryProductAdapter(context: Context, private val objects: MutableList<SaleDeliveryProduct>):
    ArrayAdapter<SaleDeliveryProduct>(context, ITEM_LAYOUT_RES, objects) {

    companion object {
        @JvmField
        val ITEM_LAYOUT_RES = R.layout.list_product
    }

    inner class ListViewItem(val trackingNumber: TextView?,
                             val errorMessage: TextView?)

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Ids follow the position, so an item's id changes when items before it are added or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = null
        var listViewItem: ListViewItem
        try {
            if (convertView == null) {
                view = inflater.inflate(ITEM_LAYOUT_RES, parent, false)
                listViewItem = ListViewItem(
                    trackingNumber = view.findViewById(R.id.txt_product_number),
                    errorMessage = view.findViewById(R.id.txt_error_message))
                view.tag = listViewItem
            } else {
                view = convertView
                // A recycled view is expected to carry the holder set when it was inflated.
                // Otherwise the cast throws, the exception is caught below, and the view comes
                // back unfilled.
                listViewItem = view.tag as ListViewItem
            }
            // An out-of-range position skips binding and leaves the row as it was.
            objects.getOrNull(position)?.let { saleDeliveryProduct ->
                listViewItem.trackingNumber?.text = saleDeliveryProduct.trackingNumber
                listViewItem.errorMessage?.text = saleDeliveryProduct.errorMessage
                listViewItem.errorMessage?.visibility =
                    if (!saleDeliveryProduct.errorMessage.isNullOrBlank()) View.VISIBLE
                    else View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view!!
    }
}
