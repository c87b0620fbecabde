/*
 * One box checked within an inspection, linked by inspectionId and materialBoxId.
 */
package com.taldetia.rohanpda.models

/**
 * result is the only var, so it can change after construction.
 */
class MaterialInspectionBox(

    val id: Int,
    val inspectionId: Int,
    val materialBoxId: Int,
    val materialBoxCode: String?,
    val materialId: Int?,
    val materialCode: String?,
    val materialName: String?,
    val specification: String?,
    val quantity: Double,

    var result: InspectionResult,
    val operatorId: String?,
    val picture: String?,
    val description: String?

)
