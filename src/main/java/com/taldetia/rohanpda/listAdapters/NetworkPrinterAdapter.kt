/*
 * Lists NetworkPrinter entries in rows inflated from a fixed layout, showing each printer's name
 * and marking the selected one by coloring the row's header. getView reuses a recycled view when
 * given one and keeps the looked-up child views in a ListViewItem held in the view's tag. It
 * rebuilds that holder whenever the tag is missing or of another type, then binds the printer at
 * the position.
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
import com.taldetia.rohanpda.models.NetworkPrinter

class NetworkPrinterAdapter(context: Context, private val objects: List<NetworkPrinter>)
    : ArrayAdapter<NetworkPrinter>(context, R.layout.list_printer, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
                ?: inflater.inflate(R.layout.list_printer, parent, false)

        try {
            val item: ListViewItem
            val tag = view.tag
            // Checking the tag's type before using it avoids a cast failure on views whose tag was
            // never set here.
            if (tag is ListViewItem) {
                item = tag
            } else {
                item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_printer_name))
                view.tag = item
            }

            if (position > -1 && position < objects.size) {
                val printer = objects[position]
                // The color is set in both branches, so a reused row that showed a selected
                // printer goes back to transparent when its new printer is not selected.
                item.header?.setBackgroundColor(
                        if (printer.isSelected)
                            ContextCompat.getColor(context, R.color.color_current)
                        else
                            ContextCompat.getColor(context, android.R.color.transparent))
                item.printerName?.text = printer.printerName
            }
        } catch (e: Exception) {
        }

        return view
    }

    /**
     * The row index serves as the id, as in the other adapters here.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ListViewItem(
            val header: View?,
            val printerName: TextView?
    )

}
