package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import kotlin.Pair

/**
 * Same rows as PropertyListViewAdapter, but the key is shown as plain text instead of being looked
 * up as a resource.
 */
@SuppressLint("InflateParams")
class PropertyListViewAdapter2(context: Context,
                              private val itemLayoutResource: Int,
                              private val objects: List<Pair<String,String?>>) : ArrayAdapter<Pair<String,String?>>(context,itemLayoutResource,objects){


    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.

        val row = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

        try {
            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            var listViewItem = row.tag as? ListViewItem
            // A freshly inflated row gets its two TextViews cached in its tag; recycled rows reuse
            // them without findViewById.
            if (listViewItem == null){
                row.tag = ListViewItem( row.findViewById(R.id.txt_name), row.findViewById(R.id.txt_value))
                listViewItem = row.tag as ListViewItem
            }

            // A position outside the list leaves the row showing whatever it held before. Any
            // exception while binding leaves the row as it was.
            if (position>-1 && position < objects.size) {
                val item = objects[position]
                listViewItem.key?.text = item.first
                listViewItem.value?.text = item.second
            }

        }
        catch (ex:Exception){
        }

        return row
    }

    inner class ListViewItem(val key: TextView?, val value: TextView?)


}
