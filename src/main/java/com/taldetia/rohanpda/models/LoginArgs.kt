package com.taldetia.rohanpda.models

/**
 * Credentials posted as the JSON body that opens a session.
 */
class LoginArgs(
    val userName: String,
    val password: String
)
