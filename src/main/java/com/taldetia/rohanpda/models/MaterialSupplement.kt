/*
 * Header of a supplement order with status and audit fields from the constructor; the claim number
 * and item list are set afterwards.
 */
package com.taldetia.rohanpda.models

class MaterialSupplement(
    val id:Int,
    val number:String,
    val status: MaterialSupplementStatus,
    val createBy:String?,
    val createUserName:String?,
    val createTime:String?,
    val updateBy:String?,
    val updateUserName:String?,
    val updateTime:String?
) {
    var materialClaimNumber:String?=null
    var items:List<MaterialSupplementItem>?=null
}
