/*
 * Retrofit suspend calls that look up pallets by code or id and list a pallet's boxes.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Pallet
import retrofit2.http.GET
import retrofit2.http.Query

interface PalletService {
    @GET("/api/Pallets/Entity")
    suspend fun get(@Query("code") code:String): ApiResultT<Pallet>

    /**
     * Overload of get on the same endpoint that sends id instead of code.
     */
    @GET("/api/Pallets/Entity")
    suspend fun get(@Query("id") id:Int): ApiResultT<Pallet>

    @GET("/api/Pallets/Boxes")
    suspend fun getBoxes(@Query("palletId") palletId:Int): ApiResultT<List<MaterialBox>>
}
