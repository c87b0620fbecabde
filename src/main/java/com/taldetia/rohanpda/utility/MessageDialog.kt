package com.taldetia.rohanpda.utility

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.taldetia.rohanpda.R

/**
 * 訊息對話框物件.
 */
object MessageDialog {
    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param title 對話框標題
     * @param message 內容訊息
     * @param positiveText 確定按鈕文字.
     * @param positiveAction 確定按鈕動作.
     * @param negativeText 拒絕按鈕文字.
     * @param negativeAction 拒絕按鈕動作.
     * @param neutralText 中立按鈕文字.
     * @param neutralAction 中立按鈕動作.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        positiveText: String? = null,
        positiveAction: ((dialog: DialogInterface) -> Unit)? = null,
        negativeText: String? = null,
        negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
        neutralText: String? = null,
        neutralAction: ((dialog: DialogInterface) -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(context)
        builder
            .setTitle(title)
            .setMessage(message)
        // A button is added only when its action is given. Passing a text without an action adds
        // no button.
        positiveAction?.let { action ->
            builder.setPositiveButton(positiveText) { dialog, _ -> action.invoke(dialog) }
        }
        neutralAction?.let { action ->
            builder.setNeutralButton(neutralText) { dialog, _ -> action.invoke(dialog) }
        }
        negativeAction?.let { action ->
            builder.setNegativeButton(negativeText) { dialog, _ -> action.invoke(dialog) }
        }
        // AlertDialog closes itself after any of these button handlers runs.
        builder.create().show()
    }

    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param titleId 對話框標題資源編號.
     * @param messageId 內容訊息資源編號.
     * @param positiveTextId 確定按鈕文字資源編號.
     * @param positiveAction 確定按鈕動作.
     * @param negativeTextId 拒絕按鈕文字資源編號.
     * @param negativeAction 拒絕按鈕動作.
     * @param neutralTextId 中立按鈕文字資源編號.
     * @param neutralAction 中立按鈕動作.
     */
    fun show(
        context: Context,
        titleId: Int,
        messageId: Int,
        positiveTextId: Int? = null,
        positiveAction: ((dialog: DialogInterface) -> Unit)? = null,
        negativeTextId: Int? = null,
        negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
        neutralTextId: Int? = null,
        neutralAction: ((dialog: DialogInterface) -> Unit)? = null
    ) {
        // Optional text ids are resolved only when non-null. A null id becomes a null text, and
        // the matching action still decides whether the button appears.
        show(
            context,
            context.getString(titleId),
            context.getString(messageId),
            positiveTextId?.let { context.getString(it) },
            positiveAction,
            negativeTextId?.let { context.getString(it) },
            negativeAction,
            neutralTextId?.let { context.getString(it) },
            neutralAction
        )
    }

    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param title 對話框標題
     * @param message 內容訊息
     */
    fun showText(
        context: Context,
        title: String,
        message: String
    ) {
        // The OK button only closes the dialog.
        show(
            context,
            title,
            message,
            positiveText = context.getString(android.R.string.ok),
            positiveAction = { dialog ->
                dialog.dismiss()
            },
            neutralAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * 顯示對話框.
     *
     * @param context 上下文.
     * @param titleId 對話框標題資源編號.
     * @param messageId 內容訊息資源編號.
     */
    fun showText(
        context: Context,
        titleId: Int,
        messageId: Int
    ) {
        // Same as the String showText: the OK button only closes the dialog.
        show(
            context,
            context.getString(titleId),
            context.getString(messageId),
            positiveText = context.getString(android.R.string.ok),
            positiveAction = { dialog ->
                dialog.dismiss()
            },
            neutralAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    // -- 錯誤 --

    /**
     * 顯示單純文字錯誤對話框.
     *
     * @param context 上下文.
     * @param message 內容訊息
     * @param title 對話框標題, 預設為「錯誤」字串.
     */
    fun error(
        context: Context,
        message: String,
        title: String = context.getString(R.string.title_error)
    ) {
        // No action is passed, so this dialog is shown without buttons.
        show(context, title, message)
    }

    /**
     * 顯示單純文字錯誤對話框.
     *
     * @param context 上下文.
     * @param messageId 內容訊息資源編號.
     * @param titleId 對話框標題, 預設為「錯誤」字串.
     */
    fun error(
        context: Context,
        messageId: Int,
        titleId: Int = R.string.title_error
    ) {
        // Same as the String overload: no action is passed, so the dialog is shown without
        // buttons. The title defaults to the error string resource.
        show(context, titleId, messageId)
    }

    // -- 確認 --

    /**
     * 顯示確認對話框.
     *
     * @param context 上下文.
     * @param title 對話框標題, 為 null 時則為「確認」字樣.
     * @param message  內容訊息.
     * @param positiveAction 確定按鈕動作.
     * @param positiveText 確定按鈕文字. 為 null 時則為「確定」字樣.
     * @param negativeAction 拒絕按鈕動作. 為 null 時則為取消(關閉)對話框動作.
     * @param negativeText 拒絕按鈕文字. 為 null 時則為「取消」字樣.
     */
    fun confirm(
        context: Context,
        title: String?,
        message: String,
        positiveAction: (dialog: DialogInterface) -> Unit,
        positiveText: String? = null,
        negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
        negativeText: String? = null
    ) {
        // Null title and button texts fall back to the confirm, OK and Cancel strings.
        val titleText = title ?: context.getString(R.string.confirm)
        val positive = positiveText ?: context.getString(android.R.string.ok)
        val negative = negativeText ?: context.getString(android.R.string.cancel)
        show(
            context,
            titleText,
            message,
            positive,
            positiveAction,
            negative,
            negativeAction ?: { dialog -> dialog.dismiss() }
        )
    }

    /**
     * 顯示確認對話框.
     *
     * @param context 上下文.
     * @param titleId 對話框標題資源編號, 為 null 時則為「確認」字樣.
     * @param message  內容訊息資源編號.
     * @param positiveAction 確定按鈕動作.
     * @param positiveTextId 確定按鈕文字資源編號, 為 null 時則為「確定」字樣.
     * @param negativeAction 拒絕按鈕動作. 為 null 時則為取消(關閉)對話框動作.
     * @param negativeTextId 拒絕按鈕文字資源編號. 為 null 時則為「取消」字樣.
     */
    fun confirm(
        context: Context,
        titleId: Int?,
        message: Int,
        positiveAction: (dialog: DialogInterface) -> Unit,
        positiveTextId: Int? = null,
        negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
        negativeTextId: Int? = null
    ) {
        // Null ids fall back to resource ids here. The Int overload of show turns them into
        // strings.
        show(
            context,
            titleId ?: R.string.confirm,
            message,
            positiveTextId ?: android.R.string.ok,
            positiveAction,
            negativeTextId ?: android.R.string.cancel,
            negativeAction ?: { dialog -> dialog.dismiss() }
        )
    }

    /**
     * 確認後執行動作.
     *
     * @param context 上下文.
     * @param title 對話框標題, 為 null 時則為「確認」字樣.
     * @param message  內容訊息.
     * @param action 確認後要執行的動作.
     */
    fun confirmToDo(
        context: Context,
        title: String?,
        message: String,
        action: () -> Unit
    ) {
        // action runs only on the positive button. The negative button just closes the dialog.
        confirm(
            context,
            title,
            message,
            { action() }
        )
    }

    /**
     * 確認後執行動作.
     *
     * @param context 上下文.
     * @param titleId 對話框標題資源編號, 為 null 時則為「確認」字樣.
     * @param messageId  內容訊息資源編號.
     * @param action 確認後要執行的動作.
     */
    fun confirmToDo(
        context: Context,
        titleId: Int?,
        messageId: Int,
        action: () -> Unit
    ) {
        // Same as the String confirmToDo: action runs only on the positive button.
        confirm(
            context,
            titleId,
            messageId,
            { action() }
        )
    }

    /**
     * Error title with a fixed message. No action is passed, so the dialog is shown without
     * buttons.
     */
    fun notEnoughPermissions(
        context: Context
    ) {
        show(
            context, R.string.title_error,
            R.string.msg_not_enough_permissions
        )
    }
}
