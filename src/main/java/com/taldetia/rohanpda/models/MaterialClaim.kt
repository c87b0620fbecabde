/*
 * Models a material claim header with receiver, production unit and audit fields, plus its item
 * lines.
 */
package com.taldetia.rohanpda.models

class MaterialClaim(
    val id: Int,
    val number: String,
    val status: MaterialClaimStatus,
    val sourceType: String?,
    val sourceTypeName: String?,
    val receiverId: Int?,
    val receiverNumber: String,
    val receiverName: String,
    val receiveTime: String?,
    val productionUnitId: Int?,
    val productionUnitCode: String?,
    val productionUnitName: String?,
    val craftGroup: String?,

    val createBy: String?,
    val createUserName: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateUserName: String?,
    val updateTime: String?
) {

    /**
     * The constructor does not fill this list, so it stays empty until items are assigned after
     * the claim is built.
     */
    var items: List<MaterialClaimItem> = mutableListOf()
}
