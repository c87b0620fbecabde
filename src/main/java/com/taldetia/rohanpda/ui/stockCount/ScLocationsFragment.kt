/*
 * Shows a paged list of the locations in the stock count held by the shared StockCountViewModel.
 * Pages of 50 rows are loaded through StockCountService, and the user can clear or enter counting
 * for a location from a context menu or a barcode scan. Each network call runs through
 * WaitingViewModel.startAsync, and its result is posted to the UI thread only while the fragment
 * is still added. Entering counting stores the location in the view model and navigates to a
 * materials or boxes screen, depending on the count's accuracy. Back on this screen, onStart
 * reloads that one row and clears the shared location.
 */
package com.taldetia.rohanpda.ui.stockCount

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
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountAccuracy
import com.taldetia.rohanpda.models.StockCountLocation
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockCountService

/**
 * Extends BarcodeFragment so that scanned codes arrive through onBarcodePicked.
 */
class ScLocationsFragment : BarcodeFragment() {

    private val viewModel: StockCountViewModel by activityViewModels()
    private val waitingViewModel by activityViewModels<WaitingViewModel>()
    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged on the adapter.
     */
    private val locations = mutableListOf<StockCountLocation>()
    private lateinit var adapter: ListAdapter

    private var lsvLocations: ListView? = null
    private var btnOk: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null

    private var stockCount: StockCount? = null
    /**
     * Mirrors the view model's current location; onStart uses it to refresh the row the user just
     * came back from.
     */
    private var currentLocation: StockCountLocation? = null

    /**
     * Stays null until a page is loaded, and setCurrentPage keeps the paging buttons disabled
     * while it is null.
     */
    private var currentPage: DataPage<StockCountLocation>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sc_locations, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvLocations = view.findViewById(R.id.lsv_locations)
        btnOk = view.findViewById(R.id.btn_ok)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)

        adapter = ListAdapter(requireContext(), R.layout.list_stock_count_location, locations)
        lsvLocations?.adapter = adapter
        lsvLocations?.setEmptyMessage()
        lsvLocations?.clickShowContextMenu(this)

        btnOk?.setOnClickListener { safeNavigateUp() }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        // Paging and refresh stay off until setCurrentPage receives a real page.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        // Every new stock count value restarts the list from the first page, index 0.
        viewModel.stockCount.observe(viewLifecycleOwner) {
            stockCount = it
            searchDataPage(0)
        }

        viewModel.currentStockLocation.observe(viewLifecycleOwner) {
            currentLocation = it
        }
    }

    override fun onStart() {
        super.onStart()
        // The location set in enterLocationCounting survives the trip to the counting screen; it
        // is reloaded here and then cleared in the view model so that a later start does not
        // reload it again.
        currentLocation?.let {
            refreshLocation(it.id)
            viewModel.setCurrentLocation(null)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The menu is only built for the location list, and only when the list supplies adapter
        // position info.
        if (v != lsvLocations || menuInfo !is AdapterView.AdapterContextMenuInfo)
            return
        if (menuInfo.position >= 0) {
            val location = lsvLocations?.getItemAtPosition(menuInfo.position) as? StockCountLocation
            if (location != null) {
                // Clearing is offered only for counted rows, while entering counting is offered
                // for every row.
                if (location.isCounted) {
                    menu.add(Menu.NONE, Menu_ClearCounting, Menu.NONE, R.string.menu_clear_stock_location_counting)
                }
                menu.add(Menu.NONE, Menu_EnterCounting, Menu.NONE, R.string.menu_enter_stock_location_counting)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The row is looked up again from the menu position, and clearing checks isCounted again
        // before acting.
        val menuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (menuInfo != null) {
            when (item.itemId) {
                Menu_ClearCounting -> {
                    val location = lsvLocations?.getItemAtPosition(menuInfo.position) as? StockCountLocation
                    if (location != null && location.isCounted) {
                        clearCounting(location)
                        return true
                    }
                }
                Menu_EnterCounting -> {
                    val location = lsvLocations?.getItemAtPosition(menuInfo.position) as? StockCountLocation
                    if (location != null) {
                        countingLocation(location)
                        return true
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun setCurrentPage(value: DataPage<StockCountLocation>?) {
        this.currentPage = value
        // With pageIndex 0 and pageCount 3, only next is enabled and the refresh button reads
        // "1/3"; with pageIndex 2, only previous is enabled and it reads "3/3".
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < (value.pageCount - 1)
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh)
        else "${value.pageIndex + 1}/${value.pageCount}"
    }

    private fun nextPage() {
        currentPage?.let {
            if (it.pageIndex < it.pageCount - 1)
                searchDataPage(it.pageIndex + 1)
        }
    }

    private fun previousPage() {
        currentPage?.let {
            if (it.pageIndex > 0)
                searchDataPage(it.pageIndex - 1)
        }
    }

    private fun refreshPage() {
        currentPage?.let {
            searchDataPage(it.pageIndex)
        }
    }

    /**
     * Empties the list at once so that stale rows never show while loading. It stops with an empty
     * list when there is no stock count or its id is not positive, and otherwise asks for 50 rows
     * at the zero-based pageIndex.
     */
    private fun searchDataPage(pageIndex: Int) {
        locations.clear()
        adapter.notifyDataSetChanged()

        val id = stockCount?.id ?: return
        if (id <= 0) return

        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service = HttpHelper.webService(StockCountService::class.java, requireContext(), null, "application/json")
            val t = service.getLocations(id, 50, pageIndex)
            // A null response leaves the list empty and does not change currentPage, so the
            // buttons keep their previous state.
            t?.let {
                // The request can finish after the fragment is detached, and requireActivity would
                // then throw, so the result is dropped instead.
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        onLocationsLoaded(it.value)
                    }
                }
            }
        }
    }

    /**
     * A null page resets the paging state: all buttons become disabled and the refresh button gets
     * its default text.
     */
    private fun onLocationsLoaded(page: DataPage<StockCountLocation>?) {
        setCurrentPage(page)

        locations.clear()
        if (page != null) locations.addAll(page.rows)
        adapter.notifyDataSetChanged()
    }

    private fun refreshLocation(stockCountLocationId: Int) {
        // Only a location shown on the current page is reloaded; any other id is ignored.
        if (locations.isEmpty()) return
        if (locations.any { it.id == stockCountLocationId }) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_refreshing)) {
                val service = HttpHelper.webService(StockCountService::class.java, requireContext(), null, "application/json")
                val t = service.getLocation(stockCountLocationId)
                t?.let {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            if (it.value != null) {
                                // The index is looked up again on the UI thread because the list
                                // may have changed during the request, and the row is replaced in
                                // place to keep its position.
                                val i = locations.indexOfFirst { r -> r.id == stockCountLocationId }
                                if (i > -1) {
                                    locations.removeAt(i)
                                    locations.add(i, it.value)
                                    adapter.notifyDataSetChanged()
                                    lsvLocations?.smoothScrollToPosition(i)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The code is first matched against the current page, ignoring case; an unmatched code is
     * resolved by the server within this stock count. Blank codes go to the base class instead.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            val i = locations.indexOfFirst { it.stockLocationCode.equals(barcode, true) }
            if (i > -1) {
                lsvLocations?.smoothScrollToPosition(i)
                countingLocation(locations[i])
            } else {
                countingLocation(barcode)
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Runs only after the user confirms. On server success, the same object held in the list is
     * reset and the row is redrawn.
     */
    private fun clearCounting(location: StockCountLocation) {
        MessageDialog.confirmToDo(
            requireContext(), location.stockLocationCode,
            getString(R.string.msg_sure_recount_stock_location)
        ) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_clear)) {
                val args = StockCountService.ClearLocationArgs(location.id)
                val service = HttpHelper.webService(StockCountService::class.java, requireContext(), null, "application/json")
                val result = service.clearLocation(args)
                if (result != null) {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            if (result.isSuccess) {
                                location.resetCounting()
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Resolves a code not found on the current page by stock count id and code. A found location
     * continues in the StockCountLocation overload; otherwise a toast explains that the code is
     * invalid or not in this count.
     */
    private fun countingLocation(code: String) {
        val id = stockCount?.id ?: return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_parsing_barcode)) {
            val service = HttpHelper.webService(StockCountService::class.java, requireContext(), null, "application/json")
            val t = service.getLocation(id, code)
            t?.let {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (it.value != null) {
                            countingLocation(it.value)
                        } else {
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_invalid_location_code_or_not_in_this_stock_count,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * A counted location must be confirmed and cleared on the server before counting starts again.
     * If the clear fails or returns null, the user stays on the list and no navigation happens.
     */
    private fun countingLocation(location: StockCountLocation) {
        if (location.isCounted) {
            // Recounting a counted location clears its previous count first
            MessageDialog.confirmToDo(
                requireContext(), location.stockLocationCode,
                getString(R.string.msg_sure_recount_stock_location)
            ) {
                waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
                    val args = StockCountService.ClearLocationArgs(location.id)
                    val service = HttpHelper.webService(StockCountService::class.java, requireContext(), null, "application/json")
                    val result = service.clearLocation(args)
                    if (result != null) {
                        if (isAdded) {
                            requireActivity().runOnUiThread {
                                if (result.isSuccess) {
                                    location.resetCounting()
                                    adapter.notifyDataSetChanged()
                                    enterLocationCounting(location)
                                }
                            }
                        }
                    }
                }
            }

        } else {
            enterLocationCounting(location)
        }
    }

    /**
     * The location is stored in the view model before navigating so that the next screen and
     * onStart can read it. StockLocation accuracy leads to the materials screen and any other
     * accuracy to the boxes screen; without a stock count nothing happens.
     */
    fun enterLocationCounting(stockCountLocation: StockCountLocation) {
        val stockCount = this.stockCount ?: return
        viewModel.setCurrentLocation(stockCountLocation)
        if (stockCount.accuracy == StockCountAccuracy.StockLocation) {
            val directions =
                ScLocationsFragmentDirections.actionScLocationsFragmentToScLocationMaterialsFragment()
            safeNavigate(R.id.scLocationsFragment, directions)
        } else {
            val directions =
                ScLocationsFragmentDirections.actionScLocationsFragmentToScLocationBoxesFragment()
            safeNavigate(R.id.scLocationsFragment, directions)
        }
    }

    /**
     * Renders each location row, caching the row's child views in a holder kept in the view tag.
     */
    inner class ListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockCountLocation>
    ) : ArrayAdapter<StockCountLocation>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        /**
         * The count is read straight from the shared locations list.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var listItemView: View? = convertView
            // A recycled row is reused, and a new one is inflated only when none is supplied.
            if (null == convertView) {
                listItemView = inflater.inflate(itemLayoutResource, parent, false)
            }
            try {
                // Caching the holder in the tag means findViewById runs once per row view instead
                // of on every bind.
                var viewItem = listItemView!!.tag as? ListViewItem
                if (viewItem == null) {
                    viewItem = ListViewItem(
                        listItemView.findViewById(R.id.view_header),
                        listItemView.findViewById(R.id.txt_code),
                        listItemView.findViewById(R.id.txt_name),
                        listItemView.findViewById(R.id.txt_status)
                    )
                    listItemView.tag = viewItem
                }

                // Positions outside the list leave the row's previous content as it was.
                if (position > -1 && position < objects.size) {
                    val location = objects[position]
                    viewItem.code?.text = location.stockLocationCode
                    viewItem.name?.text = location.stockLocationName
                    // Counted rows get the accept color and the counted status text; all others
                    // get the normal color and the not-yet-counted text.
                    if (location.isCounted) {
                        viewItem.header
                            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
                        viewItem.status?.text = getString(R.string.status_is_counted)
                    } else {
                        viewItem.header
                            ?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
                        viewItem.status?.text = getString(R.string.status_not_yet_counted)
                    }
                }

            } catch (error: Exception) {
            }
            return listItemView!!
        }

        /**
         * Any of these views can be null if the layout lacks the id, which is why binding uses
         * safe calls.
         */
        inner class ListViewItem internal constructor(
            val header: View?,
            val code: TextView?,
            val name: TextView?,
            val status: TextView?
        )

    }

    /**
     * Menu_ClearCounting and Menu_EnterCounting are the context menu item ids that
     * onContextItemSelected compares against.
     */
    companion object {
        private const val RC_LocationCounting = 1024
        private const val Menu_ClearCounting = 1025
        private const val Menu_EnterCounting = 1026
    }
}
