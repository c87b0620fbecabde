/*
 * Shows the pallet held in the activity-scoped ScopedViewModel as label and value rows.
 * onViewCreated hands the properties list to a PropertyListAdapter once and observes the pallet
 * with the view lifecycle. Each emission clears and refills that same list and notifies the
 * adapter, so the list is changed in place and never replaced.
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
import com.taldetia.rohanpda.listAdapters.PropertyListAdapter
import com.taldetia.rohanpda.models.Pallet
import com.taldetia.rohanpda.utility.toBriefString

class PalletInfoInfoTabFragment : Fragment() {

    private lateinit var adapter: PropertyListAdapter
    private var lsvProperties: ListView? = null
    private var pallet: Pallet? = null
    /**
     * Scoped to the activity, so a pallet set by another fragment of the same activity reaches
     * this tab.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    /**
     * Each pair is a label string resource id and its value text; a null value is allowed.
     */
    private val properties = mutableListOf<Pair<Int, String?>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pallet_info_info_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        adapter = PropertyListAdapter(context, properties)
        // Inside apply a bare adapter would mean the ListView's own property, hence the qualified
        // this; a missing id leaves nothing bound.
        lsvProperties = view.findViewById<ListView>(R.id.lsv_properties)?.apply {
            setAdapter(this@PalletInfoInfoTabFragment.adapter)
        }

        // LiveData replays its current value on observe, so an already loaded pallet shows at
        // once.
        viewModel.pallet.observe(viewLifecycleOwner) { onPalletChanged(it) }
    }

    private fun onPalletChanged(pallet: Pallet?) {
        val context = requireContext()
        this.pallet = pallet
        properties.clear()
        pallet?.let { p ->
            val partner = String.format(
                getString(R.string.msg_code_and_name_n),
                p.organizationCode.orEmpty(),
                p.organizationName.orEmpty()
            )
            val productionUnit = String.format(
                getString(R.string.msg_code_and_name_n),
                p.productionUnitCode.orEmpty(),
                p.productionUnitName.orEmpty()
            )

            // mapOf keeps insertion order, so rows show in this order; all keys are distinct, so
            // none collapse.
            properties += mapOf(
                R.string.lab_source to p.source.toLocalString(context),
                R.string.lab_status to p.status.toLocalString(context),
                R.string.lab_material_code to p.materialCode,
                R.string.lab_material_name to p.materialName,
                R.string.material_spec to p.materialSpec,
                R.string.partner to partner,
                R.string.lab_production_unit to productionUnit,
                R.string.lab_box_count to p.boxesCount.toString(),
                R.string.lab_material_count to p.materialsCount.toBriefString(),
                R.string.lab_create_time to p.createTime,
                R.string.lab_enable_status to getString(if (p.isEnabled) R.string.status_is_enabled else R.string.status_is_disabled),
            ).toList()
        }
        adapter.notifyDataSetChanged()
    }
}
