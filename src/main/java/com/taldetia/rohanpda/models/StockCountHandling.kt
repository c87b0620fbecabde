package com.taldetia.rohanpda.models

/**
 * No localized label here, unlike the other stock count enums.
 */
enum class StockCountHandling {
    NotDeal,
    /// <summary>
    /// 自动上架下架
    /// </summary>
    Auto,

    /// <summary>
    /// 盘点人员手动处理
    /// </summary>
    Manual
}
