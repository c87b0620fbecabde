/*
 * Renders sale delivery boxes as rows of list_sale_delivery_box, highlighting selected boxes and
 * flagging boxes whose batch is outside a recommended list. getView either inflates a new row and
 * stores its views as a holder in the tag, or takes the holder from a recycled row. It then binds
 * the header color, box code, batch, localized shipping method, location and quantity.
 * recommendedBatches is read on every bind, so it should be set before rows are drawn, or the list
 * redrawn after it changes.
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
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryBoxStatus
import com.taldetia.rohanpda.models.toLocalString

class SaleDeliveryBoxAdapter(context: Context, private val objects: List<SaleDeliveryBox>) :
    ArrayAdapter<SaleDeliveryBox>(
        context,
        R.layout.list_sale_delivery_box,
        objects
    ) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Null switches the abnormal-batch check off, while an empty list flags every box because
     * contains is then always false. Assigning this does not refresh rows already on screen.
     */
    var recommendedBatches: List<String>? = null

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItemId(itemPosition: Int): Long {
        return itemPosition.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var result: View? = convertView
        val items : ListViewItem
        try {
            if(result==null){
                result = inflater.inflate(
                    R.layout.list_sale_delivery_box,
                    parent, false)

                items=ListViewItem(result.findViewById(R.id.view_header),
                    result.findViewById(R.id.txt_box_code),
                    result.findViewById(R.id.txt_batch_number),
                    result.findViewById(R.id.txt_shipping_method),
                    result.findViewById(R.id.txt_stock_location),
                    result.findViewById(R.id.txt_quantity),
                    result.findViewById(R.id.img_abnormal_batch))

                result.tag=items
            }else{
                // A recycled row is cast directly to the holder, which assumes it came from the
                // branch above. Any other tag throws, and the catch below then returns the row
                // unbound.
                items=result.tag as ListViewItem
            }

            val d=objects.getOrNull(position)
            if(d!=null){
                // The background is set for every status because a recycled row otherwise keeps
                // the color of the box it showed last.
                when(d.status){
                    SaleDeliveryBoxStatus.Selected->items.header?.setBackgroundColor(ContextCompat.getColor(context,R.color.color_selected))
                    else->items.header?.setBackgroundColor(ContextCompat.getColor(context,R.color.color_normal_item))
                }

                items.batchNumber?.text=d.batchNumber
                items.boxCode?.text=d.materialBoxCode
                items.shippingMethod?.text= d.shippingMethod.toLocalString(context)
                items.stockLocation?.text=d.locationCode
                items.quantity?.text=d.quantity.toString()

                // Flag boxes whose batch is not among the recommended batches
                if(recommendedBatches!=null && (!recommendedBatches!!.contains(d.batchNumber))){
                    items.abnormalBatchIcon?.visibility=View.VISIBLE
                }else{
                    items.abnormalBatchIcon?.visibility=View.GONE
                }

            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return result!!
    }



    inner class ListViewItem(
        val header: View?,
        val boxCode: TextView?,
        val batchNumber: TextView?,
        val shippingMethod: TextView?,
        val stockLocation: TextView?,
        val quantity: TextView?,
        val abnormalBatchIcon: View?
    )

    companion object{
        @JvmField
        val ITEM_LAYOUT_RES=R.layout.list_sale_delivery_box
    }
}
