/*
 * Lets the user search materials by typed words or a scanned barcode and pick one from the
 * results. The picked item is sent back to the caller as a fragment result, and the screen then
 * navigates up. onViewCreated wires the views and listeners and then runs a first search. Each
 * search runs through WaitingViewModel, whose waiting state drives both the progress bar and the
 * swipe spinner. Results go into the shared materials list, which the adapter reads directly, so
 * the list must change on the UI thread and then be followed by notifyDataSetChanged.
 */
package com.taldetia.rohanpda.ui.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialService

class SelectMaterialFragment : BarcodeFragment() {

    private var txtSearchWords: TextInputLayout? = null

    private var progressBar: ProgressBar? = null
    private var swipeRefresh1: SwipeRefreshLayout? = null
    private var lsvMaterials: ListView? = null
    private val waitingViewModel: WaitingViewModel by viewModels()

    private lateinit var adapter: MaterialAdapter
    /**
     * The same list instance is handed to MaterialAdapter, so changing it in place and notifying
     * the adapter is how the ListView gets refreshed.
     */
    private val materials = mutableListOf<Material>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_select_material, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtSearchWords = view.findViewById(R.id.txt_search_words)

        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar_1)
        swipeRefresh1 = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_1)
        lsvMaterials = view.findViewById<ListView>(R.id.lsv_materials)

        // The adapter must exist before searchData runs at the end of this method, because the
        // search callback calls adapter.notifyDataSetChanged on this lateinit field.
        adapter = MaterialAdapter(requireContext(), R.layout.list_material, materials)
        lsvMaterials?.adapter = adapter
        lsvMaterials?.setOnItemClickListener { _, _, position, _ -> onListItemClick(position) }

        swipeRefresh1?.setOnRefreshListener { searchData() }
        txtSearchWords?.setEndIconOnClickListener { searchData() }

        progressBar?.visibility = View.GONE
        // Only the IME "next" action starts a search and returns true to consume it; any other
        // action returns false and gets the default handling.
        txtSearchWords?.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                searchData()
                true
            } else false
        }

        // Bound to viewLifecycleOwner so updates stop with the view, and the pull-to-refresh
        // spinner clears when the waiting state drops.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner) { waiting ->
            progressBar?.visibility = if (waiting) View.VISIBLE else View.GONE
            swipeRefresh1?.isRefreshing = waiting
        }

        searchData()
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        val editText = txtSearchWords?.editText
        // A barcode that differs from the current text replaces it and starts a search, returning
        // true as handled. Scanning the same barcode again falls back to the base handling without
        // searching again.
        return if (editText?.text?.toString() != barcode) {
            editText?.setText(barcode)
            searchData()
            true
        } else super.onBarcodePicked(barcode)
    }

    private fun onListItemClick(position: Int) {
        // getOrNull means a position outside the current list does nothing instead of throwing.
        val item = materials.getOrNull(position)
        if (item != null) {
            // The caller listens on RequestKey and reads the four values under the companion's key
            // constants.
            setFragmentResult(
                RequestKey, bundleOf(
                    MaterialId to item.id,
                    MaterialCode to item.code,
                    MaterialName to item.name,
                    MaterialSpec to item.specification,
                )
            )
            safeNavigateUp()
        }
    }

    private fun searchData() {
        // The text is read before the async work starts, so edits made while the request runs
        // don't change this search.
        val searchWords = txtSearchWords?.editText?.text?.toString()

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_searching),
        ) {
            val webService = HttpHelper.webService(
                MaterialService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            // Called with the fixed arguments 20 and 0 plus the search words. A null result is
            // ignored below.
            val result = webService.getPage(20, 0, searchWords)

            // isAdded guards the requireActivity and requireContext calls, which throw if the
            // fragment was detached while the request was running.
            if (result != null && isAdded) {
                requireActivity().runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        // New results replace the old rows rather than being appended.
                        materials.clear()
                        materials.addAll(result.value.rows)
                        adapter.notifyDataSetChanged()
                    } else {
                        // On failure the previous rows stay on screen and only the errors are
                        // shown.
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    inner class MaterialAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<Material>
    ) : ArrayAdapter<Material>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        /**
         * The first inflation stores a ListViewItem holder in the view's tag, and recycled views
         * reuse that holder to avoid repeated findViewById calls. Exceptions are printed and then
         * swallowed.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            try {
                val listViewItem: ListViewItem
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    listViewItem = ListViewItem(
                        convertView.findViewById<TextView>(R.id.txt_material_code),
                        convertView.findViewById<TextView>(R.id.txt_material_name),
                        convertView.findViewById<TextView>(R.id.txt_specification)
                    )
                    convertView.tag = listViewItem
                } else listViewItem = convertView.tag as ListViewItem

                // If the position has no item, the recycled view keeps whatever text it already
                // had.
                objects.getOrNull(position)?.let {
                    listViewItem.code?.text = it.code
                    listViewItem.name?.text = it.name
                    listViewItem.specification?.text = it.specification
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView!!
        }

        override fun getCount(): Int = objects.size

        /**
         * The id is just the position, so the same id can refer to different materials after a new
         * search.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        inner class ListViewItem(
            val code: TextView?,
            val name: TextView?,
            val specification: TextView?
        ) {}
    }

    companion object {
        const val RequestKey = "SelectMaterialFragment_REQUEST_KEY"

        const val MaterialId = "MaterialId"
        const val MaterialCode = "MaterialCode"
        const val MaterialName = "MaterialName"
        const val MaterialSpec = "MaterialSpec"
    }

}
