/*
 * Opens StartActivity after a boot-completed broadcast, but only when the AutoStartOnBoot option
 * is true; it defaults to false. The NEW_TASK flag is needed because a receiver context has no
 * task of its own.
 */
package com.taldetia.rohanpda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.ui.start.StartActivity

class BootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if(DbOptions.getBoolean(context, "AutoStartOnBoot",false)){
            if (intent.action == ACTION_BOOT) {
                val startupIntent=Intent(context, StartActivity::class.java)
                startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startupIntent)
            }
        }
    }
    companion object{
        const val ACTION_BOOT = Intent.ACTION_BOOT_COMPLETED
    }
}
