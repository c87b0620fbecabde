package com.taldetia.rohanpda.models

/**
 * 通用代码字典明细
 * @param commonCodeId 常用代码字典ID
 * @param code 常用代码明细代码
 * @param value 常用代码明细值
 * @param sortIndex 排序号
 * @param color 颜色：16进制或者红、黄、蓝、绿、黑、灰
 */
class CommonCodeItem(
    val id: Int,
    val commonCodeId: Int,
    val code: String,
    val name: String?,
    val value: Int,
    val isDefault: Boolean,
    val sortIndex: Int,
    val color: String?,
    val isEnabled: Boolean
) {
    /**
     * Selection state kept outside the constructor; every new item starts unselected.
     */
    var isSelected: Boolean = false
}
