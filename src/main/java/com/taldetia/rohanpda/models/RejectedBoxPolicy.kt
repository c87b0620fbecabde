package com.taldetia.rohanpda.models

/**
 * 退货箱选择策略。
 */
enum class RejectedBoxPolicy {

    /** 选择时自动判断首选的良品箱或退货箱。 */
    Default,

    /** 优先选择退货箱。 */
    Yes,

    /** 不选择退货箱。 */
    No,

    /** 良品箱和退货箱一起选择。 */
    All
}
