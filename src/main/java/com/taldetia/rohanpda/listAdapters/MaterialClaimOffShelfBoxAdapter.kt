/*
 * Shows MaterialBox entries as rows of list_material_claim_off_shelf, with box code, batch number,
 * location name, quantity and error text, and tints the header by selection state. A caller-set
 * recommendedBatches list drives an icon that marks a box whose realBatchNumber is not in that
 * list. Rows are inflated once and reused through a ListViewItem kept in the view's tag.
 * Inflating, building the holder and reading the tag each catch their own exceptions, print them
 * and return the row early.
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
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.toBriefString

class MaterialClaimOffShelfBoxAdapter(
    context: Context,
    private val objects: List<MaterialBox>
) : ArrayAdapter<MaterialBox?>(context, ITEM_LAYOUT_ID, objects) {
    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        try {
            val holder: ListViewItem
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(ITEM_LAYOUT_ID, parent, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }
                try {
                    holder = ListViewItem(
                        convertView?.findViewById(R.id.view_header),
                        convertView?.findViewById(R.id.txt_box_code),
                        convertView?.findViewById(R.id.txt_status),
                        convertView?.findViewById(R.id.txt_batch_number),
                        convertView?.findViewById(R.id.txt_stock_location),
                        convertView?.findViewById(R.id.txt_error_message),
                        convertView?.findViewById(R.id.txt_quantity),
                        convertView?.findViewById(R.id.img_abnormal_batch)
                    )

                    convertView?.tag = holder
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }
            } else {
                try {
                    // A reused row is expected to carry the holder set at inflation; any other tag
                    // fails the cast, and the row is returned unbound.
                    holder = convertView.tag as ListViewItem
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }
            }
            try {
                // A position outside objects returns the row untouched, so a reused row keeps its
                // previous content.
                if (position <= -1 || position >= objects.size) {
                    return convertView!!
                }

                val current = objects[position]

                holder.boxCode?.text = current.code
                holder.batchNumber?.text = current.realBatchNumber
                holder.stockLocation?.text = current.locationName
                holder.quantity?.text = current.quantity.toBriefString()

                // Setting the colour for both states stops a reused row from keeping an earlier
                // box's highlight.
                holder.header?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (current.isSelected) {
                            R.color.color_selected
                        } else {
                            R.color.color_normal_item
                        }
                    )
                )
                holder.error?.text = current.errorMessage
                holder.error?.visibility =
                    if (current.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE


                // The status view is hidden for every row, and nothing in this adapter fills its
                // text.
                holder.status?.visibility = View.GONE

                // Flag boxes whose batch is not among the recommended batches
                if (recommendedBatches?.contains(current.realBatchNumber) == false) {
                    // The comparison with false holds only when the list is set and lacks the
                    // batch; a null list makes the ?. call yield null and hides the icon. For
                    // example, a null list gives GONE, while ["B1"] with batch "B2" gives VISIBLE.
                    holder.abnormalBatchIcon?.visibility = View.VISIBLE
                } else {
                    holder.abnormalBatchIcon?.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
        return convertView!!
    }

    /**
     * Ids are row indexes, so they follow the position and not the box shown there.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * getView reads this on every bind, so a change shows only when rows are bound again, for
     * example after notifyDataSetChanged.
     */
    var recommendedBatches : List<String>? = null

    inner class ListViewItem(
        val header: View?,
        val boxCode: TextView?,
        val status: TextView?,
        val batchNumber: TextView?,
        val stockLocation: TextView?,
        val error: TextView?,
        val quantity: TextView?,
        val abnormalBatchIcon : View?
    )

    companion object {
        @JvmField
        val ITEM_LAYOUT_ID = R.layout.list_material_claim_off_shelf
    }
}
