/*
 * Records one scanned box against a supplement item, with material and location details plus
 * mutable selection, recommendation and error state for display.
 */
package com.taldetia.rohanpda.models

//物料补料单箱码扫描记录
class MaterialSupplementBox(
    val id:Int,
    val itemId:Int,
    val materialId:Int,
    val materialCode:String?,
    val materialName:String?,
    val materialSpecification:String?,
    val materialBoxId:Int,
    val materialBoxCode:String,
    val locationId: Int?,
    val locationCode:String?,
    val locationName:String?,
    var quantity:Double,
) {
    var isSelected:Boolean = false
    var isRecommended:Boolean = false
    var errorMessage:String?=null

    /**
     * Builds a record from a MaterialBox for the given item, with id 0 and the quantity copied
     * from the box.
     */
    constructor(bx: MaterialBox, itemId: Int):this(
        0,
        itemId,
        bx.materialId,
        bx.materialCode,
        bx.materialName,
        bx.materialSpecification,
        bx.id,
        bx.code,
        bx.locationId,
        bx.locationCode,
        bx.locationName,
        bx.quantity
    )

}
