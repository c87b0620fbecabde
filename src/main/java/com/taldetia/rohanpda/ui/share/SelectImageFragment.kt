package com.taldetia.rohanpda.ui.share

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.taldetia.rohanpda.R

class SelectImageFragment : Fragment() {

    companion object{
        const val RequestKey = "SelectImageFragment_REQUEST_KEY"
    }

    private var sender: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sender is returned unchanged with the result, so the caller can tell which request the
        // image answers.
        sender = arguments?.get("sender")

        // Registers a document picker for a single image.
        val pickMedia = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            // Callback is invoked after the user selects an image or closes the picker.
            if (uri != null) {
                returnPicture(uri)
            }//return to previous fragment, as user closes the select picture activity
            else
                findNavController().navigateUp()
        }
        // The picker opens as soon as the view exists, and this fragment does nothing else.
        pickMedia.launch(arrayOf("image/*"))
    }

    private fun returnPicture(uri: Uri){
        if(!isAdded) return

        // Return the content URI as a string
        requireActivity().runOnUiThread {
            // "path" holds the URI string, not a file system path.
            val result = bundleOf("path" to uri.toString(), "sender" to sender)
            // The result is set before navigating up, so the caller receives it on return.
            setFragmentResult(RequestKey, result)
            findNavController().navigateUp()
        }
    }
}
