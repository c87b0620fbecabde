/*
 * Shows a list of string pairs as two-text rows, using a row layout chosen by the caller. That
 * layout is looked up for views with ids txt_name and txt_value. The holder fields are nullable,
 * so if either view is absent, that half of the row is skipped rather than failing. getView reuses
 * recycled rows and caches the text views in the row's tag, so the lookups happen once per row.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R

class PropertyListViewAdapter2(context: Context,private val itemLayoutResource:Int, private val objects: List<Pair<String, String>>) :
    ArrayAdapter<Pair<String, String>>(
        context,
        itemLayoutResource,
        objects
    ) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItemId(itemPosition: Int): Long {
        return itemPosition.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result: View = convertView ?: inflater.inflate(
            itemLayoutResource,
            parent, false
        )
        try {
            var items = result.tag as? ListViewItem ?: ListViewItem(
                result.findViewById(R.id.txt_name),
                result.findViewById(R.id.txt_value)
            ).also {
                result.tag = it
            }
            // An out-of-range position leaves a recycled row showing its previous pair.
            if (position > -1 && position < objects.size) {
                val d = objects[position]
                items.key?.text = d.first
                items.value?.text = d.second
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    inner class ListViewItem(
        val key: TextView?,
        val value: TextView?
    )
}
