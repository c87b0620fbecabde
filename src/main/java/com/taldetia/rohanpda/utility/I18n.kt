/*
 * Looks up string resources through a stored application context, so callers need no Context of
 * their own. initialize must run first; until then both getString overloads throw
 * IllegalStateException.
 */
package com.taldetia.rohanpda.utility

import android.content.Context
import androidx.annotation.StringRes

object I18n {
    private lateinit var appContext : Context
    private var isInitialized = false

    fun initialize(context: Context) {
        // Keeping the application context, not the one passed in, avoids holding on to an
        // activity.
        appContext = context.applicationContext
        isInitialized = true
    }

    fun getString(@StringRes strResId: Int): String {
        if (!isInitialized) {
            throw IllegalStateException("I18n must be initialized with a Context before calling getString()")
        }

        return appContext.getString(strResId)
    }

    fun getString(@StringRes strResId: Int, vararg args: Any): String {
        if (!isInitialized) {
            throw IllegalStateException("I18n must be initialized with a Context before calling getString()")
        }
        return appContext.getString(strResId, *args)
    }
}
