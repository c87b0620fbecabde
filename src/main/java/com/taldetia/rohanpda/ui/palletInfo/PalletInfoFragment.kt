/*
 * Looks up a pallet by a typed, entered or scanned code and shows its details in a two-tab pager.
 * A search trims the code and clears the shared pallet when the code is blank. Otherwise it
 * fetches the pallet inside the waiting view model's async block, stores it in the activity-scoped
 * ScopedViewModel, and then fetches and stores its boxes. The pager is visible only while a
 * non-null pallet is stored. Any failed response shows its errors and stops the chain.
 */
package com.taldetia.rohanpda.ui.palletInfo

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BlankFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.PalletService

class PalletInfoFragment : BarcodeFragment() {
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Scoped to the activity, so any fragment in the same activity that asks for it gets this
     * instance, and its data outlives this fragment's view.
     */
    private val viewModel: ScopedViewModel by activityViewModels()

    private var txtCode: EditText? = null
    private var btnSearch: Button? = null

    private lateinit var tabPagerAdapter: TabPagerAdapter
    private var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pallet_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.txtCode = view.findViewById(R.id.txt_code)
        this.btnSearch = view.findViewById(R.id.btn_search)

        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        this.tabPagerAdapter = TabPagerAdapter(childFragmentManager)
        this.viewPager = view.findViewById(R.id.view_pager)
        viewPager?.adapter = tabPagerAdapter


        // attach event handlers
        this.txtCode?.setOnKeyListener { _, _, e -> onCodeKeyDown(e) }
        this.btnSearch?.setOnClickListener { searchInfo() }

        // Bound to viewLifecycleOwner so the observer goes away with the view; a null pallet, as
        // after a blank search, hides the pager.
        viewModel.pallet.observe(viewLifecycleOwner) { pallet ->
            viewPager?.visibility = if (pallet == null)
                View.INVISIBLE
            else
                View.VISIBLE
        }
    }

    private fun onCodeKeyDown(e: KeyEvent): Boolean {
        // Only the ENTER down event searches, since checking the key code alone would also search
        // on the up event; other keys return false so the field still handles typing.
        if (e.keyCode == KeyEvent.KEYCODE_ENTER && e.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }

        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        txtCode?.setText(barcode)

        // The field is filled first because searchInfo reads the code back from txtCode.
        searchInfo()

        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        val palletCode = txtCode?.text?.trim()?.toString()
        // A whitespace-only code such as "  " trims to empty, so it clears the pallet without a
        // network call.
        if (palletCode.isNullOrEmpty()) {
            viewModel.setPallet(null)
            return
        }

        waitingViewModel.startAsync(lifecycleScope, this.getString(R.string.msg_is_loading)) {
            val service = HttpHelper.webService(PalletService::class.java, requireContext(), null, "application/json")

            // A null response ends the block with no message and leaves the previous pallet in
            // place.
            val rtnPallet = service.get(palletCode) ?: return@startAsync
            if (!rtnPallet.isSuccess) {
                // show the errors
                rtnPallet.safeShowErrors(this@PalletInfoFragment)
                return@startAsync
            }

            // save to view model
            val pallet = rtnPallet.value
            // The pallet is stored before the boxes are fetched, so it shows even if the box
            // request fails.
            viewModel.setPallet(pallet)

            if (pallet != null) {
                // load boxes
                loadBoxes(pallet.id)
            }
        }
    }

    /**
     * Called from inside searchInfo's startAsync block, so it runs only after a successful pallet
     * is stored.
     */
    private suspend fun loadBoxes(palletId: Int) {
        val service = HttpHelper.webService(PalletService::class.java, requireContext(), null, "application/json")
        val rtnBoxes = service.getBoxes(palletId) ?: return
        // A successful response without a value is handled as an error.
        if (!rtnBoxes.isSuccess || rtnBoxes.value == null) {
            // show the errors
            rtnBoxes.safeShowErrors(this)
            return
        }

        // send to view model
        viewModel.setBoxes(rtnBoxes.value!!)
    }

    private inner class TabPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
        /**
         * With a count of 2, positions 0 and 1 are the real tabs, and any other position falls
         * back to a blank page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PalletInfoInfoTabFragment()
                1 -> PalletInfoBoxesTabFragment()
                else -> BlankFragment()
            }
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.tab_info)
                1 -> getString(R.string.tab_boxes)
                else -> "???"
            }
        }
    }
}
