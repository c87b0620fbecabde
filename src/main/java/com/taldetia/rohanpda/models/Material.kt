/*
 * Holds a material's master data. Identity, classification flags, tracking accuracy, sampling and
 * packaging settings come in through the constructor, most with defaults. Alternate codes, colour
 * and inspection settings are mutable properties assigned after construction.
 */
package com.taldetia.rohanpda.models

class Material(
    val id: Int,
    val code: String?,
    val name: String?,
    val specification: String?,
    val isEnabled: Boolean = true,
    val isProduct: Boolean = false,
    val isMaterial: Boolean = false,
    val isOutsourced: Boolean = false,
    val isSemifinished: Boolean = false,
    val isSmallPiece: Boolean = false,
    val trackAccuracy: MaterialTrackAccuracy = MaterialTrackAccuracy.ByPiece,
    val samplingRatio: Double = 0.0,
    val samplingQuantity: Double = 0.0,
    val standardPackageSize: Double = 0.0,
    val unitId: Int = 0,
    val unitCode: String? = null,
    val unitName: String? = null,
    val picture: String? = null,
    val packageMode: MaterialPackageMode = MaterialPackageMode.UniquePackage,
) {
    var abbreviation: String? = null
    var customerMaterialCode: String? = null
    var supplierMaterialCode: String? = null
    var color: String? = null
    /**
     * Unless reassigned, a material is inspected fully and sampling uses the ratio strategy;
     * samplingRatio and samplingQuantity both default to 0.0.
     */
    var inspectionMethod: InspectionMethod = InspectionMethod.Fully
    var inspectionSamplingStrategy: SamplingStrategy = SamplingStrategy.ByRatio
}
