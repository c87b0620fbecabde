/*
 * Retrofit calls for a delivery receipt's material boxes; both overloads hit one path, sending
 * either one id or an ids string.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import retrofit2.http.GET
import retrofit2.http.Query

interface DeliveryReceiptService {
    @GET("/api/DeliveryReceipts/MaterialBoxes")
    suspend fun getMaterialBoxes(@Query("id") id: Int): ApiResultT<List<MaterialBox>>

    @GET("/api/DeliveryReceipts/MaterialBoxes")
    suspend fun getMaterialBoxes(@Query("ids") ids: String): ApiResultT<List<MaterialBox>>
}
