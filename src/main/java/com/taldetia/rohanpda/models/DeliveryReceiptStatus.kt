/*
 * Lists the lifecycle states of a delivery receipt and turns each into a localized label through
 * Android string resources.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * 送货签收状态
 */
enum class DeliveryReceiptStatus {
    /**
     * 新签收
     */
    New,

    /**
     * 质检中
     */
    Inspecting,

    /**
     * 质检完成
     */
    Inspected,

    /**
     * 完成(已签收完成)
     */
    Finished,

    /**
     * 取消
     */
    Cancelled;

    /**
     * Every constant has its own branch and there is no else, so adding a constant without mapping
     * a label here stops this function from compiling; each branch just reads one string resource
     * from the given Context.
     */
    fun toLocalString(context: Context): String {
        when (this) {
            New -> {
                return context.getString(R.string.status_new)
            }

            Inspecting -> {
                return context.getString(R.string.status_inspecting)
            }

            Finished -> {
                return context.getString(R.string.status_finished)
            }

            Inspected -> {
                return context.getString(R.string.status_inspected)
            }

            Cancelled -> {
                return context.getString(R.string.status_cancelled)
            }
        }
    }
}
