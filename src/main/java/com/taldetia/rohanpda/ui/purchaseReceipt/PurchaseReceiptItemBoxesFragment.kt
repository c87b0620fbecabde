/*
 * Lists the boxes recorded for one purchase order item and lets the user delete them. The
 * activity-scoped view model's boxes list is observed, filtered down to entries whose
 * purchaseOrderItemId matches the navigation argument, and copied into a list shared with the
 * inner adapter. The adapter draws each box and, whenever it is notified, writes the box count and
 * total quantity into the summary text. The row context menu offers delete, which asks for
 * confirmation and then calls the view model's removeBox. The OK button only navigates up.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.PurchaseReceiptBox
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigateUp

import kotlinx.coroutines.launch

class PurchaseReceiptItemBoxesFragment : BarcodeFragment() {
    internal val viewModel: PurchaseReceiptViewModel by activityViewModels()
    private val args: PurchaseReceiptItemBoxesFragmentArgs by navArgs()
    private var txtCount: TextView? = null
    private var lsvBoxes: ListView? = null
    private var btnOk: Button? = null
    /**
     * One list instance is shared with the adapter. The observer edits it in place, so the adapter
     * sees every change without being rebuilt.
     */
    private val items = mutableListOf<PurchaseReceiptBox>()
    private lateinit var adapter: MyListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_purchase_receipt_item_boxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtCount = view.findViewById(R.id.txt_count)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnOk = view.findViewById(R.id.btn_ok)

        // The adapter must exist before the observer below is registered, because the observer
        // calls notifyDataSetChanged on it.
        adapter = MyListAdapter(requireContext(), R.layout.list_material_box, items)
        lsvBoxes?.adapter = adapter

        lsvBoxes?.clickShowContextMenu(this)

        btnOk?.setOnClickListener {
            safeNavigateUp()
        }

        viewModel.boxes.observe(viewLifecycleOwner) { list ->
            items.clear()
            // A null list leaves items empty, so the summary then shows zero boxes and a quantity
            // of 0.0.
            list?.let { items.addAll(it.filter { i -> i.purchaseOrderItemId == args.purchaseOrderItemId }) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The delete entry is added only for a real row of the box list, where the adapter
        // position is not negative.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position > -1) {
            menu.add(Menu.NONE, R.id.menu_delete_item, Menu.NONE, R.string.menu_delete)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            // The row object is read back through the ListView. Anything that is not a
            // PurchaseReceiptBox, or any other menu id, falls through to the default handling.
            val obj = lsvBoxes?.getItemAtPosition(info.position)
            if (obj is PurchaseReceiptBox) {
                if (item.itemId == R.id.menu_delete_item) {
                    removeBox(obj)
                    return true
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun removeBox(box: PurchaseReceiptBox) {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_remove_box,
            R.string.msg_sure_remove_this_box
        ) {
            // removeBox runs in the fragment's lifecycleScope, not the view's, after the user
            // confirms. The filtered list changes only when the observed boxes data emits again.
            lifecycleScope.launch {
                viewModel.removeBox(requireContext(), box)
            }
        }
    }

    /**
     * Row views are reused through a holder stored in each view's tag, so findViewById runs only
     * when a row is first inflated.
     */
    inner class MyListAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<PurchaseReceiptBox>) : ArrayAdapter<PurchaseReceiptBox>(context, itemLayoutResource, objects) {

        private var inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Item ids are plain positions, so they are not stable across deletions.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(val boxCode: TextView?, val materialCode: TextView?, val materialName: TextView?, val specification: TextView?, val quantity: TextView?, val errorMessage: TextView?)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item: ListViewItem
            var view: View? = convertView

            // 加载视图 ----------------------------------------------------------
            if (view == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    val boxCode = view?.findViewById<TextView>(R.id.txt_box_code)
                    val materialCode = view?.findViewById<TextView>(R.id.txt_material_code)
                    val materialName = view?.findViewById<TextView>(R.id.txt_material_name)
                    val specification = view?.findViewById<TextView>(R.id.txt_specification)
                    val quantity = view?.findViewById<TextView>(R.id.txt_quantity)
                    val errorMessage = view?.findViewById<TextView>(R.id.txt_error_message)
                    item = ListViewItem(boxCode, materialCode, materialName, specification, quantity, errorMessage)
                    // 存储组件用于以后检索
                    view?.tag = item
                } catch (_: Exception) {
                    return view!!
                }
            } else {
                try {
                    item = view.tag as ListViewItem
                } catch (_: Exception) {
                    return convertView!!
                }
            }

            // 显示值 --------------------------------------------------------------

            try {
                // getOrNull returns null for a position beyond the list. In that case a reused row
                // keeps the values it showed before.
                val obj = objects.getOrNull(position)
                if (obj != null) {
                    // A null or blank box code is shown as the no_box_code placeholder string
                    // instead of an empty cell.
                    item.boxCode?.text = if (!obj.boxCode.isNullOrBlank()) obj.boxCode else getString(R.string.no_box_code)
                    item.materialCode?.text = obj.materialCode
                    item.materialName?.text = obj.materialName
                    item.specification?.text = obj.materialSpec
                    item.quantity?.text = obj.quantity.toString()
                    item.errorMessage?.text = obj.errorMessage
                    // The error line is removed from layout when there is no message, so rows
                    // without errors stay compact.
                    item.errorMessage?.visibility = if (obj.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (_: Exception) {
                // 使用前面加载好的视图
            }

            return view!!
        }

        /**
         * The summary is recomputed on every notify, whether it comes from the observer or from
         * ArrayAdapter itself. For example, boxes with quantities 2.0 and 3.5 produce a count of 2
         * and a quantity of "5.5".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            val boxCount = objects.size
            var quantity = 0.0
            objects.forEach { obj ->
                quantity += obj.quantity
            }
            // The quantity is passed as text from toString rather than as a number, so the format
            // string never rounds it.
            txtCount?.text = String.format(getString(R.string.msg_box_count_and_quantity_n), boxCount, quantity.toString())
        }
    }
}
