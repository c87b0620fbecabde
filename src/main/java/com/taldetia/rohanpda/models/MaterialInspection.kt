/*
 * An inspection record tied to a source document by id, type and number.
 */
package com.taldetia.rohanpda.models

class MaterialInspection(
    val id: Int,
    val number: String?,
    val result: MaterialInspectionResult,
    val status: MaterialInspectionStatus,

    val sourceId: Int?,
    val sourceType: String?,
    val sourceTypeName: String?,
    val sourceNumber: String?,

    val startTime: String?,
    val isFinished: Boolean = false,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?

) {

    /**
     * Not a constructor parameter, so items are added to this list after the inspection is built.
     */
    val items = mutableListOf<MaterialInspectionItem>()
}
