/*
 * Lets the user pick a material return by typing its number, pressing Enter, scanning a barcode or
 * choosing one on a search screen. Every path writes the number into txtNo and calls
 * loadMaterialReturn, which fetches the record through MaterialReturnService inside
 * waitingViewModel.startAsync and stores it in the activity-scoped viewModel. The observer set in
 * onViewCreated then fills the info fields, shows the info group and caches the record in
 * materialReturn. startScan reads that cache and checks the status again before it opens the scan
 * screen. The view fields are only assigned in onViewCreated, so every handler depends on that
 * step having run.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.MaterialReturnStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialReturnService

class MaterialReturnCountingFragment : BarcodeFragment() {
    // Set the status that allow to scan
    private val allowStatus = arrayOf(
        MaterialReturnStatus.New,
        MaterialReturnStatus.Confirmed
    )
    /**
     * Both view models are scoped to the host activity, so the loaded record and the waiting state
     * are shared with other fragments in that activity and outlive this fragment's view.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    /**
     * These stay null until onViewCreated assigns them, which is why every access uses a safe
     * call.
     */
    private var groupInfo: androidx.constraintlayout.widget.Group? = null
    private var txtNo: android.widget.EditText? = null
    private var btnSearch: android.widget.Button? = null
    private var txtProductionUnitName: android.widget.TextView? = null
    private var txtProductionUnitCode: android.widget.TextView? = null
    private var txtCreateBy: android.widget.TextView? = null
    private var txtCreateTime: android.widget.TextView? = null
    private var btnStartScan: android.widget.Button? = null
    private var btnSearchMore: android.widget.Button? = null
    private var txtStatus: TextView? = null

    /**
     * Copy of the last value posted to viewModel.materialReturn, kept so that startScan can read
     * it directly.
     */
    private var materialReturn: MaterialReturn? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_material_return_counting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupInfo = view.findViewById(R.id.group_info)
        btnSearch = view.findViewById(R.id.btn_search)
        txtNo = view.findViewById(R.id.txt_no)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        btnStartScan = view.findViewById(R.id.btn_start_scan)
        txtStatus = view.findViewById(R.id.txt_status)
        txtProductionUnitCode = view.findViewById(R.id.txt_production_unit_code)
        txtProductionUnitName = view.findViewById(R.id.txt_production_unit_name)
        txtCreateBy = view.findViewById(R.id.txt_create_by)
        txtCreateTime = view.findViewById(R.id.txt_create_time)
        // INVISIBLE hides the details but keeps their layout space until a record arrives.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadMaterialReturn() }

        // Returns true only for an Enter key-down, so the load runs once per press and all other
        // keys reach the EditText as usual.
        txtNo?.setOnKeyListener { _: View?, _: Int, event: KeyEvent? ->
            onNumberKeyDown(
                event
            )
        }

        btnSearchMore?.setOnClickListener { searchMaterialReturns() }

        btnStartScan?.setOnClickListener { startScan() }

        // The search screen sends the chosen number back under "Number" in the bundle;
        // searchMaterialReturnReturn handles it.
        setFragmentResultListener("SearchMaterialReturnFragment_RequestKey") { _, bundle: Bundle ->
            searchMaterialReturnReturn(bundle)
        }

        // A null value clears every field and hides the group; its null status is not in
        // allowStatus, so the start-scan button is disabled. For example, a record with status
        // Confirmed enables the button.
        viewModel.materialReturn.observe(viewLifecycleOwner) { materialReturn -> // Display the info
            this.materialReturn = materialReturn
            txtNo?.setText(materialReturn?.number)
            txtStatus?.text = materialReturn?.status?.toLocalString(requireContext())
            txtProductionUnitCode?.text = materialReturn?.productionUnitCode
            txtProductionUnitName?.text = materialReturn?.productionUnitName
            txtCreateBy?.text = materialReturn?.createUserName
            txtCreateTime?.text = materialReturn?.createTime
            groupInfo?.visibility = if (materialReturn == null) View.INVISIBLE else View.VISIBLE

            // Enable the button when status endable
            btnStartScan?.isEnabled = materialReturn?.status in allowStatus
        }
    }


    private fun searchMaterialReturns() {
        // Opens the search screen; its choice comes back through the fragment result listener
        // registered in onViewCreated.
        safeNavigate(
            R.id.materialReturnCountingFragment,
            MaterialReturnCountingFragmentDirections
                .actionMaterialReturnCountingFragmentToSearchMaterialReturnFragment()
        )
    }

    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        // If the event is a key-down event on the "enter" button
        return if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) &&
            (event.action == KeyEvent.ACTION_DOWN)
        ) {
            loadMaterialReturn()
            true
        } else false
    }

    private fun loadMaterialReturn() {
        // The number is trimmed, and a blank entry returns before any waiting state starts or any
        // request is made.
        val no = txtNo?.text.toString().trim()
        if (no.isBlank()) return

        // The service call runs in the block passed to startAsync under lifecycleScope. The result
        // is used only if it is non-null and the fragment is still added, because requireContext
        // and requireActivity would throw once it is detached. UI updates are posted with
        // runOnUiThread.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service = HttpHelper.webService(
                MaterialReturnService::class.java,
                requireContext(), null, "application/json"
            )
            val result = service.get(no)
            if (result != null && isAdded) {
                requireActivity().runOnUiThread {
                    if (result.isSuccess) {
                        // A successful call with a null value means the number matched nothing.
                        // Only a non-null value replaces the record, so a failed lookup leaves the
                        // previous record on screen.
                        if (result.value == null) Toast.makeText(
                            requireContext(),
                            R.string.msg_invalid_material_return_number,
                            Toast.LENGTH_SHORT
                        ).show()
                        else viewModel.setMaterialReturn(result.value!!)
                    } else result.showErrors(
                        requireContext()
                    )
                }
            }
        }
    }

    /**
     * Returns true for a non-blank barcode, which is loaded as a return number. A blank one is
     * passed to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadMaterialReturn()
            return true
        }

        return super.onBarcodePicked(barcode)
    }

    private fun searchMaterialReturnReturn(bundle: Bundle) {
        val no = bundle.getString("Number")
        // Both a missing key and a blank value are ignored.
        if (no.isNullOrBlank()) return
        txtNo?.setText(no)
        loadMaterialReturn()
    }

    private fun startScan() {
        // Returns silently when nothing is loaded yet. The status check repeats the button rule
        // because this method reads the cached record, not the button state.
        val materialReturn = materialReturn ?: return
        // Has a material return
        // Check if the status allows
        if (!allowStatus.contains(materialReturn.status)) {
            Toast.makeText(requireContext(), R.string.msg_invalid_status, Toast.LENGTH_LONG).show()
            return
        }

        // Navigate to the scan page
        val direction = MaterialReturnCountingFragmentDirections
            .actionMaterialReturnCountingFragmentToMaterialReturnCountingScanFragment()
        // The scan screen receives no arguments here, so it has to get the record from the shared
        // viewModel.
        safeNavigate(R.id.materialReturnCountingFragment, direction)
    }
}
