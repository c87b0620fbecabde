/*
 * Lets the user choose a stock location for a counted material return, by typing or scanning its
 * code, and then submits the counted boxes to that location. Three LiveData values from an
 * activity-scoped ScopedViewModel (stock location, material return and boxes) are copied into
 * local fields, and both actions read those copies. A lookup through StockLocationService stores
 * the found location back in the shared view model, whose observer then fills the text field and
 * enables the put-on-shelf button. Submission checks the location, the box list and each box
 * status, asks for confirmation and posts the counting; on success it resets the view model and
 * navigates on, otherwise it attaches the returned errors to boxes.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialReturnBox
import com.taldetia.rohanpda.models.MaterialReturnBoxStatus
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialReturnService
import com.taldetia.rohanpda.webServices.StockLocationService

class MaterialReturnCountingStockLocationFragment : BarcodeFragment() {
    /**
     * Scoped to the activity, so the location, return and boxes set by earlier counting screens
     * are what this screen reads.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    /**
     * Stays null until the material return observer fires; putOnShelf does nothing while it is
     * null.
     */
    private var materialReturnId: Int? = null
    private var stockLocation: StockLocation? = null
    /**
     * Local copy that is refilled on every boxes update, and putOnShelf works on a snapshot of it.
     */
    private val boxes = mutableListOf<MaterialReturnBox>()
    private var txtStockLocationCode: EditText? = null
    private var btnPutOnShelf: Button? = null
    private var btnSearch: Button? = null
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_material_return_counting_stock_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtStockLocationCode = view.findViewById(R.id.txt_stock_location_code)
        btnPutOnShelf = view.findViewById(R.id.btn_put_on_shelf)
        btnSearch = view.findViewById(R.id.btn_search)

        btnPutOnShelf?.setOnClickListener { putOnShelf() }
        btnSearch?.setOnClickListener { searchStockLocation() }

        // Every location change also rewrites the text field and the button, so a null location
        // disables put-on-shelf.
        viewModel.stockLocation.observe(viewLifecycleOwner) {
            stockLocation = it
            txtStockLocationCode?.setText(it?.code)
            btnPutOnShelf?.isEnabled = it != null
        }
        viewModel.materialReturn.observe(viewLifecycleOwner) {
            materialReturnId = it?.id
        }
        viewModel.boxes.observe(viewLifecycleOwner) {
            this.boxes.clear()
            // The !! means a null box list posted to the view model throws here.
            this.boxes.addAll(it!!)
        }
    }

    private fun searchStockLocation() {
        // Returns quietly only when there is no text field; an empty code is still sent to the
        // service.
        val rawCode = txtStockLocationCode?.text?.toString() ?: return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service = HttpHelper.webService(StockLocationService::class.java, requireContext(), null, "application/json")
            val result = service.get(rawCode)
            // isAdded is checked because the fragment may have been detached while the request
            // ran, and requireActivity would then throw.
            if (result != null && isAdded) {
                // UI updates must run on the main thread
                requireActivity().runOnUiThread {
                    if (result.isSuccess) {
                        // A successful result that carries no value means the code matched no
                        // location.
                        if (result.value == null) {
                            Toast.makeText(requireContext(), R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
                            return@runOnUiThread
                        }
                        viewModel.setStockLocation(result.value)
                    } else {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    /**
     * A non-blank barcode is treated as a location code: it is put in the field and looked up. The
     * base class decides the return value in every case.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if(barcode.isNotBlank()) {
            txtStockLocationCode?.setText(barcode)
            searchStockLocation()
        }
        return super.onBarcodePicked(barcode)
    }

    private fun putOnShelf() {
        val materialReturnId= this.materialReturnId ?: return
        val boxes = this.boxes.toList()
        val stockLocation = this.stockLocation
        // A zero or negative return id is treated the same as having no return.
        if (stockLocation == null || materialReturnId <= 0) {
            return
        }

        if (!stockLocation.isEnabled) {
            Toast.makeText(requireContext(), R.string.msg_this_stock_location_has_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        if (boxes.isEmpty()) {
            Toast.makeText(requireContext(), R.string.msg_there_are_no_boxes, Toast.LENGTH_SHORT).show()
            return
        }

        // One box still Pending is enough to block submission.
        for (box in boxes) {
            if (box.status == MaterialReturnBoxStatus.Pending) {
                Toast.makeText(requireContext(), R.string.msg_some_box_still_not_scanned, Toast.LENGTH_LONG).show()
                return
            }
        }

        MessageDialog.confirmToDo(requireContext(),
            R.string.title_confirm,
            R.string.msg_confirm_material_return_counting) {
            // Old error messages are cleared first, so after this attempt only its own errors
            // remain on the boxes.
            for (box in boxes) {
                box.errorMessage = null
            }
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_submitting)) {
                // Only each box's material box id and status are sent, together with the return id
                // and the location id.
                val countingBoxes = boxes.map { MaterialReturnService.CountingBox(it.materialBoxId, it.status) }
                val args = MaterialReturnService.CountingArgs(materialReturnId, countingBoxes, stockLocation.id)
                val service = HttpHelper.webService(MaterialReturnService::class.java, requireContext(), null, "application/json")
                val result = service.submitCounting(args)
                if (result != null && isAdded) {
                    // UI updates must run on the main thread
                    requireActivity().runOnUiThread {
                        if (result.isSuccess) {
                            // The shared state is reset before navigating, so the next counting
                            // starts empty.
                            viewModel.reset()
                            val action =
                                MaterialReturnCountingStockLocationFragmentDirections.actionMaterialReturnCountingStockLocationFragmentToMaterialReturnCountingCompleteFragment()
                            safeNavigate(R.id.materialReturnCountingStockLocationFragment, action)
                        } else {
                            // Attach each returned error to the box with the matching id
                            result.errors?.forEach {
                                // Matches on box.id rather than materialBoxId; errors whose id
                                // matches no box are skipped, though the full result is still
                                // passed to showErrors.
                                boxes.firstOrNull { box -> box.id == it.id }?.errorMessage = it.value
                            }
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }
}
