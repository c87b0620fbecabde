/*
 * Wraps the outcome of a remote call and turns its error fields into one user-facing message,
 * which can be shown as a toast or an alert dialog, handed to a WaitingViewModel, or thrown. Every
 * path picks the message in the same order: a recognised errorCode, then a non-blank errorMessage,
 * then the joined errors array, then a default string resource. The safe variants first check that
 * the fragment is still added, then post the display to its activity's UI thread.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.I18n
import com.taldetia.rohanpda.viewModels.WaitingViewModel

open class ApiResult(
    val isSuccess: Boolean = false,
    val errorCode: String?,
    val errorMessage: String?,
    val errors: Array<RemoteModelError>?
) {
    val formatedErrorMessage: String
        get() = formatErrorMessage()

    /**
     * Only the OBJECT_NOT_EXIST code maps to a localised string; any other code falls through to
     * the message fields. Example: if errorCode is null, errorMessage is blank and errors holds
     * entries with keys qty and lot, the result is two lines, each written as key:value.
     */
    private fun formatErrorMessage(@StringRes defaultErrorRes: Int = R.string.msg_unknown_error): String {
        val formateErrorCode: String = when (errorCode) {
            /// 通用错误
            "OBJECT_NOT_EXIST" -> I18n.getString(R.string.msg_object_not_exists)

            else -> if (!errorMessage.isNullOrBlank()) {
                errorMessage
            } else if (errors != null && errors.isNotEmpty()) {
                errors.joinToString("\n") { "${it.key}:${it.value}" }
            } else {
                I18n.getString(defaultErrorRes)
            }
        }
        return formateErrorCode
    }

    /**
     * 显示错误信息
     */
    fun showErrors(context: Context, @StringRes defaultErrorRes: Int = R.string.msg_unknown_error) {
        Toast.makeText(context, formatErrorMessage(defaultErrorRes), Toast.LENGTH_LONG).show()
    }

    /**
     * 在主线程显示错误信息
     */
    fun safeShowErrors(fragment: Fragment, @StringRes defaultErrorRes: Int = R.string.msg_unknown_error) {
        // requireActivity throws when the fragment is detached, so a detached fragment shows
        // nothing at all.
        if (fragment.isAdded) {
            val activity = fragment.requireActivity()
            activity.runOnUiThread { showErrors(activity, defaultErrorRes) }
        }
    }

    /**
     * 显示错误信息
     */
    fun showErrorsDialog(
        context: Context,
        @StringRes titleRes: Int = R.string.title_error,
        @StringRes defaultErrorRes: Int = R.string.msg_unknown_error
    ) {
        val message = formatErrorMessage(defaultErrorRes)
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * 在主线程显示错误信息
     */
    fun safeShowErrorsDialog(
        fragment: Fragment,
        @StringRes titleRes: Int = R.string.title_error,
        @StringRes defaultErrorRes: Int = R.string.msg_unknown_error
    ) {
        if (fragment.isAdded) {
            val activity = fragment.requireActivity()
            activity.runOnUiThread { showErrorsDialog(activity, titleRes, defaultErrorRes) }
        }
    }

    /**
     * 显示错误信息
     */
    fun showErrors(
        waitingViewModel: WaitingViewModel,
        @StringRes defaultErrorRes: Int = R.string.msg_unknown_error
    ) {
        // Uses the same precedence as formatErrorMessage, but passes the known code and the
        // default to the view model as resource ids instead of resolved strings.
        val formateErrorCode = when (errorCode) {
            /// 通用错误
            "OBJECT_NOT_EXIST" -> R.string.msg_object_not_exists

            else -> null
        }
        if (formateErrorCode != null) {
            waitingViewModel.setErrorMessage(formateErrorCode)
        } else if (!errorMessage.isNullOrBlank()) {
            waitingViewModel.setErrorMessage(errorMessage)
        } else if (errors != null && errors.isNotEmpty()) {
            waitingViewModel.setErrorMessage(errors.joinToString("\n") { "${it.key}:${it.value}" })
        } else {
            waitingViewModel.setErrorMessage(defaultErrorRes)
        }
    }

    /**
     * Only isSuccess decides whether this throws; error fields on a successful result are ignored.
     * When no other message applies, the default unknown-error text is used.
     */
    fun throwIfFail() {
        if (!isSuccess) {
            throw Exception(formatErrorMessage())
        }
    }

}
