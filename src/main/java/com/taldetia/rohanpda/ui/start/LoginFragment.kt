/*
 * Shows a sign-in screen that validates a user name and password, sends them to the account web
 * service and, on success, moves to the preparation screen. On view creation it wires the fields
 * and buttons, fills in the last saved user name and shows the app version name. Both the keyboard
 * Done action and the sign-in button go through attemptLogin, which validates input and checks the
 * network before calling loginAsync. loginAsync runs the request through
 * WaitingViewModel.startAsync, whose waiting flag shows the progress bar and disables sign-in. The
 * isLogging flag blocks a second attempt while one is running.
 */
package com.taldetia.rohanpda.ui.start

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels

import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.LoginArgs
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.AccountService

/**
 * A scanned barcode is treated as a user name and fills the user name field.
 */
class LoginFragment : BarcodeFragment() {
    private var txtUserName: TextInputLayout? = null
    internal var txtPassword: TextInputLayout? = null
    private var progressBar: ProgressBar? = null
    private var btnSignIn: Button? = null
    private var btnSettings: Button? = null
    private var txtVersion: TextView? = null
    private val waitingViewModel: WaitingViewModel by viewModels()
    internal val viewModel by navGraphViewModels<StartViewModel>(R.id.nav_start)
    /**
     * Set to true when loginAsync starts and reset in its finally block, so both entry points
     * ignore repeated taps while a request is pending.
     */
    internal var isLogging = false

    companion object {
        /**
         * Lengths are checked against these minimums, so a one-character user name such as "a"
         * gets the too-short error.
         */
        private const val MIN_USERNAME_LENGTH = 2
        private const val MIN_PASSWORD_LENGTH = 2
        private const val RC_HOST_SETTING = 1024
        internal val TAG = LoginFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtUserName = view.findViewById(R.id.text_username)
        txtPassword = view.findViewById(R.id.text_password)
        progressBar = view.findViewById(R.id.login_progress)
        btnSignIn = view.findViewById(R.id.btn_sign_in)
        btnSettings = view.findViewById(R.id.btn_settings)
        txtVersion = view.findViewById(R.id.txt_version)
        // Driven by the waiting view model, so the button cannot start a second request while the
        // progress bar is showing.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner) { isWait ->
            progressBar?.visibility = if (isWait) View.VISIBLE else View.INVISIBLE
            btnSignIn?.isEnabled = !isWait
        }

        // 读取上次登录的用户名后
        val strUserName = DbOptions.getValue(requireContext(), "userName")
        // Only a non-blank saved name is filled in, and focus then moves to the password field
        // because only the password is left to type.
        if (!strUserName.isNullOrBlank()) {
            txtUserName?.editText?.setText(strUserName)
            txtPassword?.requestFocus()
        }

        txtPassword?.editText?.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                attemptLogin()
                return@setOnEditorActionListener true
            }
            false
        }

        btnSignIn?.setOnClickListener { attemptLogin() }

        btnSettings?.setOnClickListener {
            safeNavigate(R.id.hostSettingFragment)
        }

        //Display version name
        val pi = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0)
        txtVersion?.text = pi.versionName
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A blank scan is passed to the base class rather than clearing the field.
        if (barcode.isNotBlank()) {
            txtUserName?.editText?.setText(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    // 尝试登录
    private fun attemptLogin() {
        if (isLogging) {
            return  // 防止重复点击
        }
        // 清除错误消息
        txtUserName?.error = null
        txtPassword?.error = null

        val username = txtUserName?.editText?.text.toString()
        val password = txtPassword?.editText?.text.toString()
        var cancel = false
        var focusView: View? = null

        // The password is checked before the user name, so when both fail the user name check
        // overwrites focusView and the user name field gets focus.
        if (password.isBlank() || password.length < MIN_PASSWORD_LENGTH) {
            txtPassword?.error = getString(R.string.error_invalid_password)
            focusView = txtPassword
            cancel = true
        }

        if (username.isBlank()) {
            txtUserName?.error = getString(R.string.error_field_required)
            focusView = txtUserName
            cancel = true
        } else if (username.length < MIN_USERNAME_LENGTH) {
            txtUserName?.error = getString(R.string.error_username_is_too_short)
            focusView = txtUserName
            cancel = true
        }

        // 判断网络是否可用
        if (!HttpHelper.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.msg_no_available_network, Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            loginAsync(username, password)
        }
    }

    private fun loginAsync(userName: String, password: String) {
        if (isLogging) {
            return  // 防止重复点击
        }
        // The flag is set before the async work starts, so a tap that arrives during the request
        // returns early.
        isLogging = true
        // The context is taken once here and reused inside the background block.
        val context = requireContext()
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_login)) {
            try {
                val ac =
                    HttpHelper.webService(AccountService::class.java, context, null, "application/json")
                val model = LoginArgs(userName, password)
                val response = ac.login(model)
                // A null response shows no message, and the finally block still re-enables login.
                if (response != null) {
                    if (response.isSuccess && response.value != null) {
                        Log.d(TAG, "login success")
                        // The session is refreshed and the user name is saved only after a
                        // successful response, so a failed attempt never replaces the name filled
                        // in next time.
                        IdentityHelper.refreshSession(context, response.value)
                        // 保存用户名
                        DbOptions.setValue(context, "userName", userName)
                        val isPermissionLoadOk = IdentityHelper.loadPermissions(context)
                        val isMenusLoadOk = viewModel.loadRemoteMenus(context)
                        requireActivity().runOnUiThread {
                            // A menu load failure is reported first, even when permissions also
                            // failed to load. A permission failure alone is shown as an error on
                            // the password field.
                            if (isMenusLoadOk) {
                                if (isPermissionLoadOk) {
                                    // 进入准备页面
                                    safeNavigate(
                                        R.id.loginFragment,
                                        LoginFragmentDirections.actionLoginFragmentToPrepareStartFragment()
                                    )
                                } else {
                                    txtPassword?.error =
                                        getString(R.string.error_load_permissions_fail)
                                    txtPassword?.requestFocus()
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.msg_load_remote_menus_failed,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    } else {
                        requireActivity().runOnUiThread {
                            txtPassword?.error =
                                getString(R.string.error_incorrect_username_or_password)
                            txtPassword?.requestFocus()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // requireActivity throws when the fragment is detached, so the error toast is
                // skipped if the fragment is no longer added.
                if (!isAdded)
                    return@startAsync
                requireActivity().runOnUiThread {
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                }
            } finally {
                // This runs after success, failure, an exception or the early return above, so a
                // later attempt is never blocked for good.
                isLogging = false
            }
        }
    }
}
