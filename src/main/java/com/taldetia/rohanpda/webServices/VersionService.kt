/*
 * Fetches the latest pda package version and the MD5 of the latest release APK as a raw String.
 * The code=pda query is fixed inside the path.
 */
package com.taldetia.rohanpda.webServices

import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.PackageVersion
import retrofit2.http.GET

interface VersionService {
    @GET("/api/core/ProgramComponents/Last?code=pda")
    suspend fun getLastVersion(): ApiResultT<PackageVersion>

    @GET("/api/core/ProgramFiles/pda/last/app-release.apk/md5")
    suspend fun getLastMd5(): String
}
