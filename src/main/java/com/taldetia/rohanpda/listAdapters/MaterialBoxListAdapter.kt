/*
 * Shows MaterialBox entries as rows of the list_material_box layout: box code, material code,
 * name, specification, stock location, quantity and an optional error line, under a header tinted
 * by selection state. getView inflates or reuses a row, keeps the row's eight views in a
 * ListViewItem stored as the tag, then binds the box at that position. Inflating, building the
 * holder and reading the tag each have their own try block. Each block prints its failure and
 * returns the row early, so a failure at any of these steps skips binding completely.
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

class MaterialBoxListAdapter(
    context: Context,
    private val objects: List<MaterialBox>
) : ArrayAdapter<MaterialBox?>(context, ITEM_LAYOUT_RES, objects) {
    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = objects.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        try {
            val holder: ListViewItem
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(ITEM_LAYOUT_RES, parent, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }

                try {
                    holder = ListViewItem(
                        convertView?.findViewById(R.id.view_header),
                        convertView?.findViewById(R.id.txt_box_code),
                        convertView?.findViewById(R.id.txt_material_code),
                        convertView?.findViewById(R.id.txt_material_name),
                        convertView?.findViewById(R.id.txt_specification),
                        convertView?.findViewById(R.id.txt_stock_location),
                        convertView?.findViewById(R.id.txt_quantity),
                        convertView?.findViewById(R.id.txt_error_message)
                    )
                    convertView?.tag = holder
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }
            } else {
                try {
                    // A reused row is expected to carry the holder placed on it at inflation; any
                    // other tag makes the cast fail, and the row is returned without binding.
                    holder = convertView.tag as ListViewItem
                } catch (e: Exception) {
                    e.printStackTrace()
                    return convertView!!
                }
            }
            try {
                // A position outside objects gives null here, which leaves the row showing what it
                // showed before.
                objects.getOrNull(position)?.let { box ->

                    if (box.isSelected) {
                        // The colour is set in both branches, so a row reused from a selected box
                        // is reset when it is bound to an unselected one.
                        holder.header?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_selected
                            )
                        )
                    } else {
                        holder.header?.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_normal_item
                            )
                        )
                    }

                    holder.boxCode?.text = box.code

                    holder.materialCode?.text = box.materialCode

                    holder.materialName?.text = box.materialName

                    holder.specification?.text = box.materialSpecification

                    // A null locationCode shows the R.string.none text instead of leaving the
                    // field empty.
                    holder.stockLocation?.text = box.locationCode ?: context.getString(R.string.none)

                    holder.quantity?.text = box.quantity.toBriefString()
                    holder.errorMessage?.text = box.errorMessage
                    // The error line is GONE when the message is null, empty or only whitespace,
                    // so it takes no space in those rows; for example, "  " hides it and "Locked"
                    // shows it.
                    holder.errorMessage?.visibility =
                        if (box.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
        }
        return convertView!!
    }

    inner class ListViewItem(
        val header: View?,
        val boxCode: TextView?,
        val materialCode: TextView?,
        val materialName: TextView?,
        val specification: TextView?,
        val stockLocation: TextView?,
        val quantity: TextView?,
        val errorMessage: TextView?
    )

    companion object {
        @JvmField
        val ITEM_LAYOUT_RES = R.layout.list_material_box
    }
}
