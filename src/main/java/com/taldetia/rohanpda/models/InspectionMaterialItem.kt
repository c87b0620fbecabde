/*
 * Holds one unsaved check-rule result for a material, either created empty and filled later or
 * created from a MaterialCheckRule.
 */
package com.taldetia.rohanpda.models

/**
 * 标准件检验的项目(检查单/规则)的检查结果(未保存的质检数据)
 */
class InspectionMaterialItem {
    /**
     * IQC 检验结果的检查结果 id
     */
    var id: Int = 0

    /**
     * 检验结果
     */
    var result: InspectionResult = InspectionResult.Doubt

    /**
     * 物料 id
     */
    var materialId: Int = 0

    /**
     * 检验标准(检查单) id
     */
    var checkRuleId: Int = 0

    /**
     * 检查单(检查规则)
     */
    var checkRule: MaterialCheckRule? = null

    /**
     * 检验描述(检验记录单的备注)
     */
    var description: String? = null

    constructor()

    /**
     * Copies the rule's materialId and id into the plain fields and keeps the rule itself, with
     * result defaulting to Doubt and description to null.
     */
    constructor(checkRule: MaterialCheckRule, result: InspectionResult = InspectionResult.Doubt, description: String? = null) {
        this.materialId = checkRule.materialId
        this.checkRuleId = checkRule.id
        this.checkRule = checkRule
        this.result = result
        this.description = description
    }
}
