/*
 * Runs as a start-up screen that uploads saved crash logs and then moves on to the start menu.
 * onViewCreated ties the WaitingViewModel's waiting flag and message to the text and progress bar.
 * It then runs a block through startAsync on the lifecycle scope that calls uploadTombStones and
 * afterwards navigates, but only while the fragment is still added. uploadTombStones gives up when
 * there is no token, no crash directory or no .log file. Otherwise it hands each log to
 * uploadTombStone, which gzips it beside itself, posts it as a multipart part, and deletes both
 * files only on success.
 */
package com.taldetia.rohanpda.ui.start

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.utility.AppCrashHandler
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.CommonService
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PrepareStartFragment : Fragment() {

    companion object {
        private const val TAG = "PrepareStartFragment"
    }

    private val waitingViewModel: WaitingViewModel by viewModels()
    private var txtMessage: TextView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_prepare_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtMessage = view.findViewById(R.id.txt_message)
        progressBar = view.findViewById(R.id.progress_bar_1)

        // The message and the progress bar are shown or hidden together, so both appear only while
        // isWaiting is true.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner) { b ->
            txtMessage?.visibility = if (b) View.VISIBLE else View.GONE
            progressBar?.visibility = if (b) View.VISIBLE else View.GONE
        }
        waitingViewModel.message.observe(viewLifecycleOwner) { s ->
            txtMessage?.text = s
        }
        this.waitingViewModel.startAsync(this.lifecycleScope, null) {
            val message = getString(R.string.upload_crash_logs)
            waitingViewModel.start(message) {
                uploadTombStones()
            }
            // requireActivity throws once the fragment is detached, so navigation is skipped when
            // isAdded is false.
            if (isAdded) {
                requireActivity().runOnUiThread {
                    safeNavigate(R.id.prepareStartFragment, PrepareStartFragmentDirections.actionPrepareStartFragmentToStartMenuFragment())
                }
            }
        }
    }

    private suspend fun uploadTombStones() {
        val token = IdentityHelper.getToken(requireContext())
        // With no token nothing is sent, and the logs stay on disk for a later start.
        if (token.isNullOrBlank()) {
            return
        }
        val crashLogDir: File = AppCrashHandler.getCrashLogDir(this@PrepareStartFragment.requireContext())
        if (!crashLogDir.exists() || !crashLogDir.isDirectory) {
            return
        }
        // listFiles returns null when the directory cannot be read, and the next check treats that
        // the same as an empty array.
        val logFiles: Array<File>? = crashLogDir.listFiles { dir, name ->
            // 確保只處理 .log 檔案
            name.endsWith(".log")
        }

        if (logFiles.isNullOrEmpty()) {
            return
        }

        val webService = HttpHelper.webService(
            CommonService::class.java,
            this@PrepareStartFragment.requireContext(),
            null,
            "application/json"
        )

        // An IOException on one file is logged and the loop continues, so the remaining logs are
        // still tried.
        for (logFile in logFiles) {
            try {
                uploadTombStone(webService, logFile)
            } catch (ex: IOException) {
                Log.e("LogSubmitter", "Error reading or submitting log file: ${logFile.name}", ex)
                ex.printStackTrace()
            }
        }
    }

    private suspend fun uploadTombStone(webService: CommonService, logFile: File) {
        Log.d(TAG, "try upload tombstone file: ${logFile.absolutePath}")
        // For example, crash1.log is compressed to crash1.log.zip in the same directory. The form
        // field is then named crash1.log and the file name is crash1.log.zip.
        val zipFile = File(logFile.absolutePath + ".zip")
        compressFile(logFile, zipFile)
        val requestFile = zipFile.asRequestBody("application/zip".toMediaTypeOrNull())

        val multipartBody = MultipartBody.Part.createFormData(logFile.name, zipFile.name, requestFile)

        val result = webService.uploadCrashLog(multipartBody)
        // On a null or failed result both files remain on disk. On the next attempt the .zip is
        // rewritten from the log.
        if (result != null && result.isSuccess) {
            try {
                zipFile.delete()
                logFile.delete()
            } catch (ex: Exception) {
                Log.e(TAG, "Delete local files.", ex)
            }
        }
    }

    private fun compressFile(inputFile: File, zipFile: File) {
        // Copies the input through a 10 KB buffer into a gzip stream. read returns -1 at end of
        // file, which ends the loop.
        FileInputStream(inputFile).use { fis ->
            FileOutputStream(zipFile).use { fos ->
                GZIPOutputStream(fos).use { gzipOS ->
                    val buffer = ByteArray(1024 * 10)
                    var len = fis.read(buffer)
                    while (len > 0) {
                        gzipOS.write(buffer, 0, len)
                        len = fis.read(buffer)
                    }
                    gzipOS.close()
                }
            }
        }
    }
}
