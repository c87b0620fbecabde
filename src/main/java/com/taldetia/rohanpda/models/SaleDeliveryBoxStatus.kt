package com.taldetia.rohanpda.models

/**
 * 销售送货箱状态。
 */
enum class SaleDeliveryBoxStatus {
    /** 待处理。 */
    Standby,

    /** 已选择。 */
    Selected,

    /** 已下架。 */
    OffShelf,

    /** 已验收。 */
    Checked,

    /** 已出库。 */
    OutStock
}
