package com.taldetia.rohanpda.db

import android.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

interface DbWrapper {
    val version: Int
    fun dropTables(db: SQLiteDatabase)
    fun createTables(db: SQLiteDatabase)
}

// Current time in the format SQLite uses for datetime columns
fun getDateTime(): String {
    // UTC time, matching SQLite's datetime defaults, zero-padded so text order follows time order.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
