package com.taldetia.rohanpda.models

/**
 * 检验方式
 */
enum class InspectionMethod {
    /**
     * 全检
     */
    Fully,

    /**
     * 抽检
     */
    Sample,

    /**
     * 免检
     */
    Exemption
}
