/*
 * Shows the details of a pending app version and lets the user either download and install it or
 * skip it. The nav-graph-scoped StartViewModel supplies newVersion; a null value navigates back
 * up, and any other value fills the text views. Update runs the download inside
 * WaitingViewModel.startAsync, whose isWaiting flag shows the progress bar and disables the update
 * button while it runs. On success the APK is passed to the system installer through FileProvider
 * and the check is marked complete. On failure a toast is shown and skipping is re-enabled.
 */
package com.taldetia.rohanpda.ui.start

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.PackageVersion
import com.taldetia.rohanpda.models.VersionUpdateLevel
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.utility.Downloader
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import java.io.File

class DownloadUpdateFragment : Fragment() {
    companion object {
        internal const val TAG = "DownloadUpdateFragment"
        private const val ApkName = "rohan.pda.apk"
    }

    /**
     * Scoped to the nav_download_update graph, so other destinations in that graph share this same
     * instance and its newVersion and check-update state.
     */
    private val viewModel: StartViewModel by navGraphViewModels(R.id.nav_download_update)
    private val waitingViewModel by viewModels<WaitingViewModel>()
    private var txtVersion: TextView? = null
    private var txtLevel: TextView? = null
    private var txtReleaseTime: TextView? = null
    private var txtDescription: TextView? = null
    private var progressBar: ProgressBar? = null
    private  var btnUpdate: Button? = null
    private var btnSkip: Button? = null

    private var newVersion: PackageVersion? = null
    /**
     * Guards update() against a second tap starting a parallel download, because the button is
     * only disabled once isWaiting is observed; it is cleared in the finally block.
     */
    private var isDownloading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtVersion = view.findViewById(R.id.txt_version)
        txtLevel = view.findViewById(R.id.txt_level)
        txtReleaseTime = view.findViewById(R.id.txt_release_time)
        txtDescription = view.findViewById(R.id.txt_description)
        progressBar = view.findViewById(R.id.progress_bar_1)
        btnUpdate = view.findViewById(R.id.btn_update)
        btnSkip = view.findViewById(R.id.btn_skip)

        viewModel.newVersion.observe(viewLifecycleOwner) {
            this.newVersion = it
            // A null version means there is nothing to offer, so the screen closes itself instead
            // of showing empty fields.
            if (it == null) {
                this.findNavController().navigateUp()
            } else {
                txtVersion?.text = it.version
                txtLevel?.text = it.updateLevel.toLocalString(this.requireContext())
                txtReleaseTime?.text = it.releaseTime
                txtDescription?.text = it.description
                // Important updates cannot be skipped from the start; a failed download re-enables
                // the skip button further down.
                btnSkip?.isEnabled = it.updateLevel != VersionUpdateLevel.Important
            }
        }

        waitingViewModel.isWaiting.observe(viewLifecycleOwner) {
            this.progressBar?.visibility = if (it) View.VISIBLE else View.INVISIBLE
            this.btnUpdate?.isEnabled = !it
        }

        this.btnUpdate?.setOnClickListener {this.update() }
        this.btnSkip?.setOnClickListener {this.skipUpdate() }
    }

    private fun skipUpdate() {
        val context = requireContext()
        MessageDialog.confirmToDo(
            context,
            R.string.title_skip_update,
            R.string.msg_sure_to_skip_this_update
        ) {
            // The skip is recorded only after the user confirms the dialog; cancelling leaves the
            // view model state unchanged.
            this.viewModel.skipCheckUpdate()
        }
    }

    private fun update() {
        if (this.isDownloading) return
        this.isDownloading = true
        val context = requireContext()

        // Download Update
        this.waitingViewModel.startAsync(this.lifecycleScope, getString(R.string.msg_is_downloading_update)) {
            try {
                val url = HttpHelper.resourceToUrl(context, HttpHelper.addTimeStamp("api/core/ProgramFiles/pda/last/app-release.apk"))
                // The app-specific external downloads folder needs no storage permission, and each
                // download overwrites the same ApkName file there.
                val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val file = File(folder, ApkName)

                val downloader = Downloader(url, getString(R.string.app_name), getString(R.string.description_update_service), "application/vnd.android.package-archive")
                // The result is compared with DownloadManager.STATUS_SUCCESSFUL, so it is read as
                // a DownloadManager status code; any other value takes the failure branch.
                val result = downloader.start(context, file)
                Log.d(TAG, "Update download completed.")

                // UI thread
                requireActivity().runOnUiThread {
                    if (result == DownloadManager.STATUS_SUCCESSFUL) {
                        // try local install
                        Log.d(TAG, "Download update successful.")
                        this.install(context, file)
                        // The check is marked complete right after the installer activity is
                        // started, whether or not the user finishes the install.
                        this.viewModel.completeCheckUpdate()
                    } else {
                        Log.d(TAG, "Download update fail.")
                        Toast.makeText(context, R.string.msg_download_update_fail, Toast.LENGTH_SHORT).show()
                        // For example, a failed Important update relabels the button as retry.
                        // Every failure then enables skipping, so even an Important update can be
                        // skipped after a failed download.
                        if (this.newVersion?.updateLevel == VersionUpdateLevel.Important) {
                            this.btnUpdate?.text = getString(R.string.btn_retry)
                        }
                        this.btnSkip?.isEnabled = true
                    }
                }
            } finally {
                // Runs even if the download throws, so a failed attempt never blocks later taps on
                // the update button.
                this.isDownloading = false
            }
        }
    }

    /**
     * Try run an installation, current apk be Replaced
     */
    private fun install(context: Context, file: File) {
        Log.d(TAG, "try install apk: ${file.absolutePath}")
        // The installer is launched only for an existing regular file; otherwise the failure is
        // only logged and nothing is shown to the user.
        if (file.isFile && file.exists()) {
            val targetFile = Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK allows starting the installer from the plain Context passed in, not
                // only from an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Read permission lets the installer open the content URI built by FileProvider,
                // whose authority must match the provider declared for the app.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(
                    FileProvider.getUriForFile(context, "com.taldetia.rohanpda.provider", file),
                    "application/vnd.android.package-archive"
                )
            }

            Log.d(TAG, "startActivity install")
            context.startActivity(targetFile)
        } else {
            Log.d(TAG, "Update file not exists in local.")
        }
    }
}
