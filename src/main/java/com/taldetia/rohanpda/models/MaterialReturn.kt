/*
 * Header of a material return document, whose box lines are added to a list that starts empty.
 */
package com.taldetia.rohanpda.models

class MaterialReturn(
    val id: Int,
    val number: String,
    val status: MaterialReturnStatus,
    val productionUnitId: Int,
    val productionUnitCode: String?,
    val productionUnitName: String?,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateUserName: String?,
    val updateCreate: String
) {
    /**
     * Each instance owns its own list, and callers add boxes to it directly.
     */
    val boxes: MutableList<MaterialReturnBox> = ArrayList()
}
