/*
 * Packaging modes for a material, each with its own localized label.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class MaterialPackageMode {
    Scattered,
    StandardPackage,
    UniquePackage;

    /**
     * With no else branch, the when must stay exhaustive, so a new constant will not compile until
     * it gets a label.
     */
    fun toLocalString(context: Context): CharSequence? {
        return when (this) {
            Scattered -> context.getString(R.string.package_mode_scattered)
            StandardPackage -> context.getString(R.string.package_mode_standard_package)
            UniquePackage -> context.getString(R.string.package_mode_unique_package)
        }
    }
}
