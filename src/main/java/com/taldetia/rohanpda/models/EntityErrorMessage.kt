package com.taldetia.rohanpda.models

/**
 * Pairs an entity id with its error text, which may be null.
 */
class EntityErrorMessage(
    /**
     * Entity ID
     */
    val id: Int,

    /**
     * error message
     */
    val errorMessage: String?,
) {
}
