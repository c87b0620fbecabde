/*
 * Lets a user load a sale delivery by typed number, scanned barcode, a search-screen result or a
 * launching intent extra, then shows its header and items and submits it to be taken off the
 * shelf. Loading runs inside waitingViewModel.startAsync and asks the activity-scoped
 * ScopedViewModel to fetch the delivery and then its items. Observers on that view model fill the
 * header fields, the shared items list and the adapter. The delivery field is written only by the
 * observer, and offShelf, swipe refresh and the barcode check all read it. Tapping an item stores
 * its material in the view model and opens the boxes screen, whose result refreshes that one row.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SaleDeliveryItemAdapter
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.SaleDeliveryStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.ui.share.SearchSaleDeliveryFragment
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SaleDeliveryService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaleDeliveryOffShelfFragment : BarcodeFragment() {

    /**
     * Obtained from the activity, so the loaded delivery and the chosen material outlive this
     * fragment's view and are reachable from other fragments of the same activity.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    private var txtCustomerDeliveryNumber: TextView? = null
    private var txtCustomerCode: TextView? = null
    private var txtCustomerName: TextView? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var lsvProducts: ListView? = null
    private var groupInfo: Group? = null
    private var btnOffShelf: Button? = null
    var swipeRefreshLayout1: SwipeRefreshLayout? = null

    /**
     * Snapshot of the last value emitted by viewModel.saleDelivery; it stays null until a load
     * emits, and every action that needs a delivery starts from it.
     */
    private var delivery: SaleDelivery? = null
    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled in place, never
     * reassigned.
     */
    private val items: MutableList<SaleDeliveryItem> = mutableListOf()

    private lateinit var adapter: SaleDeliveryItemAdapter

    /**
     * Statuses allowed to go off shelf; the same set also filters the search screen.
     */
    private val allowStatus = arrayOf(SaleDeliveryStatus.Confirmed, SaleDeliveryStatus.OffShelf)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sale_delivery_off_shelf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnOffShelf = view.findViewById(R.id.btn_off_shelf)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        groupInfo = view.findViewById(R.id.group_info)
        lsvProducts = view.findViewById(R.id.lsv_products)
        txtCustomerCode = view.findViewById(R.id.txt_customer_code)
        txtCustomerDeliveryNumber = view.findViewById(R.id.txt_customer_delivery_number)
        txtCustomerName = view.findViewById(R.id.txt_customer_name)
        txtNo = view.findViewById(R.id.txt_no)
        txtStatus = view.findViewById(R.id.txt_status)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_layout1)

        // Header and list stay hidden until the first delivery is emitted by the observer below.
        groupInfo?.visibility = View.INVISIBLE
        lsvProducts?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener {
            loadSaleDelivery()
        }
        // The listener receives both key-down and key-up events; onNumberKeyDown decides which one
        // triggers a load.
        txtNo?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event!!)
        }

        btnSearchMore?.setOnClickListener {
            searchSaleDelivery()
        }

        // Kept disabled until a delivery is emitted, because offShelf has nothing to submit before
        // then.
        btnOffShelf?.isEnabled = false
        btnOffShelf?.setOnClickListener {
            offShelf()
        }

        swipeRefreshLayout1?.setOnRefreshListener {
            // With no delivery there is nothing to reload, so the spinner is stopped here;
            // otherwise it would keep spinning.
            delivery?.let {
                loadSaleDeliveryItems(it.id)
            } ?: run {
                swipeRefreshLayout1?.isRefreshing = false
            }
        }

        adapter = SaleDeliveryItemAdapter(requireContext(), items)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.setOnItemClickListener { _, _, position, _ ->
            val item = items.getOrNull(position)
            if (item != null) {
                viewModel.setCurrentMaterial(
                    Material(item.materialId, item.materialCode, item.materialName, item.specification))
                val action =
                    SaleDeliveryOffShelfFragmentDirections.actionSaleDeliveryOffShelfFragmentToSaleDeliveryOffShelfBoxesFragment()
                safeNavigate(R.id.saleDeliveryOffShelfFragment, action)
            }
        }
        // Every emission replaces the delivery field and the header texts, shows the header and
        // list, and enables the off-shelf button.
        viewModel.saleDelivery.observe(viewLifecycleOwner, { d ->
            delivery = d
            txtNo?.setText(d?.number)
            txtStatus?.text = d?.status.toLocalString(requireContext())
            txtCustomerDeliveryNumber?.text = d?.customerDeliveryNumber
            txtCustomerCode?.text = d?.customerCode
            txtCustomerName?.text = d?.customerName
            groupInfo?.visibility = View.VISIBLE
            lsvProducts?.visibility = View.VISIBLE
            btnOffShelf?.isEnabled = true
        })
        viewModel.saleDeliveryItems.observe(viewLifecycleOwner, { items ->
            this.items.clear()
            // Refilled in place so that the adapter's list reference stays valid before it is
            // notified.
            this.items.addAll(items!!)
            adapter.notifyDataSetChanged()
        })

        setFragmentResultListener(SearchSaleDeliveryFragment.getREQUEST_KEY()) { _, bundle ->
            searchSaleDeliveryReturn(bundle)
        }
        setFragmentResultListener(SaleDeliveryOffShelfBoxesFragment.REQUEST_KEY) { _, bundle ->
            offShelfBoxesReturn(bundle)
        }

        // A delivery number passed in through the launching intent is loaded right away
        val number = activity?.intent?.getStringExtra("SaleDeliveryNumber")
        // A delivery number passed in through the launching intent is loaded right away, the same
        // way as after a search.
        if (!number.isNullOrBlank()) {
            txtNo?.setText(number)
            loadSaleDelivery()
        }
    }

    private fun offShelf() {
        // Captured in a local, so the confirmation callback acts on the delivery that was loaded
        // when the button was pressed.
        val delivery = this.delivery ?: return
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_sale_delivery_off_shelf,
            R.string.msg_sure_off_shelf
        ) {
            // The status is checked only after the user confirms, against that captured snapshot.
            if (!allowStatus.contains(delivery.status)) {
                MessageDialog.error(requireContext(), R.string.msg_invalid_status)
            } else {
                waitingViewModel.startAsync(
                    lifecycleScope, getString(R.string.msg_off_shelf)
                ) {
                    val args = SaleDeliveryService.OffShelfArgs(delivery.id)
                    val result = HttpHelper.webService(
                        SaleDeliveryService::class.java, requireContext(), null, "application/json"
                    ).offShelfAsync(args)
                    // A null result from the service produces no message at all; only a non-null
                    // result is reported.
                    if (result != null) {
                        // The UI work is moved to the main thread because the toast and error
                        // dialogs cannot run on the background work of startAsync.
                        activity?.runOnUiThread {
                            if (result.isSuccess) {
                                Toast.makeText(
                                    requireContext(), R.string.msg_off_shelf_success_ready_to_shipping_check_out,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Reloading fetches the delivery again, so the observer shows the
                                // new status in the header.
                                loadSaleDelivery()
                            } else {
                                result.showErrors(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadSaleDelivery() {
        val number = txtNo?.text.toString().trim()
        if (number.isNotBlank()) {
            waitingViewModel.startAsync(
                lifecycleScope, getString(R.string.msg_is_loading)
            ) {
                val delivery = viewModel.loadSaleDelivery(number)
                // Items are requested only when the number matched a delivery; an unknown number
                // leaves the previous items on screen.
                if (delivery != null)
                    viewModel.loadItems(delivery.id)
                // The swipe spinner is stopped on the main thread whether or not a delivery was
                // found.
                withContext(Dispatchers.Main) {
                    swipeRefreshLayout1?.isRefreshing = false
                }
            }
        }
    }

    private fun loadSaleDeliveryItems(saleDeliveryId: Int) {
        waitingViewModel.startAsync(
            lifecycleScope, getString(R.string.msg_loading_items)
        ) {
            viewModel.loadItems(saleDeliveryId)
            withContext(Dispatchers.Main) {
                swipeRefreshLayout1?.isRefreshing = false
            }
        }
    }

    /**
     * Updates one row after returning from the boxes screen. It fetches that item by id and copies
     * its quantities into the existing object, so the list is not reloaded. It returns early when
     * the id is not positive or no row matches; with duplicates, only the first match is updated.
     */
    private fun refreshSelection(materialId: Int) {
        if (materialId <= 0) return
        val item = items.firstOrNull { it.materialId == materialId } ?: return
        SaleDeliveryHelper.getItemAsync(requireContext(), item.id) { i ->
            if (i != null) {
                item.copyQuantityFrom(i)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        // Only the down event of Enter loads and is consumed. For example, the matching key-up
        // event returns false and does not load a second time.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadSaleDelivery()
            return true
        }
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A barcode equal to the current number, ignoring case, falls through to the base handler,
        // so rescanning the loaded delivery does not reload it.
        if (barcode.isNotBlank() && !barcode.equals(delivery?.number, true)) {
            txtNo?.setText(barcode)
            loadSaleDelivery()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchSaleDelivery() {
        // joinToString uses its default ", " separator, giving "Confirmed, OffShelf" here; the
        // second argument is passed as null.
        val action = SaleDeliveryOffShelfFragmentDirections.actionSaleDeliveryOffShelfFragmentToSearchSaleDeliveryFragment(
            allowStatus.joinToString { it.name }, null
        )
        safeNavigate(R.id.saleDeliveryOffShelfFragment, action)
    }

    private fun searchSaleDeliveryReturn(bundle: Bundle) {
        val number = bundle.getString("SaleDeliveryNumber")
        // A blank or missing number from the search screen is ignored.
        if (!number.isNullOrBlank()) {
            txtNo?.setText(number)
            loadSaleDelivery()
        }
    }

    private fun offShelfBoxesReturn(bundle: Bundle) {
        // getInt yields 0 when the key is absent, and the check below discards that value.
        bundle.getInt("MaterialId").let {
            if (it > 0) {
                refreshSelection(it)
            }
        }
    }
}
