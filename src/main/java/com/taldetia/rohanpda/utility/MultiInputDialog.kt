/*
 * Builds a dialog with one label and one text field per message, stacked vertically, and hands all
 * entered texts back together. The OK handler is attached only after the dialog is shown. The
 * dialog then stays open until every field is non-empty, validation passes and callBack returns
 * true. Cancel closes it without calling anything.
 */
package com.taldetia.rohanpda.utility

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 多重輸入對話框.
 */
object MultiInputDialog {
    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param title 標題.
     * @param messages 說明文字.
     * @param callBack 按「確定」時回呼, 傳回 True 表示成功.
     * * @param validation 驗證程式.
     * @param inputType 元件的輸入屬性(型別). 預設值「InputType.TYPE_CLASS_TEXT」.
     */
    fun show(
        context: Context,
        title: String,
        messages: Array<String>,
        callBack: (texts: Array<String>) -> Boolean,
        validation: ((texts: Array<String>) -> Boolean)? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT
    ) {
        // 輸入元件.
        val inputViews = arrayListOf<EditText>()

        // 對話框要顯示的面板與說明.
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL

        // 產生要顯示的元件.
        for (message in messages) {
            // 說明文字.
            val textView = TextView(context)
            textView.text = message
            panel.addView(textView)

            // 輸入元件.
            val inputView = EditText(context)
            inputView.inputType = inputType
            panel.addView(inputView)
            // inputViews keeps the order of messages, so texts[i] is the answer to messages[i].
            inputViews.add(inputView)
        }

        // 對話框.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setView(panel)
        // The builder gets a null listener, because a listener set here would close the dialog on
        // every press. The real handler replaces it once the dialog is shown.
        builder.setPositiveButton(context.getString(android.R.string.ok), null)
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        // The positive button only exists after show, so it is looked up in this listener.
        dialog.setOnShowListener {
            it as AlertDialog
            it.getButton(AlertDialog.BUTTON_POSITIVE)
                .let { b ->
                    b.setOnClickListener { _ ->
                        val textsStr = inputViews.map { inputView -> inputView.text.toString() }
                            .toTypedArray()
                        // Any empty field stops here silently. For ["a", ""], the dialog stays
                        // open with no callback and no message. A field holding " " counts as
                        // filled.
                        for (textStr in textsStr) {
                            if (textStr.isEmpty()) {
                                return@setOnClickListener
                            }
                        }
                        // Validation runs before callBack, so callBack only ever sees validated
                        // input. A false from either one keeps the dialog open.
                        if ((validation == null || validation(textsStr))
                            && callBack(textsStr)
                        ) {
                            dialog.dismiss()
                        }
                    }
                }
        }
        dialog.show()
    }

    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param titleId 標題資源編號.
     * @param messageIds 說明文字資源編號.
     * @param callBack 按「確定」時回呼, 傳回 True 表示成功.
     * * @param validation 驗證程式.
     * @param inputType 元件的輸入屬性(型別). 預設值「InputType.TYPE_CLASS_TEXT」.
     */
    fun show(
        context: Context,
        titleId: Int,
        messageIds: Array<Int>,
        callBack: (texts: Array<String>) -> Boolean,
        validation: ((texts: Array<String>) -> Boolean)? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT
    ) {
        // The ids are resolved in order. An empty array gives a dialog with no fields, where OK
        // calls validation and callBack with an empty array.
        show(
            context,
            context.getString(titleId),
            messageIds.map { context.getString(it) }.toTypedArray(),
            callBack, validation, inputType
        )
    }

}
