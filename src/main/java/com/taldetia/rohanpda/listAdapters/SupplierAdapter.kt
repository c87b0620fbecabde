/*
 * Shows partners as rows of code and name. getView reuses a recycled row or inflates a new one,
 * caches the two text views in a holder in the view's tag, and fills them from the partner at that
 * position. When the position is out of range, the row is left unchanged.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.Partner

class SupplierAdapter(context: Context, private val objects: MutableList<Partner>):
    ArrayAdapter<Partner>(context, R.layout.list_supplier, objects) {

    inner class ListViewItem(val code: TextView?,
                             val name: TextView?)

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: inflater.inflate(R.layout.list_supplier, parent, false)
        try {
            // A tag that is missing or is not a holder gets a new holder built and stored.
            var listViewItem = view.tag as? ListViewItem
            if (listViewItem == null) {
                listViewItem = ListViewItem(
                    code = view.findViewById(R.id.txt_supplier_code),
                    name = view.findViewById(R.id.txt_supplier_name),
                )
                view.tag = listViewItem
            }
            objects.getOrNull(position)?.let { partner ->
                listViewItem.code?.text = partner.code
                listViewItem.name?.text = partner.name
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return view
    }

    /**
     * Ids are the position, so they shift when partners are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
