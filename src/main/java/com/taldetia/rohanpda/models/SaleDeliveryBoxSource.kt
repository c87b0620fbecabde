package com.taldetia.rohanpda.models

/**
 * 销售送货箱来源。
 */
enum class SaleDeliveryBoxSource {
    /** 系统箱码。 */
    System,

    /** 自定义箱。 */
    Manual,

    /** 分出箱。 */
    SplitOut
}
