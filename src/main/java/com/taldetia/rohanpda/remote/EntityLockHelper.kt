/*
 * Fetches the lock information for one entity over HTTP and passes it to a callback, which
 * receives the parsed value on success and null otherwise.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.EntityLockInfo
import com.taldetia.rohanpda.utility.HttpHelper

object EntityLockHelper {
    fun getInfo(
        context: Context,
        entityType: String,
        entityId: Int,
        callback: (EntityLockInfo?) -> Unit
    ) {
        // The entity type and id form the path, e.g. type "Order" and id 7 give
        // api/EntityLocks/Order/7 before it goes to addTimeStamp.
        val url = HttpHelper.addTimeStamp("api/EntityLocks/$entityType/$entityId")
        // A parse error, an unsuccessful result, a missing value and a failed request all end in
        // callback(null).
        return HttpHelper.get(context, url, null, { response ->
            val res = try {
                Gson()
                    .fromJson<ApiResultT<EntityLockInfo>>(
                        response,
                        object : TypeToken<ApiResultT<EntityLockInfo>>() {}.type
                    )
            } catch (e: JsonParseException) {
                null
            }
            if (res == null || !res.isSuccess || res.value == null) {
                callback(null)
            } else {
                callback(res.value)
            }

        }, { callback(null) })
    }
}
