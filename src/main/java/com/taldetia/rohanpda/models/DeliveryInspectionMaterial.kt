/*
 * Records the outcome of checking one material against one check rule, either created empty and
 * filled later or created from a MaterialCheckRule.
 */
package com.taldetia.rohanpda.models

/**
 * 送货单待报检物料，检验信息
 */
class DeliveryInspectionMaterial {
    /**
     * 检验结果
     */
    var result: InspectionResult = InspectionResult.Doubt

    /**
     * 物料 id
     */
    var materialId: Int = 0

    /**
     * 检查规则 id
     */
    var checkRuleId: Int = 0

    var checkRule: MaterialCheckRule? = null
    var description: String? = null

    constructor()

    /**
     * Copies materialId and checkRuleId from the rule so the plain ids match the kept rule
     * reference; result defaults to Doubt.
     */
    constructor(checkRule: MaterialCheckRule, result: InspectionResult = InspectionResult.Doubt, description: String? = null) {
        this.materialId = checkRule.materialId
        this.checkRuleId = checkRule.id
        this.checkRule = checkRule
        this.result = result
        this.description = description
    }
}
