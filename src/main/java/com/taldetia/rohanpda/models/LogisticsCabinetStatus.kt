package com.taldetia.rohanpda.models

/**
 * Each new value needs a case in toLocalString, or it displays as unknown.
 */
enum class LogisticsCabinetStatus {
    Standby, // 待命中
    Loading, // 装货中
    InTransit, // 运输中
    Unloading, // 卸货中
    Returning, // 返程中
}
