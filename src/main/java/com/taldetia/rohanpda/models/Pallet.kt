/*
 * Holds one pallet record as read-only values: its source, status, carried material, optional
 * organization and production unit, box and material counts, and audit fields. materialsCount is a
 * Double, so quantities may be fractional.
 */
package com.taldetia.rohanpda.models

class Pallet(
    val id: Int,
    val code: String,
    val source: PalletSource,
    val status: PalletStatus,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String?,
    val organizationId: Int?,
    val organizationCode: String?,
    val organizationName: String?,
    val productionUnitId: Int?,
    val productionUnitCode: String?,
    val productionUnitName: String?,
    val boxesCount: Int,
    val materialsCount: Double,
    val isEnabled: Boolean,
    val obsoletedTime: String?,
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: String?
)
