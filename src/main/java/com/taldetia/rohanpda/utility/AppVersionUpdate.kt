/*
 * Checks a server for a newer app package, downloads its APK through the system DownloadManager
 * and opens the package installer. Either checkVersion compares the server's version string with
 * the installed versionName, fetches the APK's MD5 and stores newVersion, newVersionBlocked and
 * apkMd5. showUpdateNotify then lets the user accept, which starts downloadLast. downloadLast
 * reuses a local file whose MD5 matches or enqueues a download that the receiver matches by id.
 * install checks the MD5 again before handing the file to the installer. Shared state lives in
 * this singleton, and each status assignment is broadcast to observers.
 */
package com.taldetia.rohanpda.utility

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.AppUpdateStatus
import com.taldetia.rohanpda.models.CheckUpdateResult
import com.taldetia.rohanpda.models.PackageVersion
import com.taldetia.rohanpda.models.VersionUpdateLevel
import com.taldetia.rohanpda.models.getColor
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.webServices.VersionService

import java.io.File

object AppVersionUpdate {
    private val TAG = "AppVersionUpdate"

    /**
     * Every assignment, even of the same value, fires AppUpdateStatusChanged. Both checks refuse
     * to start unless this is Standby, so a check in progress or a running download blocks a new
     * check.
     */
    var status: AppUpdateStatus = AppUpdateStatus.Standby
        private set(value) {
            field = value
            EventObserverManager.notifyObserver(EventTypes.AppUpdateStatusChanged, value)
        }
    /**
     * Set by either checkVersion once the server reports a version string different from the
     * installed one, before the MD5 is known.
     */
    var newVersion: PackageVersion? = null
    /**
     * True only when the MD5 was obtained and the new version's updateLevel is Important; reset to
     * false whenever a check gets a response.
     */
    var newVersionBlocked: Boolean = false
        private set
    /**
     * Written only by the suspend checkVersion, which clears it at the start and fills it on every
     * Error path.
     */
    var errorMessage: String? = null
        private set

    /**
     * Set true only after both a differing version and a non-blank MD5 were received.
     */
    private var hasNewVersion: Boolean = false

    /**
     * Returns null without doing anything when status is not Standby. Otherwise every path,
     * including exceptions, puts status back to Standby. Example: installed "1.2.0", server
     * "1.2.0" gives No; server "1.3.0" leads to the MD5 request, and a blank MD5 gives Error even
     * though newVersion is already set.
     */
    suspend fun checkVersion(context: Context): CheckUpdateResult? {
        if (status != AppUpdateStatus.Standby) return null
        status = AppUpdateStatus.Checking
        errorMessage = null
        val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = pkgInfo.versionName

        try {
            // The version request expects JSON, while the MD5 request below uses "text/html"
            // because the MD5 arrives as plain text.
            val webservice = HttpHelper.webService(VersionService::class.java, context, null, "application/json")
            val resp = webservice.getLastVersion()
            if (resp != null) {
                newVersionBlocked = false
                hasNewVersion = false
                // The comparison ignores case, and any difference counts as new, not only a higher
                // version.
                if (resp.isSuccess && resp.value != null && resp.value.version.isNotBlank() && !resp.value.version.equals(versionName, true)) {
                    newVersion = resp.value
                    val webservice = HttpHelper.webService(VersionService::class.java, context, null, "text/html")
                    val md5 = webservice.getLastMd5()
                    // Reset before the MD5 check so that both exits below leave the state idle.
                    status = AppUpdateStatus.Standby
                    if (md5.isNullOrBlank()) {
                        errorMessage = context.getString(R.string.msg_get_apk_md5_fail)
                        return CheckUpdateResult.Error
                    }

                    newVersionBlocked = resp.value.updateLevel == VersionUpdateLevel.Important
                    hasNewVersion = true
                    apkMd5 = md5
                    return CheckUpdateResult.Yes
                } else if (resp.isSuccess) {
                    status = AppUpdateStatus.Standby
                    return CheckUpdateResult.No
                } else {
                    status = AppUpdateStatus.Standby
                    errorMessage = resp.errorMessage ?: context.getString(R.string.msg_get_last_version_fail)
                    return CheckUpdateResult.Error
                }
            } else { // 远程调用错误
                status = AppUpdateStatus.Standby
                errorMessage = context.getString(R.string.msg_check_new_version_fail)
                return CheckUpdateResult.Error
            }
        } catch (e: Exception) {
            Log.e(TAG, "webservice.getLastVersion()", e)
            status = AppUpdateStatus.Standby
            errorMessage = e.localizedMessage ?: context.getString(R.string.msg_remote_call_fail)
            return CheckUpdateResult.Error
        }
    }


    /**
     * Returns without calling callBack when status is not Standby. Failures are shown through
     * showErrors instead of being stored in errorMessage.
     */
    fun checkVersion(context: Context, callBack: (result: CheckUpdateResult) -> Unit) {
        if (status != AppUpdateStatus.Standby) return
        status = AppUpdateStatus.Checking
        val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionInfo = pkgInfo.versionName

        var url = "api/core/ProgramComponents/Last?code=pda"
        url = HttpHelper.addTimeStamp(url)
        HttpHelper.get(context, url, null, { response ->
            newVersionBlocked = false
            hasNewVersion = false
            // A TypeToken keeps the generic argument, so Gson deserializes value as PackageVersion
            // rather than a map.
            val type = object : TypeToken<ApiResultT<PackageVersion>>() {}.type
            // An unparsable response is treated like "no new version"
            val apiResult: ApiResultT<PackageVersion>? = try {
                Gson().fromJson<ApiResultT<PackageVersion>>(response, type)
            } catch (ex: JsonParseException) {
                null
            }
            if (apiResult != null && apiResult.isSuccess && apiResult.value != null && apiResult.value!!.version.isNotBlank() && !apiResult.value!!.version.equals(versionInfo, true)) {
                newVersion = apiResult.value
                // The MD5 is requested only after a differing version was confirmed, reusing the
                // url variable.
                url = "api/core/ProgramFiles/pda/last/app-release.apk/md5"
                url = HttpHelper.addTimeStamp(url)
                HttpHelper.get(context, url, null, {
                    status = AppUpdateStatus.Standby
                    // A blank body reports Error without a message and leaves newVersionBlocked
                    // false.
                    if (it.isNotBlank()) {
                        newVersionBlocked = apiResult.value!!.updateLevel == VersionUpdateLevel.Important
                        hasNewVersion = true
                        apkMd5 = it
                        callBack(CheckUpdateResult.Yes)
                    } else {
                        callBack(CheckUpdateResult.Error)
                    }
                }, {
                    status = AppUpdateStatus.Standby
                    it.showErrors(context, R.string.title_get_apk_md5)
                    callBack(CheckUpdateResult.Error)
                })
            } else {
                status = AppUpdateStatus.Standby
                callBack(CheckUpdateResult.No)
            }
        }, {
            status = AppUpdateStatus.Standby
            it.showErrors(context, R.string.title_check_update)
            callBack(CheckUpdateResult.Error)
        })
    }

    /**
     * A single fixed file name in the app's external downloads directory, so each download
     * replaces the previous APK.
     */
    private const val APK_NAME = "rohan.pda.apk"
    /**
     * Null until a check succeeds. While null, an existing file is never reused, and install skips
     * verification.
     */
    private var apkMd5: String? = null
    /**
     * 0 means nothing has been enqueued; the receiver ignores completions with any other id.
     */
    private var downloadId: Long = 0

    /**
     * Reuses an existing APK only when its MD5 matches apkMd5, otherwise deletes it and enqueues a
     * fresh download. A failure while checking the file shows a toast and aborts. Without
     * WRITE_EXTERNAL_STORAGE nothing is enqueued and status stays unchanged.
     */
    private fun downloadLast(context: Context) {
        // 检查本地文件是否已经已存在
        try {
            val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME)
            if (apkFile.isFile && apkFile.exists()) {
                if (apkMd5?.equals(FileHelper.fileToMD5(apkFile.absolutePath), true) == true) {
                    EventObserverManager.notifyObserver(EventTypes.AppUpdateStatusChanged, status)
                    onFileDownloaded()
                    return
                } else { // 如果不一致，删除本地旧文件
                    apkFile.delete()
                }
            }
        } catch (ex: Exception) {
            Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
            return
        }

        var url = "api/core/ProgramFiles/pda/last/app-release.apk"
        url = HttpHelper.addTimeStamp(url)
        // DownloadManager.Request needs an absolute http or https Uri, so the timestamped path is
        // converted first.
        url = HttpHelper.resourceToUrl(context, url)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager != null) {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME)
            request.setTitle(context.getString(R.string.app_name))
            request.setDescription(context.getString(R.string.description_update_service))
            request.setMimeType("application/vnd.android.package-archive")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            if (context.hasAndroidPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Registered before enqueue so the completion broadcast cannot arrive before a
                // listener exists.
                context.registerReceiver(downloadBroadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                status = AppUpdateStatus.Downloading
                downloadId = downloadManager.enqueue(request)
                // The download id is persisted under "UpdateVersionDownloadId" in DbOptions.
                DbOptions.setValue(context, "UpdateVersionDownloadId", downloadId.toString())
            }
        }
    }

    /**
     * Same steps as the private downloadLast, but a matching local file reports callback(true)
     * instead of changing status. callback is not called when a download is enqueued or when
     * checking the file fails; completion then shows up only through status changes.
     */
    suspend fun downloadLast(context: Context, callback: (Boolean) -> Unit) {
        try {
            val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME)
            if (apkFile.isFile && apkFile.exists()) {
                if (apkMd5?.equals(FileHelper.fileToMD5(apkFile.absolutePath), true) == true) {
                    callback(true)
                    return
                } else { // 如果不一致，删除本地旧文件
                    apkFile.delete()
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "downloadLast.compareLocalFile", ex)
            Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
            return
        }

        // The same URL as the private variant: timestamped, then resolved by resourceToUrl.
        val url = HttpHelper.resourceToUrl(context, HttpHelper.addTimeStamp("api/core/ProgramFiles/pda/last/app-release.apk"))
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager != null) {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME)
            request.setTitle(context.getString(R.string.app_name))
            request.setDescription(context.getString(R.string.description_update_service))
            request.setMimeType("application/vnd.android.package-archive")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            if (context.hasAndroidPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                context.registerReceiver(downloadBroadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                status = AppUpdateStatus.Downloading
                downloadId = downloadManager.enqueue(request)
                DbOptions.setValue(context, "UpdateVersionDownloadId", downloadId.toString())
            }
        }
    }

    /**
     * Accepts only the completion whose id equals downloadId and then unregisters itself, so later
     * broadcasts for other downloads are ignored.
     */
    private val downloadBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (ctx == null) return
            when (intent?.action) {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                    // -1 is the fallback when the extra is missing, and the id > 0 check rejects
                    // it.
                    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    if (id > 0 && id == downloadId) {
                        ctx.unregisterReceiver(this)
                        onFileDownloaded()
                    }
                }
            }
        }
    }

    /**
     * The two assignments each notify observers, so listeners see Downloaded followed by Standby,
     * and a new check may then start.
     */
    private fun onFileDownloaded() {
        status = AppUpdateStatus.Downloaded
        status = AppUpdateStatus.Standby
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
     * swallowing it lets this run whether or not a download is pending.
     */
    fun finish(context: Context) {
        try {
            context.unregisterReceiver(downloadBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
        }
    }


    /**
     * Does nothing if the file is absent. A known apkMd5 that differs from the file's MD5 logs and
     * aborts.
     */
    fun install(context: Context) {
        val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME)
        if (apkFile.isFile && apkFile.exists()) {
            val expectedMd5 = apkMd5
            if (expectedMd5 != null && !expectedMd5.equals(FileHelper.fileToMD5(apkFile.absolutePath), true)) {
                Log.e(TAG, "install: apk md5 mismatch")
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets a non-Activity context start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority string has to match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, "com.taldetia.rohanpda.provider", apkFile)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

    }

    /**
     * Accepting calls callback(true) and starts the private downloadLast. Any other dismissal
     * calls callback(false) once.
     */
    fun showUpdateNotify(context: Context, version: PackageVersion, callback: (result: Boolean) -> Unit) {
        val inflater = context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val bodyView = inflater.inflate(R.layout.dialog_new_version, null)
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(R.string.title_a_new_version_has_been_detected)
        dialog.setView(bodyView)
        // Clicking the positive button also dismisses the dialog; this flag keeps the dismiss
        // listener from then reporting false.
        var accepted = false
        dialog.setPositiveButton(context.getString(R.string.btn_update_to_version), { di, i ->
            accepted = true
            callback(true)
            downloadLast(context)
        })
        // Important updates get no cancel button, but the dialog can still be dismissed in other
        // ways, for example with Back, which reports false.
        if (version.updateLevel != VersionUpdateLevel.Important) {
            dialog.setNeutralButton(context.getString(android.R.string.cancel), { di, i ->
                di.dismiss()
            })
        }

        dialog.setOnDismissListener {
            if (!accepted) callback(false)
        }
        // The views are filled after create and before show. Safe calls skip any view the layout
        // lacks.
        val alert: AlertDialog = dialog.create()
        bodyView.findViewById<TextView>(R.id.txt_version)?.text = version.version
        bodyView.findViewById<TextView>(R.id.txt_release_time)?.text = version.releaseTime
        bodyView.findViewById<TextView>(R.id.txt_level)?.run {
            text = version.updateLevel.toLocalString(context)
            setTextColor(version.updateLevel.getColor(context))
        }
        // The label and the text are hidden together so that an empty description leaves no orphan
        // heading.
        if (version.description.isNullOrBlank())
        {
            bodyView.findViewById<TextView>(R.id.lab_description)?.visibility = View.GONE
            bodyView.findViewById<TextView>(R.id.txt_description)?.visibility = View.GONE
        } else {
            bodyView.findViewById<TextView>(R.id.txt_description)?.text = version.description
        }
        // A failure to show, such as a token error from a finishing Activity, is swallowed, and
        // callback is then never invoked.
        try {
            alert.show()
        } catch (ex: Exception) {

        }

    }

}
