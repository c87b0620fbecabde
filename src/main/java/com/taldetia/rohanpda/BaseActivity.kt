/*
 * Base screen for the app's activities, bundling the permission gate, window setup, shared options
 * menu, waiting dialog, logout and box printing. onCreate checks the constructor's permission id
 * and finishes the screen if it is denied, then applies orientation, navigation-bar and title
 * settings. The waiting dialog follows the waitingTasks list: each onWaitingChanged call shows the
 * newest task's name or hides the dialog once the list is empty. Bluetooth printing and the local
 * print tasks menu item depend on setupPrintService having been called first. The helper is closed
 * again in onDestroy.
 */
package com.taldetia.rohanpda

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.taldetia.rohanpda.db.DbMenus
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.ui.settings.LocalPrintTasksActivity
import com.taldetia.rohanpda.ui.settings.SettingsActivity
import com.taldetia.rohanpda.ui.start.StartActivity
import com.taldetia.rohanpda.utility.AppVersionUpdate
import com.taldetia.rohanpda.utility.EventTypes
import com.taldetia.rohanpda.utility.MessageDialog

/**
 * Subclasses pass the permission id that IdentityHelper must grant for this screen to stay open.
 */
abstract class BaseActivity(private val permissionId: String = "")
    : AppCompatActivity(), WaitingView {
    /**
     * Built on first use and then reused, so later waiting tasks only change its message text.
     */
    private var waitingDialog: AlertDialog? = null

    override val waitingTasks: MutableList<WaitingTask> = mutableListOf()

    /**
     * Stays null until setupPrintService runs, and its isRunning flag chooses between the
     * Bluetooth print path and the "unavailable" toast.
     */
    private var bluetoothPrintHelper: BluetoothPrintHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard stays hidden when the window first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        super.onCreate(savedInstanceState)

        // finish() does not return from onCreate, so the rest of the setup below still runs on a
        // screen that is closing.
        if (!IdentityHelper.hasPermission(permissionId)) {
            Toast.makeText(
                this,
                R.string.msg_not_enough_permissions,
                Toast.LENGTH_LONG
            ).show()
            finish()
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The option is stored as a string, so only a value that toBoolean reads as true hides the
        // bar, and a missing option leaves it visible.
        if (DbOptions.getValue(this, "HideNavBar")
                ?.toBoolean() == true) {
            // Hide the navigation bar
            hideSystemUI()
        }
        // A launching intent can override the title, but a blank or missing extra keeps the
        // default one.
        val menuTitle = intent.getStringExtra("MenuTitle")
        if (menuTitle != null && !menuTitle.isBlank()) {
            title = menuTitle
        }
    }

    /**
     * Creates the helper at most once, but forwards setupPrintService to it on every call.
     */
    fun setupPrintService() {
        if (bluetoothPrintHelper == null) {
            bluetoothPrintHelper = BluetoothPrintHelper()
        }
        bluetoothPrintHelper?.setupPrintService(this)
    }

    private fun hideSystemUI() {
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        }
    }

    override fun onResume() {
        super.onResume()
        // Only warns the user and does not stop the screen from being used.
        if (AppVersionUpdate.newVersionBlocked) {
            Toast.makeText(
                this,
                R.string.msg_must_be_updated_to_the_new_version,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Default does nothing, so subclasses override it only for the events they handle.
     */
    open fun onEventDispatched(eventType: EventTypes, args: Any?) {

    }

    /**
     * Subclasses return true to consume a list context item, which stops the base handling in
     * onContextItemSelected.
     */
    open fun listViewContextItemSelected(itemView: View?, itemId: Int, position: Int): Boolean{
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = this.menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        menu?.apply {
            this.findItem(R.id.menu_box_info)?.apply {
                // The box info item is shown only when this permission id is granted, checked each
                // time the menu is built.
                this.isVisible = IdentityHelper.hasPermission("4F6B04CA7E144C2D910F4BED2A5A60B9")
            }
        }

        menu?.apply {
            this.findItem(R.id.menu_local_print_tasks)?.apply {
                // Reflects the Bluetooth helper's state when the menu is built, so the item
                // appears only if printing was running then.
                this.isVisible = (bluetoothPrintHelper?.isRunning == true)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_box_info -> {
                searchBoxInfo()
            }

            R.id.menu_settings -> {
                settings()
            }

            R.id.menu_local_print_tasks -> {
                showLocalPrintTasks()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showLocalPrintTasks() {
        startActivity(Intent(this, LocalPrintTasksActivity::class.java))
    }

    private fun searchBoxInfo() {
        // Checks the permission again at click time rather than trusting the item's visibility.
        if (!IdentityHelper.hasPermission("4F6B04CA7E144C2D910F4BED2A5A60B9")) {
            MessageDialog.notEnoughPermissions(this)
            return
        }
        startActivity(Intent(this, MaterialBoxInfoActivity::class.java))
    }

    private fun settings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    fun askLogOut() {
        MessageDialog.confirmToDo(this, R.string.title_logout,
            R.string.msg_config_logout, ::logOut)
    }

    /**
     * Identity and cached menus are cleared first, then NEW_TASK with CLEAR_TASK drops the whole
     * back stack, so StartActivity becomes the only screen.
     */
    fun logOut() {
        IdentityHelper.logOut(this)
        DbMenus.clearMenus(this)
        finish()

        Intent(this, StartActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            startActivity(it)
        }
    }

    override fun onStop() {
        super.onStop()

        // A local copy lets the null check and the dismiss call use the same reference.
        val dialog = waitingDialog
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        bluetoothPrintHelper?.closePrintService(this)
    }

    fun addWaiting(@StringRes messageId: Int) {
        addWaiting(getString(messageId))
    }

    override fun onWaitingChanged() {
        // Does nothing once the screen is finishing, so no dialog is attached to a closing window.
        if (isFinishing) return

        try {
            // The newest task wins, e.g. with tasks A then B it shows B, and after B is removed it
            // shows A again.
            val currentTask = waitingTasks.lastOrNull()
            if (currentTask != null) {
                val inflater = getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                if (waitingDialog == null) {
                    val view = inflater.inflate(R.layout.dialog_waiting, null)

                    val builder = AlertDialog.Builder(this)
                    builder.setView(view)
                    waitingDialog = builder.create()
                }
                waitingDialog?.apply {
                    this.findViewById<TextView>(R.id.txt_message)?.text = currentTask.name
                }
                waitingDialog?.show()

            } else {
                if (waitingDialog?.isShowing == true) {
                    waitingDialog?.dismiss()
                }
            }
        } catch (ex: Exception) {

        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Only context menus from adapter views carry this info, and all other items go straight
        // to super.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            val consumed = this.listViewContextItemSelected(info.targetView, item.itemId, info.position)
            if (consumed) {
                return true
            }
        }

        return super.onContextItemSelected(item)
    }

    fun printBoxes(printerType: PrinterType, boxIds: List<Int>,
                   printerName: String? = null)
    {
        if (boxIds.isEmpty()) {
            return
        }

        // Bluetooth printing needs a running helper. Any other printer type needs a non-blank
        // name, or the call does nothing.
        if (printerType == PrinterType.LocalBluetoothPrinter) {
            if (bluetoothPrintHelper?.isRunning == true) {
                // Box ids are resolved to full box records before printing, and a null result is
                // ignored without a message.
                MaterialBoxHelper.getListAsync(this, boxIds.toTypedArray()) {
                    if (it != null) {
                        bluetoothPrintHelper?.also { printHelper ->
                            printHelper.printBoxes(this@BaseActivity, it.toList())
                        }
                    }
                }
            } else {
                Toast.makeText(this,
                    R.string.msg_bluetooth_printer_is_unavailable,
                    Toast.LENGTH_LONG).show()
            }
        } else if (printerName != null && printerName.isNotBlank()) {
            // The waiting entry is removed in the callback whatever the outcome, and a null result
            // closes the dialog with no message.
            this@BaseActivity.addWaiting(R.string.msg_is_printing)
            MaterialBoxHelper.printBoxTagAsync(
                this,
                printerName, boxIds
            ) { result ->
                this@BaseActivity.removeWaiting()
                result?.also {
                    if (it.isSuccess) {
                        MessageDialog.show(
                            this,
                            R.string.title_print,
                            R.string.msg_print_command_sent
                        )
                    } else {
                        it.showErrors(this)
                    }
                }
            }
        }
    }
}
