/*
 * Describes a logistics cabinet with its size, occupied cell count, loading status and the source
 * document placed in it, and supplies a localized label for a cabinet status.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * 物流柜
 */
class LogisticsCabinet(
    /**
     * ID
     */
    val id: Int,

    /**
     * 编码
     */
    val code: String,

    /**
     * 容量
     */
    val capacity: Double,

    /**
     * 长度
     */
    val length: Double,

    /**
     * 宽度
     */
    val width: Double,

    /**
     * 高度
     */
    val height: Double,

    /**
     * 占用格数
     */
    val usageCount: Int,

    /**
     * 装料状态
     */
    val status: LogisticsCabinetStatus,

    /**
     * 放入源单类型
     */
    val sourceType: String?,

    /**
     * 放入源单 ID
     */
    val sourceId: Int?,

    /**
     * 放入源单编号
     */
    val sourceCode: String?,

    /**
     * 描述
     */
    val description: String?,

    /**
     * 是否启用
     */
    val isEnabled: Boolean
)

/**
 * Declared on the nullable type so it can be called on a missing status; null, and any value not
 * listed, falls to else, so a null status yields the status_unknown label.
 */
fun LogisticsCabinetStatus?.toLocalString(context: Context): String {
    return when (this) {
        LogisticsCabinetStatus.Standby -> context.getString(R.string.status_standby)
        LogisticsCabinetStatus.Loading -> context.getString(R.string.status_logistics_loading)
        LogisticsCabinetStatus.InTransit -> context.getString(R.string.status_in_transit)
        LogisticsCabinetStatus.Unloading -> context.getString(R.string.status_logistics_unloading)
        LogisticsCabinetStatus.Returning -> context.getString(R.string.status_logistics_returning)
        else -> context.getString(R.string.status_unknown)
    }
}
