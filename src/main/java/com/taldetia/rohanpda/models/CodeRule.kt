package com.taldetia.rohanpda.models

/**
 * 条码规则
 * @param code 规则代码：ALL.ALL.ALL, SUP.ALL.ALL等格式，第一段：供方代码或ALL或空，第二段物料代码或ALL或空，第三段其他
 * @param validationRegex 正则表达式：包括详细的验证规则，如长度固定、某个字段要求数字或字母，以及某段的默认值等, ALL为不限制
 */
class CodeRule(
    val code: String,
    val validationRegex: String?
)
