/*
 * Defines the three inspection outcomes, maps each to a localized label and looks constants up by
 * ordinal.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * 检验结果
 */
enum class InspectionResult {
    /**
     * 合格(通过)
     */
    Passed,

    /**
     * 不合格(拒绝)
     */
    Rejected,

    /**
     * 疑似(待定)
     */
    Doubt;

    fun toLocalString(context: Context): String {
        when (this) {
            Passed -> {
                return context.getString(R.string.inspection_passed)
            }

            Rejected -> {
                return context.getString(R.string.inspection_rejected)
            }

            else -> {
                return context.getString(R.string.inspection_pending)
            }
        }
    }

    companion object {
        /**
         * Keys are ordinals, so 0 maps to Passed, 1 to Rejected and 2 to Doubt, while any other
         * integer gives null or the supplied default; reordering the constants changes what stored
         * integers mean.
         */
        private val map = values().associateBy(InspectionResult::ordinal)
        fun fromInt(value: Int, defaultValue: InspectionResult) =
            map[value] ?: defaultValue

        fun fromInt(value: Int) = map[value]
    }
}
