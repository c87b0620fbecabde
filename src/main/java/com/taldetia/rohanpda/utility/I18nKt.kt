/*
 * Short top-level aliases for I18n.getString, exposed to Java as I18nKt.
 */
@file:JvmName("I18nKt")

package com.taldetia.rohanpda.utility

fun t(strResId:Int) : String {
    return I18n.getString(strResId);
}

fun t(strResId:Int, vararg args:Any) : String {
    return I18n.getString(strResId, *args);
}
