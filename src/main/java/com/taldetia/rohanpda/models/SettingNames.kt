/*
 * Constant keys for app settings, each equal to its own name.
 */
package com.taldetia.rohanpda.models

object SettingNames {
    const val ServerUrl = "ServerUrl"
    const val HideNavBar = "HideNavBar"
    const val AutoStartOnBoot = "AutoStartOnBoot"
}
