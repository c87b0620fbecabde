/*
 * Reads cursor columns by name rather than by index. Each function looks the index up with
 * getColumnIndex and then calls the index-based getter. The Nullable variants check isNull first
 * and return null for SQL NULL.
 */
package com.taldetia.rohanpda.utility

import android.database.Cursor

fun Cursor.getString(name: String): String {
    // A null string is turned into "".
    return this.getString(this.getColumnIndex(name)) ?: ""
}

fun Cursor.getStringNullable(name: String): String? {
    return this.getString(this.getColumnIndex(name))
}

fun Cursor.getInt(name: String): Int {
    return this.getInt(this.getColumnIndex(name))
}

fun Cursor.getIntNullable(name: String): Int? {
    val columnIndex = this.getColumnIndex(name)
    return if (this.isNull(columnIndex)) null else this.getInt(columnIndex)
}

fun Cursor.getBoolean(name: String): Boolean {
    // Booleans are stored as integers: 1 gives true, while 0 or any negative value gives false.
    return this.getInt(this.getColumnIndex(name)) > 0
}

fun Cursor.getBooleanNullable(name: String): Boolean? {
    val columnIndex = this.getColumnIndex(name)
    return if (this.isNull(columnIndex)) null else this.getInt(columnIndex) > 0
}

fun Cursor.getDouble(name: String): Double {
    return this.getDouble(this.getColumnIndex(name))
}

fun Cursor.getLong(name: String): Long {
    return this.getLong(this.getColumnIndex(name))
}

fun Cursor.getFloat(name: String): Float {
    return this.getFloat(this.getColumnIndex(name))
}

fun Cursor.isNull(name: String): Boolean {
    return this.isNull(this.getColumnIndex(name))
}
