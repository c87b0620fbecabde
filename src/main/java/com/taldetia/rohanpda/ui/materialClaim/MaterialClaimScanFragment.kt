/*
 * Lets the user choose the stock boxes for one material of a material claim by scanning barcodes,
 * then returns to the previous screen. The claim id, claim items, recommended batches and
 * abnormal-use reasons come from a ViewModel shared with the activity. Observers copy them into
 * local lists that back two list adapters, shown as tabs in a ViewPager. Scans, splits, removals
 * and additions each call a web service inside waitingViewModel.startAsync, then switch to the UI
 * thread to update the boxes list, notify the adapter and call refreshSummary.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BluetoothPrintHelper
import com.taldetia.rohanpda.listAdapters.MaterialClaimOffShelfBoxAdapter
import com.taldetia.rohanpda.listAdapters.MaterialClaimRecommendedBatchAdapter
import com.taldetia.rohanpda.listAdapters.ViewPagerAdapter
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialClaimBatch
import com.taldetia.rohanpda.models.MaterialClaimBoxStatus
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.MaterialClaimHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.printBoxes
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.toBriefString
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.MaterialClaimService

/**
 * Screen for one material line of a claim. The material comes from the navigation arguments, and
 * the claim id comes from the shared ViewModel. Barcode scans arrive through onBarcodePicked from
 * BarcodeFragment.
 */
class MaterialClaimScanFragment : BarcodeFragment() {

    companion object {
        /**
         * Result key and bundle key used by returnBack, so the caller can tell which material line
         * finished scanning.
         */
        const val REQUEST_KEY = "MaterialClaimScanFragment_REQUEST_KEY"
        const val MATERIAL_ID = "MaterialId"
    }

    /**
     * Scoped to the activity, so this fragment reads the same claim state as the other fragments
     * in that activity. Its LiveData feeds the observers set up in onViewCreated.
     */
    internal val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val args: MaterialClaimScanFragmentArgs by navArgs()

    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtMaterialSpec: TextView? = null
    private var txtMaterialBatch: TextView? = null
    private var txtCount: TextView? = null
    private var tabLayout1: TabLayout? = null
    private var lsvBoxes: ListView? = null
    private var lsvBatches: ListView? = null
    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    internal var swipeRefreshLayout2: SwipeRefreshLayout? = null
    private var viewPager1: ViewPager? = null
    private var pagerAdapter: ViewPagerAdapter? = null
    private var btnOk: Button? = null
    /**
     * Both adapters are lateinit and are assigned in initializeTabLayout. Any observer or callback
     * that runs before that method would fail with an uninitialized-property error.
     */
    internal lateinit var boxAdapter: MaterialClaimOffShelfBoxAdapter
    private lateinit var batchAdapter: MaterialClaimRecommendedBatchAdapter
    /**
     * Zero means no claim is known yet. Loading, re-recommending and submitting all do nothing
     * until the observer sets a positive id.
     */
    internal var materialClaimId: Int = 0
    private var materialId: Int = 0
    /**
     * Pending quantity still needed for this material. It stays 0.0 until getPendingQuantity
     * succeeds, and a failed lookup leaves the previous value in place.
     */
    private var demandQuantity: Double = 0.0
    /**
     * Backing list of boxAdapter. It is only mutated in place (clear, addAll, add, remove) and
     * each change is followed by notifyDataSetChanged.
     */
    internal val boxes: MutableList<MaterialBox> = mutableListOf()
    /**
     * Backing list of batchAdapter. It holds only the recommended batches whose materialId matches
     * this screen's material.
     */
    private val recommendedBatches: MutableList<MaterialClaimBatch> = mutableListOf()
    private val bluetoothPrintHelper = BluetoothPrintHelper()
    /**
     * Reason names offered as suggestions in the non-recommended-batch dialog. Null names are
     * dropped when the list is filled.
     */
    private val abnormalReasons = mutableListOf<String>()
    /**
     * Adds a single re-recommend option. The provider is attached only between onResume and
     * onPause, so the option appears only while this fragment is resumed.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(
                0, com.taldetia.rohanpda.R.id.menu_re_recommend_batches, 0,
                com.taldetia.rohanpda.R.string.menu_re_recommend_batches
            )
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                com.taldetia.rohanpda.R.id.menu_re_recommend_batches -> {
                    reRecommendBatches()
                    true
                }

                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            com.taldetia.rohanpda.R.layout.fragment_material_claim_scan, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout1 = view.findViewById(com.taldetia.rohanpda.R.id.tab_layout_1)
        viewPager1 = view.findViewById(com.taldetia.rohanpda.R.id.view_pager_1)
        btnOk = view.findViewById(com.taldetia.rohanpda.R.id.btn_ok)
        txtMaterialCode = view.findViewById(com.taldetia.rohanpda.R.id.txt_material_code)
        txtMaterialName = view.findViewById(com.taldetia.rohanpda.R.id.txt_material_name)
        txtMaterialSpec = view.findViewById(com.taldetia.rohanpda.R.id.txt_material_spec)
        txtMaterialBatch = view.findViewById(com.taldetia.rohanpda.R.id.txt_material_batch)
        txtCount = view.findViewById(com.taldetia.rohanpda.R.id.txt_count)

        // The tab views and adapters must exist before the observers below are registered, because
        // those observers write to boxAdapter and batchAdapter.
        initializeTabLayout(requireContext())

        btnOk?.setOnClickListener {
            onSubmit()
        }

        // materialId is set before the observers, since each one filters or loads data by it.
        materialId = args.materialId
        viewModel.materialClaimId.observe(viewLifecycleOwner) { id ->
            materialClaimId = id
            // Loads the boxes with fitTabSelect = true, so the first load jumps to the tab that
            // has content. It also fetches the demand quantity shown in the summary.
            if (id > 0) {
                loadBoxes(id, materialId, true)
                getPendingQuantity(id, materialId)
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { list ->
            val item = list?.firstOrNull { i -> i.materialId == materialId }
            if (item != null) {
                txtMaterialCode?.text = item.materialCode
                txtMaterialName?.text = item.materialName
                txtMaterialSpec?.text = item.materialSpec
                txtMaterialBatch?.text = item.materialBatchNumber
            }
        }
        viewModel.recommendedBatches.observe(viewLifecycleOwner) { list ->
            recommendedBatches.clear()
            list?.let { recommendedBatches.addAll(it.filter { r -> r.materialId == materialId }) }
            // The box adapter receives only the batch numbers, for example batches A1 and B2
            // become the list of "A1" and "B2".
            boxAdapter.recommendedBatches = recommendedBatches.map { r -> r.batchNumber }
            batchAdapter.notifyDataSetChanged()
            refreshSummary()
        }
        viewModel.abnormalReasons.observe(viewLifecycleOwner) { r ->
            abnormalReasons.clear()
            r?.let { abnormalReasons.addAll(it.mapNotNull { m -> m.name }) }
        }
    }

    /**
     * Adding the provider in onResume and removing it in onPause keeps it from being attached
     * twice when the fragment resumes again.
     */
    override fun onResume() {
        super.onResume()
        activity?.addMenuProvider(menuProvider)
    }

    override fun onPause() {
        super.onPause()
        activity?.removeMenuProvider(menuProvider)
    }

    /**
     * Builds the two tab pages in code. Page 0 is the selected boxes and page 1 is the recommended
     * batches. loadBoxes, showBox and refreshSummary address the tabs by these indices, so their
     * order must not change.
     */
    private fun initializeTabLayout(context: Context) {
        val lvB = ListView(context)
        val lvBatch = ListView(context)
        val srl1 = SwipeRefreshLayout(context)
        val srl2 = SwipeRefreshLayout(context)

        this@MaterialClaimScanFragment.lsvBoxes = lvB
        this@MaterialClaimScanFragment.lsvBatches = lvBatch
        this@MaterialClaimScanFragment.swipeRefreshLayout1 = srl1
        this@MaterialClaimScanFragment.swipeRefreshLayout2 = srl2

        // The adapter is given the boxes list itself. Later in-place edits to that list are shown
        // after notifyDataSetChanged.
        boxAdapter = MaterialClaimOffShelfBoxAdapter(requireContext(), boxes)
        boxAdapter.recommendedBatches = recommendedBatches.map { r -> r.batchNumber }
        lvB.adapter = boxAdapter
        lvB.setEmptyMessage()
        lvB.clickShowContextMenu(this)

        srl1.addView(lvB, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A pull-to-refresh reload passes fitTabSelect = false, so the user stays on the current
        // tab.
        srl1.setOnRefreshListener {
            loadBoxes(materialClaimId, materialId, false)
        }

        batchAdapter = MaterialClaimRecommendedBatchAdapter(requireContext(), recommendedBatches)
        lvBatch.adapter = batchAdapter
        lvBatch.setEmptyMessage()
        lvBatch.setOnItemClickListener { _, _, position, _ ->
            onBatchClick(position)
        }

        srl2.addView(lvBatch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        srl2.setOnRefreshListener {
            reRecommendBatches()
        }

        // Tab titles come from the pager adapter attached below, through getPageTitle.
        tabLayout1?.setupWithViewPager(viewPager1, false)

        pagerAdapter = ViewPagerAdapter(
            requireContext(),
            listOf(srl1, srl2),
            listOf(
                com.taldetia.rohanpda.R.string.lab_selected_boxes,
                com.taldetia.rohanpda.R.string.lab_recommended_batches
            )
        )
        viewPager1?.adapter = pagerAdapter
    }

    /**
     * Asks the server to recompute recommended batches, then reloads them through the ViewModel.
     * The batch observer then refreshes the list and summary. The refresh spinner is cleared first
     * so a pull gesture never leaves it spinning, even when the method returns early.
     */
    private fun reRecommendBatches() {
        swipeRefreshLayout2?.isRefreshing = false
        // The id is captured before the confirmation dialog, so the request uses the claim that
        // was current when the user pulled or tapped.
        val mcId = materialClaimId
        if (mcId <= 0) {
            return
        }

        MessageDialog.confirmToDo(
            requireContext(),
            com.taldetia.rohanpda.R.string.re_recommend_batches,
            com.taldetia.rohanpda.R.string.are_you_sure_to_re_recommend_batch
        ) {
            waitingViewModel.startAsync(
                com.taldetia.rohanpda.R.string.msg_is_submitting
            ) {
                val materialClaimService =
                    HttpHelper.webService(
                        MaterialClaimService::class.java,
                        requireContext(),
                        null,
                        "application/json"
                    )
                val batchesApiResult = materialClaimService.reRecommendBatches(mcId)
                // Skips the UI update once the fragment is detached, since requireActivity would
                // throw then.
                if (isAdded && batchesApiResult != null) {
                    requireActivity().runOnUiThread {
                        swipeRefreshLayout2?.isRefreshing = false
                        if (batchesApiResult.isSuccess) {
                            // The reload runs as a second async job and only after the server
                            // reports success. On failure the old recommendations stay on screen.
                            waitingViewModel.startAsync(lifecycleScope, null) { viewModel.loadRecommendedBatches(mcId) }
                        } else {
                            batchesApiResult.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // A menu is built only for a real row of the box list (position of zero or more) that
        // holds a MaterialBox. Other views get the default menu.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            val obj = lsvBoxes?.getItemAtPosition(menuInfo.position)
            if (obj is MaterialBox) {
                menu.add(
                    0, com.taldetia.rohanpda.R.id.menu_split_box, 0,
                    com.taldetia.rohanpda.R.string.menu_box_split
                )
                menu.add(
                    0, com.taldetia.rohanpda.R.id.menu_box_remove, 0,
                    com.taldetia.rohanpda.R.string.menu_box_remove
                )
                menu.add(
                    0, com.taldetia.rohanpda.R.id.menu_material_box_info, 0,
                    com.taldetia.rohanpda.R.string.menu_material_box_info
                )
                menu.add(
                    0, com.taldetia.rohanpda.R.id.menu_print_box_code, 0,
                    com.taldetia.rohanpda.R.string.menu_print_box_code
                )
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The item is looked up in lsvBoxes again from the adapter position. A missing position or
        // a non-box row falls through to the default handling.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        val obj = info?.let { inf -> lsvBoxes?.getItemAtPosition(inf.position) }
            ?: return super.onContextItemSelected(item)
        val box = obj as? MaterialBox
            ?: return super.onContextItemSelected(item)

        when (item.itemId) {
            com.taldetia.rohanpda.R.id.menu_split_box -> {
                // 拆分标签.
                splitBox(box)
            }
            com.taldetia.rohanpda.R.id.menu_box_remove -> {
                // 移除标签.
                removeBox(box)
            }
            com.taldetia.rohanpda.R.id.menu_print_box_code -> {
                // 打印标签.
                printBoxTag(box)
            }
            com.taldetia.rohanpda.R.id.menu_material_box_info -> {
                // 显示标签详情.
                requireContext().showMaterialBoxInfo(box)
            }
        }
        // Returns true for any box item, including item ids that match no branch.
        return true
    }

    /**
     * Opens the box list for the tapped batch. The position is checked with getOrNull, so a stale
     * index after the list shrinks does nothing.
     */
    private fun onBatchClick(index: Int) {
        val recommendedBatch = recommendedBatches.getOrNull(index)
        if (recommendedBatch != null) {
            val direction =
                MaterialClaimScanFragmentDirections.actionMaterialClaimScanFragmentToMaterialClaimBatchBoxesFragment(
                    recommendedBatch.materialId,
                    recommendedBatch.batchNumber
                )
            // safeNavigate is given this fragment's destination id along with the direction.
            safeNavigate(com.taldetia.rohanpda.R.id.materialClaimScanFragment, direction)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The print service is set up on attach and closed in onDestroy, so printing works for the
        // whole life of the fragment.
        bluetoothPrintHelper.setupPrintService(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        bluetoothPrintHelper.closePrintService(requireContext())
    }

    /**
     * The helper returns the quantity still to be claimed through a callback. Null means the
     * lookup failed, and the previous demand value is kept.
     */
    private fun getPendingQuantity(materialClaimId: Int, materialId: Int) {
        MaterialClaimHelper.getPendingQuantity(
            requireContext(),
            materialClaimId,
            materialId
        ) { qty ->
            if (qty != null) {
                demandQuantity = qty
                // The box adapter is notified as well as the summary, since the demand value
                // changed.
                boxAdapter.notifyDataSetChanged()
                refreshSummary()
            } else {
                Toast.makeText(
                    requireContext(),
                    com.taldetia.rohanpda.R.string.msg_error_occurred,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Replaces the box list with the boxes already attached to the claim for this material. Boxes
     * in the Confirmed status are excluded. Every returned box is marked selected. When
     * fitTabSelect is true, an empty result switches to the batches tab (index 1) and a non-empty
     * one to the boxes tab (index 0).
     */
    private fun loadBoxes(materialClaimId: Int, materialId: Int, fitTabSelect: Boolean) {
        if (materialClaimId > 0) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(com.taldetia.rohanpda.R.string.msg_is_loading)
            ) {
                // With one status the joined string is just the enum name Confirmed. Adding more
                // statuses makes a comma-separated list.
                val excludeStatus = arrayOf(MaterialClaimBoxStatus.Confirmed)
                    .joinToString { s -> s.name }
                val materialClaimService =
                    HttpHelper.webService(
                        MaterialClaimService::class.java,
                        requireContext(),
                        null,
                        "application/json"
                    )
                val listApiResult =
                    materialClaimService.getMaterialBoxes(
                        materialClaimId,
                        materialId,
                        excludeStatus,
                        null
                    )
                if (listApiResult != null) {
                    this@MaterialClaimScanFragment.activity?.runOnUiThread {
                        // The spinner is cleared whether or not the request succeeded.
                        swipeRefreshLayout1?.isRefreshing = false
                        if (listApiResult.isSuccess && listApiResult.value != null) {
                            // The list is only cleared once a successful result has arrived. A
                            // failed reload keeps the current boxes.
                            boxes.clear()
                            boxes.addAll(listApiResult.value)
                            listApiResult.value.forEach { box ->
                                box.isSelected = true
                            }
                            boxAdapter.notifyDataSetChanged()
                            refreshSummary()
                        } else {
                            listApiResult.showErrors(requireContext())
                        }
                        // The tab choice uses the list after the update. After a failed first load
                        // it uses the old list, which may still be empty.
                        if (fitTabSelect) {
                            if (boxes.isEmpty()) {
                                tabLayout1?.getTabAt(1)
                                    ?.select()
                            } else {
                                tabLayout1?.getTabAt(0)
                                    ?.select()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank codes go to the base class. Any other code is consumed: an exact match scrolls to that
     * row, and anything else goes to scanBoxCode.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            // This match is case-sensitive. For example, "abc1" with a listed box "ABC1" reaches
            // scanBoxCode, whose case-insensitive check finds the box and reports that it is
            // already selected.
            val index = boxes.indexOfFirst { box -> box.code == barcode }
            if (index > -1) {
                lsvBoxes?.smoothScrollToPosition(index)
            } else {
                scanBoxCode(barcode)
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Shows a dialog prefilled with the box's full quantity. The OK listener is attached in onShow
     * so that an invalid entry does not dismiss the dialog. Only splitBoxSubmit closes it.
     */
    private fun splitBox(box: MaterialBox) {
        val inflater = LayoutInflater.from(requireContext())
        if (inflater != null) {
            val v = inflater.inflate(com.taldetia.rohanpda.R.layout.dialog_split_box, null)
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(com.taldetia.rohanpda.R.string.title_split_box)
            builder.setView(v)
            builder.setPositiveButton(
                builder.context.getString(android.R.string.ok),
                null
            )
            val dialog = builder.create()

            val txtBoxCode = v.findViewById<TextView>(com.taldetia.rohanpda.R.id.txt_box_code)
            txtBoxCode?.text = box.code
            val txtQuantity = v.findViewById<EditText>(com.taldetia.rohanpda.R.id.txt_split_quantity)
            txtQuantity?.setText(box.quantity.toString())
            txtQuantity?.selectAll()
            dialog.setOnShowListener {
                val btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                btn.setOnClickListener { _ -> splitBoxSubmit(box, dialog) }
                txtQuantity?.requestFocus()
            }

            // Errors thrown while showing the dialog are reported in a toast instead of crashing
            // the screen.
            try {
                dialog.show()
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reads the split quantity and the use-new-box switch, then asks for confirmation and calls
     * the split service. The switch defaults to true if it is not in the layout.
     */
    private fun splitBoxSubmit(box: MaterialBox, dialog: AlertDialog) {

        val txtQty = dialog.findViewById<TextView>(com.taldetia.rohanpda.R.id.txt_split_quantity)
        val qty = txtQty?.text?.toString()?.toDoubleOrNull()

        val swtUseNewBox = dialog.findViewById<SwitchCompat>(com.taldetia.rohanpda.R.id.swt_use_new_box)
        val useNewBox = swtUseNewBox?.isChecked ?: true

        // The quantity must be strictly between zero and the box quantity. For a box of 10, 4 is
        // accepted and leaves 6 in this box, while 0, 10 or non-numeric text show the
        // invalid-quantity toast and keep the dialog open.
        if (qty == null || qty <= 0.0 || qty >= box.quantity) {
            Toast.makeText(
                requireContext(),
                com.taldetia.rohanpda.R.string.msg_invalid_split_quantity,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The input dialog is closed before the confirmation appears. Cancelling the
            // confirmation therefore drops the entered quantity.
            dialog.dismiss()
            MessageDialog.confirmToDo(
                requireContext(),
                com.taldetia.rohanpda.R.string.title_split_box,
                com.taldetia.rohanpda.R.string.msg_sure_submit_split_box
            ) {
                waitingViewModel.startAsync(
                    lifecycleScope,
                    getString(com.taldetia.rohanpda.R.string.msg_in_processing)
                ) {
                    val materialBoxService = HttpHelper.webService(
                        MaterialBoxService::class.java,
                        requireContext(),
                        null,
                        "application/json"
                    )
                    val splitApiResult = materialBoxService.split(box.id, qty, useNewBox)
                    if (isAdded && splitApiResult != null) {
                        requireActivity().runOnUiThread {
                            val newBox = splitApiResult.value
                            if (splitApiResult.isSuccess && newBox != null) {
                                // The split-off quantity leaves the original box.
                                box.quantity = box.quantity - qty
                                boxAdapter.notifyDataSetChanged()
                                refreshSummary()
                                // The label printed is for the box returned by the split, not the
                                // box it came from.
                                printBoxTag(newBox)
                            } else {
                                splitApiResult.showErrors(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prints one label for the given box on the local Bluetooth printer. Exceptions thrown while
     * printBoxes runs are shown as a toast.
     */
    internal fun printBoxTag(box: MaterialBox) {
        try {
            printBoxes(
                waitingViewModel,
                bluetoothPrintHelper,
                PrinterType.LocalBluetoothPrinter,
                listOf(box.id),
                null
            )
        } catch (ex: Exception) {
            Toast.makeText(requireContext(), ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Validates an unlisted box code against the server before adding it. The checks run in order,
     * and only the first failure is reported: lookup error, other material, disabled, out of
     * stock, no location, and quantity of zero or less. A box that passes all of these is added
     * directly if its real batch is recommended. Otherwise it needs the permission check and then
     * a reason.
     */
    private fun scanBoxCode(boxCode: String) {
        // Case-insensitive duplicate check. A box already in the list is shown, and nothing is
        // sent to the server.
        val scannedBox = boxes.firstOrNull { box -> box.code.equals(boxCode, true) }
        if (scannedBox != null) {
            Toast.makeText(
                requireContext(),
                com.taldetia.rohanpda.R.string.msg_this_box_is_already_selected,
                Toast.LENGTH_SHORT
            ).show()
            showBox(scannedBox.id)
            return
        }
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(com.taldetia.rohanpda.R.string.msg_in_processing)
        ) {
            val materialBoxService = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val dataApiResult = materialBoxService.get(boxCode)
            if (dataApiResult != null) {
                this@MaterialClaimScanFragment.activity?.runOnUiThread(
                    Runnable {
                        val data = dataApiResult.value
                        if (!dataApiResult.isSuccess || data == null) {
                            dataApiResult.showErrors(requireContext())
                        } else if (data.materialId != this@MaterialClaimScanFragment.materialId) {
                            Toast.makeText(
                                requireContext(),
                                com.taldetia.rohanpda.R.string.msg_no_matching_material_type,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (!data.isEnabled) {
                            Toast.makeText(
                                requireContext(),
                                com.taldetia.rohanpda.R.string.msg_this_box_has_disabled,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (data.stockStatus == MaterialStockStatus.OutStock) {
                            Toast.makeText(
                                requireContext(),
                                com.taldetia.rohanpda.R.string.msg_this_box_has_not_in_stock,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (data.locationId == null) {
                            Toast.makeText(
                                requireContext(),
                                com.taldetia.rohanpda.R.string.msg_this_box_has_not_on_shelf,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (data.quantity <= 0) {
                            Toast.makeText(
                                requireContext(),
                                com.taldetia.rohanpda.R.string.msg_quantity_must_greater_zero,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The batch comparison ignores case and uses realBatchNumber from the
                            // scanned box.
                            val inRecommendedBatches =
                                recommendedBatches.any { n ->
                                    n.batchNumber.equals(
                                        data.realBatchNumber,
                                        true
                                    )
                                }
                            if (inRecommendedBatches) {
                                addBox(data)
                            } else {
                                // 非建议批次.
                                val hasPermission =
                                    IdentityHelper.hasPermission("F137EF1C78F74FFA92C26CCF34256598")
                                if (hasPermission) {
                                    addBoxOtherBatch(data)
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        com.taldetia.rohanpda.R.string.msg_you_do_not_have_permission_to_use_non_recommended_batches,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Registers the box on the claim and, on success, appends the box the server returned, marked
     * selected, and scrolls to it. useReason stays null for recommended batches and carries the
     * user's text for other batches.
     */
    private fun addBox(box: MaterialBox, useReason: String? = null) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(com.taldetia.rohanpda.R.string.msg_box_adding)
        ) {
            val materialClaimService =
                HttpHelper.webService(
                    MaterialClaimService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
            // The box is sent by code, and the claim and material come from the fragment's current
            // fields.
            val dataApiResult = materialClaimService.addBox(
                MaterialClaimService.AddBoxArgs(
                    materialClaimId = this.materialClaimId,
                    materialId = this.materialId,
                    boxCode = box.code,
                    reason = useReason
                )
            )
            if (isAdded && dataApiResult != null) {
                requireActivity().runOnUiThread { ->
                    val data = dataApiResult.value
                    if (!dataApiResult.isSuccess || data == null) {
                        dataApiResult.showErrors(requireContext())

                    } else if (boxes.any { b -> b.id == box.id }) {
                        // skip

                    } else {
                        boxes.add(data)
                        data.isSelected = true
                        boxAdapter.notifyDataSetChanged()
                        refreshSummary()
                        showBox(data.id)
                    }
                }
            }
        }
    }

    /**
     * Asks for a reason before adding a box from a non-recommended batch. The field suggests the
     * loaded abnormal reasons but accepts any non-blank text.
     */
    private fun addBoxOtherBatch(box: MaterialBox) {
        // Dialog asking for the reason to use a non-recommended batch.
        val inflater = LayoutInflater.from(requireContext())
        if (inflater != null) {
            val v = inflater.inflate(
                com.taldetia.rohanpda.R.layout.dialog_abnormal_batch_using,
                null
            )
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(com.taldetia.rohanpda.R.string.title_abnormal_batch)
            builder.setView(v)
            builder.setPositiveButton(
                builder.context.getString(android.R.string.ok),
                null
            )
            builder.setNeutralButton(
                builder.context.getString(android.R.string.cancel)
            ) { dialog, _ -> dialog.cancel() }
            val dialog = builder.create()

            val tilAbnormalReasons =
                v.findViewById<TextInputLayout>(com.taldetia.rohanpda.R.id.til_abnormal_reasons)
            // The adapter is given the abnormalReasons list itself. It shows whatever the reasons
            // observer last loaded.
            val adapter =
                ArrayAdapter(
                    requireContext(),
                    com.taldetia.rohanpda.R.layout.list_item,
                    abnormalReasons
                )
            (tilAbnormalReasons?.editText as? AutoCompleteTextView)?.setAdapter(adapter)
            dialog.setOnShowListener {
                val btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                // Set in onShow so that a blank reason keeps the dialog open with a toast. The
                // dialog closes right after addBox is started, before the server answers.
                btn.setOnClickListener {
                    val useReason = tilAbnormalReasons?.editText?.text?.toString()
                    if (!useReason.isNullOrBlank()) {
                        addBox(box, useReason)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            com.taldetia.rohanpda.R.string.msg_please_enter_a_reason,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            try {
                dialog.show()
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Switches to the boxes tab before scrolling. Scrolling a list on a hidden page would not be
     * visible to the user.
     */
    private fun showBox(boxId: Int) {
        val index = boxes.indexOfFirst { b -> b.id == boxId }
        if (index > -1) {
            tabLayout1?.getTabAt(0)?.select()
            lsvBoxes?.smoothScrollToPosition(index)
        }
    }

    /**
     * Detaches the box from the claim on the server. The local row is removed only after success,
     * so a failed call leaves the list unchanged.
     */
    private fun removeBox(box: MaterialBox) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(com.taldetia.rohanpda.R.string.msg_box_removing)
        ) {
            val materialClaimService =
                HttpHelper.webService(
                    MaterialClaimService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
            val removeBoxApiResult = materialClaimService.removeBox(
                MaterialClaimService.RemoveBoxArgs(materialClaimId, box.id)
            )
            if (isAdded && removeBoxApiResult != null) {
                requireActivity().runOnUiThread {
                    if (removeBoxApiResult.isSuccess) {
                        // The contains check covers a list that was reloaded while the request ran
                        // and no longer holds this box.
                        if (boxes.contains(box)) {
                            boxes.remove(box)
                            boxAdapter.notifyDataSetChanged()
                            refreshSummary()
                        }
                    } else {
                        removeBoxApiResult.showErrors(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a claim or without boxes. When the selected total exceeds the demand,
     * the user must confirm before leaving. For example, 12 against a demand of 10 asks first, and
     * 10 against 10 returns at once.
     */
    private fun onSubmit() {
        if (materialClaimId > 0 && boxes.isNotEmpty()) {
            val selectedQty = boxes.filter { it.isSelected }.sumOf { it.quantity }
            if (selectedQty > demandQuantity) {
                MessageDialog.confirmToDo(
                    requireContext(),
                    com.taldetia.rohanpda.R.string.title_confirm,
                    com.taldetia.rohanpda.R.string.msg_sure_selected_quantity_exceeds_the_demand
                ) {
                    returnBack()
                }
            } else {
                returnBack()
            }
        }
    }

    /**
     * The result is set before navigating up, so the previous screen receives the material id when
     * it resumes.
     */
    private fun returnBack() {
        setFragmentResult(REQUEST_KEY, bundleOf(MATERIAL_ID to materialId))
        safeNavigateUp()
    }

    /**
     * Recomputes the selected total shown in txtCount and the badge on the boxes tab. It must run
     * after every change to boxes or demandQuantity. For example, selected boxes of 5 and 3 give 8
     * against the demand, and the badge shows 2.
     */
    internal fun refreshSummary() {
        val qty = boxes.filter { b -> b.isSelected }.sumOf { b -> b.quantity }
        txtCount?.text =
            String.format(
                getString(com.taldetia.rohanpda.R.string.msg_select_quantity_and_demand_quantity_n2),
                qty.toBriefString(),
                demandQuantity.toBriefString()
            )
        // An empty list removes the badge entirely instead of showing zero.
        if (boxes.isEmpty()) {
            tabLayout1?.getTabAt(0)?.removeBadge()
        } else {
            tabLayout1?.getTabAt(0)?.orCreateBadge?.let { badge ->
                badge.number = boxes.size
                badge.backgroundColor =
                    ContextCompat.getColor(
                        requireContext(),
                        com.taldetia.rohanpda.R.color.color_selected
                    )
            }
        }
    }

}
