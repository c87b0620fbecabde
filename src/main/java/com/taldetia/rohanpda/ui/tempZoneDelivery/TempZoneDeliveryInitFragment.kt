/*
 * When its view is created, this screen decides where the temp zone delivery flow starts. It loads
 * the user's last shipping list with status OffShelf, then that list's sale delivery. If both are
 * found, it stores them in the activity-scoped view model and moves to the picking screen. If
 * either is missing, or the status differs, it moves to the list screen instead.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ShippingListStatus
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.safeNavigate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TempZoneDeliveryInitFragment : Fragment() {

    private val viewModel: TempZoneDeliveryViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_temp_zone_delivery_init, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper requests start on the IO dispatcher, and their results arrive through
        // callbacks rather than through this coroutine.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { tryLoadShippingList() }
        }
    }

    private fun tryLoadShippingList() {
        val context = requireContext()

        ShippingListHelper.getUserLastShippingListAsync(context, ShippingListStatus.OffShelf) { shippingList ->
            if (shippingList == null || shippingList.status != ShippingListStatus.OffShelf) {
                onShippingListLoaded(false)

                return@getUserLastShippingListAsync
            }

            SaleDeliveryHelper.getEntityAsync(requireContext(), shippingList.saleDeliveryId) { saleDelivery ->
                if (saleDelivery == null) {
                    onShippingListLoaded(false)
                } else {
                    // Both entities are set before navigating, so they are already in the shared
                    // view model when the picking screen opens.
                    viewModel.setShippingList(shippingList)
                    viewModel.setSaleDelivery(saleDelivery)

                    onShippingListLoaded(true)
                }
            }
        }
    }

    private fun onShippingListLoaded(isSuccess: Boolean) {
        // This is reached from the helper callbacks, so the navigation is posted to the UI thread.
        requireActivity().runOnUiThread {
            if (isSuccess)
                safeNavigate(
                    R.id.tempZoneDeliveryInitFragment,
                    TempZoneDeliveryInitFragmentDirections.actionTempZoneDeliveryInitFragmentToTempZoneDeliveryPickingFragment()
                )

            else
                safeNavigate(
                    R.id.tempZoneDeliveryInitFragment,
                    TempZoneDeliveryInitFragmentDirections.actionTempZoneDeliveryInitFragmentToTempZoneDeliveryListFragment()
                )
        }
    }
}
