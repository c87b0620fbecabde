package com.taldetia.rohanpda.models

/**
 * API调用返回的数据
 */
class ApiResultT<T> (
    isSuccess: Boolean = false,
    errorCode: String?,
    errorMessage: String?,
    val value: T? = null
): ApiResult(isSuccess, errorCode, errorMessage, null)
