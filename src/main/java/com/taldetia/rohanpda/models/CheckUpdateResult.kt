/*
 * Three-way outcome of an update check, with failure reported as Error.
 */
package com.taldetia.rohanpda.models

/**
 * 检查更新结果
 */
enum class CheckUpdateResult {
    Yes, No, Error
}
