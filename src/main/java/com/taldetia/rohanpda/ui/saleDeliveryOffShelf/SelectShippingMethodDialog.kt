/*
 * Shows a dialog asking whether a box ships whole or by piece, and reports the choice with an
 * optional reason through the callback. For a batch that is not the recommended one, a drop-down
 * of abnormal reasons is shown and both buttons refuse to proceed while the reason is blank. For a
 * recommended batch the reason field is hidden. The dialog closes only after the callback has run.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.app.AlertDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ProductShippingMethod

/**
 * 选择出库（按箱or散件）
 */
object SelectShippingMethodDialog {
    fun show(
        fragment: Fragment,
        boxCode: String,
        isRecommendedBatch: Boolean,
        abnormalReasons: List<String>,
        callback: (ProductShippingMethod, String?) -> Unit
    ) {
        val context = fragment.requireContext()
        // The view is inflated without a parent; AlertDialog attaches it through setView.
        val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_box_shipping_method, null)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val dialog = builder.create()

        // 获取view
        val tilAbnormalReasons = dialogView.findViewById<TextInputLayout>(R.id.til_abnormal_reasons)
        if (isRecommendedBatch) {
            dialogView.findViewById<TextView>(R.id.lab_reason)?.visibility = View.GONE
            tilAbnormalReasons?.visibility = View.GONE
        } else {
            // Suggestions appear only if the layout's editText is an AutoCompleteTextView;
            // otherwise the safe cast yields null and the adapter is not set.
            val abnormalReasonAdapter = ArrayAdapter(context, R.layout.list_item, abnormalReasons)
            (tilAbnormalReasons?.editText as? AutoCompleteTextView)?.setAdapter(abnormalReasonAdapter)
        }

        dialogView.findViewById<TextView>(R.id.txt_box_code)?.apply {
            text = boxCode
        }

        // 按散件出库
        dialogView.findViewById<TextView>(R.id.btn_shipping_by_piece)?.apply {
            setOnClickListener {
                // The hidden field is still read for a recommended batch, so the reason passed on
                // may be an empty string rather than null.
                val reason = tilAbnormalReasons?.editText?.getText()?.toString()
                if (!isRecommendedBatch && reason.isNullOrBlank()) {
                    // Returning here keeps the dialog open so the user can enter a reason and
                    // press again.
                    Toast.makeText(context, R.string.msg_please_enter_a_reason, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                callback(ProductShippingMethod.ByPiece, reason)
                dialog.dismiss()
            }
        }
        // 按箱出库
        dialogView.findViewById<TextView>(R.id.btn_shipping_by_box)?.apply {
            setOnClickListener {
                val reason = tilAbnormalReasons?.editText?.text?.toString()
                if (!isRecommendedBatch && reason.isNullOrBlank()) {
                    Toast.makeText(context, R.string.msg_please_enter_a_reason, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Performs the same reason check as the by-piece button and differs only in
                // passing ByBox.
                callback(ProductShippingMethod.ByBox, reason)
                dialog.dismiss()
            }
        }

        dialog.show()
    }
}
