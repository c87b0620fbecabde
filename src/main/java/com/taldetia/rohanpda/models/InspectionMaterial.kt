/*
 * Holds one material's inspection state for a source document: a material snapshot with copied
 * code, name and specification, delivered box and quantity totals, assigned and inspected box
 * counts, the result with quick-pass and concession flags, and per-rule items. isFinished compares
 * the two counts, so with 0 assigned boxes it is true at once, and 3 inspected of 5 assigned gives
 * false.
 */
package com.taldetia.rohanpda.models

/**
 * 待(已)报检物料，检验信息
 */
class InspectionMaterial {
    /**
     * IQC 检验结果 id
     */
    var id: Int = 0

    /**
     * 源单类型
     */
    var sourceType: InspectionSource = InspectionSource.Unknown

    /**
     * 源单 id
     */
    var sourceId: Int = 0

    /**
     * 物料(快照)
     */
    var material: Material? = null

    /**
     * 物料 id
     */
    var materialId: Int = 0

    /**
     * 物料编码
     */
    var materialCode: String? = null

    /**
     * 物料名称
     */
    var materialName: String? = null

    /**
     * 物料规格
     */
    var specification: String? = null

    /**
     * 送货整箱数
     */
    var boxCount: Int = 0

    /**
     * 送货总数量
     */
    var quantityTotal: Double = 0.0

    /**
     * 已报检箱数
     */
    var inspectedBoxCount: Int = 0

    /**
     * 待报检箱数
     */
    var assignedBoxCount: Int = 0

    /**
     * 报检结果
     */
    var result: InspectionResult = InspectionResult.Doubt

    /**
     * 免检 GRN
     */
    var isQuickPassed: Boolean = false

    /**
     * 让步接收 GRN
     */
    var isConcessionPassed: Boolean = false

    var description: String? = null

    /**
     * Starts as Exemption, so a new instance reads as exempt until the method is set.
     */
    var inspectionMethod: InspectionMethod = InspectionMethod.Exemption

    /**
     * 抽检样本率
     */
    var inspectionSamplingRatio: Double = 0.0


    /**
     * 检验物料的检查单项目
     */
    var items: Array<InspectionMaterialItem?>? = null

    /**
     * 物料报检是否完成
     */
    val isFinished: Boolean
        get() = this.inspectedBoxCount >= this.assignedBoxCount
}
