/*
 * Settings screen with one button that, after a confirmation dialog, wipes the local database
 * while carrying the ServerUrl option across the wipe, then navigates up. If any step throws, the
 * message is shown in an error dialog and the screen stays open.
 */
package com.taldetia.rohanpda.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbHelper
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.utility.MessageDialog

class LocalStorageFragment : Fragment() {

    private var btnClearAll: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_storage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClearAll = view.findViewById(R.id.btn_clear_all)

        btnClearAll?.setOnClickListener {
            clearAll()
        }
    }

    private fun clearAll() {
        MessageDialog.confirmToDo(requireContext(), R.string.title_clear_local_storage, R.string.msg_sure_clear_local_storage) {
            try {
                // Backup server url
                val serverUrl = DbOptions.getValue(requireContext(), "ServerUrl")

                // Clear data
                DbHelper.clear(requireContext())

                // Restore server url
                DbOptions.setValue(requireContext(), "ServerUrl", serverUrl)

                // Reached only when reading, clearing and restoring all succeed.
                findNavController().navigateUp()
            } catch (ex: Exception) {
                // An exception with no localized message closes nothing and shows no dialog.
                ex.localizedMessage?.let {
                    MessageDialog.error(requireContext(), it)
                }
            }
        }
    }

}
