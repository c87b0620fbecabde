/*
 * Shows the print tasks held by a bound PrintService and lets the user print all of them, clear
 * all of them, remove one, or refresh the list. onViewCreated wires the buttons, builds the
 * adapter over the shared tasks list, registers a receiver for two broadcast actions and binds the
 * service; onDestroyView unregisters the receiver and unbinds. Service connects and disconnects,
 * matching broadcasts, onResume and the buttons all end in refresh(), which rebuilds tasks from
 * the service and notifies the adapter. While printService is null the actions do nothing and the
 * list stays empty.
 */
package com.taldetia.rohanpda.ui.settings

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.printing.PrintService
import com.taldetia.rohanpda.printing.PrintTaskSummary
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class LocalPrintTasksFragment : Fragment() {

    /**
     * Sets or clears printService and then refreshes the screen; a binder that is not a
     * PrintServiceBinder is ignored, so printService keeps its current value.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            printService = null
            onPrintServiceChanged()
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            if (binder is PrintService.PrintServiceBinder) {
                printService = binder.getService()
                onPrintServiceChanged()
            }
        }

    }

    /**
     * Either of the two actions registered in onViewCreated triggers a refresh posted to the UI
     * thread; any other action is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "action_connect_state", "action_tasks_changed" -> requireActivity().runOnUiThread { refresh() }
            }
        }
    }

    /**
     * Null until onServiceConnected runs and again after a disconnect; every user action checks it
     * before touching the service.
     */
    private var printService: PrintService? = null

    private var btnPrintAll: Button? = null
    private var btnClearAll: Button? = null
    private var btnRefresh: Button? = null
    private var txtConnectState: TextView? = null
    private var txtPrinterState: TextView? = null
    private var lsvTasks: ListView? = null
    /**
     * Assigned in onViewCreated, which runs before the first refresh from onResume reads it.
     */
    private lateinit var adapter: PrintTaskAdapter
    /**
     * This same list instance is handed to the adapter as its objects, so clearing, filling or
     * removing from it and then calling notifyDataSetChanged is how the ListView is updated; the
     * list is never replaced.
     */
    private val tasks = mutableListOf<PrintTaskSummary>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_local_print_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnPrintAll = view.findViewById(R.id.btn_print_all)
        btnClearAll = view.findViewById(R.id.btn_clear_all)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        txtConnectState = view.findViewById(R.id.txt_connect_state)
        lsvTasks = view.findViewById(R.id.lsv_tasks)
        txtPrinterState = view.findViewById(R.id.txt_printer_state)

        val filter = IntentFilter("action_connect_state")
        filter.addAction("action_tasks_changed")
        requireActivity().registerReceiver(receiver, filter)

        btnClearAll?.setOnClickListener {
            clearAll()
        }

        btnPrintAll?.setOnClickListener {
            printAll()
        }

        btnRefresh?.setOnClickListener {
            refresh()
        }

        // The adapter shares the tasks list, so later changes to tasks show up after each
        // notifyDataSetChanged.
        adapter = PrintTaskAdapter(requireContext(), R.layout.list_print_task, tasks)
        lsvTasks?.adapter = adapter
        lsvTasks?.setEmptyMessage()
        lsvTasks?.clickShowContextMenu(this)

        // Bind print service
        val printServiceIntent = Intent(requireContext(), PrintService::class.java)
        // Binding is asynchronous, so the first refresh may run with printService still null and
        // show the not-standby text; onServiceConnected refreshes again once the service arrives.
        requireActivity().bindService(printServiceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onResume() {
        super.onResume()

        // Re-reads connection state, printer state and tasks each time the fragment becomes
        // visible.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both were made in onViewCreated, so each new view binds and registers again.
        requireActivity().unbindService(connection)
        requireActivity().unregisterReceiver(receiver)
    }

    /**
     * The confirmation toast is shown only when a service is bound and print() has been called.
     */
    private fun printAll() {
        printService?.let { service ->
            service.print()
            Toast.makeText(requireContext(), R.string.msg_print_command_sent, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * refresh runs even without a service, so the display is reset to the not-standby state and an
     * empty list.
     */
    private fun clearAll() {
        printService?.let { service ->
            service.clearTasks()
        }

        refresh()
    }

    /**
     * Offers the remove entry only when the long-pressed view is the task list and the row at a
     * valid position holds a PrintTaskSummary.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        if (v == lsvTasks) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
                val printTask = lsvTasks?.getItemAtPosition(menuInfo.position) as? PrintTaskSummary
                if (printTask != null) {
                    menu.add(0, Menu_RemoveTask, 0, R.string.menu_remove_print_task)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Other menus may send items without adapter info; menuInfo is then null and the item goes
        // to the default handler.
        val menuInfo: AdapterView.AdapterContextMenuInfo? = if (item.menuInfo is AdapterView.AdapterContextMenuInfo) item.menuInfo as AdapterView.AdapterContextMenuInfo else null

        if (menuInfo != null && item.itemId == Menu_RemoveTask) {
            val task = lsvTasks?.getItemAtPosition(menuInfo.position) as? PrintTaskSummary
            if (task != null) {
                // The task is removed only after the user confirms and only if the service is
                // still bound; the local list drops the same object and is redrawn without a full
                // refresh.
                MessageDialog.confirmToDo(requireContext(), task.name, getString(R.string.msg_sure_remove_this_print_task)) {
                    printService?.let { service ->
                        service.removeTask(task.id)
                        tasks.remove(task)
                        adapter.notifyDataSetChanged()
                    }
                }

                // Returns true once the confirmation is requested, so the selection counts as
                // handled whatever the user answers.
                return true
            }
        }

        return super.onContextItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Hides the menu_local_print_tasks item whenever this fragment adds to the options menu.
        menu.findItem(R.id.menu_local_print_tasks)?.isVisible = false
    }

    /**
     * A disconnect reported for the unbinding in onDestroyView can arrive once the fragment has
     * left its activity; there is nothing to refresh then.
     */
    private fun onPrintServiceChanged() {
        activity?.runOnUiThread {
            refresh()
        }
    }

    /**
     * Starts from the not-standby text, an empty printer state and an empty list, then fills all
     * three from the service when one is bound; with no service the screen stays in that reset
     * state.
     */
    private fun refresh() {
        txtConnectState?.text = getString(R.string.msg_print_service_not_standby)
        txtPrinterState?.text = null

        tasks.clear()

        printService?.let { service ->
            txtConnectState?.text = service.connectionState.toLocalString(requireContext())
            txtPrinterState?.text = service.printerState.toLocalString(requireContext())
            tasks.addAll(service.getTasks())
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Binds each row's name and print time from the shared objects list, reusing row views through
     * a ListViewItem stored in the view's tag.
     */
    inner class PrintTaskAdapter(context: Context, @param:LayoutRes private val itemLayoutResource: Int, private val objects: MutableList<PrintTaskSummary>)
        : ArrayAdapter<PrintTaskSummary>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inner class ListViewItem(val name: TextView?, val time: TextView?)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            try {
                val button: ListViewItem

                // A new row is inflated and its two TextViews are kept in the tag, so recycled
                // rows skip the findViewById lookups.
                if (convertView == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)

                    val name: TextView? = view?.findViewById<TextView>(R.id.txt_name)
                    val time: TextView? = view?.findViewById<TextView>(R.id.txt_time)

                    button = ListViewItem(name, time)
                    view?.tag = button
                } else {
                    button = view!!.tag as ListViewItem
                }

                // For a position past the end of the list, getOrNull returns null and the row
                // keeps whatever text it already had.
                val item: PrintTaskSummary? = objects.getOrNull(position)

                if (item != null) {
                    button.name?.text = item.name
                    button.time?.text = item.printTime
                }
            } catch (ex: Exception) {
                // A row that fails to bind is shown as it is
            }

            return view!!
        }

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // The row id is simply the position, so ids change when tasks are removed.
            return position.toLong()
        }
    }

    companion object {
        /**
         * Shared by onCreateContextMenu and onContextItemSelected to identify the remove entry.
         */
        private const val Menu_RemoveTask: Int = 0x400
    }

}
