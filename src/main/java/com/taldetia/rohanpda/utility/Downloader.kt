/*
 * Wraps Android's DownloadManager so a coroutine can enqueue one file download and suspend until
 * the system broadcasts that it finished. start registers the completion receiver and builds the
 * request. Only when the storage write permission is held does it enqueue the request and await
 * the deferred. The receiver matches the broadcast id against the stored download id, unregisters
 * itself, reads the final status column and completes the deferred with it. Each instance holds
 * one deferred, which can complete only once.
 */
package com.taldetia.rohanpda.utility

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import java.io.File
import kotlinx.coroutines.CompletableDeferred

class Downloader(val url: String,
        private val title: String,
        private val description: String?,
        private val mimeType: String) {

    /**
     * Stays zero until enqueue assigns it; the receiver ignores broadcasts whose id differs from
     * this value.
     */
    private var downloadId: Long = 0

    var isDownloading = false
        private set

    /**
     * Completed by the receiver with the download's status code, which start then returns.
     */
    private val deferredUntilConnected = CompletableDeferred<Int>()

    suspend fun start(context: Context, destinationFile: File): Int {
        // Returns 0 without registering anything when the download service is unavailable.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return 0
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Registered before enqueue so the completion broadcast cannot be missed. It is
        // unregistered by the receiver on a match, or just below when the permission is missing.
        context.registerReceiver(downloadBroadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDestinationUri(Uri.fromFile(destinationFile))
        request.setTitle(title)
        request.setDescription(description)
        request.setMimeType(mimeType)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setRequiresDeviceIdle(false)
        request.setRequiresCharging(false)

        val hasSD = context.hasAndroidPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasSD) {
            isDownloading = true
            Log.d(TAG, "download file from \"$url\" to \"${destinationFile.absolutePath}\"")
            downloadId = downloadManager.enqueue(request)
            // Suspends until the receiver completes the deferred; if no matching broadcast ever
            // arrives, this never resumes.
            return deferredUntilConnected.await()
        }
        context.unregisterReceiver(downloadBroadcastReceiver)
        return 0
    }

    private val downloadBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null) {
                when (intent?.action) {
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                        val fetchId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        Log.d(TAG, "download complete. [${fetchId}]")
                        // The -1 default for a missing extra and ids of other downloads both fall
                        // through without effect.
                        if (fetchId > 0 && fetchId == downloadId) {
                            context.unregisterReceiver(this)
                            val status = getDownloadStatus(context, fetchId)
                            Log.d(TAG, "download status: $status")
                            isDownloading = false
                            deferredUntilConnected.complete(status)
                        }
                    }
                }

            }
        }
    }

    private fun getDownloadStatus(context: Context, downloadId: Long): Int {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val c = downloadManager.query(query)
        c.use {
            // Returns the COLUMN_STATUS value, such as DownloadManager.STATUS_SUCCESSFUL, or 0
            // when the query finds no row for the id.
            if (c.moveToFirst()) {
                val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return c.getInt(columnIndex)
            }
        }
        return 0
    }

    companion object {
        private const val TAG = "Downloader"
    }

}
