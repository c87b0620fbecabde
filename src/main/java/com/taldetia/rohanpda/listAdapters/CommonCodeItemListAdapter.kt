/*
 * Binds CommonCodeItem entries into rows of list_common_code_item, showing each item's code and
 * name and tinting a header view by whether the item is selected. Rows are reused through a
 * ListViewItem holder kept in the view's tag. Any exception raised while binding is printed, and
 * the row is returned as it stands.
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
import com.taldetia.rohanpda.models.CommonCodeItem

class CommonCodeItemListAdapter(context: Context, private val objects: List<CommonCodeItem>) :
    ArrayAdapter<CommonCodeItem?>(context, R.layout.list_common_code_item, objects) {

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    override fun getCount(): Int = objects.size
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        try {
            val holder: ListViewItem
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_common_code_item, parent, false)
                holder = ListViewItem(
                    convertView?.findViewById(R.id.view_header),
                    convertView?.findViewById(R.id.txt_code),
                    convertView?.findViewById(R.id.txt_name)
                )
                convertView?.tag = holder
            } else {
                // A reused row already holds its ListViewItem, so the three findViewById lookups
                // run only once for each inflated row.
                holder = convertView.tag as ListViewItem
            }

            // getOrNull gives null for a position outside objects, so nothing is bound and a
            // reused row keeps its earlier content.
            objects.getOrNull(position)?.let { item ->
                holder.code?.text = item.code
                holder.name?.text = item.name
                // The colour is set on every bind and not only for selected items, so a row
                // recycled from a selected item loses its highlight when it shows an unselected
                // one.
                holder.header?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (item.isSelected) {
                            R.color.color_selected
                        } else {
                            R.color.color_normal_item
                        }
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertView!!
    }

    inner class ListViewItem(val header: View?, val code: TextView?, val name: TextView?)
}
