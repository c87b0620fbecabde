package com.taldetia.rohanpda.models

/**
 * Stages of an app update, from idle through download to installing.
 */
enum class AppUpdateStatus {
    Standby,    // 等待中
    Checking,   // 检测中
    Downloading,    // 下载中
    Downloaded,     // 下载完成
    Updating    // 更新中
}
