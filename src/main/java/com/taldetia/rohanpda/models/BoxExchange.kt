package com.taldetia.rohanpda.models

/**
 * 周转箱变更
 * @param method 方式：创建、拆分、合并、调动,
 * @param items 变更明细
 */
class BoxExchange(
    val id: Int,
    val method: BoxExchangeMethod,
    val description: String?,
    val items: Array<BoxExchangeItem>?,
    val createTime: String?,
    val createBy: String?,
    val createUserName: String?,
    val updateTime: String?,
    val updateBy: String?,
    val updateUserName: String?
)
