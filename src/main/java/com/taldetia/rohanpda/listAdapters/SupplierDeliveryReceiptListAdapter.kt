/*
 * Shows delivery receipts as list rows, each with its own print button. Rows are inflated once and
 * their child views cached in a ListViewItem stored in the view's tag. Each bind copies the
 * receipt fields into the row and attaches a click listener that passes that row's receipt to the
 * optional printReceipt callback. Binding errors are printed, and the row is returned as it
 * stands.
 */
package com.taldetia.rohanpda.listAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt

class SupplierDeliveryReceiptListAdapter(
    context: Context,
    private val objects: List<SupplierDeliveryReceipt>,
    private val printReceipt: ((SupplierDeliveryReceipt) -> Unit)? = null
) : ArrayAdapter<SupplierDeliveryReceipt>(
    context,
    R.layout.list_supplier_delivery_receipt,
    objects
) {
    private var inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getCount(): Int {
        return objects.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var retView: View? = convertView
        try {
            val listViewItem: ListViewItem =
                if (retView == null) {
                    retView = inflater.inflate(R.layout.list_supplier_delivery_receipt, parent, false)
                    val button: Button? = retView.findViewById(R.id.btn_print)
                    ListViewItem(
                        retView.findViewById(R.id.txt_receipt_number),
                        retView.findViewById(R.id.txt_delivery_number),
                        retView.findViewById(R.id.txt_received_qty),
                        retView.findViewById(R.id.txt_stock_in_number),
                        button
                    ).also {
                        retView.tag = it
                    }
                } else {
                    // Assumes a recycled row carries this adapter's holder; otherwise the cast
                    // throws and the catch leaves the row unbound.
                    retView.tag as ListViewItem
                }

            if (position > -1 && position < objects.size) {
                val receipt = objects[position]

                listViewItem.receiptNumber?.text = receipt.number
                listViewItem.deliveryNumber?.text = receipt.deliveryNumber
                // Shown with plain toString, with no rounding.
                listViewItem.finishedQuantity?.text = receipt.receivedQuantity.toString()
                listViewItem.stockInNumber?.text = receipt.stockInNumber
                // The listener is replaced on every bind, so a recycled row's button always prints
                // the receipt now shown rather than the one it first held.
                listViewItem.btnPrint?.setOnClickListener {
                    printReceipt?.invoke(receipt)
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

    inner class ListViewItem(
        val receiptNumber: TextView?,
        val deliveryNumber: TextView?,
        val finishedQuantity: TextView?,
        val stockInNumber: TextView?,
        val btnPrint:Button?
    )
}
