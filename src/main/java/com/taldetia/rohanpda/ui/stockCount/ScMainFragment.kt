/*
 * Lets the user look up a stock count by number (typed, scanned or picked in a search activity),
 * shows its details, and starts or finishes counting. Every lookup goes through loadStockCount,
 * which fetches from StockCountService inside waitingViewModel.startAsync and hands the result to
 * the activity-scoped StockCountViewModel. The LiveData observer set up in onViewCreated then
 * calls setStockCount, which caches the stock count, fills the views and enables the buttons by
 * status. Starting first asks the server whether the user is a valid operator before navigating to
 * the locations screen. Finishing needs Counting status and every scheduled location counted, asks
 * for confirmation, then reloads the stock count.
 */
package com.taldetia.rohanpda.ui.stockCount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountStatus
import com.taldetia.rohanpda.remote.StockCountHelper
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockCountService

class ScMainFragment : BarcodeFragment() {
    companion object {
        /**
         * Request code that onActivityResult matches to recognise a result coming back from
         * SearchStockCountsActivity.
         */
        private const val RC_SearchMore = 1024
    }

    /**
     * Scoped to the activity, so the loaded stock count outlives this fragment's view and is
     * shared with any fragment that asks for it through activityViewModels.
     */
    private val viewModel by activityViewModels<StockCountViewModel>()

    /**
     * Runs the network blocks below while showing a loading message.
     */
    private val waitingViewModel by activityViewModels<WaitingViewModel>()

    private var groupInfo: Group? = null
    private var btnSearch: Button? = null
    private var txtNo: EditText? = null
    private var btnSearchMore: Button? = null
    private var btnStart: Button? = null
    private var btnFinish: Button? = null


    private var txtType: TextView? = null
    private var txtAccuracy: TextView? = null
    private var txtCountedStockLocations: TextView? = null
    private var txtStatus: TextView? = null
    private var txtExpectedStartTime: TextView? = null
    private var txtScheduledStockLocations: TextView? = null

    /**
     * Last stock count delivered by the observer; null until one is loaded; read by the start,
     * finish and onStart paths.
     */
    private var stockCount: StockCount? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sc_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtType = view.findViewById(R.id.txt_type)
        txtAccuracy = view.findViewById(R.id.txt_accuracy)
        groupInfo = view.findViewById(R.id.group_info)
        btnSearch = view.findViewById(R.id.btn_search)
        txtNo = view.findViewById(R.id.txt_no)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        btnStart = view.findViewById(R.id.btn_start)
        btnFinish = view.findViewById(R.id.btn_finish)

        txtCountedStockLocations = view.findViewById(R.id.txt_counted_stock_locations)
        txtStatus = view.findViewById(R.id.txt_status)
        txtExpectedStartTime = view.findViewById(R.id.txt_expected_start_time)
        txtScheduledStockLocations = view.findViewById(R.id.txt_scheduled_stock_locations)





        // Details stay hidden until setStockCount receives a non-null stock count.
        groupInfo?.visibility = View.GONE

        btnSearch?.setOnClickListener {
            txtNo?.let { this.loadStockCount(it.text.toString().trim()) }
        }
        // The listener returns onNumberKeyDown's answer, so only the Enter press is consumed and
        // other keys still reach the EditText.
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }

        btnSearchMore?.setOnClickListener { searchStockIns() }
        btnStart?.setOnClickListener { startCounting() }
        btnFinish?.setOnClickListener { finishCounting() }


        val stockCountData = viewModel.stockCount
        // LiveData hands its latest value to a new observer, so when the view is recreated a stock
        // count already held by the view model refills the screen at once.
        stockCountData.observe(viewLifecycleOwner) {
            setStockCount(it)
        }


    }

    /**
     * Single place where screen state follows the stock count; both fresh loads and refreshes
     * arrive here through the observer.
     */
    private fun setStockCount(stockCount: StockCount?) {
        this.stockCount = stockCount

        val context = requireContext()
        if (stockCount != null) {
            // Replaces whatever was typed or scanned with the number the server returned.
            txtNo?.setText(stockCount.number)

            txtType?.text = stockCount.type.toLocalString(context)
            txtAccuracy?.text = stockCount.accuracy.toLocalString(context)
            txtStatus?.text = stockCount.status.toLocalString(context)
            txtExpectedStartTime?.text = stockCount.expectedStartTime
            txtScheduledStockLocations?.text = stockCount.scheduledStockLocations.toString()
            txtCountedStockLocations?.text = stockCount.countedStockLocations.toString()
            groupInfo?.visibility = View.VISIBLE

            // Starting is allowed for Confirmed or Counting, the same rule startCounting checks.
            btnStart?.isEnabled =
                stockCount.status == StockCountStatus.Confirmed || stockCount.status == StockCountStatus.Counting
            // Example: 9 of 10 scheduled locations counted keeps Finish disabled; 10 of 10 enables
            // it while the status is Counting.
            btnFinish?.isEnabled =
                stockCount.status == StockCountStatus.Counting && (stockCount.countedStockLocations >= stockCount.scheduledStockLocations)
            // A count already in progress is labelled as continuing rather than starting.
            btnStart?.text =
                if (stockCount.status == StockCountStatus.Counting) context.getString(R.string.btn_continue_stock_count) else context.getString(
                    R.string.btn_start_stock_count
                )
        } else {
            // Without a stock count both actions are disabled and the start label is reset; the
            // info group visibility is left as it was.
            btnStart?.isEnabled = false
            btnFinish?.isEnabled = false
            btnStart?.text = context.getString(R.string.btn_start_stock_count)
        }
    }

    private fun finishCounting() {
        // Repeats the conditions behind btnFinish's enabled state, showing a toast for whichever
        // one fails.
        val stockCount = this.stockCount ?: return
        if (stockCount.status != StockCountStatus.Counting) {
            Toast.makeText(
                requireContext(),
                R.string.msg_operation_not_supported_by_status,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (stockCount.countedStockLocations < stockCount.scheduledStockLocations) {
            Toast.makeText(
                requireContext(),
                R.string.msg_some_locations_not_counted_can_not_finish,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm,
            R.string.msg_sure_finish_stock_count
        ) {
            // Only a result of exactly true counts as success; false or null both show the
            // no-permission message.
            StockCountHelper.finishAsync(requireContext(), stockCount.id) { result ->
                if (result == true) {
                    Toast.makeText(
                        requireContext(),
                        R.string.msg_successful_operation,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Reloads by number so the new status and counts come from the server and
                    // reach the screen through the view model observer.
                    this@ScMainFragment.loadStockCount(stockCount.number)

                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.msg_not_permission_to_manipulate_this_stock_count,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun startCounting() {
        // Same status rule as btnStart's enabled state; the server then decides whether this user
        // may operate on the stock count.
        val stockCount = this.stockCount ?: return
        if (stockCount.status != StockCountStatus.Confirmed && stockCount.status != StockCountStatus.Counting) {
            Toast.makeText(
                requireContext(),
                R.string.msg_operation_not_supported_by_status,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        this@ScMainFragment.waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val context = requireContext()
            val service = HttpHelper.webService(StockCountService::class.java, context, null, "application/json")
            // A null result is ignored without any message.
            val result = service.isValidOperator(stockCount.id)
            result?.let {
                // The block can finish after the fragment is detached, when requireActivity and
                // requireContext would throw, so the UI work is skipped then.
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (it.isSuccess) {
                            if (it.value == true) {
                                val directions =
                                    ScMainFragmentDirections.actionScMainFragmentToScLocationsFragment()
                                // Passes this fragment's destination id to safeNavigate together
                                // with the directions.
                                safeNavigate(R.id.scMainFragment, directions)
                            } else {
                                MessageDialog.error(
                                    requireContext(),
                                    R.string.msg_not_permission_to_manipulate_this_stock_count
                                )
                            }
                        } else {
                            // The call itself failed, as opposed to the server answering that the
                            // user is not allowed.
                            it.showErrors(requireContext())
                        }

                    }
                }
            }

        }

    }

    private fun searchStockIns() {
        val intent = Intent(requireContext(), SearchStockCountsActivity::class.java)
        // joinToString uses ", " by default, so the extra is "Confirmed, Counting".
        intent.putExtra("Status", arrayOf("Confirmed", "Counting").joinToString())
        startActivityForResult(intent, RC_SearchMore)
    }


    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        // Only the key-down of Enter triggers a load and is consumed; the matching key-up returns
        // false.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            txtNo?.let { this.loadStockCount(it.text.toString().trim()) }
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Reloads the cached stock count each time the fragment starts again so status and counted
        // locations are current.
        stockCount?.let { refreshStatus(it) }
    }

    private fun refreshStatus(stockCount: StockCount) {
        this@ScMainFragment.waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val context = requireContext()
            val service = HttpHelper.webService(StockCountService::class.java, context, null, "application/json")
            // Fetches by id, unlike loadStockCount, which fetches by number.
            val result = service.get(stockCount.id)
            result?.let {
                // On failure or an empty value the current stock count stays as it is and no
                // message is shown.
                if (result.isSuccess && result.value != null) {
                    viewModel.setStockCount(result.value)
                }
            }
        }
    }

    private fun loadStockCount(number: String) {
        // Blank input is ignored without feedback.
        if (number.isNotBlank()) {
            this@ScMainFragment.waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_loading)
            ) {
                val context = requireContext()
                val service = HttpHelper.webService(StockCountService::class.java, context, null, "application/json")
                val result = service.get(number)
                result?.let {
                    if (it.isSuccess && it.value != null) {
                        viewModel.setStockCount(it.value)
                    } else if (isAdded) {
                        requireActivity().runOnUiThread {
                            // Prefers the server's message and falls back to the generic
                            // invalid-code text.
                            val errorMessage = result.errorMessage
                                ?: getString(R.string.msg_invalid_stock_count_code)
                            Toast.makeText(this@ScMainFragment.context, errorMessage, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Non-blank barcodes are taken as stock count numbers and consumed; blank ones go to the
        // base class.
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadStockCount(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Only an OK result for RC_SearchMore is handled; a non-blank "Number" extra is shown and
     * loaded like a typed number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SearchMore -> {
                    val selectedPutAway =
                        data?.getStringExtra("Number")
                    if (!selectedPutAway.isNullOrBlank()) {
                        txtNo?.setText(selectedPutAway)
                        loadStockCount(selectedPutAway)
                    }
                }
            }
        }
    }

}
