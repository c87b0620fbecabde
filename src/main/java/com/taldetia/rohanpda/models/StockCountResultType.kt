package com.taldetia.rohanpda.models

/**
 * Profit is a counted surplus, Loss a shortfall, per the summaries.
 */
enum class StockCountResultType {
    /// <summary>
    /// 盘盈
    /// </summary>
    Profit,

    /// <summary>
    /// 盘亏
    /// </summary>
    Loss,
}
