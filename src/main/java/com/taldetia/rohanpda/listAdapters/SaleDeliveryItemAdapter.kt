/*
 * Binds sale delivery items to list rows, reusing recycled row views. getView inflates a row only
 * when none is passed in, caches the row's child views in a holder stored in the view's tag, then
 * fills them from the item at that position. The quantities shown subtract the off-shelf quantity,
 * and the header colour compares selected plus off-shelf against the required quantity. Any
 * exception while binding is printed, and the row is still returned.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.utility.toBriefString

class SaleDeliveryItemAdapter(context: Context, private val objects: MutableList<SaleDeliveryItem>):
    ArrayAdapter<SaleDeliveryItem>(context, ITEM_LAYOUT_RES, objects) {

    companion object {
        @JvmField
        val ITEM_LAYOUT_RES = R.layout.list_sale_delivery_item
    }

    /**
     * Holder for a row's child views; each one is null when the layout lacks that id, so every
     * write below uses a safe call.
     */
    inner class ListViewItem(val header: View?,
                             val materialCode: TextView?,
                             val materialName: TextView?,
                             val specification: TextView?,
                             val finishedQuantity: TextView?,
                             val pendingQuantity: TextView?,
                             val error: TextView?)

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is. A new row is inflated without attaching it, because
        // the list view attaches it itself.
        var view: View = convertView ?: inflater.inflate(ITEM_LAYOUT_RES, parent, false)
        try {
            // Reading the holder from the tag, instead of branching on convertView, also covers a
            // passed-in view whose tag is not a holder.
            var listViewItem = view.tag as? ListViewItem
            if (listViewItem == null) {
                listViewItem = ListViewItem(
                    header = view.findViewById(R.id.view_header),
                    materialCode = view.findViewById(R.id.txt_material_code),
                    materialName = view.findViewById(R.id.txt_material_name),
                    specification = view.findViewById(R.id.txt_specification),
                    finishedQuantity = view.findViewById(R.id.txt_finished_quantity),
                    pendingQuantity = view.findViewById(R.id.txt_pending_quantity),
                    error = view.findViewById(R.id.txt_error_message))
                view.tag = listViewItem
            }
            // An out-of-range position leaves the row showing whatever it showed before.
            objects.getOrNull(position)?.let { saleDeliveryItem ->
                listViewItem.materialCode?.text = saleDeliveryItem.materialCode
                listViewItem.materialName?.text = saleDeliveryItem.materialName
                listViewItem.specification?.text = saleDeliveryItem.specification
                // For quantity 10, selected 6 and off-shelf 2, finished shows 4 and pending shows
                // 8.
                listViewItem.finishedQuantity?.text =
                    (saleDeliveryItem.selectedQuantity - saleDeliveryItem.offShelfQuantity).toBriefString()
                listViewItem.pendingQuantity?.text =
                    (saleDeliveryItem.quantity - saleDeliveryItem.offShelfQuantity).toBriefString()
                listViewItem.error?.text = saleDeliveryItem.errorMessage
                listViewItem.error?.visibility = if (saleDeliveryItem.errorMessage.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The warning colour is used when selected plus off-shelf exceeds quantity,
                // pending when it is below, and accept when equal; with 10, 6 and 2 the sum 8 is
                // below 10, so pending.
                listViewItem.header?.setBackgroundColor(ContextCompat.getColor(
                    context,
                    if (saleDeliveryItem.selectedQuantity + saleDeliveryItem.offShelfQuantity > saleDeliveryItem.quantity) {
                        R.color.color_warning
                    } else if (saleDeliveryItem.selectedQuantity + saleDeliveryItem.offShelfQuantity < saleDeliveryItem.quantity) {
                        R.color.color_pending
                    } else {
                        R.color.color_accept
                    }
                ))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view
    }
}
