/*
 * Lets the user pick a sale delivery and start or continue picking it. A delivery number can be
 * typed and confirmed with Enter or the search button, scanned as a barcode, or returned by the
 * search activity. Every route ends in loadSaleDelivery, which asks the activity-scoped view model
 * to load the delivery. The view model's delivery and shippingList LiveData fill the header
 * fields, reload the product list and set the picking button label. While a shipping list exists,
 * loading another delivery is ignored. Starting picking creates a shipping list, starts its
 * off-shelf step, stores it in the view model and navigates to the picking screen.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.app.Activity
import android.content.Intent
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

import androidx.fragment.app.activityViewModels

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchSaleDeliveriesActivity
import com.taldetia.rohanpda.listAdapters.SaleDeliveryItemAdapter
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.SaleDeliveryStatus
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage

class TempZoneDeliveryNewFragment : BarcodeFragment() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the search activity's reply.
         */
        private const val RC_SEARCH_MORE = 1024
    }

    /**
     * Scoped to the activity, so the delivery and shipping list held here are still there when the
     * user returns from the picking screen.
     */
    private val viewModel by activityViewModels<TempZoneDeliveryViewModel>()

    private var txtNo: EditText? = null
    private var lsvProducts: ListView? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnPicking: Button? = null
    private var txtCustomerDeliveryNumber: TextView? = null
    private var txtCustomerCode: TextView? = null
    private var txtCustomerName: TextView? = null
    private var txtStatus: TextView? = null

    private lateinit var adapter: SaleDeliveryItemAdapter
    /**
     * Backing list given to the adapter; it is cleared and refilled in place, and
     * notifyDataSetChanged tells the adapter about each change.
     */
    private val deliveryItems = mutableListOf<SaleDeliveryItem>()
    /**
     * Local copies of the view model's LiveData values, set by the observers below and read by the
     * click and barcode handlers.
     */
    private var delivery: SaleDelivery? = null
    private var shippingList: ShippingList? = null

    /**
     * Statuses that allow a shipping list to be created; the same set is sent to the search
     * activity as its status filter.
     */
    private val allowStatus = arrayOf(SaleDeliveryStatus.Confirmed, SaleDeliveryStatus.OffShelf)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_temp_zone_delivery_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnPicking = view.findViewById(R.id.btn_picking)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        lsvProducts = view.findViewById(R.id.lsv_products)
        txtCustomerCode = view.findViewById(R.id.txt_customer_code)
        txtCustomerDeliveryNumber = view.findViewById(R.id.txt_customer_delivery_number)
        txtCustomerName = view.findViewById(R.id.txt_customer_name)
        txtNo = view.findViewById(R.id.txt_no)
        txtStatus = view.findViewById(R.id.txt_status)

        adapter = SaleDeliveryItemAdapter(requireContext(), deliveryItems)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()

        btnSearch?.setOnClickListener { loadSaleDelivery() }
        // Key listeners get both the down and the up event; onNumberKeyDown acts only on the Enter
        // key-down.
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchSaleDelivery() }
        btnPicking?.setOnClickListener { startPicking() }

        viewModel.delivery.observe(viewLifecycleOwner) {
            delivery = it
            if (it != null) {
                txtNo?.setText(it.number)
                val status = it.status
                txtStatus?.text = status.toLocalString(requireContext())
                txtCustomerDeliveryNumber?.text = it.customerDeliveryNumber
                txtCustomerCode?.text = it.customerCode
                txtCustomerName?.text = it.customerName
            } else {
                txtNo?.setText(null)
                txtStatus?.text = null
                txtCustomerDeliveryNumber?.text = null
                txtCustomerCode?.text = null
                txtCustomerName?.text = null
            }
        }

        viewModel.shippingList.observe(viewLifecycleOwner) {
            shippingList = it
            btnPicking?.setText(if (it != null) R.string.btn_continue_picking else R.string.btn_start_picking)
        }

        // Second observer on the same LiveData; it reads the delivery field, which the observer
        // above assigns.
        viewModel.delivery.observe(viewLifecycleOwner) { loadDeliveryItems() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads items on every resume, so the list is fresh after coming back from picking.
        loadDeliveryItems()
    }

    private fun loadDeliveryItems() {
        // Empties the list at once so items from an earlier delivery are not shown while a request
        // is pending, or when no delivery is selected.
        deliveryItems.clear()
        adapter.notifyDataSetChanged()
        val d = delivery ?: return
        SaleDeliveryHelper.getItemsAsync(requireContext(), d.id) {
            // Clears again in the callback because onResume and the observer can both start a
            // request; without this, overlapping replies would stack duplicate rows. A null result
            // leaves the list empty.
            deliveryItems.clear()
            if (it != null)
                deliveryItems.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun startPicking() {
        // An existing shipping list means picking has already started, so the status checks and
        // the confirmation are skipped.
        if (shippingList != null) {
            val action =
                TempZoneDeliveryNewFragmentDirections.actionTempZoneDeliveryNewFragmentToTempZoneDeliveryPickingFragment()
            safeNavigate(R.id.tempZoneDeliveryNewFragment, action)
        } else {
            val d = delivery
            if (d == null) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_please_select_a_sale_delivery,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // For example, a delivery whose status is neither Confirmed nor OffShelf is refused
            // with a toast.
            if (d.status !in allowStatus) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_operation_not_supported_by_status,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_start_picking, R.string.msg_sure_create_shipping_list
            ) {
                // Each path below calls removeWaiting exactly once: when creation returns null, or
                // inside the off-shelf callback whether it succeeds or fails.
                viewModel.addWaiting()
                ShippingListHelper.createNewAsync(requireContext(), d.id) {
                    if (it != null) {
                        ShippingListHelper.startOffShelfAsync(requireContext(), it.id) { success ->
                            viewModel.removeWaiting()
                            if (success) {
                                // The shipping list is stored only after off-shelf has started; if
                                // that fails, the screen stays here with no shipping list set.
                                viewModel.setShippingList(it)
                                val action =
                                    TempZoneDeliveryNewFragmentDirections.actionTempZoneDeliveryNewFragmentToTempZoneDeliveryPickingFragment()
                                safeNavigate(R.id.tempZoneDeliveryNewFragment, action)
                            }
                        }
                    } else {
                        viewModel.removeWaiting()
                    }
                }

            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A scan is used only when no picking is in progress, the code is not blank, and it
        // differs case-insensitively from the current delivery number. Rescanning the current
        // number goes to the base handler. Returning true marks the barcode as consumed.
        return if (shippingList == null && barcode.isNotBlank() && !barcode.equals(
                delivery?.number, ignoreCase = true
            )
        ) {
            txtNo?.setText(barcode)
            loadSaleDelivery()
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    private fun searchSaleDelivery() {
        if (shippingList != null) return
        val intent = Intent(requireContext(), SearchSaleDeliveriesActivity::class.java)
        // With the default separator this sends "Confirmed, OffShelf".
        intent.putExtra("Status", allowStatus.joinToString { it.name })
        startActivityForResult(intent, RC_SEARCH_MORE)
    }

    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        // The Enter key-up and all other keys fall through to false, so the EditText handles them
        // normally.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                loadSaleDelivery()
                return true
            }
        }
        return false
    }

    private fun loadSaleDelivery() {
        // Blocks switching deliveries once a shipping list exists; blank input is also ignored.
        if (shippingList != null) return
        val no = txtNo?.text.toString().trim()
        if (no.isNotBlank()) {
            viewModel.loadDelivery(requireContext(), no)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SEARCH_MORE && resultCode == Activity.RESULT_OK && data != null) {
            // The search activity returns the chosen delivery number in the "Number" extra; it
            // then takes the same path as a typed number.
            val no = data.getStringExtra("Number")
            if (no != null && no.isNotBlank()) {
                txtNo?.setText(no)
                loadSaleDelivery()
            }
        }
    }
}
