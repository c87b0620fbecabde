/*
 * Keeps the signed-in session and the current user's permissions. Login posts the credentials as
 * JSON. On success, refreshSession stores the token and user id in DbOptions and passes the token
 * to HttpHelper, and getToken and getUserId then read them back. Both loadPermissions variants
 * need a stored token and refill an in-memory set of uppercased permission names. hasPermission
 * checks against that set, so it answers false for any non-blank name until a load succeeds.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.SessionSummary
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.webServices.AccountService

object IdentityHelper {
    fun getToken(context: Context): String? {
        return DbOptions.getValue(context, "identity_token")
    }

    fun getUserId(context: Context): String? {
        return DbOptions.getValue(context, "user_id")
    }

    /**
     * A null session changes nothing; otherwise both stored values are replaced and HttpHelper
     * gets the new token.
     */
    fun refreshSession(context: Context, session: SessionSummary?) {
        if (session != null) {
            DbOptions.setValues(
                context,
                mapOf("identity_token" to session.token, "user_id" to session.userId)
            )

            HttpHelper.refreshToken(session.token)
        }
    }

    fun login(
        context: Context,
        userName: String,
        password: String,
        resultCallback: (loggedIn: Boolean) -> Unit,
    ) {
        val json = Gson().toJson(
            mapOf(
                "userName" to userName, "password" to password
            )
        )
        // Login uses Fuel directly rather than HttpHelper's get or post, with a 60-second timeout
        // and a 60-second read timeout.
        Fuel.post(HttpHelper.resourceToUrl(context, "api/core/sessionToken")).body(json).timeout(
            60000
        ).timeoutRead(60000).header("Content-Type" to "application/json")
            .responseString { _, _, result ->
                when (result) {
                    is Result.Success -> {
                        val response = result.value
                        val res = try {
                            Gson()
                                .fromJson<ApiResultT<SessionSummary>>(
                                    response,
                                    object : TypeToken<ApiResultT<SessionSummary>>() {}.type
                                )
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (res == null || !res.isSuccess || res.value == null) {
                            resultCallback(false)
                        } else {
                            refreshSession(context, res.value)

                            // The user name is stored only after a successful login, under its own
                            // key apart from the session values.
                            DbOptions.setValue(context, "userName", userName)

                            resultCallback(true)
                        }
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        ex.localizedMessage?.let { Log.i("Login", it) }
                        // A failed request logs its message and shows it to the user before
                        // reporting false.
                        Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_LONG).show()

                        resultCallback(false)
                    }
                }
            }
    }

    fun logOut(context: Context) {
        // Only the token is removed; the user id, the user name and any loaded permissions stay in
        // place.
        DbOptions.remove(context, "identity_token")
    }

    /**
     * Shared by both loadPermissions variants and hasPermission; entries are stored uppercased,
     * with no duplicates.
     */
    private val permissions = HashSet<String>()
    fun loadPermissions(context: Context, callback: (success: Boolean) -> Unit) {
        // The set is cleared first, so a missing token or any later failure leaves no permissions
        // granted.
        permissions.clear()
        val token = getToken(context)
        if (token.isNullOrBlank()) {
            callback(false)
            return
        }

        val url = HttpHelper.addTimeStamp("api/core/userPermissions/currentUser")
        HttpHelper.get(context, url, null, { response ->
            permissions.clear()

            val res = try {
                Gson()
                    .fromJson<ApiResultT<List<String>>>(
                        response,
                        object : TypeToken<ApiResultT<List<String>>>() {}.type
                    )
            } catch (e: JsonParseException) {
                null
            }

            if (res == null || !res.isSuccess || res.value == null) {
                callback(false)
            } else {
                res.value.forEach {
                    // Uppercasing makes the lookup case-insensitive, e.g. "Orders.Edit" is stored
                    // as "ORDERS.EDIT".
                    val perm = it.uppercase()
                    if (!permissions.contains(perm)) permissions.add(perm)
                }

                callback(true)
            }

        }, { callback(false) })
    }

    /**
     * Follows the same steps as the callback version, but as a suspend call through the
     * AccountService web service; a null response counts as a failure.
     */
    suspend fun loadPermissions(context: Context): Boolean {
        permissions.clear()
        val token = getToken(context)
        if (token.isNullOrBlank()) return false

        val service = HttpHelper.webService(AccountService::class.java, context, null, "application/json")

        val res = service.getPermissions()

        if (res == null) return false

        permissions.clear()
        if (!res.isSuccess || res.value == null) return false

        res.value.forEach {
            val perm = it.uppercase()
            if (!permissions.contains(perm)) permissions.add(perm)
        }

        return true
    }

    fun hasPermission(permission: String?): Boolean {
        // A null or blank permission always passes. The name is uppercased before the lookup so it
        // matches the uppercased entries.
        if (permission.isNullOrBlank()) return true

        return permissions.contains(permission.uppercase())
    }
}
