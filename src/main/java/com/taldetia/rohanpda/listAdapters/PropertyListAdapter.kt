/*
 * Shows a list of pairs, each a string resource id and a nullable value, as two-text rows in an
 * Android list. The list calls getCount and getView. getView reuses a recycled row or inflates
 * list_property_item, and keeps the two text views as a holder in the row's tag. It then fills the
 * label by resolving the resource id and sets the value text as given.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R

class PropertyListAdapter( context: Context, private val objects: List<Pair<Int, String?>>) :
    ArrayAdapter<Pair<Int,String?>>(
        context,
        R.layout.list_property_item,
        objects
    ) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    /**
     * Ids are plain positions, so an item's id changes when items before it are added or removed.
     */
    override fun getItemId(itemPosition: Int): Long {
        return itemPosition.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result: View = convertView ?: inflater.inflate(
            R.layout.list_property_item,
            parent, false
        )
        try {
            var items = result.tag as? ListViewItem ?: ListViewItem(
                result.findViewById(R.id.txt_name),
                result.findViewById(R.id.txt_value)
            ).also {
                result.tag = it
            }
            if (position > -1 && position < objects.size) {
                val d = objects[position]
                // first is resolved as a string resource id; an unknown id makes getText throw,
                // and the catch below leaves the row with its previous text.
                items.key?.text = context.getText(d.first)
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
