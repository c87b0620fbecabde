/*
 * Lets an operator add boxes one at a time to a manual stock-in form, which comes from the
 * activity-scoped ScopedViewModel; add and search stay disabled until that form has a positive id.
 * A scanned barcode fills the location, the material is picked by typing a code and searching, and
 * a quantity plus a date-based batch number complete the entry. After the user confirms, the box
 * is sent through StockInHelper. On success its material is saved in DbOptions so the next created
 * view starts with it, and the box is shown and printed on the local Bluetooth printer. The finish
 * button only navigates to the completion screen.
 */
package com.taldetia.rohanpda.ui.manualStockIn

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.addWaiting
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.remote.MaterialHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ManualStockInScanFragment : BarcodeFragment() {
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so a form
     * set on another manual stock-in screen reaches this one.
     */
    private val viewModel: ScopedViewModel by activityViewModels()

    /**
     * Latest form pushed by the view model; addItem reads its id at click time.
     */
    private var stockIn: StockInForm? = null

    private var btnAdd: Button? = null
    private var btnFinish: Button? = null
    private var btnSearch: Button? = null

    private var txtBatchNumber: EditText? = null
    private var txtLocation: EditText? = null
    private var txtMaterialCode: EditText? = null
    private var txtMaterialName: TextView? = null
    private var txtQuantity: EditText? = null
    private var txtSpecification: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manual_stock_in_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnAdd = view.findViewById(R.id.btn_add)
        btnFinish = view.findViewById(R.id.btn_finish)
        btnSearch = view.findViewById(R.id.btn_search)

        txtBatchNumber = view.findViewById(R.id.txt_batch_number)
        txtLocation = view.findViewById(R.id.txt_location)
        txtMaterialCode = view.findViewById(R.id.txt_material_code)
        txtMaterialName = view.findViewById(R.id.txt_material_name)
        txtQuantity = view.findViewById(R.id.txt_quantity)
        txtSpecification = view.findViewById(R.id.txt_specification)

        viewModel.stockIn.observe(viewLifecycleOwner) { stockIn ->
            onStockInChanged(stockIn)
        }

        btnAdd?.setOnClickListener {
            addItem()
        }

        btnSearch?.setOnClickListener {
            searchMaterials()
        }

        btnFinish?.setOnClickListener {
            complete()
        }

        // Only the key-down of Enter is consumed and starts a search; other keys and Enter's
        // key-up return false and are handled normally.
        txtMaterialCode?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event!!)
        }

        // Reset to today's date as eight digits (year, month, day) on every view creation,
        // overwriting any earlier batch number in this field.
        txtBatchNumber?.setText(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))

        // Restore the material of the last added box
        val storedMaterialCode =
            DbOptions.getValue(requireContext(), "ManualStockInMaterialCode")
        val storedMaterialName =
            DbOptions.getValue(requireContext(), "ManualStockInMaterialName")
        val storedMaterialSpec =
            DbOptions.getValue(requireContext(), "ManualStockInMaterialSpec")

        // Restores only when both code and name are non-blank; the specification may be null or
        // blank and is set as it is.
        if (!storedMaterialCode.isNullOrBlank() && !storedMaterialName.isNullOrBlank()) {
            txtMaterialCode?.setText(storedMaterialCode)
            txtMaterialName?.setText(storedMaterialName)
            txtSpecification?.setText(storedMaterialSpec)
        }
    }

    private fun complete() {
        val action = ManualStockInScanFragmentDirections
            .actionManualStockInScanFragmentToManualStockInCompleteFragment()

        safeNavigate(R.id.manualStockInScanFragment, action)
    }

    private fun onStockInChanged(stockIn: StockInForm?) {
        this.stockIn = stockIn

        // A null form or an id of zero or less keeps add and search disabled.
        val isCreated: Boolean = (stockIn != null && stockIn.id > 0)
        btnAdd?.isEnabled = isCreated
        btnSearch?.isEnabled = isCreated
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchMaterials()
            return true
        }
        return false
    }

    private fun addItem() {
        val stockInId = stockIn?.id
        // Repeats the id check so nothing is sent when no form with a positive id has arrived.
        if (stockInId != null && stockInId > 0) {
            val materialCode = txtMaterialCode?.text.toString()
            val location = txtLocation?.text.toString()
            // Empty or non-numeric text becomes 0.0 and fails the check below, so "abc" shows the
            // quantity toast rather than throwing.
            val quantity = (txtQuantity?.text.toString().toDoubleOrNull() ?: 0.0)
            val batchNumber = txtBatchNumber?.text.toString()

            if (materialCode.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_material_code_can_not_be_empty,
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (location.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_location_code_can_not_be_empty,
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (quantity <= 0) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_quantity_must_greater_zero, Toast.LENGTH_LONG
                )
                    .show()
                return
            }

            // All checks run before the confirmation dialog, and nothing goes to the server unless
            // the user confirms.
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_manual_stock_in_add,
                R.string.msg_sure_add_this_box
            ) {
                addWaiting()
                // The waiting indicator is removed first in the callback, whether or not a box
                // came back.
                StockInHelper.manualAddBoxAsync(
                    requireContext(),
                    stockInId, materialCode, location, quantity, batchNumber
                ) { box ->
                    removeWaiting()
                    // A null box leaves every field untouched so the user can retry; on success
                    // only the quantity is cleared, keeping material, location and batch for the
                    // next box.
                    box?.let {
                        txtQuantity?.setText(null)

                        // These three keys are what onViewCreated reads back to restore the
                        // material.
                        DbOptions.setValue(
                            requireContext(),
                            "ManualStockInMaterialCode", it.materialCode
                        )
                        DbOptions.setValue(
                            requireContext(),
                            "ManualStockInMaterialName", it.materialName
                        )
                        DbOptions.setValue(
                            requireContext(),
                            "ManualStockInMaterialSpec", it.materialSpecification
                        )

                        // The third argument is false.
                        requireContext().showMaterialBoxInfo(
                            it, getString(R.string.title_box_generated), false
                        )

                        (requireActivity() as? BaseActivity)?.printBoxes(
                            PrinterType.LocalBluetoothPrinter,
                            listOf(it.id),
                            ""
                        )
                    }
                }
            }
        }
    }

    /**
     * The code is trimmed, and a blank code returns without a request or message.
     */
    private fun searchMaterials() {
        val code = txtMaterialCode?.text.toString().trim()
        if (code.isBlank()) return

        addWaiting()
        MaterialHelper.getPageAsync(requireContext(), code, 100, 0) { page ->
            removeWaiting()

            // A null page and a page with no rows both end up in this error dialog.
            if (page?.rows.isNullOrEmpty()) {
                MessageDialog.error(requireContext(), R.string.msg_no_matching_data)
            } else {
                // Exactly one match fills the fields directly, and two or more open a chooser.
                if (page!!.rows.size == 1) {
                    val material = page.rows[0]
                    txtMaterialCode?.setText(material.code)
                    txtMaterialName?.setText(material.name)
                    txtSpecification?.setText(material.specification)
                } else {
                    showSearchResults(page)
                }
            }
        }
    }

    /**
     * Shows the matches in a list dialog, and tapping a row copies that material into the fields.
     */
    private fun showSearchResults(page: DataPage<Material>) {
        val contentView =
            layoutInflater.inflate(R.layout.dialog_search_materials_result, null)
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.title_search_materials)
        builder.setView(contentView)

        builder.setNeutralButton(builder.context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        // The dialog is created before the list is wired so the item click handler can dismiss it.
        val dialog = builder.create()

        val lsvMaterials = contentView.findViewById<ListView>(R.id.lsv_materials)
        lsvMaterials?.let {
            val adapter = SimpleAdapter(
                requireContext(),
                page.rows.map {
                    // The keys line up by position with the view ids below, so code goes to
                    // txt_material_code, name to txt_material_name and specification to
                    // txt_specification.
                    mapOf(
                        "code" to it.code,
                        "name" to it.name,
                        "specification" to it.specification
                    )
                },
                R.layout.list_material,
                arrayOf("code", "name", "specification"),
                intArrayOf(
                    R.id.txt_material_code,
                    R.id.txt_material_name,
                    R.id.txt_specification
                )
            )
            lsvMaterials.adapter = adapter
            lsvMaterials.setOnItemClickListener { _, _, position, _ ->
                if (position in 0..<page.rows.size) {
                    val material = page.rows[position]
                    txtMaterialCode?.setText(material.code)
                    txtMaterialName?.setText(material.name)
                    txtSpecification?.setText(material.specification)
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    /**
     * A scanned barcode is taken as the location code, and focus moves to quantity. Returning true
     * marks the scan as handled, while a blank barcode returns false and changes nothing.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtLocation?.setText(barcode)
            txtQuantity?.requestFocus()
            return true
        }
        return false
    }
}
