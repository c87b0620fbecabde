/*
 * Runs once when the process starts, setting up the local database, server URL, localisation and
 * crash handler before any activity runs.
 */
package com.taldetia.rohanpda

import android.app.Application
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.utility.AppCrashHandler
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.I18n

class PdaApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        AppDatabase.initialize(this)
        HttpHelper.initServerUrl(this)
        I18n.initialize(this)
        AppCrashHandler(this).init()
    }
}
