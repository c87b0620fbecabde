/*
 * Lists the boxes from the activity-scoped ScopedViewModel. The fragment owns a mutable list,
 * hands that same list to the adapter, and on each update from the view model replaces its
 * contents and tells the adapter to redraw.
 */
package com.taldetia.rohanpda.ui.palletInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.MaterialBoxListAdapter
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.setEmptyMessage

class PalletInfoBoxesTabFragment: Fragment() {
    private lateinit var adapter: MaterialBoxListAdapter
    /**
     * Scoped to the activity, so every fragment of it asking for ScopedViewModel gets the same
     * instance.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val boxes = mutableListOf<MaterialBox>()
    private var lsvBoxes: ListView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pallet_info_boxes_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MaterialBoxListAdapter(requireContext(), boxes)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.adapter = adapter

        // Tied to the view lifecycle, so updates stop once this view is destroyed.
        viewModel.boxes.observe(viewLifecycleOwner) {
            // Editing in place keeps the adapter on the same list object.
            boxes.clear()
            boxes.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

}
