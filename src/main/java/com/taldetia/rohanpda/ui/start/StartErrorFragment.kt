/*
 * Shows a start-up error message passed in navigation arguments, with a back button and a button
 * that opens host settings.
 */
package com.taldetia.rohanpda.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.safeNavigate

class StartErrorFragment : Fragment() {

    private val args: StartErrorFragmentArgs by navArgs()
    /**
     * Scoped to the nav_start graph, so this screen shares one StartViewModel instance with the
     * other fragments in that graph.
     */
    private val viewModel: StartViewModel by navGraphViewModels(R.id.nav_start)

    private var txtMessage: TextView? = null
    private var btnBack: Button? = null
    private var btnSettings: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtMessage = view.findViewById(R.id.txt_message)
        btnBack = view.findViewById(R.id.btn_back)
        btnSettings = view.findViewById(R.id.btn_settings)
        // Clears the shared error and re-enables the update check before navigating up; postValue
        // delivers both values asynchronously on the main thread.
        btnBack?.setOnClickListener {
            viewModel.setError(null)
            viewModel.setPreventCheckUpdate(false)
            findNavController().navigateUp()
        }
        btnSettings?.setOnClickListener {
            safeNavigate(
                R.id.hostSettingFragment
            )
        }

        // backAction is optional; when it is null the button keeps the label from the layout.
        args.backAction?.let {
            btnBack?.text = it
        }
        // The message argument fills the text view on every view creation, so it is shown again
        // after recreation.
        txtMessage?.text = args.message
    }

}
