package com.taldetia.rohanpda.models

/**
 * Declaration order fixes ordinals, and Cancelled is last after Shipped.
 */
enum class SpecialVehicleStatus {
    /// <summary>
    /// 新建
    /// </summary>
    New,
    /// <summary>
    /// 已生产
    /// </summary>
    Produced,
    /// <summary>
    /// 已发货
    /// </summary>
    Shipped,
    /// <summary>
    /// 取消
    /// </summary>
    Cancelled;
}
