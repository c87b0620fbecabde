/*
 * Wraps the app's REST calls in two styles: callback-based Fuel requests through get, post and
 * delete, and Retrofit service proxies built by webService. The object caches the server base URL
 * and the bearer token in its fields. The base URL comes from setServerUrl, from initServerUrl, or
 * lazily from the stored "ServerUrl" option. The token is loaded from IdentityHelper on first use
 * and kept until refreshToken replaces it. Each Fuel call checks connectivity, resolves the
 * resource with resourceToUrl, adds JSON and Authorization headers, then sends the result to
 * onSuccess or onError, or else to a log entry and a toast. webService reads serverUrl directly,
 * so a base URL must already be cached or be passed in.
 */
package com.taldetia.rohanpda.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.remote.IdentityHelper
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object HttpHelper {
    /**
     * Null until setServerUrl, initServerUrl or resourceToUrl fills it; once set, it is reused by
     * every later call.
     */
    private var serverUrl: String? = null
    /**
     * Only the webService interceptor adds these to requests, calling toString on each value, so
     * the integer entry is sent as text; the Fuel calls do not send them.
     */
    internal val additionsHeaders: Map<String, Any> = mapOf(
        "Client-Type" to "Rohan.PDA",
        "Client-Name" to "com.taldetia.rohanpda",
        "Client-Version" to "25.1013.0",
        "Client-Revision" to 170
    )
    /**
     * Both values are in milliseconds and are passed to Fuel's timeout and timeoutRead; the
     * Retrofit client in webService sets its own timeouts in seconds instead.
     */
    const val API_TIME_OUT = 60000
    const val API_READ_TIME_OUT = 60000
    /**
     * getToken fills this lazily for the Fuel calls, but the webService interceptor reads it as it
     * stands and sends no Authorization header while it is null.
     */
    internal var loginToken: String? = null

    fun setServerUrl(url: String) {
        serverUrl = url
    }

    /**
     * A non-blank url wins; a null or blank one reloads the stored "ServerUrl" option, which may
     * itself be null; the cached value is returned either way.
     */
    fun initServerUrl(context: Context, url: String? = null): String? {
        serverUrl = if (url.isNullOrBlank()) {
            DbOptions.getValue(context, "ServerUrl")
        } else {
            url
        }
        return serverUrl
    }

    /**
     * The check is against null, so if IdentityHelper returns null, the lookup runs again on the
     * next call.
     */
    private fun getToken(context: Context): String? {
        if (loginToken == null) {
            loginToken = IdentityHelper.getToken(context)
        }
        return loginToken
    }

    /**
     * Passing null makes the next getToken call load the token again from IdentityHelper.
     */
    fun refreshToken(token: String?) {
        loginToken = token
    }

    /**
     * Example: "items" gives "items?timestamp=N" and "items?a=1" gives "items?a=1&timestamp=N".
     */
    fun addTimeStamp(resource: String): String {
        // Picks the separator so the timestamp extends an existing query string rather than
        // starting a second one.
        val c = if (resource.contains('?')) '&' else '?'
        return "$resource${c}timestamp=${TimeStamp.next}"
    }

    fun resourceToUrl(context: Context, resource: String): String {

        // With nothing cached, falls back to the stored option, caches it, and throws the
        // localized invalid-URL message if it is also blank.
        if (serverUrl.isNullOrBlank()) {
            val value = DbOptions.getValue(context, "ServerUrl")
            if (value.isNullOrBlank()) {
                throw Exception(context.getString(R.string.msg_invalid_server_url))
            }
            setServerUrl(value)
        }

        if (serverUrl.isNullOrBlank()) {
            throw Exception(context.getString(R.string.msg_invalid_server_url))
        }

        // A blank resource yields the bare base; otherwise exactly one slash is inserted on the
        // resource side: base "S" with "items" or "/items" gives "S/items". A trailing slash on
        // the base is not trimmed.
        if (resource.isBlank()) return serverUrl!!
        return if (resource[0] == '/') "$serverUrl$resource" else "$serverUrl/$resource"
    }

    /**
     * Passes no query args and no onError, so failures end up in the log and a toast.
     */
    fun get(
        context: Context,
        resource: String,
        onSuccess: (String) -> Unit
    ) {
        get(context, resource, null, onSuccess)
    }

    /**
     * args become Fuel query parameters on the URL, and null args means none. With no network this
     * shows a toast and returns without calling either callback.
     */
    fun get(
        context: Context,
        resource: String,
        args: Map<String, Any?>?,
        onSuccess: (String) -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        if (!isInternetAvailable(context)) {
            Toast.makeText(context, R.string.msg_no_available_network, Toast.LENGTH_SHORT).show()
            return
        }
        // This can throw before any request is made, and that exception reaches the caller, not
        // onError.
        val url = resourceToUrl(context, resource)
        Fuel.get(url, args?.toList())
            .timeout(API_TIME_OUT).timeoutRead(API_READ_TIME_OUT)
            .header("Content-Type" to "application/json")
            .header("Authorization" to "Bearer ${getToken(context)}")
            .responseString { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        val ex = result.error
                        // When onError is given it handles the failure alone; otherwise the
                        // message and URL are logged and the message is shown as a long toast.
                        if (onError != null) {
                            onError(ex)
                        } else {
                            ex.localizedMessage?.let { Log.e("Http.get", it) }
                            Log.e("Http.get", url)
                            Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_LONG).show()
                        }
                    }

                    is Result.Success -> {
                        onSuccess(result.value)
                    }
                }
            }
    }

    /**
     * Unlike the get and delete shorthands, this one supplies an onError that hands each failure
     * to the exception's showErrors with this context.
     */
    fun post(
        context: Context,
        resource: String,
        data: Any?,
        onSuccess: (String) -> Unit
    ) {
        post(context, resource, null, data, onSuccess, { it.showErrors(context) })
    }

    fun post(
        context: Context,
        resource: String,
        args: Map<String, Any?>?,
        data: Any?,
        onSuccess: (String) -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        if (!isInternetAvailable(context)) {
            Toast.makeText(context, R.string.msg_no_available_network, Toast.LENGTH_SHORT).show()
            return
        }
        val url = resourceToUrl(context, resource)
        val req = Fuel.post(url, args?.toList())
            .timeout(API_TIME_OUT)
            .timeoutRead(API_READ_TIME_OUT)
            .header("Content-Type" to "application/json")
            .header("Authorization" to "Bearer ${getToken(context)}")
        // The body is data serialized to JSON by Gson; null data sends the POST with no body.
        if (data != null) {
            req.body(Gson().toJson(data))
        }
        req.responseString { _, _, result ->
            when (result) {
                is Result.Failure -> {
                    val ex = result.error
                    if (onError != null) onError(ex)
                    else {
                        ex.localizedMessage?.let { Log.e("Http.post", it) }
                        Log.e("Http.post", url)
                        Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }

                is Result.Success -> {
                    onSuccess(result.value)
                }
            }
        }
    }

    /**
     * Passes no query args and no onError, so failures are only logged and toasted.
     */
    fun delete(
        context: Context,
        resource: String,
        onSuccess: (String) -> Unit
    ) {
        delete(context, resource, null, onSuccess)
    }

    /**
     * Same flow as the full get overload, sent as an HTTP DELETE.
     */
    fun delete(
        context: Context,
        resource: String,
        args: Map<String, Any?>?,
        onSuccess: (String) -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        if (!isInternetAvailable(context)) {
            Toast.makeText(context, R.string.msg_no_available_network, Toast.LENGTH_SHORT).show()
            return
        }
        val url = resourceToUrl(context, resource)
        Fuel.delete(url, args?.toList())
            .timeout(API_TIME_OUT).timeoutRead(API_READ_TIME_OUT)
            .header("Content-Type" to "application/json")
            .header("Authorization" to "Bearer ${getToken(context)}")
            .responseString { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        val ex = result.error
                        if (onError != null) {
                            onError(ex)
                        } else {
                            ex.localizedMessage?.let { Log.e("Http.delete", it) }
                            Log.e("Http.delete", url)
                            Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_LONG).show()
                        }
                    }

                    is Result.Success -> {
                        onSuccess(result.value)
                    }
                }
            }
    }

    /**
     * From API 29 onward, the active network counts if it has a Wi-Fi, cellular, Ethernet or VPN
     * transport; a missing network or missing capabilities gives false. Older releases use
     * activeNetworkInfo.isConnected.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = conManager.activeNetwork
            val networkCapabilities = conManager.getNetworkCapabilities(network)

            return networkCapabilities?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                    else -> false
                }
            } ?: false
        } else {
            return conManager.activeNetworkInfo?.isConnected ?: false
        }
    }

    /**
     * The reified overloads only pass T's class on to the Class-based versions.
     */
    inline fun <reified T> webService(
        context: Context,
        baseUrl: String? = null,
        contentType: String? = "application/json"
    ): T = webService(T::class.java, context, baseUrl, contentType)

    inline fun <reified T> webService(
        baseUrl: String? = null,
        contentType: String? = "application/json"
    ): T = webService(T::class.java, baseUrl, contentType)

    /**
     * context is not used; the call goes straight to the overload without it.
     */
    fun <T> webService(
        ofClass: Class<T>,
        @Suppress("UNUSED_PARAMETER")
        context: Context,
        baseUrl: String? = null,
        contentType: String? = "application/json"
    ): T = webService(ofClass, baseUrl, contentType)

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call. baseUrl overrides the cached
     * serverUrl, and if both are blank this throws. Retrofit's baseUrl also rejects a URL whose
     * path does not end in '/'.
     */
    fun <T> webService(
        ofClass: Class<T>,
        baseUrl: String? = null,
        contentType: String? = "application/json"
    ): T {
        val apiUrl = baseUrl ?: serverUrl
        if (apiUrl.isNullOrBlank()) {
            throw Exception("Invalid server url.")
        }

        // Forces HTTP/1.1, uses 20 s connect and write and 30 s read timeouts, and keeps up to 32
        // idle connections for 5 minutes.
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionPool(ConnectionPool(32, 5, TimeUnit.MINUTES))
            .addInterceptor(object : Interceptor {
                // Runs for each request and reads loginToken at that moment, so refreshToken also
                // affects services created earlier. addHeader appends, so a header the service
                // method also sets is sent twice.
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val original = chain.request()
                    val builder = original.newBuilder()

                    if (!contentType.isNullOrBlank()) {
                        builder.addHeader("Content-Type", contentType)
                    }

                    if (HttpHelper.loginToken != null)
                        builder.addHeader("Authorization", "Bearer ${HttpHelper.loginToken}")

                    HttpHelper.additionsHeaders.forEach { p ->
                        builder.addHeader(p.key, p.value.toString())
                    }

                    val newReq = builder.build()
                    return chain.proceed(newReq)
                }
            })
            .build()

        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(httpClient)

        // Only the exact value "application/json" gets Gson, with dates parsed as
        // "yyyy-MM-dd'T'HH:mm:ss". Any other content type, including null, gets the scalars
        // converter, which handles strings and primitives.
        if (contentType == "application/json") {
            retrofitBuilder.addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .create()
                )
            )
        } else {
            retrofitBuilder.addConverterFactory(
                ScalarsConverterFactory.create()
            )
        }

        val retrofit: Retrofit = retrofitBuilder.build()
        return retrofit.create(ofClass)
    }
}
