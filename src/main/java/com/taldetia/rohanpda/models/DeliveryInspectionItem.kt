/*
 * Holds one material's summary row for delivery inspection: the material identity is fixed at
 * construction, while box counts, quantity total, result and the quick-pass flag stay mutable,
 * with result starting as Doubt.
 */
package com.taldetia.rohanpda.models

class DeliveryInspectionItem {
    /**
     * 物料 id
     */
    val materialId: Int

    /**
     * 物料编码
     */
    val materialCode: String?

    /**
     * 物料名称
     */
    val materialName: String?

    /**
     * 箱数
     */
    var boxCount: Int = 0

    /**
     * 已报检箱数
     */
    var inspectedBoxCount: Int = 0

    /**
     * 数量合计
     */
    var quantityTotal: Double = 0.0

    /**
     * 报检结果（IQC 检验结果）
     */
    var result: InspectionResult = InspectionResult.Doubt

    /**
     * 免检 GRN
     */
    var isQuickPassed: Boolean = false

    /**
     * Per-rule inspection entries for this material; null until assigned, and the array may also
     * hold null slots.
     */
    var items: Array<DeliveryInspectionMaterial?>? = null


    constructor(
        materialId: Int, materialCode: String?, materialName: String?
    ) {
        this.materialId = materialId
        this.materialCode = materialCode
        this.materialName = materialName
    }
}
