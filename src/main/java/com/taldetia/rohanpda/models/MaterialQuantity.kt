/*
 * Pairs a material id with a quantity; the descriptive and unit fields are set after construction.
 */
package com.taldetia.rohanpda.models

class MaterialQuantity(
    val materialId: Int,
    val quantity: Double
) {
    var materialCode: String? = null
    var materialName: String? = null
    var materialSpec: String? = null
    var unitId: Int? = null
    var unitCode: String? = null
    var unitName: String? = null
    /**
     * Defaults to UniquePackage until it is set.
     */
    var packageMode: MaterialPackageMode = MaterialPackageMode.UniquePackage
}
