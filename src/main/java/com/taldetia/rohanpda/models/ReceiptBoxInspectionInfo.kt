package com.taldetia.rohanpda.models

/**
 * 收货箱对应的检验信息
 */
class ReceiptBoxInspectionInfo(
    val receiptBoxId: Int,
    val receiptId: Int,
    val materialId: Int,
    val materialBoxId: Int,
    val materialBox: MaterialBox,
    val checkRules: List<MaterialCheckRule>,
    val results: List<MaterialCheckRuleResult>,
    val checkRuleExtensions: List<ObjectExtensionProperty>
)
