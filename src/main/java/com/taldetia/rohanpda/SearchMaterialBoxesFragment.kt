/*
 * Shows one page of material boxes from a DataPageView in a list, with buttons to page back,
 * forward and reload, and a long-press menu on each row that either hands the box to the host
 * activity or opens a split screen. The page view is injected by newInstance. The list changes in
 * only two ways: refresh copies the current page's rows into the shared boxes list that the
 * adapter reads, and a split result edits that list in place. After a split, the returned exchange
 * id is used to fetch the exchange, update or append boxes, and offer to pass any new boxes to the
 * host listener, which is held only between attach and detach.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Context
import android.content.Intent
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.MaterialBoxExchangeHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

import kotlin.math.roundToInt

/**
 * Request code for the split activity, matched in onActivityResult.
 */
private const val RC_SPLIT_BOX = 1024
/**
 * Context menu item ids, matched in onContextItemSelected.
 */
private const val MENU_SELECT_THIS_BOX = 1025
private const val MENU_BOX_SPLIT = 1026

class SearchMaterialBoxesFragment : Fragment() {

    /**
     * Host activity contract; returning false from addBox stops the auto-add loop in onBoxSplit.
     */
    interface OnFragmentInteractionListener {
        fun addBox(box: MaterialBox): Boolean
    }

    /**
     * Set only by newInstance. If it is not assigned, refresh treats it as no page loaded.
     */
    private lateinit var dataPageView: DataPageView<MaterialBox>
    private var adapter: BoxAdapter? = null
    /**
     * Backing list passed to the adapter by reference, so refresh and onBoxSplit change its
     * contents instead of replacing it.
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()
    private var listener: OnFragmentInteractionListener? = null
    private var lsvBoxes: ListView? = null
    private var btnRefresh: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_material_boxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)

        // Without a context the adapter stays null, and every later notifyDataSetChanged call is
        // skipped.
        context?.let {
            adapter = BoxAdapter(it, R.layout.list_material_box_stock, boxes)

            lsvBoxes?.adapter = adapter
            lsvBoxes?.setEmptyMessage()
            lsvBoxes?.clickShowContextMenu(this)
        }

        // Page navigation
        btnPreviousPage?.setOnClickListener {
            // These handlers read dataPageView without the isInitialized check that refresh uses,
            // so they assume the fragment came from newInstance.
            dataPageView.previousPage()
        }
        btnNextPage?.setOnClickListener {
            dataPageView.nextPage()
        }
        btnRefresh?.setOnClickListener {
            dataPageView.refreshPage()
        }

        // First fill of the list from whatever page is current.
        refresh()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v == lsvBoxes) {
            val info = menuInfo as? AdapterView.AdapterContextMenuInfo
            // The menu is only offered for a real row whose item is a MaterialBox.
            if (info != null && info.position >= 0) {
                val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox
                if (box != null) {
                    menu.add(
                        Menu.NONE,
                        MENU_SELECT_THIS_BOX,
                        Menu.NONE,
                        R.string.menu_select_this_box
                    )
                    menu.add(Menu.NONE, MENU_BOX_SPLIT, Menu.NONE, R.string.menu_box_split)
                }
            }
        }
    }

    //region 分包
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Menu items carry no box, so the row is looked up again from the menu info.
        var box: MaterialBox? = null

        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox
        }

        if (box != null) {
            when (item.itemId) {
                MENU_SELECT_THIS_BOX -> { selectBox(box); return true }
                MENU_BOX_SPLIT -> { splitBox(box); return true }
                else -> {
                }
            }
        }

        // Unknown ids and rows without a box fall through to the default handling.
        return super.onContextItemSelected(item)
    }

    private fun selectBox(box: MaterialBox) {
        // The return value is ignored here; it only matters in the auto-add loop.
        listener?.addBox(box)
    }

    private fun splitBox(box: MaterialBox) {
        // The split screen gets the box code under the "BoxCode" extra.
        val intent = Intent(requireContext(), ProductSplitBoxActivity::class.java)
            .apply { putExtra("BoxCode", box.code) }
        startActivityForResult(intent, RC_SPLIT_BOX)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == RC_SPLIT_BOX) {
            // Missing data or a missing extra both yield 0, which the check below treats as no
            // exchange.
            val boxExchangeId = data?.getIntExtra("BoxExchangeId", 0) ?: 0
            if (boxExchangeId > 0)
                onBoxSplit(boxExchangeId)
        }
    }

    private fun onBoxSplit(boxExchangeId: Int) {
        if (boxExchangeId > 0) {
            MaterialBoxExchangeHelper.getAsync(requireContext(), boxExchangeId, true) {
                if (it != null) {
                    val newBoxes = mutableListOf<MaterialBox>()
                    // For example, if the page holds box id 7 with quantity 10 and an item has
                    // boxId 7 and newQuantity 4, the row now shows 4. An item for id 9 that is not
                    // on the page appends its box and records it as new.
                    it.items?.forEach { item ->
                        val box = boxes.firstOrNull { b -> b.id == item.boxId }
                        if (box != null) {
                            box.quantity = item.newQuantity
                        } else if (item.box != null) {
                            boxes.add(item.box)
                            newBoxes.add(item.box)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Confirmation is asked only when a host listener exists and at least one box
                    // was appended.
                    if (listener != null && newBoxes.any()) {
                        MessageDialog.confirmToDo(
                            requireContext(), R.string.title_confirm,
                            R.string.msg_auto_add_new_boxes
                        ) {
                            // Boxes are added in order, and the first refusal skips all that
                            // follow.
                            for (b in newBoxes) {
                                if (listener?.addBox(b) == false)
                                    break
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion

    fun refresh() {
        // An unset page view is treated the same as no current page.
        val page = if (::dataPageView.isInitialized) dataPageView.getCurrentPage() else null

        btnPreviousPage?.isEnabled = page != null && page.pageIndex > 0
        // For pageIndex 0 of pageCount 3, Previous is disabled, Next is enabled and the refresh
        // button reads "1/3". At pageIndex 2 of 3, Next is disabled because 2 < 2 is false.
        btnNextPage?.isEnabled = page != null && page.pageIndex < page.pageCount - 1
        btnRefresh?.isEnabled = page != null
        btnRefresh?.text = if (page == null) getString(R.string.btn_refresh) else "${page.pageIndex + 1}/${page.pageCount}"

        // With no page the list is left empty.
        boxes.clear()
        if (page != null)
            boxes.addAll(page.rows)
        adapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so selecting a box
        // and auto-adding do nothing.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Reads the fragment's list directly for count and rows and caches each row's views in its
     * tag.
     */
    inner class BoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val boxes: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, boxes) {

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val locationCode: TextView?,
            val quantity: TextView?
        )

        override fun getCount(): Int = boxes.size

        /**
         * The id is the row position, not the box id.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused, and inflation happens only when none is given.
            val itemView: View = convertView
                ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The holder stored in the tag means findViewById runs once per inflated row.
                var itemHolder = itemView.tag as? ListViewItem
                if (itemHolder == null) {
                    itemHolder = ListViewItem(
                        itemView.findViewById(R.id.view_header),
                        itemView.findViewById(R.id.txt_box_code),
                        itemView.findViewById(R.id.txt_location),
                        itemView.findViewById(R.id.txt_quantity)
                    )
                    itemView.tag = itemHolder
                }

                // Out-of-range positions and any exception while binding leave the row showing
                // whatever it last displayed.
                if (position > -1 && position < boxes.size) {
                    val box = boxes[position]

                    itemHolder.header?.setBackgroundColor(
                        if (box.isSelected)
                            ContextCompat.getColor(context, R.color.color_selected)
                        else
                            ContextCompat.getColor(context, R.color.color_normal_item)
                    )
                    itemHolder.boxCode?.text = box.code
                    itemHolder.locationCode?.text = box.location?.code
                    // Quantity is rounded to the nearest whole number, with ties going up, so 2.5
                    // shows "3".
                    itemHolder.quantity?.text = box.quantity.roundToInt().toString()
                }
            } catch (e: Exception) {
            }

            return itemView
        }
    }

    /**
     * Scrolls to the first box on the current page whose code matches, ignoring case. With no
     * match nothing happens.
     */
    fun tryScrollTo(boxCode: String) {
        var index = -1
        for (i in boxes.indices) {
            if (boxes[i].code.equals(boxCode, true)) {
                index = i
                break
            }
        }
        if (index > -1)
            lsvBoxes?.smoothScrollToPosition(index)
    }

    companion object {
        /**
         * newInstance is the only place dataPageView is assigned; a fragment built with the plain
         * constructor shows an empty page until it is set.
         */
        @JvmStatic
        fun newInstance(pageView: DataPageView<MaterialBox>): SearchMaterialBoxesFragment =
                SearchMaterialBoxesFragment().apply {
                    this.dataPageView = pageView
                }
    }
}
