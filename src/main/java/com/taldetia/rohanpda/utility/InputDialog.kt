package com.taldetia.rohanpda.utility

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText

/**
 * 輸入對話框.
 */
object InputDialog {
    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param title 標題.
     * @param message 說明文字.
     * @param text 預設文字.
     * @param callBack 按「確定」時回呼, 傳回 True 表示成功.
     * * @param validation 驗證程式.
     * @param inputType 元件的輸入屬性(型別). 預設值「InputType.TYPE_CLASS_TEXT」.
     * @param shown 對話框顯示時回呼位置.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        text: String?,
        callBack: (text: String) -> Boolean,
        validation: ((text: String) -> Boolean)? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        shown: ((input: View, shown: Boolean) -> Unit)? = null
    ) {
        // 輸入元件.
        val inputView = EditText(context)
        inputView.inputType = inputType
        inputView.setSelectAllOnFocus(true)
        // Null or whitespace-only defaults leave the field empty.
        if (!text.isNullOrBlank()) {
            inputView.setText(text)
        }

        // 對話框.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setView(inputView)
        builder.setPositiveButton(context.getString(android.R.string.ok), null)
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        // The positive button exists only once the dialog is shown, so its click handler is
        // replaced here rather than in the builder. A plain button listener would close the dialog
        // even when the input is rejected.
        dialog.setOnShowListener { dialog ->
            shown?.invoke(inputView, true)
            (dialog as AlertDialog)
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .let {
                    it.setOnClickListener { _ ->
                        val textStr = inputView.text.toString()
                        // Empty text never reaches validation or callBack. Whitespace-only text is
                        // not empty and passes this check. The dialog closes only when validation
                        // (if given) and callBack both return true, and callBack runs only after
                        // validation passes.
                        if (textStr.isNotEmpty()
                            && (validation == null || validation(textStr))
                            && callBack(textStr)
                        ) {
                            dialog.dismiss()
                        }
                    }
                }
        }
        // Runs on every close path (OK, Cancel, back), so shown always gets a matching false call.
        dialog.setOnDismissListener { dialog ->
            shown?.invoke(inputView, false)
        }

        dialog.show()
    }

    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param titleId 標題資源編號.
     * @param messageId 說明文字資源編號.
     * @param text 預設文字.
     * @param callBack 按「確定」時回呼, 傳回 True 表示成功.
     * * @param validation 驗證程式.
     * @param inputType 元件的輸入屬性(型別). 預設值「InputType.TYPE_CLASS_TEXT」.
     * @param shown 對話框顯示時回呼位置.
     */
    fun show(
        context: Context,
        titleId: Int,
        messageId: Int,
        text: String?,
        callBack: (text: String) -> Boolean,
        validation: ((text: String) -> Boolean)? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        shown: ((input: View, shown: Boolean) -> Unit)? = null
    ) {
        // Resolves both resource ids, then passes everything else through unchanged.
        show(
            context,
            context.getString(titleId),
            context.getString(messageId),
            text, callBack, validation, inputType, shown
        )
    }
}
