/*
 * Lists recommended batches for a sale delivery. Each row shows the batch number and, only when it
 * is positive, the selected quantity. Rows are inflated once, and their child views are cached in
 * a holder in the tag, which later calls read back for recycled views.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SaleDeliveryBatch
import com.taldetia.rohanpda.utility.toBriefString

class SaleDeliveryRecommendedBatchAdapter(context: Context, private val objects: MutableList<SaleDeliveryBatch>):
    ArrayAdapter<SaleDeliveryBatch>(context, ITEM_LAYOUT_ID, objects) {

    companion object {
        @JvmField
        val ITEM_LAYOUT_ID = R.layout.list_recommended_batch
    }

    inner class ListViewItem(val header: View?,
                             val batchNumber: TextView?,
                             val selectedQuantity: TextView?)

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Ids equal the position, so they do not stay with a batch when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = null
        var listViewItem: ListViewItem
        try {
            if (convertView == null) {
                // The new row is not attached here; the list view adds it.
                view = inflater.inflate(ITEM_LAYOUT_ID, parent, false)
                listViewItem = ListViewItem(
                    header = view.findViewById(R.id.view_header),
                    batchNumber = view.findViewById(R.id.txt_batch_number),
                    selectedQuantity = view.findViewById(R.id.txt_selected_quantity))
                view.tag = listViewItem
            } else {
                view = convertView
                listViewItem = view.tag as ListViewItem
            }
            // Positions outside the list leave the row as it was.
            if (position > -1 && position < objects.size) {
                val batch = objects[position]
                listViewItem.batchNumber?.text = batch.batchNumber
                listViewItem.selectedQuantity?.text = batch.selectedQuantity.toBriefString()
                // A zero or negative selected quantity hides the field; for example, 0.0 is hidden
                // while 2.5 is shown.
                listViewItem.selectedQuantity?.visibility =
                    if (batch.selectedQuantity <= .0) View.GONE else View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view!!
    }
}
