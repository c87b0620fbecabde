package com.taldetia.rohanpda.models

/**
 * Declaration order fixes ordinals, and Paused and Cancelled come after Finished, so ordinal order
 * is not progress order.
 */
enum class ShippingListStatus {

    /// <summary>
    /// 新创建
    /// </summary>
    New,
    /// <summary>
    /// 已确认
    /// </summary>
	Confirmed,
    /// <summary>
    /// 已下架
    /// </summary>
	OffShelf,
    /// <summary>
    /// 已出库
    /// </summary>
	OutStock,
    /// <summary>
    /// 运送中
    /// </summary>
	InTransit,
    /// <summary>
    /// 运到站
    /// </summary>
	Delivered,
    /// <summary>
    /// 完成
    /// </summary>
	Finished,
    /// <summary>
    /// 暂停
    /// </summary>
	Paused,
    /// <summary>
    /// 取消
    /// </summary>
	Cancelled;
}
