/*
 * Extension functions that show an exception's message as a long toast and do nothing when the
 * receiver is null. showErrors replaces the message with a string resource for Fuel HTTP 403
 * errors and prefixes the title resource when titleId is positive. safeShowErrors calls showErrors
 * on the UI thread, and only while the fragment is attached to an activity.
 */
package com.taldetia.rohanpda.utility

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.kittinunf.fuel.core.FuelError
import com.taldetia.rohanpda.R

fun Exception?.showErrors(context: Context, titleId: Int? = null) {
    this?.let {
        var message = it.localizedMessage
        if (it is FuelError && it.response.statusCode == 403) {
            message = context.getString(R.string.error_403)
        }
        if (titleId != null && titleId > 0)
            Toast.makeText(context, context.getString(titleId) + "\n" + message, Toast.LENGTH_LONG).show()
        else
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

fun Exception?.safeShowErrors(fragment: Fragment, titleId: Int? = null) {
    this?.let { e ->
        if (fragment.isAdded) {
            (fragment.activity)?.apply {
                runOnUiThread {
                    e.showErrors(this, titleId)
                }
            }
        }
    }
}
