/*
 * Decides where the start flow goes when the app opens: host settings if no server URL is stored,
 * the error screen, the update download, the prepare-start screen or the login screen.
 * onViewCreated reads the server URL and wires observers that mirror the waiting state and copy
 * the error and update flags from the graph-scoped StartViewModel into fields. onResume reads
 * those fields and runs checkUpdate, which may hand off to initLogin, or runs initLogin directly.
 * Both steps run through WaitingViewModel.startAsync and navigate from inside runOnUiThread.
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
import androidx.navigation.navGraphViewModels
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.CheckUpdateResult
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.utility.AppVersionUpdate
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.AccountService

class SplashFragment : Fragment() {

    companion object {
        private const val TAG = "SplashFragment"
    }

    /**
     * Scoped to the nav_start graph, so its values outlive this fragment's view and are shared
     * with other destinations in that graph.
     */
    private val viewModel by navGraphViewModels<StartViewModel>(R.id.nav_start)
    private val waitingViewModel by viewModels<WaitingViewModel>()
    private var txtVersion: TextView? = null
    private var progressBar: ProgressBar? = null
    private var txtMessage: TextView? = null
    /**
     * Copied from viewModel.preventCheckUpdate; once checkUpdate has run, it makes later resumes
     * skip straight to initLogin.
     */
    private var preventCheckUpdate = false
    /**
     * Last error seen from viewModel.error, kept so onResume can redirect to the error screen
     * again after coming back.
     */
    private var errorMessage: String? = null
    /**
     * Lets onResume stop early when onViewCreated has already sent the user to host settings.
     */
    private var noServerUrl = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progress_bar_1)
        txtMessage = view.findViewById(R.id.txt_message)
        txtVersion = view.findViewById(R.id.txt_version)

        val activity = requireActivity()
        txtVersion?.text = activity.packageManager.getPackageInfo(
            activity.packageName, 0
        ).versionName

        val serverUrl = HttpHelper.initServerUrl(requireContext())
        noServerUrl = serverUrl.isNullOrBlank()

        // Returning here skips every observer below, so errorMessage stays null and
        // preventCheckUpdate stays false for this view.
        if (serverUrl.isNullOrBlank()) {
            safeNavigate(R.id.hostSettingFragment)
            return
        }

        waitingViewModel.isWaiting.observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            txtMessage?.visibility = if (it) View.VISIBLE else View.GONE
        }

        waitingViewModel.message.observe(viewLifecycleOwner) {
            txtMessage?.text = it
        }

        // A null or blank error clears the stored errorMessage and does not navigate; any other
        // text opens the error screen with a retry label.
        viewModel.error.observe(viewLifecycleOwner) {
            errorMessage = it
            if (it.isNullOrBlank())
                return@observe
            safeNavigate(
                R.id.splashFragment,
                SplashFragmentDirections.actionSplashFragmentToStartErrorFragment(
                    message = errorMessage, backAction = getString(R.string.btn_retry)
                )
            )
        }

        viewModel.preventCheckUpdate.observe(viewLifecycleOwner) {
            preventCheckUpdate = it
        }
    }

    override fun onResume() {
        super.onResume()

        // LiveData delivers to observers once the view lifecycle is started, which comes before
        // onResume, so these fields already hold the latest values here.
        errorMessage.let {
            if (!it.isNullOrBlank()) {
                safeNavigate(
                    R.id.splashFragment,
                    SplashFragmentDirections.actionSplashFragmentToStartErrorFragment(
                        message = errorMessage, backAction = getString(R.string.btn_retry)
                    )
                )
                return
            }
        }

        if (noServerUrl)
            return

        // First resume: preventCheckUpdate is false, so the update check runs; after it sets the
        // flag in the shared view model, later resumes go to initLogin.
        if (!preventCheckUpdate)
            checkUpdate()
        else
            initLogin()
    }

    private fun checkUpdate() {
        Log.d(TAG, "checkUpdate")

        waitingViewModel.startAsync(
            scope = lifecycleScope,
            message = getString(R.string.msg_is_checking_update)
        ) {
            val checkResult = AppVersionUpdate.checkVersion(requireContext())
            val newVersion = AppVersionUpdate.newVersion
            // The flag is set whatever the result, Error included, and before the isAdded check,
            // so a retry or return skips the update check.
            viewModel.setNewVersion(newVersion)
            viewModel.setPreventCheckUpdate(true)

            // requireActivity and getString would throw if the fragment was detached while the
            // check ran.
            if (!isAdded)
                return@startAsync

            requireActivity().runOnUiThread {
                // Branches are tested in order, for example Yes with a null newVersion fails the
                // second branch and reaches initLogin through the third.
                when {
                    checkResult == CheckUpdateResult.Error -> {
                        Log.d(TAG, "checkVersion fail. => startErrorFragment")
                        val err = "${getString(R.string.title_check_update)}\n${AppVersionUpdate.errorMessage}"
                        safeNavigate(
                            R.id.splashFragment,
                            SplashFragmentDirections.actionSplashFragmentToStartErrorFragment(
                                message = err, backAction = getString(R.string.btn_retry)
                            )
                        )
                    }
                    checkResult == CheckUpdateResult.Yes && newVersion != null -> {
                        Log.d(TAG, "checkUpdate() => downloadUpdate")
                        safeNavigate(
                            R.id.splashFragment,
                            SplashFragmentDirections.actionSplashFragmentToNavDownloadUpdate()
                        )
                    }
                    checkResult == CheckUpdateResult.No || newVersion == null -> {
                        Log.d(TAG, "checkUpdate() => initLogin()")
                        // Already on the UI thread here; initLogin starts a second startAsync with
                        // the login message.
                        initLogin()
                    }
                }
            }
        }
    }

    private fun initLogin() {
        Log.d(TAG, "initLogin")

        waitingViewModel.startAsync(
            scope = lifecycleScope,
            message = getString(R.string.msg_verify_login)
        ) {
            // Runs inside startAsync, and the result alone picks the prepare-start screen or the
            // login screen.
            val tokenIsValid = validLocalToken()
            requireActivity().runOnUiThread {
                if (tokenIsValid) {
                    Log.d(TAG, "local login token is valid.")
                    safeNavigate(
                        R.id.splashFragment,
                        SplashFragmentDirections.actionSplashFragmentToPrepareStartFragment()
                    )
                } else {
                    Log.d(TAG, "local login token is invalid.")
                    safeNavigate(
                        R.id.splashFragment,
                        SplashFragmentDirections.actionSplashFragmentToLoginFragment()
                    )
                }
            }
        }
    }

    // Checks the stored token against the server, then refreshes session, permissions and menus.
    private suspend fun validLocalToken(): Boolean {
        Log.d(TAG, "validLocalToken")
        // A missing or blank token returns false without any network call, leading to the login
        // screen.
        val token = IdentityHelper.getToken(requireContext())
        if (token.isNullOrBlank()) {
            Log.d(TAG, "token is null or blank.")
            return false
        }
        try {
            // The stored token is passed to HttpHelper before the AccountService client is built.
            HttpHelper.refreshToken(token)
            val service = HttpHelper.webService(
                AccountService::class.java,
                requireContext(), null, "application/json"
            )
            val result = service.getToken()
            // A null response, a failed result or a missing value each count as an invalid token.
            if (result == null)
                return false
            if (!result.isSuccess || result.value == null) {
                Log.d(TAG, "getToken fail.")
                return false
            }
            // value is non-null here because the previous check returned on null.
            IdentityHelper.refreshSession(requireContext(), result.value!!)
            val loadPermissionsOk = IdentityHelper.loadPermissions(requireContext())
            if (loadPermissionsOk) {
                // Menus are loaded only after permissions succeed; when the local load returns
                // zero, remote menus are fetched, and that outcome does not change the return
                // value.
                val menuCount = viewModel.loadMenus(requireContext())
                if (menuCount == 0)
                    viewModel.loadRemoteMenus(requireContext())
            }
            else
                Log.d(TAG, "loadPermissions fail.")
            // Returns false when permissions fail, even though the session was already refreshed
            // above.
            return loadPermissionsOk
        } catch (ex: Exception) {
            // Any exception in the chain, network or parsing, is logged and treated as an invalid
            // token.
            Log.e(TAG, "validLocalToken", ex)
            return false
        }
    }
}
