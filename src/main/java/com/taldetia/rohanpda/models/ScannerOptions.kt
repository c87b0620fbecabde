/*
 * Holds three scanner flags loaded from DbOptions; until refresh runs, fill light and aim read
 * true and auto scan reads false.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.db.DbOptions

/**
 * 从数据库选项中读取
 */
object ScannerOptions {

    private var _supportAutoScan = false
    //是否支持自动扫码
    val supportAutoScan: Boolean
        get() = _supportAutoScan;

    private var _fillLight = true
    val fillLight: Boolean
        get() = _fillLight;

    private var _aim = true;
    val aim: Boolean
        get() = _aim;

    fun refresh(context: Context) {
        // A missing key keeps the default, and any stored text other than "true" (case ignored)
        // becomes false through toBoolean.
        _fillLight = DbOptions.getValue(context, "scanner_fill_light")?.toBoolean() ?: true
        _aim = DbOptions.getValue(context, "scanner_aim")?.toBoolean() ?: true

        _supportAutoScan =
            DbOptions.getValue(context, "scanner_support_auto_scan")?.toBoolean() ?: false
    }
}
