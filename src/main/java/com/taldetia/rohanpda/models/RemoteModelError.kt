package com.taldetia.rohanpda.models

/**
 * One entry of ApiResult.errors. The id names the entity the error belongs to, the key a code
 * (such as a box or product code), and the value the error text.
 */
class RemoteModelError(
    val id: Int,
    val key: String?,
    val value: String?
)
