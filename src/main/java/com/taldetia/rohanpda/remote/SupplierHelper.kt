/*
 * Searches partners page by page and passes the matching DataPage to a callback. The search text
 * is URL-encoded into the query, and the reply is parsed as ApiResultT wrapping a DataPage of
 * Partner. A parse failure, unsuccessful result, missing value or transport error ends as a null
 * callback, and no error message is shown.
 */
package com.taldetia.rohanpda.remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Partner
import com.taldetia.rohanpda.utility.HttpHelper
import java.net.URLEncoder

object SupplierHelper {

    fun searchAsync(context: Context, searchWords: String?, pageSize: Int, pageIndex: Int, callback: (DataPage<Partner>?) -> Unit) {
        // A null searchWords is sent as an empty string, and "steel pipe" is sent as "steel+pipe".
        val encodedWords = URLEncoder.encode(searchWords ?: "", "UTF-8")
        val url = HttpHelper.addTimeStamp("api/Partners?searchWords=$encodedWords&pageSize=$pageSize&pageIndex=$pageIndex")
        HttpHelper.get(context, url, null, { resp ->
            var data: ApiResultT<DataPage<Partner>>? = null

            try {
                val type = object : TypeToken<ApiResultT<DataPage<Partner>>>() {}.type
                data = Gson().fromJson(resp, type)
            } catch (e: JsonParseException) {
            }

            if (data == null || !data.isSuccess || data.value == null) {
                return@get callback(null)
            }

            callback(data.value)
        }, {callback(null)})
    }
}
