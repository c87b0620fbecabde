/*
 * Lists the in-stock boxes of one material batch page by page and lets the user attach boxes to a
 * material claim or detach them from it. The batch number and material id come from navigation
 * arguments, while the claim id arrives through the activity-scoped view model. Each time the
 * claim id is emitted, the confirmed boxes already on the claim are reloaded into selectedBoxIds.
 * The shared boxes list backs the adapter, and page loads and claim reloads re-mark each box's
 * isSelected from selectedBoxIds before notifying it. Server calls run through
 * waitingViewModel.startAsync and apply their results on the UI thread.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.DataPageView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.MaterialBoxListAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialClaimBoxStatus
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.MaterialClaimService

class MaterialClaimBatchBoxesFragment : BarcodeFragment() {
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val args: MaterialClaimBatchBoxesFragmentArgs by navArgs()
    /**
     * Assigned from the navigation arguments in onViewCreated before the first page is requested,
     * then compared case-insensitively with a box's realBatchNumber in addBox.
     */
    internal lateinit var batchNumber: String
    /**
     * Stays 0 until the view model emits a claim id; loadSelectedBoxes, addBox and unselectBox
     * send whatever value it holds when they run.
     */
    private var materialClaimId: Int = 0
    internal var materialId: Int = 0
    private var txtBatchNumber: TextView? = null
    private var txtSummary: TextView? = null
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnBack: Button? = null
    private var lsvBoxes: ListView? = null
    internal var swipeRefreshLayout1: SwipeRefreshLayout? = null
    private lateinit var pageView: PageView
    internal lateinit var adapter: MaterialBoxListAdapter
    /**
     * Backs the adapter: each page load replaces its contents with the fetched rows, and selectBox
     * appends a box that is not already present.
     */
    internal val boxes: MutableList<MaterialBox> = mutableListOf()
    /**
     * Holds the ids of boxes on the claim across page changes, so a freshly fetched page can have
     * isSelected restored for its boxes.
     */
    internal val selectedBoxIds: MutableList<Int> = mutableListOf()

    /**
     * Loader for DataPageView that fetches one page of in-stock boxes for the current material and
     * batch.
     */
    inner class PageView(context: Context) : DataPageView<MaterialBox>(context) {
        override fun loadDataAsync(pageIndex: Int, callback: (DataPage<MaterialBox>?) -> Unit) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_loading)
            ) {
                // 构建WebService
                val webService = HttpHelper.webService(
                    MaterialBoxService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )

                // 使用协程访问数据
                val pagedResult = webService.getInStockBoxesByBatch(
                    materialId,
                    batchNumber,
                    true,
                    null,
                    pageSize,
                    pageIndex,
                    null
                ) ?: return@startAsync

                // A null response ends the coroutine before this point, so the callback is not
                // called and the page stays as it was; on an unsuccessful result the errors are
                // shown instead.
                activity?.runOnUiThread {
                    swipeRefreshLayout1?.isRefreshing = false

                    if (pagedResult.isSuccess) {
                        // The page is handed to DataPageView first, and the rows copied below are
                        // read back through getCurrentPage afterwards.
                        callback(pagedResult.value)

                        boxes.clear()

                        this.getCurrentPage()?.let { result ->
                            boxes.addAll(result.rows)
                        }

                        // Fetched boxes carry no selection of their own. For example, with
                        // selectedBoxIds holding 7 and 9 and a page of boxes 5, 7 and 8, only box
                        // 7 is marked.
                        for (box in boxes) {
                            box.isSelected = selectedBoxIds.contains(box.id)
                        }

                        adapter.notifyDataSetChanged()
                    } else {
                        pagedResult.showErrors(requireContext())
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_material_claim_batch_boxes, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before PageView is created below, because loadFirstPage queries by materialId and
        // batchNumber.
        batchNumber = args.batchNumber
        materialId = args.materialId

        txtBatchNumber = view.findViewById(R.id.txt_batch_number)
        txtSummary = view.findViewById(R.id.txt_summary)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnBack = view.findViewById(R.id.btn_back)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_1)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)

        adapter = MaterialBoxListAdapter(requireContext(), boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        swipeRefreshLayout1?.setOnRefreshListener {
            pageView.refreshPage()
            // The spinner is cleared at once, as a failed or skipped load would leave it spinning.
            // Progress is shown by waitingViewModel.
            swipeRefreshLayout1?.isRefreshing = false
        }

        btnBack?.setOnClickListener {
            safeNavigateUp()
        }

        txtBatchNumber?.text = batchNumber

        pageView = PageView(requireContext())
        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()

        // LiveData delivers the current value on observe if one is set, and then every later
        // change; each emission stores the id and reloads the claim's boxes.
        viewModel.materialClaimId.observe(viewLifecycleOwner) { id ->
            // 保存
            materialClaimId = id!!

            loadSelectedBoxes()
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        if (v == lsvBoxes) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                if (menuInfo.position >= 0) {
                    val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox
                    if (box != null) {
                        // Selecting from the menu is offered only on devices without a scanner,
                        // where boxes must otherwise be scanned. Unselecting is offered on every
                        // device.
                        if (!box.isSelected && !barcodeScannerAvailable) {
                            menu.add(0, R.id.menu_select_box, 0, R.string.menu_select_box)
                        }

                        if (box.isSelected) {
                            menu.add(0, R.id.menu_unselect_box, 0, R.string.menu_unselect_box)
                        }
                    }
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The position indexes lsvBoxes, so each branch looks the box up again from the list
        // rather than trusting cached state.
        val menuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (menuInfo != null && lsvBoxes != null) {
            when (item.itemId) {
                R.id.menu_select_box -> {
                    val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox
                    if (box != null) {
                        addBox(box)
                        return true
                    }
                }

                R.id.menu_unselect_box -> {
                    val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox
                    if (box != null) {
                        unselectBox(box)
                        return true
                    }
                }
            }
        }

        // Reached for other menu items or when no box is found at the position.
        return super.onContextItemSelected(item)
    }

    /**
     * Replaces selectedBoxIds with the boxes recorded on the claim for this material and batch
     * with status Confirmed. joinToString uses its default ", " separator, so the one-element
     * array yields just "Confirmed".
     */
    private fun loadSelectedBoxes() {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_loading_boxes)
        ) {
            // 读取已保存的装箱单明细
            val statuses = arrayOf(
                MaterialClaimBoxStatus.Confirmed
            ).joinToString { it.name }

            // 使用协程访问数据
            val boxes = HttpHelper.webService(
                MaterialClaimService::class.java,
                requireContext(),
                null,
                "application/json"
            ).getMaterialBoxes(materialClaimId, materialId, statuses, batchNumber) ?: return@startAsync

            // The local boxes here is the service result and shadows the field; this.boxes below
            // is the displayed list.
            this.activity?.runOnUiThread {
                if (boxes.isSuccess && boxes.value != null) {
                    selectedBoxIds.clear()
                    selectedBoxIds.addAll(boxes.value!!.map { it.id })

                    for (box in this.boxes) {
                        box.isSelected = selectedBoxIds.contains(box.id)
                    }

                    adapter.notifyDataSetChanged()
                } else {
                    boxes.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Any non-blank code is consumed and returns true, whatever the outcome. A code matching a
     * listed box that is already selected is ignored. An unlisted code is looked up on the server.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            val box = this.boxes.firstOrNull { it.code == barcode }
            if (box != null) {
                if (!box.isSelected) {
                    addBox(box)
                }
            } else addBox(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Fetches the box by its code, then passes it through the same checks as a box picked from the
     * list.
     */
    private fun addBox(boxCode: String) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_in_processing)
        ) {
            // 构建WebService
            val webService = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            )

            // 使用协程访问数据
            val box = webService.get(boxCode) ?: return@startAsync

            this.activity?.runOnUiThread {
                // 处理返回结果
                if (box.isSuccess && box.value != null) {
                    addBox(box.value!!)
                } else {
                    box.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Checks run in order: material, enabled, in stock, shelf location, quantity, then batch. The
     * first failure shows its toast and returns before any server call. For example, a shelved box
     * with quantity 0.0 gets only the quantity message. The batch test ignores case, so "ab12"
     * matches "AB12".
     */
    private fun addBox(box: MaterialBox) {
        if (box.materialId != materialId) {
            Toast.makeText(requireContext(), R.string.msg_no_matching_material_type, Toast.LENGTH_SHORT).show()
            return
        }

        if (!box.isEnabled) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        if (box.stockStatus == MaterialStockStatus.OutStock) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_not_in_stock, Toast.LENGTH_SHORT).show()
            return
        }

        if (box.locationId == null) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_not_on_shelf, Toast.LENGTH_SHORT).show()
            return
        }

        if (box.quantity <= 0.0) {
            Toast.makeText(requireContext(), R.string.msg_quantity_must_greater_zero, Toast.LENGTH_SHORT).show()
            return
        }

        if (!batchNumber.equals(box.realBatchNumber, true)) {
            Toast.makeText(requireContext(), R.string.msg_this_box_does_not_belong_to_current_batch, Toast.LENGTH_SHORT).show()
            return
        }

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_adding_box)
        ) {
            val webService = HttpHelper.webService(
                MaterialClaimService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            // The server is sent the box code, not its id. On success the selection is only
            // updated locally, without reloading the claim's boxes.
            val args = MaterialClaimService.AddBoxArgs(materialClaimId, materialId, box.code)
            val r = webService.addBox(args) ?: return@startAsync
            this.activity?.runOnUiThread {
                if (r.isSuccess) {
                    selectBox(box)
                } else {
                    r.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * A box not on the current page, such as one scanned from elsewhere, is appended at the end so
     * it becomes visible. With ten rows shown, it lands at position 10 and the list scrolls there.
     */
    private fun selectBox(value: MaterialBox) {
        val item = boxes.firstOrNull { it.id == value.id }
        val box = if (item == null) {
            value.isSelected = true
            boxes.add(value)
            value
        } else {
            item.isSelected = true
            item
        }

        selectedBoxIds.add(box.id)
        adapter.notifyDataSetChanged()
        val position = boxes.indexOfFirst { it.id == box.id }
        if (position > -1) {
            lsvBoxes?.smoothScrollToPosition(position)
        }
    }

    /**
     * Does nothing for a box that is not selected; the server call identifies the box by id.
     */
    private fun unselectBox(box: MaterialBox) {
        if (box.isSelected) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_in_processing)
            ) {
                val args = MaterialClaimService.RemoveBoxArgs(materialClaimId, box.id)
                val r = HttpHelper.webService(
                    MaterialClaimService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                ).removeBox(args) ?: return@startAsync
                // requireActivity throws once the fragment is detached, so a response arriving
                // after that point is dropped here; the other handlers use activity?. for the same
                // purpose.
                if (!isAdded) return@startAsync
                requireActivity().runOnUiThread {
                    if (r.isSuccess) {
                        box.isSelected = false
                        // removeIf drops every entry equal to the id, not just the first.
                        selectedBoxIds.removeIf { it == box.id }
                        adapter.notifyDataSetChanged()
                    } else {
                        r.showErrors(requireContext())
                    }
                }
            }
        }
    }
}
