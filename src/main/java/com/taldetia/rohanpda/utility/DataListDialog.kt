/*
 * Shows an AlertDialog with a title, a message and a ListView fed by the given adapter. Its OK
 * button cancels the dialog.
 */
package com.taldetia.rohanpda.utility

import android.app.AlertDialog
import android.content.Context
import android.view.WindowManager
import android.widget.ListAdapter
import android.widget.ListView

object DataListDialog {
    fun show(context: Context, titleResId: Int, messageResId: Int, adapter: ListAdapter) {
        // Resolves both string resources and then delegates to the String overload.
        show(context, context.getString(titleResId), context.getString(messageResId), adapter)
    }

    fun show(context: Context, title: String?, message: String?, adapter: ListAdapter) {
        val listView = ListView(context)
        listView.adapter = adapter

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setView(listView)
        builder.setPositiveButton(context.getString(android.R.string.ok)) { dialog, _ -> dialog.cancel() }

        val dialog = builder.create()
        dialog.show()
        // The size is applied after show(), once the window exists: full screen width, with height
        // fitting the content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
