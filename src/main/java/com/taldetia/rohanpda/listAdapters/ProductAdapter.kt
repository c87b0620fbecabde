/*
 * Shows Product entries as rows inflated from a fixed layout, each with a tracking number and an
 * error message that is visible only when the product has one. getView inflates a row and stores a
 * ListViewItem holding its two text views in the tag only when no recycled view is passed. For a
 * recycled view it casts the tag back to that holder before binding.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.Product

class ProductAdapter(
        context: Context,
        private val objects: List<Product>
) : ArrayAdapter<Product>(context, ITEM_LAYOUT_RES, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        try {
            val item: ListViewItem
            if (view == null) {
                view = inflater.inflate(ITEM_LAYOUT_RES, parent, false)
                item = ListViewItem(
                        view.findViewById(R.id.txt_product_number),
                        view.findViewById(R.id.txt_error_message)
                )

                view.tag = item
            } else {
                // This cast relies on each recycled view having come from the inflate branch
                // above, where the tag is set.
                item = view.tag as ListViewItem
            }

            // An index outside the list yields null from getOrNull, so nothing is written to the
            // row.
            objects.getOrNull(position)?.let { product ->
                item.trackingNumber?.text = product.trackingNumber
                item.errorMessage?.text = product.errorMessage
                // A null, empty or whitespace-only message hides the field; for example, " " gives
                // GONE.
                item.errorMessage?.visibility = if (product.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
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
        const val ITEM_LAYOUT_RES = R.layout.list_product
    }

    inner class ListViewItem(
            val trackingNumber: TextView?,
            val errorMessage: TextView?
    )

}
