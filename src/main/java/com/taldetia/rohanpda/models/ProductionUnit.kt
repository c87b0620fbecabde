/*
 * Describes a production unit by code, name, enabled flag, parent id and optional type.
 */
package com.taldetia.rohanpda.models

class ProductionUnit(
    val id: Int,
    val code: String,
    val name: String,
    val isEnabled: Boolean,
    val parentId: Int,
    val typeId: Int,
    val type: ProductionUnitType?
) {
}
