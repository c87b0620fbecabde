/*
 * Renders sale delivery records as rows of list_search_sale_delivery in a list view. For each
 * position, getView reuses a recycled row or inflates a new one, and finds its eight text views
 * once, caching them as a holder in the row's tag. It then copies the record's number, localized
 * status, delivery type, customer fields, creator and creation time into those views. Any
 * exception during binding is printed, and the row is still returned.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.toLocalString

class SaleDeliveryAdapter(context: Context, private val objects: List<SaleDelivery>) :
    ArrayAdapter<SaleDelivery>(
        context,
        ITEM_LAYOUT_RES,
        objects
    ) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result: View =
            convertView ?: inflater.inflate(
                ITEM_LAYOUT_RES,
                parent,
                false
            )
        try {
            // A tag that is not a ListViewItem, such as null on a newly inflated row, causes a new
            // holder to be built and stored, so later binds of the same row skip findViewById.
            var items = result.tag as? ListViewItem ?: ListViewItem(
                result.findViewById(R.id.txt_number),
                result.findViewById(R.id.txt_status),
                result.findViewById(R.id.txt_delivery_type),
                result.findViewById(R.id.txt_customer_delivery_number),
                result.findViewById(R.id.txt_customer_code),
                result.findViewById(R.id.txt_customer_name),
                result.findViewById(R.id.txt_create_by),
                result.findViewById(R.id.txt_create_time),
            ).also {
                result.tag = it
            }
            if (position > -1 && position < objects.size) {
                val d = objects[position]
                items.number?.text = d.number
                items.status?.text =  d.status.toLocalString(context)
                items.type?.text = d.type
                // Visibility is set in both branches because rows are recycled. For example, a row
                // hidden for a type of "" would stay hidden when reused for a record with type
                // "Express", unless it is made visible again here.
                items.type?.visibility = if (d.type.isNullOrBlank()) View.GONE else View.VISIBLE
                items.customerDeliveryNumber?.text = d.customerDeliveryNumber
                items.customerCode?.text = d.customerCode
                items.customerName?.text = d.customerName
                items.createBy?.text = d.createUserName
                items.createTime?.text=d.createTime
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

   inner class ListViewItem(
        val number: TextView?,
        val status: TextView?,
        val type: TextView?,
        val customerDeliveryNumber: TextView?,
        val customerCode: TextView?,
        val customerName: TextView?,
       val createBy:TextView?,
        val createTime:TextView?
    )

    companion object{
        @JvmField
        val ITEM_LAYOUT_RES=R.layout.list_search_sale_delivery
    }
}
