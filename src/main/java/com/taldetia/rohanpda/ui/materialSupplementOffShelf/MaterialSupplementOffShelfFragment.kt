/*
 * Runs the screen for taking one material supplement off the shelf: a number comes from the text
 * field, a scanned barcode, the search activity or the shared scope view model, and the fragment
 * loads that supplement from the web service. It then shows the status, claim number and item
 * rows, opens a per-item scan screen on click, and submits a stock transfer. The loaded
 * supplement, the items list behind the adapter and the recorded number are the shared state;
 * every server call goes through waitingViewModel.startAsync, which also drives the refresh
 * spinner. Results are applied on the UI thread with runOnUiThread.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchMaterialSupplementsActivity
import com.taldetia.rohanpda.models.MaterialSupplement
import com.taldetia.rohanpda.models.MaterialSupplementItem
import com.taldetia.rohanpda.models.MaterialSupplementStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialSupplementService

/**
 * Extends BarcodeFragment so that scanned barcodes reach onBarcodePicked, where they are treated
 * as supplement numbers.
 */
class MaterialSupplementOffShelfFragment : BarcodeFragment() {

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity see the
     * same waiting state, current number and changed item id.
     */
    private val waitingViewModel by activityViewModels<WaitingViewModel>()
    private val viewModel by activityViewModels<ScopeViewModel>()

    /**
     * Lazy, so requireContext is first called on the first request, which happens after the view
     * exists rather than at construction.
     */
    private val webservice: MaterialSupplementService by lazy {
        HttpHelper.webService(
            MaterialSupplementService::class.java,
            this.requireContext(),
            null,
            "application/json"
        )
    }

    /**
     * Last number received from the scope view model. Pull to refresh reloads it, and the number
     * observer compares against it to skip reloading the same number.
     */
    private var materialSupplementNumber: String? = null
    /**
     * Null means nothing is loaded. In that case submit stays disabled, and both item clicks and
     * submit do nothing.
     */
    private var materialSupplement: MaterialSupplement? = null
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private val items: MutableList<MaterialSupplementItem> = mutableListOf()

    /**
     * Assigned in onViewCreated before any load can run; every use after that point assumes it is
     * set.
     */
    private lateinit var adapter: MaterialSupplementItemAdapter

    private var txtNo: EditText? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var txtStatus: TextView? = null
    private var txtMaterialClaimNumber: TextView? = null
    private var btnSubmit: Button? = null
    private var lsvItems: ListView? = null
    private var swipeRefresh1: SwipeRefreshLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_material_supplement_off_shelf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnSearch = view.findViewById(R.id.btn_search)
        btnSubmit = view.findViewById(R.id.btn_submit)
        txtNo = view.findViewById(R.id.txt_no)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        txtStatus = view.findViewById(R.id.txt_status)
        txtMaterialClaimNumber = view.findViewById(R.id.txt_material_claim_number)
        swipeRefresh1 = view.findViewById(R.id.swipe_refresh_1)
        lsvItems = view.findViewById(R.id.lsv_items)

        btnSearch?.setOnClickListener {
            loadMaterialSupplement()
        }
        btnSubmit?.setOnClickListener {
            onSubmit()
        }
        // Enter in the number field triggers the same load as the search button.
        txtNo?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event!!)
        }
        btnSearchMore?.setOnClickListener {
            searchMaterialSupplements()
        }
        adapter = MaterialSupplementItemAdapter(
            requireContext(),
            R.layout.list_material_supplement_item_summary,
            items
        )
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ ->
            onItemClick(position)
        }
        swipeRefresh1?.setColorSchemeResources(
            R.color.swipe_refresh_color_1,
            R.color.swipe_refresh_color_2
        )
        swipeRefresh1?.setOnRefreshListener {
            // A pull to refresh reloads only when a number has been recorded. Otherwise it only
            // stops the spinner.
            materialSupplementNumber?.let {
                loadMaterialSupplement(it)
            } ?: run {
                swipeRefresh1?.isRefreshing = false
            }
        }

        // Whenever the shared view model publishes a changed item id, only that single item's
        // selected quantity is fetched again.
        viewModel.changedItemId.observe(viewLifecycleOwner, { itemId ->
            itemId?.let {
                refreshItem(itemId)
            }
        })
        // A non-blank number that differs from the recorded one triggers a load, the same number
        // does nothing, and null or blank clears the screen. The number is recorded after the
        // comparison. When a load publishes its own number back through
        // setMaterialSupplementNumber, the second delivery therefore matches and does not reload.
        viewModel.materialSupplementNumber.observe(viewLifecycleOwner, { number ->
            if (number != null && number.isNotBlank()) {
                if (number != materialSupplementNumber) {
                    loadMaterialSupplement(number)
                }
            } else {
                reset()
            }
            materialSupplementNumber = number
        })

        // The spinner follows every startAsync call, not only pull to refresh, so searches,
        // submits and item refreshes all show it.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner, { b ->
            swipeRefresh1?.isRefreshing = b
        })
    }

    /**
     * Only the ACTION_DOWN of Enter is consumed, so one key press loads once. Returning false for
     * every other key leaves normal typing to the EditText.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadMaterialSupplement()
            return true
        }
        return false
    }

    /**
     * The search is limited to status "Confirmed". The chosen number comes back in the "Number"
     * extra under RC_SearchMore.
     */
    private fun searchMaterialSupplements() {
        val activity = Intent(this.requireContext(), SearchMaterialSupplementsActivity::class.java)
        activity.putExtra("Status", "Confirmed")
        this.startActivityForResult(activity, RC_SearchMore)
    }

    /**
     * Reads the trimmed field text; a blank entry triggers no request.
     */
    private fun loadMaterialSupplement() {
        val number = txtNo?.text.toString().trim()
        if (number.isNotBlank()) {
            loadMaterialSupplement(number)
        }
    }

    /**
     * A null response shows nothing. On success the header fields are filled, submit is enabled
     * only for Confirmed status, and the item list is replaced. On failure the server's message is
     * toasted, or a generic invalid-number message when that message is blank.
     */
    private fun loadMaterialSupplement(number: String) {
        waitingViewModel.startAsync(lifecycleScope, null) {
            val t = webservice.getMaterialSupplement(number, true)
            if (t != null) {
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        materialSupplement = t.value
                        // The field is rewritten with the number returned by the server, so a
                        // scanned or typed value is replaced by the stored form.
                        txtNo?.setText(materialSupplement!!.number)
                        txtStatus?.text =
                            materialSupplement!!.status.toLocalString(this.requireContext())
                        txtMaterialClaimNumber?.text = materialSupplement!!.materialClaimNumber
                        btnSubmit?.isEnabled =
                            materialSupplement!!.status == MaterialSupplementStatus.Confirmed
                        // Publishing the number lets the observer record it, and later
                        // pull-to-refresh calls reload this supplement.
                        viewModel.setMaterialSupplementNumber(materialSupplement!!.number)
                        items.clear()
                        // Items that are null leave the list empty after the clear, which shows
                        // the empty message.
                        materialSupplement!!.items?.let {
                            items.addAll(it)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        if (!t.errorMessage.isNullOrBlank()) {
                            Toast.makeText(requireContext(), t.errorMessage, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_invalid_stock_out_number,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-blank barcode is placed in the number field and loaded; a blank one is passed to the
     * base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadMaterialSupplement()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Acts only when a supplement is loaded and its status is Confirmed; other statuses get a
     * toast. A position outside the list does nothing, and a valid one opens the scan screen with
     * that item's id.
     */
    private fun onItemClick(position: Int) {
        materialSupplement?.let { entity ->
            if (entity.status != MaterialSupplementStatus.Confirmed) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_operation_not_supported_by_status, Toast.LENGTH_SHORT
                ).show()
                return@let
            }
            items.getOrNull(position)?.let { item ->
                val action =
                    MaterialSupplementOffShelfFragmentDirections.actionMaterialSupplementOffShelfFragmentToMaterialSupplementOffShelfScanFragment(
                        item.id
                    )
                safeNavigate(
                    R.id.materialSupplementOffShelfFragment,
                    action
                )
                return
            }
        }
    }

    /**
     * After the user confirms, old row errors are cleared and transferStock is called with the
     * supplement id. Success resets the screen and moves to the completion screen. Per-item errors
     * are shown under matching rows, and any other failure goes to showErrors.
     */
    private fun onSubmit() {
        MessageDialog.confirmToDo(
            requireContext(), R.string.title_stock_transfer,
            R.string.msg_sure_transfer_to_production_stock, {
                materialSupplement?.let { o ->
                    items.forEach {
                        it.errorMessage = null
                    }
                    adapter.notifyDataSetChanged()
                    waitingViewModel.startAsync(
                        lifecycleScope,
                        this.getString(R.string.msg_in_processing)
                    ) {
                        val t = webservice.transferStock(o.id)
                        if (t != null) {
                            requireActivity().runOnUiThread {
                                if (t.isSuccess) {
                                    reset()
                                    val action =
                                        MaterialSupplementOffShelfFragmentDirections.actionMaterialSupplementOffShelfFragmentToMaterialSupplementCompleteFragment()
                                    safeNavigate(
                                        R.id.materialSupplementOffShelfFragment,
                                        action
                                    )
                                } else if (!t.errors.isNullOrEmpty()) {
                                    // Errors are matched on materialId, not on the item id. For
                                    // example, error id 57 marks only the first item whose
                                    // materialId is 57, and an error with no match is dropped.
                                    t.errors?.forEach { error ->
                                        items.firstOrNull { it.materialId == error.id }
                                            ?.errorMessage = error.value
                                    }
                                    adapter.notifyDataSetChanged()

                                    Toast.makeText(
                                        requireContext(),
                                        R.string.msg_error_occurred,
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // Scrolls to the first row that now carries a message;
                                    // indexOfFirst gives -1 when no error matched any row, and
                                    // then no scroll happens.
                                    val position = items.indexOfFirst {
                                        it.errorMessage.isNullOrBlank().not()
                                    }
                                    if (position > -1) {
                                        lsvItems?.smoothScrollToPosition(position)
                                    }
                                } else {
                                    t.showErrors(requireContext())
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Only selectedQuantity is copied from the response. notifyDataSetChanged then redraws the
     * counts and the header color. An unknown id or a failed call changes nothing and shows no
     * message.
     */
    private fun refreshItem(itemId: Int) {
        waitingViewModel.startAsync(
            lifecycleScope, this.getString(R.string.msg_is_refreshing)
        ) {
            val t = webservice.getItem(itemId)
            if (t != null) {
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        items.firstOrNull { it.id == itemId }?.let {
                            it.selectedQuantity = t.value.selectedQuantity
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. RC_ScanMaterial refreshes the returned item; a missing
     * "MaterialSupplementItemId" extra defaults to 0, which updates nothing unless an item has id
     * 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_ScanActivity -> reset()
                RC_SearchMore -> {
                    data?.getStringExtra("Number")?.let {
                        if (it.isNotBlank()) {
                            txtNo?.setText(it)
                            loadMaterialSupplement()
                        }
                    }
                }
                RC_ScanMaterial -> {
                    data?.let {
                        refreshItem(it.getIntExtra("MaterialSupplementItemId", 0))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Re-evaluated on every resume so the button matches the loaded supplement's status; with
     * nothing loaded the comparison is false.
     */
    override fun onResume() {
        super.onResume()
        btnSubmit?.isEnabled =
            materialSupplement?.status == MaterialSupplementStatus.Confirmed
    }

    /**
     * Clears the loaded supplement, the number field and the status text, and disables submit. The
     * item list, the claim number text and the recorded number keep their current values.
     */
    private fun reset() {
        materialSupplement = null
        txtNo?.setText(null)
        btnSubmit?.isEnabled = false
        txtStatus?.text = null
    }

    /**
     * Binds one row per item using the view-holder pattern; each row's child views are cached in
     * its tag.
     */
    inner class MaterialSupplementItemAdapter(
        context: Context, private val itemLayoutResource: Int,
        private val objects: List<MaterialSupplementItem>
    ) : ArrayAdapter<MaterialSupplementItem>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        init {
            this.inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        /**
         * Counts the list that was passed in, which is the fragment's items, so changes appear
         * after notifyDataSetChanged.
         */
        override fun getCount(): Int {
            return objects.size;
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new row is inflated and its children are looked up once; a recycled row reuses the
         * holder from its tag. Exceptions during binding are caught, so the row view is still
         * returned.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            var view: ListViewItem?
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    val header: View? = convertView?.findViewById(R.id.view_header)
                    val materialCode: TextView? =
                        convertView?.findViewById(R.id.txt_material_code)
                    val materialName: TextView? =
                        convertView?.findViewById(R.id.txt_material_name)
                    val specification: TextView? =
                        convertView?.findViewById(R.id.txt_specification)
                    val finishedQuantity: TextView? =
                        convertView?.findViewById(R.id.txt_finished_quantity)
                    val unfinishedQuantity: TextView? =
                        convertView?.findViewById(R.id.txt_pending_quantity)
                    val errorMessage: TextView? =
                        convertView?.findViewById(R.id.txt_error_message)
                    view = ListViewItem(
                        header,
                        materialCode,
                        materialName,
                        specification,
                        finishedQuantity,
                        unfinishedQuantity, errorMessage
                    )
                    convertView?.tag = view
                } catch (e: Exception) {
                    return convertView!!
                }
            } else {
                try {
                    view = convertView.tag as ListViewItem
                } catch (e: Exception) {
                    return convertView
                }
            }
            try {
                // Guards against positions outside the list, which leave the row unbound.
                if (position > -1 && position < objects.size) {
                    val data = objects[position]
                    view!!
                    view.materialCode?.text = data.materialCode
                    view.materialName?.text = data.materialName
                    view.specification?.text = data.specification
                    view.finishedQuantity?.text = data.selectedQuantity.toString()
                    view.unfinishedQuantity?.text = data.unselectedQuantity.toString()
                    // The header color compares the picked count with the required count. With
                    // quantity 10, a selected 12 gives warning, 7 gives pending and exactly 10
                    // gives accept.
                    view.header?.setBackgroundColor(ContextCompat.getColor(context, when {
                        data.selectedQuantity > data.quantity -> {
                            R.color.color_warning
                        }
                        data.selectedQuantity < data.quantity -> {
                            R.color.color_pending
                        }
                        else -> {
                            R.color.color_accept
                        }
                    }))
                    view.errorMessage?.text = data.errorMessage
                    // Rows without a message use GONE, so the error line takes no space.
                    view.errorMessage?.visibility = if (data.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
            }
            return convertView!!
        }

        /**
         * Holds the row's child views; any of them may be null when the layout lacks that id, and
         * binding skips null ones.
         */
        inner class ListViewItem(
            val header: View?,
            val materialCode: TextView?, val materialName: TextView?,
            val specification: TextView?, val finishedQuantity: TextView?,
            val unfinishedQuantity: TextView?,
            val errorMessage: TextView?
        )
    }

    /**
     * The three request codes are consecutive, 1024, 1025 and 1026, so each one routes to its own
     * branch in onActivityResult.
     */
    companion object {
        private const val RC_ScanActivity = 1024
        private const val RC_SearchMore = RC_ScanActivity + 1
        private const val RC_ScanMaterial = RC_SearchMore + 1
    }
}
