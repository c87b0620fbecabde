/*
 * Declares Retrofit calls that fetch supplier delivery receipts in a batch by an ids string and
 * send one receipt to a printer.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SupplierDeliveryReceiptService {
    @GET("/api/SupplierDeliveryReceipts/List")
    suspend fun getList(@Query("ids") ids: String): ApiResultT<List<SupplierDeliveryReceipt>?>

    @POST("/api/SupplierDeliveryReceipts/print")
    suspend fun print(@Body args: PrintArgs): ApiResult

    /**
     * The printer is named by a string and the receipt by its numeric id.
     */
    class PrintArgs(
        val printerName: String,
        val receiptId: Int
    )
}
