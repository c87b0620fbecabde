/*
 * Declares the Retrofit call that moves a pallet to a destination location. It sends both ids in
 * the body and returns a list of StockTransfer records.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.StockTransfer
import retrofit2.http.Body
import retrofit2.http.POST

interface StockTransferService {
    @POST("/api/StockTransfers/CreatePalletTransfer")
    suspend fun createPalletTransfer(@Body args: CreatePalletTransferArgs): ApiResultT<List<StockTransfer>>

    class CreatePalletTransferArgs(
        val palletId: Int,
        val destinationLocationId: Int
    )
}
