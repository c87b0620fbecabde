/*
 * Describes one program version and adds two extensions that turn an update level into display
 * text and a color, both taking a Context to resolve resources.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.R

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

/**
 * Each listed level maps to its own string; null or any other value shows status_unknown.
 */
fun VersionUpdateLevel?.toLocalString(context: Context): String =
    when (this) {
        VersionUpdateLevel.Optional -> context.getString(R.string.update_level_optional)
        VersionUpdateLevel.Recommended -> context.getString(R.string.update_level_recommended)
        VersionUpdateLevel.Important -> context.getString(R.string.update_level_important)

        else -> context.getString(R.string.status_unknown)
    }

/**
 * Returns a resolved color int via ContextCompat; null or any other level uses the normal item
 * color.
 */
fun VersionUpdateLevel?.getColor(context: Context): Int =
    when (this) {
        VersionUpdateLevel.Optional -> ContextCompat.getColor(context, R.color.update_level_optional)
        VersionUpdateLevel.Recommended -> ContextCompat.getColor(context, R.color.update_level_recommended)
        VersionUpdateLevel.Important -> ContextCompat.getColor(context, R.color.update_level_important)

        else -> ContextCompat.getColor(context, R.color.color_normal_item)
    }
