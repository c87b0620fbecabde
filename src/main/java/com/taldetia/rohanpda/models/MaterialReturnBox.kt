/*
 * One box line of a material return, with booked and actual quantity, a mutable status and an
 * error message.
 */
package com.taldetia.rohanpda.models

class MaterialReturnBox(
    val id: Int,
    val materialReturnId: Int,
    val materialBoxId: Int,
    val materialBoxCode: String?,
    val materialId: Int = 0,
    val materialCode: String?,
    val materialName: String?,
    val bookQuantity: Double,
    var actualQuantity: Double,
    var status: MaterialReturnBoxStatus,
    var errorMessage: String?
)
