/*
 * Vehicle record with an optional chassis; creation fields are required, and production and
 * shipping fields are nullable.
 */
package com.taldetia.rohanpda.models

class SpecialVehicle(
val id: Int,
val code: String,
val chassisId: Int?,
val chassisCode: String?,
val status: SpecialVehicleStatus,
val createTime: String,
val createBy: String,
val producedTime: String?,
val producedBy: String?,
val shippedTime: String?,
val shippedBy: String?) {

}
