package com.taldetia.rohanpda.models

/**
 * The session the server issues or reports; the token is sent as the bearer of later requests.
 */
class SessionSummary(
    val token: String?,
    val userId: String?
)
