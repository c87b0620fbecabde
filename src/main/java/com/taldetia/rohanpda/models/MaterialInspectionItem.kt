/*
 * Holds per-material box counts for one inspection: total, assigned, inspected and passed boxes.
 */
package com.taldetia.rohanpda.models

class MaterialInspectionItem(
    val materialId: Int,
    val materialCode: String?,
    val materialName: String?,
    val specification: String?,
    val boxCount: Int,
    val assignedBoxCount: Int,
    val inspectedBoxCount: Int,
    val passedBoxCount: Int,
)
