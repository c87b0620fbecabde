/*
 * Gson helpers that return null instead of throwing when parsing fails.
 */
package com.taldetia.rohanpda.utility

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * Reified T lets TypeToken keep generic types such as List<Int>. A new Gson is created on every
 * call.
 */
inline fun <reified T> fromJson(json: String): T? =
    try {
        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: JsonParseException) {
        null
    }

/**
 * Same as above, but it uses the caller's Gson instance and its configuration.
 */
inline fun <reified T> Gson.fromJson(json: String): T? =
    try {
        fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: JsonParseException) {
        null
    }
