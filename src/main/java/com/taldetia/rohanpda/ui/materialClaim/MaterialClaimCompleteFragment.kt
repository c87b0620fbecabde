/*
 * Completion screen of the material claim flow: its OK button clears the shared ScopedViewModel
 * state and navigates up.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.safeNavigateUp

class MaterialClaimCompleteFragment : Fragment() {
    /**
     * activityViewModels returns the instance owned by the host activity. The activity and its
     * other fragments hold the same instance, so reset clears the state they read.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private var btnOk: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_material_claim_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk = view.findViewById(R.id.btn_ok)
        btnOk?.setOnClickListener {
            viewModel.reset()
            safeNavigateUp()
        }
    }
}
