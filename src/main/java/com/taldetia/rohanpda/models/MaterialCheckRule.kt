/*
 * Describes an enabled or disabled inspection rule for one material.
 */
package com.taldetia.rohanpda.models

class MaterialCheckRule(
    val id: Int,
    val code: String,
    val name: String,
    val materialId: Int,
    val isEnabled: Boolean
) {

    /**
     * Starts empty; extra rule settings go here as string pairs.
     */
    val properties = mutableMapOf<String, String>()
}
