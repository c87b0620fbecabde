/*
 * Adapts a list of any type to a Spinner, turning each element into text through a caller-supplied
 * function instead of toString. getView builds the closed spinner row from itemResourceId, and
 * getDropDownView builds the popup rows from dropDownItemResourceId. Both inflate a view only when
 * none is recycled, store a ListViewItem holder in its tag, and reuse that holder's cached
 * TextView on later binds. The inflater is fetched once in init from the constructor context.
 */
package com.taldetia.rohanpda.utility

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Both layouts need a TextView with id android.R.id.text1; without one the holder keeps null and
 * rows stay blank.
 */
class SimpleSpinnerAdapter<T>(context: Context, private val objects: List<T>, private val itemResourceId: Int = android.R.layout.simple_spinner_item, private val dropDownItemResourceId: Int = android.R.layout.simple_spinner_dropdown_item, private val displayGetter: (T) -> String
) : ArrayAdapter<T>(context, itemResourceId, objects) {
    private val inflater: LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    /**
     * The position itself serves as the id, so the item at index 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var viewTextView: TextView?
        try {
            val listViewItem: ListViewItem = if (convertView == null) {
                convertView = inflater.inflate(itemResourceId, parent, false)
                viewTextView = convertView?.findViewById<TextView>(android.R.id.text1)
                val newItem = ListViewItem(viewTextView)
                convertView?.setTag(newItem)
                newItem
            } else {
                // A recycled view is expected to carry the holder set when it was inflated; a view
                // with any other tag fails this cast and is handed back without new text.
                convertView.getTag() as ListViewItem
            }
            // Out-of-range positions skip the text update: with two items, position 2 leaves
            // whatever text the recycled view last showed.
            if (position > -1 && position < objects.size) {
                val item = objects[position]
                val displayText = displayGetter(item)
                val viewText = listViewItem.text1
                viewText?.setText(displayText)
            }
        } catch (ex: Exception) {
        }
        return convertView!!
    }

    /**
     * Same steps as getView but with the dropdown layout, so popup rows can look different from
     * the closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var viewTextView: TextView?
        try {
            val listViewItem: ListViewItem = if (convertView == null) {
                convertView = inflater.inflate(dropDownItemResourceId, parent, false)
                viewTextView = convertView?.findViewById<TextView>(android.R.id.text1)
                val newItem = ListViewItem(viewTextView)
                convertView?.setTag(newItem)
                newItem
            } else {
                convertView.getTag() as ListViewItem
            }
            if (position > -1 && position < objects.size) {
                val item = objects[position]
                val displayText = displayGetter(item)
                val viewText = listViewItem.text1
                viewText?.setText(displayText)
            }
        } catch (ex: Exception) {
        }
        return convertView!!
    }

    /**
     * Kept in each row's tag so findViewById runs once per inflated row rather than on every bind.
     */
    class ListViewItem(val text1: TextView?)
    init {
        inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
