/*
 * Binds each MaterialClaimBatch in the list to a row inflated from a fixed layout, showing its
 * batch number and a selected quantity that is hidden when nothing is selected. getView inflates a
 * row only when no recycled view is passed. It keeps the looked-up child views in a ListViewItem
 * stored as the view's tag and reuses that holder on later calls. getCount and getItemId read the
 * constructor's list directly, so a row's index is also its item id.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialClaimBatch
import com.taldetia.rohanpda.utility.toBriefString

class MaterialClaimRecommendedBatchAdapter(
        context: Context,
        private val objects: List<MaterialClaimBatch>
) : ArrayAdapter<MaterialClaimBatch>(context, ITEM_LAYOUT_ID, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        try {
            val item: ListViewItem
            if (view == null) {
                view = inflater.inflate(ITEM_LAYOUT_ID, parent, false)
                item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_batch_number),
                        view.findViewById(R.id.txt_selected_quantity))
                view.tag = item
            } else {
                // A recycled view must carry a ListViewItem tag set by the branch above; any other
                // tag throws here, the exception is caught below, and the view is returned without
                // new data.
                item = view.tag as ListViewItem
            }

            if (position > -1 && position < objects.size) {
                val batch = objects[position]

                item.batchNumber?.text = batch.batchNumber
                item.selectedQuantity?.text = batch.selectedQuantity.toBriefString()
                // A zero or negative quantity hides the field: 0.0 gives GONE, while 2.5 gives
                // VISIBLE.
                item.selectedQuantity?.visibility = if (batch.selectedQuantity <= 0.0) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        /**
         * This one layout is used both by the superclass constructor and by inflate in getView.
         */
        const val ITEM_LAYOUT_ID = R.layout.list_recommended_batch
    }

    inner class ListViewItem(
            val header: View?,
            val batchNumber: TextView?,
            val selectedQuantity: TextView?
    )

}
