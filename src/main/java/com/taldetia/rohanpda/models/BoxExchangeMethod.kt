package com.taldetia.rohanpda.models

/**
 * 周转箱变更方式
 */
enum class BoxExchangeMethod {
    Create,     // 创建周转箱
    Split,      // 拆分周转箱
    Merge,      // 合并周转箱
    Transfer,   // 调拨周转箱
    /**
     * Catch-all for changes outside the four named methods.
     */
    Other       // 其他
}
