/*
 * Shows supplier delivery boxes as list rows and reuses row views to avoid repeated inflation. For
 * a new row, getView inflates the layout, looks up its child views once, and stores them in a
 * ListViewItem kept in the view's tag. A recycled row reads that holder back from its tag. The row
 * is then filled from the box at the given position, including material text, quantities, header
 * colour and a small-piece note. Any exception during binding is printed, and the row is returned
 * as it stands.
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
import com.taldetia.rohanpda.models.SupplierDeliveryBox
import kotlin.math.roundToInt

class SupplierDeliveryBoxListAdapter(
    context: Context,
    private val objects: List<SupplierDeliveryBox>
) : ArrayAdapter<SupplierDeliveryBox>(
    context,
    R.layout.list_supplier_delivery_box,
    objects
) {
    /**
     * Assigned once in init from the context's layout inflater service, and used only to create
     * new rows.
     */
    private var inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Uses the size of the list passed to the constructor, so the row count follows that list.
     */
    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var retView = convertView
        try {
            val listViewItem: ListViewItem
            // New row: inflating with attachToRoot false leaves attaching to the list view, and
            // the holder is saved in the tag so later reuses skip findViewById.
            if (retView == null) {
                retView = inflater.inflate(R.layout.list_supplier_delivery_box, parent, false)
                listViewItem = ListViewItem(
                    retView.findViewById(R.id.txt_box_code),
                    retView.findViewById(R.id.view_header),
                    retView.findViewById(R.id.txt_material_code),
                    retView.findViewById(R.id.txt_material_name),
                    retView.findViewById(R.id.txt_specification),
                    retView.findViewById(R.id.txt_quantity),
                    retView.findViewById(R.id.txt_reject_quantity),
                    retView.findViewById(R.id.txt_desc)
                )
                retView!!.tag = listViewItem
            } else {
                // Assumes every recycled row was built by this adapter; any other tag throws
                // ClassCastException, which the catch below turns into an unbound row.
                listViewItem = retView.tag as ListViewItem
            }
            // An out-of-range position leaves a recycled row showing the previous item's data.
            if (position > -1 && position < objects.size) {
                val delivery = objects[position]

                listViewItem.boxCode?.text = delivery.materialBoxCode
                listViewItem.materialCode?.text = delivery.materialCode
                listViewItem.materialName?.text = delivery.materialName
                listViewItem.specification?.text = delivery.materialSpec
                // roundToInt rounds to the nearest whole number, so 2.6 is shown as 3.
                listViewItem.quantity?.text = delivery.receivedQuantity.roundToInt().toString()
                // Visibility is set in both branches so a row reused from a finished box does not
                // keep its quantities visible for an unfinished one.
                listViewItem.quantity?.visibility = if (delivery.isFinished) View.VISIBLE else View.GONE
                listViewItem.rejectQuantity?.text =
                    delivery.rejectedQuantity.roundToInt().toString()
                listViewItem.rejectQuantity?.visibility =
                    if (delivery.isFinished && delivery.rejectQuantity > 0) View.VISIBLE else View.GONE
                listViewItem.header?.setBackgroundColor(
                    if (delivery.isFinished)
                        ContextCompat.getColor(context, R.color.color_accept)
                    else
                        ContextCompat.getColor(context, R.color.color_unknown)
                )
                if( delivery.isSmallPiece) {
                    // Text is cleared in the other branch so a recycled row never keeps a stale
                    // note.
                    listViewItem.materialDesc?.text =
                        context.getString(R.string.lab_small_piece_desc)
                    listViewItem.materialDesc?.visibility = View.VISIBLE
                }else{
                    listViewItem.materialDesc?.text = null
                    listViewItem.materialDesc?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return retView!!
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * Holder fields are nullable because findViewById returns null when the layout lacks an id,
     * and the ?. calls above then skip that field.
     */
    inner class ListViewItem(
        val boxCode: TextView?,
        val header: View?,
        val materialCode: TextView?,
        val materialName: TextView?,
        val specification: TextView?,
        val quantity: TextView?,
        val rejectQuantity: TextView?,
        val materialDesc: TextView?
    )
}
