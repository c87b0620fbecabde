package com.taldetia.rohanpda.models

//程序版本信息
class PackageVersion(
    val id:Int,
    val programId:Int,
    val version:String,
    val revision:Int,
    val updateLevel:VersionUpdateLevel,
    val guid:String?,
    val releaseTime:String?,
    val description:String?,
    val isCurrentVersion: Boolean=false
) {

}
