/*
 * Lets the user keep a list of servers and choose which one the app talks to. Hosts are loaded
 * from DbHostsManage into a list shared with HostAdapter, and each entry's isSelected flag picks
 * its row's header color. A context menu on a row sets the current server, edits the entry or
 * removes it. The add button opens the same edit dialog with prefilled fields. Choosing a server,
 * from the menu or through the dialog's set-active switch, goes through setCurrentUrl. It stores
 * "ServerUrl", passes it to HttpHelper and offers to log out and restart at StartActivity.
 */
package com.taldetia.rohanpda.ui.settings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbHostsManage
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ServerInfo
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.ui.start.StartActivity
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class HostSettingFragment : Fragment() {
    private var btnAdd: FloatingActionButton? = null
    private var labCurrentHost: TextView? = null
    private var labNotification: TextView? = null
    private var lsvHosts: ListView? = null
    private lateinit var adapter: HostAdapter

    /**
     * Mirrors the "ServerUrl" option; null or blank means no current server, which shows the
     * notification label.
     */
    private var serverUrl:String? = null
    /**
     * This is the same list instance handed to HostAdapter, so changing it and then calling
     * notifyDataSetChanged is how the list view refreshes.
     */
    private val hosts = mutableListOf<ServerInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_host_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labCurrentHost = view.findViewById<TextView>(R.id.lab_current_server)
        labNotification = view.findViewById<TextView>(R.id.lab_set_server_url_notification)
        lsvHosts = view.findViewById<ListView>(R.id.lsv_hosts)
        btnAdd = view.findViewById<FloatingActionButton>(R.id.btn_add)

        // The adapter must exist before loadHosts runs, because loadHosts calls the lateinit
        // adapter.
        adapter = HostAdapter(requireContext(), R.layout.list_server_info, hosts)
        lsvHosts?.adapter = adapter
        lsvHosts?.setEmptyMessage()
        lsvHosts?.clickShowContextMenu(this@HostSettingFragment)
        btnAdd?.setOnClickListener { addServer() }

        // serverUrl is read before loadHosts so that loadHosts can mark the matching row.
        serverUrl = DbOptions.getValue(requireContext(), "ServerUrl")
        labCurrentHost?.text = if (serverUrl.isNullOrBlank()) getString(R.string.none) else serverUrl
        labNotification?.visibility = if (serverUrl.isNullOrBlank()) View.VISIBLE else View.GONE

        loadHosts()
    }

    private fun loadHosts() {
        hosts.clear()
        hosts.addAll(DbHostsManage.getList(requireContext()))
        hosts.firstOrNull{it.url.equals(serverUrl, true)}?.let {
            it.isSelected = true
        }

        adapter.notifyDataSetChanged()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Items are added only for the host list and a real row position, so other views get no
        // host actions.
        if (v == lsvHosts && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            menu.add(0, R.id.menu_set_as_current_server, 0, R.string.menu_set_as_current_server)
            menu.add(0, R.id.menu_edit, 0, R.string.menu_edit)
            menu.add(0, R.id.menu_remove, 0, R.string.menu_remove)
        }
    }

    /**
     * Resolves the pressed row from the menu info's position and dispatches on the item id. Any
     * other id, or a row that is not a ServerInfo, falls through to the default handling.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val contextMenuInfo = item.menuInfo
        var adapterContextMenuInfo = if (contextMenuInfo is AdapterView.AdapterContextMenuInfo) {
            contextMenuInfo
        } else {
            null
        }

        if (adapterContextMenuInfo != null) {
            val focusedItem = lsvHosts?.getItemAtPosition(adapterContextMenuInfo.position)
            if (focusedItem is ServerInfo) {
                return when (item.itemId) {
                    R.id.menu_remove -> { removeItem(focusedItem); true }
                    R.id.menu_edit -> { editItem(focusedItem); true }
                    R.id.menu_set_as_current_server -> { setCurrent(focusedItem); true }
                    else -> super.onContextItemSelected(item)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun removeItem(serverInfo: ServerInfo) {
        // Deletion is keyed by name. The in-memory list changes only when DbHostsManage.remove
        // reports success, which keeps the view in step with storage.
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_delete_item,
            R.string.msg_sure_delete_this_server
        ) {
            // 确认后要执行的代码
            if (DbHostsManage.remove(requireContext(), serverInfo.name)) {
                hosts.remove(serverInfo)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun editItem(serverInfo: ServerInfo) {
        // Editing shows the stored values with the set-active switch turned off.
        showEditDialog(serverInfo, false)
    }

    private fun addServer() {
        // The result is true only when the returned text parses to true; "true" is passed as the
        // third argument.
        var autoSetServerAsCurrent: Boolean = (DbOptions.getValue(
            requireContext(),
            "NewServerDefaultActive", "true"
        )?.toBoolean() == true)
        if (hosts.isEmpty()) { // 第一个服务器，使用默认名称
            showEditDialog(
                ServerInfo(getString(R.string.lab_default), "http://"),
                autoSetServerAsCurrent
            )
        } else {
            showEditDialog(
                ServerInfo("", "http://"),
                autoSetServerAsCurrent
            )
        }
    }

    private fun showEditDialog(
        serverInfo: ServerInfo,
        setActiveAfterSubmit: Boolean
    ) {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_server_info, null, false)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setNeutralButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialogView.findViewById<TextView>(R.id.txt_server_name)?.text = serverInfo.name
        dialogView.findViewById<TextView>(R.id.txt_server_url)?.text = serverInfo.url
        dialogView.findViewById<SwitchCompat>(R.id.swi_set_active)?.isChecked = setActiveAfterSubmit

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onEditSubmit(dialog, dialogView)
            }
        }
        dialog.show()
    }

    /**
     * Checks run in order: a non-blank name, then a non-blank url, then a url that passes both
     * URLUtil.isValidUrl and Patterns.WEB_URL. Each failure shows a toast and returns with the
     * dialog still open.
     */
    private fun onEditSubmit(dialog: AlertDialog, dialogView: View) {
        val serverName = dialogView.findViewById<EditText>(R.id.txt_server_name)?.text?.toString()
        if (serverName.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                R.string.msg_invalid_server_name,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val serverUrl =
                dialogView.findViewById<EditText>(R.id.txt_server_url)?.text?.toString()
            if (serverUrl.isNullOrBlank()) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_invalid_server_url,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!URLUtil.isValidUrl(serverUrl) || !Patterns.WEB_URL.matcher(serverUrl)
                    .matches()
            ) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_invalid_server_url_format,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // This is nullable. If the switch is absent it is null, saved as the text "null",
                // which toBoolean in addServer later reads as false.
                val setActiveAfterSubmit =
                    dialogView.findViewById<SwitchCompat>(R.id.swi_set_active)?.isChecked

                // The switch state is remembered so that the next add dialog starts with the same
                // choice.
                DbOptions.setValue(
                    requireContext(),
                    "NewServerDefaultActive",
                    setActiveAfterSubmit.toString()
                )

                dialog.dismiss()
                // The entry is built from the typed fields, not from the serverInfo the dialog was
                // opened with.
                DbHostsManage.save(requireContext(), ServerInfo(serverName, serverUrl))
                // Reloading replaces hosts with fresh objects marked against the old serverUrl.
                // setCurrentUrl then re-marks them for the new url.
                loadHosts()
                if (setActiveAfterSubmit == true) {
                    setCurrentUrl(serverUrl)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setCurrent(serverInfo: ServerInfo) {
        // Asks for confirmation before switching, filling the message with the server's name and
        // then its url.
        MessageDialog.confirmToDo(
            requireContext(),
            getString(R.string.title_confirm),
            String.format(
                getString(R.string.msg_sure_set_current_server_to_2),
                serverInfo.name, serverInfo.url
            )
        ) {
            setCurrentUrl(serverInfo.url)
        }
    }

    /**
     * Updates everything that tracks the current server in one pass: the field, the label (blank
     * shows R.string.none), the stored "ServerUrl" option, HttpHelper and the notification label.
     * It then marks every host whose url matches, ignoring case, whereas loadHosts marks only the
     * first match.
     */
    private fun setCurrentUrl(url: String) {
        this.serverUrl = url
        labCurrentHost?.text = url.ifBlank { getString(R.string.none) }
        DbOptions.setValue(requireContext(), "ServerUrl", url)
        HttpHelper.setServerUrl(url)
        labNotification?.visibility = if (this.serverUrl.isNullOrBlank()) View.VISIBLE else View.GONE

        hosts.forEach {
            it.isSelected = it.url.equals(url, true)
        }

        adapter.notifyDataSetChanged()

        // 询问是否需要注销并重新登录
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_logout,
            R.string.msg_ask_log_out_when_server_changed
        ) { logOut() }
    }

    private fun logOut() {
        // The activity is captured before it finishes, and IdentityHelper.logOut runs before the
        // restart.
        val activity = requireActivity()
        IdentityHelper.logOut(activity)
        // 清除任务栈并返回启动页
        activity.finish()
        val intent = Intent(activity, StartActivity::class.java)
        // Together these flags start StartActivity as the root of a new task, with the old task's
        // activities removed.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * An inner class, so it can reach the fragment's resources. It reads the fragment's hosts list
     * through objects and reuses rows through a ListViewItem holder kept in each row's tag.
     */
    inner class HostAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ServerInfo>
    ) : ArrayAdapter<ServerInfo>(context, itemLayoutResource, objects) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // Ids are positions, so an entry's id changes when rows before it are removed.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var rowView = convertView
            try {
                val rowViewTag: ListViewItem?
                if (convertView == null) {
                    // Inflate a new view and setup the view holder for future use
                    rowView = inflater.inflate(itemLayoutResource, parent, false)

                    rowViewTag = ListViewItem(
                        rowView?.findViewById<View>(R.id.view_header),
                        rowView?.findViewById<TextView>(R.id.txt_name),
                        rowView?.findViewById<TextView>(R.id.txt_url)
                    )
                    rowView?.tag = rowViewTag
                } else {
                    // View is being recycled, retrieve the viewHolder object from tag
                    rowViewTag = rowView?.tag as ListViewItem
                }
                // Out-of-range positions skip binding and return the row with whatever text it
                // already held.
                if (position > -1 && position < objects.size) {
                    val serverInfo = objects[position]
                    rowViewTag.name?.text = serverInfo.name
                    rowViewTag.url?.text = serverInfo.url
                    // Rows are recycled, so both branches must set a color, or a reused row would
                    // keep the previous row's highlight.
                    rowViewTag.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context, if (serverInfo.isSelected) {
                                R.color.color_selected
                            } else {
                                R.color.color_normal_item
                            }
                        )
                    )
                }
                return rowView!!
            } catch (_: Exception) {
                return rowView!!
            }
        }

        /**
         * Caches the three child views so recycled rows skip findViewById. Any of them is null if
         * the item layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val name: TextView?,
            val url: TextView?
        )
    }
}
