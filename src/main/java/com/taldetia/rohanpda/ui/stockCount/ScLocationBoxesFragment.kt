/*
 * Lists the boxes booked to the current stock-count location, lets the user count a box by
 * scanning its barcode and entering a quantity, and closes counting for that location. The
 * activity-scoped StockCountViewModel supplies the stock count and the current location. Each
 * location change reloads the shared boxes list that backs the ListView adapter. A scanned code
 * goes through the countingBox overloads to a quantity dialog and then to submitBoxCounting, which
 * puts the server's result back into boxes. Network calls run through waitingViewModel.startAsync,
 * and their results are posted to the UI thread only while the fragment is still added.
 */
package com.taldetia.rohanpda.ui.stockCount

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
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

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountBox
import com.taldetia.rohanpda.models.StockCountLocation
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.StockCountService

class ScLocationBoxesFragment : BarcodeFragment() {

    private val viewModel: StockCountViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    internal var lsvBoxes: ListView? = null
    internal lateinit var adapter: ListAdapter
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and each change
     * is followed by notifyDataSetChanged on the UI thread.
     */
    internal val boxes = mutableListOf<StockCountBox>()
    private var btnOk: Button? = null
    private var txtStockLocationCode: TextView? = null


    /**
     * Cached from the observer; submitBoxCounting quietly does nothing while it is null.
     */
    private var stockCount: StockCount? = null
    private var currentLocation: StockCountLocation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sc_location_boxes, container, false)
    }

    /**
     * The adapter is created before the observers are registered because loadLocationBoxes uses
     * the lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnOk = view.findViewById(R.id.btn_ok)
        txtStockLocationCode = view.findViewById(R.id.txt_stock_location_code)

        adapter = ListAdapter(requireContext(), R.layout.list_stock_count_box, boxes)
        lsvBoxes?.let {
            it.adapter = adapter
            it.setEmptyMessage()
            it.clickShowContextMenu(this)
        }
        btnOk?.setOnClickListener { _ -> finishLocationCounting() }

        viewModel.stockCount.observe(viewLifecycleOwner) {
            stockCount = it
        }

        // Every emission, including null, clears the list and reloads it, so a null location
        // leaves an empty list with a blank code.
        viewModel.currentStockLocation.observe(viewLifecycleOwner) {
            currentLocation = it
            txtStockLocationCode?.text = it?.stockLocationCode
            loadLocationBoxes()
        }
    }

    /**
     * Clears and notifies first so boxes from the previous location never show while the new ones
     * load; with no location id it stops at an empty list.
     */
    private fun loadLocationBoxes() {
        boxes.clear()
        adapter.notifyDataSetChanged()

        val locationId = currentLocation?.id ?: return

        waitingViewModel.startAsync(lifecycleScope, this.getString(R.string.msg_is_searching)) {
            val api = HttpHelper.webService(
                StockCountService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            // A null response ends the call silently; the isAdded check keeps requireActivity from
            // throwing after the fragment is detached.
            val result = api.getLocationBoxes(locationId) ?: return@startAsync
            if (!isAdded) return@startAsync
            requireActivity().runOnUiThread {
                // Clears again so the list holds only this response, even if boxes were added
                // between the request and the reply.
                boxes.clear()
                result.value?.let {
                    boxes.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Counts boxes not yet marked counted, so with 3 of 10 unscanned the dialog reports 3; either
     * dialog calls finishCounting only on confirmation.
     */
    private fun finishLocationCounting() {
        val lostCount = boxes.count { !it.isCounted }
        if (lostCount > 0) {
            MessageDialog.confirmToDo(
                requireContext(),
                this.getString(R.string.title_finish_counting_location),
                String.format(this.getString(R.string.msg_sure_finish_count_location_with_lost_boxes_n1), lostCount)
            ) { finishCounting() }
            return
        }

        MessageDialog.confirmToDo(
            requireContext(),
            this.getString(R.string.title_finish_counting_location),
            String.format(this.getString(R.string.msg_sure_finish_count_location), lostCount)
        ) { finishCounting() }
    }

    /**
     * Sends the location's id, the same key used to load its boxes; on success it leaves the
     * screen, otherwise the server errors are shown and the user stays.
     */
    private fun finishCounting() {
        val stockLocationId = currentLocation?.id ?: return
        waitingViewModel.startAsync(lifecycleScope, this.getString(R.string.msg_is_submitting)) {
            val args = StockCountService.FinishLocationCountingArgs(stockLocationId)
            val api = HttpHelper.webService(
                StockCountService::class.java,
                requireContext(),
                null,
                "application/json"
            )

            val result = api.finishLocationCounting(args) ?: return@startAsync
            if (!isAdded) return@startAsync
            requireActivity().runOnUiThread {
                if (result.isSuccess) {
                    safeNavigateUp()
                } else
                    result.showErrors(requireContext())
            }
        }
    }

    /**
     * Any non-blank scan is consumed here and starts counting; blank input is passed to the base
     * class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            countingBox(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Row adapter over the fragment's boxes list; getCount reads the list size directly, so it
     * always matches the current contents.
     */
    inner class ListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockCountBox>
    ) :
        ArrayAdapter<StockCountBox>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        override fun getCount(): Int = objects.size

        /**
         * Inflates a row only when none is recycled, and keeps the looked-up child views in the
         * row's tag so later binds skip findViewById.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val convertView = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
try {

    // Holder pattern.
    var holder = convertView.tag as? ListViewItem
    if (holder == null) {
        holder = ListViewItem(
            convertView.findViewById(R.id.view_header),
            convertView.findViewById(R.id.txt_box_code),
            convertView.findViewById(R.id.txt_material_code),
            convertView.findViewById(R.id.txt_quantity),
            convertView.findViewById(R.id.txt_error_message),
        )
        convertView.tag = holder
    }

    // Binds only positions inside the list; otherwise the row is returned with whatever it last
    // showed.
    if(position > -1 && position < objects.size)
    {
        val item = objects[position]
        // Set values.
        holder.boxCode?.text = item.materialBoxCode
        holder.materialCode?.text = item.materialCode
        holder.quantity?.text = item.countedQuantity.toString()

        // Header color rule: uncounted is normal, counted and normal is accepted, counted at its
        // booked location with a different quantity is a warning, and anything else is an error;
        // for example booked at location 5 with 10 units and counted at 5 with 8 gives a warning.
        if (!item.isCounted) {
            holder.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
        } else if (item.isNormal) {
            holder.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
        } else if (item.bookLocationId == item.countedLocationId && item.bookQuantity != item.countedQuantity) {
            holder.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_warning))
        } else
            holder.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_error))

        // The abnormal text is shown only for counted abnormal boxes and is cleared otherwise,
        // because recycled rows would keep the previous box's message.
        if (item.isCounted && !item.isNormal) {
            holder.error?.visibility = View.VISIBLE
            holder.error?.text = item.abnormal.toLocalString(context)
        } else {
            holder.error?.visibility = View.GONE
            holder.error?.text = null
        }
    }
}
            catch (e:Exception) {}
            return convertView
        }

        /**
         * Holder for one row's views; each reference is nullable because findViewById gives null
         * when the layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val quantity: TextView?,
            val error: TextView?
        )

    }

    /**
     * Matches the scanned code against the loaded boxes, ignoring case, and uses that box's booked
     * location code.
     */
    private fun countingBox(materialBoxCode: String) {
        val box = boxes.firstOrNull { it.materialBoxCode.equals(materialBoxCode, true) }

        if (box != null) {
            countingBox(
                box.materialBoxId,
                box.materialBoxCode,
                box.materialCode,
                box.materialName,
                box.materialSpec,
                box.bookLocationCode
            )
            return
        }

        // Box not in this location's list: look it up on the server.
        waitingViewModel.startAsync(lifecycleScope, this.getString(R.string.msg_parsing_barcode)) {
            val api = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            )

            val result = api.get(materialBoxCode) ?: return@startAsync
            if (!isAdded) return@startAsync
            requireActivity().runOnUiThread {
                if (!result.isSuccess || result.value == null)
                    result.showErrors(requireContext())
                else {
                    val data = result.value
                    countingBox(
                        data.id,
                        data.code,
                        data.materialCode,
                        data.materialName,
                        data.materialSpecification,
                        data.locationCode
                    )
                }
            }
        }
    }

    /**
     * Builds the quantity dialog with the box's material details; the positive button gets a null
     * listener at build time and its real handler once the dialog is shown.
     */
    private fun countingBox(
        materialBoxId: Int,
        materialBoxCode: String?,
        materialCode: String?,
        materialName: String?,
        materialSpec: String?,
        bookLocationCode: String?
    ) {
        val inflater = LayoutInflater.from(requireContext()) ?: return
        val promptsView = inflater.inflate(R.layout.dialog_stock_count_box, null)
        val txtQuantity = promptsView.findViewById<EditText>(R.id.txt_counted_quantity)
        val mBuilder = AlertDialog.Builder(requireContext())
        mBuilder.setTitle(materialBoxCode)
        mBuilder.setView(promptsView)
        mBuilder.setPositiveButton(
            mBuilder.context.getString(android.R.string.ok),
            null
        )
        mBuilder.setNegativeButton(mBuilder.context.getString(android.R.string.cancel)) { dialog, _ -> dialog.cancel() }
        val dialog = mBuilder.create()
        promptsView.findViewById<TextView>(R.id.txt_material_code)?.text = materialCode
        promptsView.findViewById<TextView>(R.id.txt_material_name)?.text = materialName
        promptsView.findViewById<TextView>(R.id.txt_material_spec)?.text = materialSpec
        promptsView.findViewById<TextView>(R.id.txt_book_location)?.text = bookLocationCode
        txtQuantity?.setText("")

        // The positive button is wired here so the dialog stays open on invalid input.
        dialog.setOnShowListener {
            val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                // The text is parsed as a Double, so empty, non-numeric or negative input only
                // shows a toast; zero is accepted.
                val quantity = txtQuantity?.text?.toString()?.toDoubleOrNull()
                if (quantity == null || quantity < 0) {
                    Toast.makeText(requireContext(), R.string.msg_invalid_quantity, Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog closes only when the submission reports success. It stays open
                    // for a retry on failure, and also when submitBoxCounting returns early
                    // without calling the callback.
                    submitBoxCounting(materialBoxId, quantity) {
                        if (it) dialog.dismiss()
                    }
                }
            }
        }

        // A failure to show the dialog is reported as a toast instead of being thrown.
        try {
            dialog.show()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Drops repeated taps while a submission is in flight; it is reset when the background block
     * ends, which can come before the posted UI update runs.
     */
    internal var isSubmitting = false
    private fun submitBoxCounting(materialBoxId: Int, quantity: Double, callback: (isOk:Boolean) -> Unit) {
        val stockCountId = stockCount?.id ?: return
        // Box counting is keyed by the location's stockLocationId, while loading and finishing use
        // its id.
        val stockLocationId = currentLocation?.stockLocationId ?: return
        if (isSubmitting) return
        isSubmitting = true
        waitingViewModel.startAsync(lifecycleScope, this.getString(R.string.msg_is_submitting)) {
            try {
                val args = StockCountService.BoxCountingArgs(
                    stockCountId,
                    stockLocationId,
                    materialBoxId,
                    quantity
                )
                val api = HttpHelper.webService(
                    StockCountService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
                val result = api.boxCounting(args) ?: return@startAsync
                if (!isAdded) return@startAsync
                requireActivity().runOnUiThread {
                    if (!result.isSuccess || result.value == null) {
                        result.showErrors(requireContext())
                        callback(false)
                    } else {
                        val item = result.value
                        // Replaces the matching box at its old index so its row keeps its place;
                        // for example a match at index 2 is removed and the new item is inserted
                        // at 2. A box scanned from another location is added at the end.
                        val i = boxes.indexOfFirst { it.materialBoxId == item.materialBoxId }
                        if (i > -1) {
                            boxes.removeAt(i)
                            boxes.add(i, item)
                        } else boxes.add(item)

                        adapter.notifyDataSetChanged()
                        // Scrolls to the updated row; the item was just put into the list, so
                        // indexOf finds it.
                        lsvBoxes?.smoothScrollToPosition(boxes.indexOf(item))
                        callback(true)
                    }
                }
            } finally {
                isSubmitting = false
            }
        }
    }
}
