/*
 * Retrofit suspend calls for account endpoints; login and getToken share the session-token path,
 * told apart only by POST versus GET.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.LoginArgs
import com.taldetia.rohanpda.models.SessionSummary
import com.taldetia.rohanpda.models.SystemMenu
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountService {
    @POST("/api/core/sessionToken")
    suspend fun login(@Body args: LoginArgs): ApiResultT<SessionSummary?>

    @GET("/api/core/sessionToken")
    suspend fun getToken(): ApiResultT<SessionSummary?>

    /**
     * rootName is fixed in the URL, so callers cannot request another menu tree.
     */
    @GET("/api/core/account/menus?rootName=PdaMenu")
    suspend fun getMenus(): ApiResultT<List<SystemMenu>>

    @GET("/api/core/account/permissions")
    suspend fun getPermissions(): ApiResultT<List<String>>
}
