package com.taldetia.rohanpda.models

/**
 * 通用数据类型
 */
enum class GeneralDataType {
    /**
     * 文本型
     */
    Text,

    /**
     * 整型
     */
    Integer,

    /**
     * 数值型
     */
    Numerical,

    /**
     * 布尔型
     */
    Boolean,

    /**
     * 日期时间型
     */
    DateTime,

    /**
     * 长文本型
     */
    LongText
}
