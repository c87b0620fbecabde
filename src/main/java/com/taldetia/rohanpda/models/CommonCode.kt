package com.taldetia.rohanpda.models

/**
 * 通用代码字典
 * @param items 常用代码明细列表
 */
class CommonCode(
    val id: Int,
    val code: String,
    val name: String,
    val isSystem: Boolean,
    val description: String?,
    val items: List<CommonCodeItem>
)
