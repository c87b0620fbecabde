/*
 * Retrofit suspend calls for special vehicles. They look a vehicle up by any code, parse a chassis
 * barcode into a string, create a vehicle, mark production complete, ship vehicles by id and
 * transfer chassis in by code.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.SpecialVehicle
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SpecialVehicleService {
    /**
     * These paths lack a leading slash, so Retrofit resolves them against the base URL's path
     * rather than the host root used by the other services.
     */
    @GET("api/SpecialVehicles/EntityAnyCode")
    suspend fun getVehicleAnyCode(@Query("code") code: String): ApiResultT<SpecialVehicle>

    @GET("api/SpecialVehicles/ParseChassisBarcode")
    suspend fun parseChassisBarcode(@Query("barcode") barcode: String): ApiResultT<String>

    class CreateVehicleArgs(val chassisCode: String?)

    @POST("api/SpecialVehicles/CreateVehicle")
    suspend fun createVehicle(@Body args: CreateVehicleArgs): ApiResultT<SpecialVehicle>

    class VehicleProductionCompleteArgs(val vehicleCode: String?)

    @POST("api/SpecialVehicles/VehicleProductionComplete")
    suspend fun vehicleProductionComplete(@Body args: VehicleProductionCompleteArgs): ApiResultT<SpecialVehicle>

    /**
     * Shipping and chassis transfer take lists, so several vehicles go in one request.
     */
    class ShipVehiclesArgs(val vehicleIds: List<Int>)

    @POST("api/SpecialVehicles/ShipVehicles")
    suspend fun shipVehicles(@Body args: ShipVehiclesArgs): ApiResult


    class ChassisTransferInArgs(val codes: List<String>)
    @POST("api/SpecialVehicles/ChassisTransferIn")
    suspend fun chassisTransferInAsync(@Body args: ChassisTransferInArgs): ApiResult
}
