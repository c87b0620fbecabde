/*
 * Helpers that walk from a view to its hosting activity or to an ancestor of a given type, and
 * that toggle an EditText's editability.
 */
package com.taldetia.rohanpda.utility

import android.app.Activity
import android.content.ContextWrapper
import android.text.InputType
import android.view.View
import android.widget.EditText

val View?.activity: Activity?
    get() {
        if (this == null) {
            return null
        }
        var context = this.context
        // A view's context may be a wrapper such as a themed one, so base contexts are unwrapped
        // until an Activity appears; any non-wrapper context ends the search with null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

inline fun <reified TView : View> View?.findParent(): TView? {
    if (this == null) {
        return null
    }
    var view: View? = this
    while (view != null) {
        if (view is TView) {
            return view
        }
        val parent = view.parent
        view = if (parent is View) parent else null
    }
    return null
}

fun EditText.setReadOnly(value: Boolean, inputType: Int = InputType.TYPE_NULL) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    // The input type is set whatever value is, so restoring editing with setReadOnly(false) also
    // needs an explicit inputType, or the field keeps TYPE_NULL.
    this.inputType = inputType
}
