/*
 * Shows, in a window stretched to full size, the stock movement history of one material box whose
 * id comes from the intent. onCreate attaches a StockLogsAdapter to the shared stockLogs list and
 * starts an asynchronous fetch. The fetch clears the list and shows a waiting indicator until the
 * helper's callback arrives. Each row shows one log entry with a header colour chosen by whether
 * stock went in or out; the close button just finishes the activity.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.MaterialBoxStockLog
import com.taldetia.rohanpda.models.StockAction
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class BoxStockLogsActivity : BaseActivity() {
    private var btnClose: Button? = null
    private var lsvItems: ListView? = null
    private val stockLogs = mutableListOf<MaterialBoxStockLog>()
    private lateinit var adapter: StockLogsAdapter
    /**
     * Stays 0 when the intent carries no id, and then no logs are requested.
     */
    private var materialBoxId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_stock_logs)
        btnClose = findViewById(R.id.btn_close)
        lsvItems = findViewById(R.id.lsv_items)

        // Stretches the window to fill both dimensions instead of using the layout's default size.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // The adapter wraps the same stockLogs instance that loadStockLogs mutates, so changes
        // appear after notifyDataSetChanged.
        adapter = StockLogsAdapter(this, R.layout.list_stock_log, stockLogs)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()

        btnClose?.setOnClickListener { finish() }

        materialBoxId = intent.getIntExtra("MaterialBoxId", 0)
        if (materialBoxId > 0) {
            loadStockLogs(materialBoxId)
        }
    }

    private fun loadStockLogs(materialBoxId: Int) {
        if (materialBoxId > 0) {
            // Clearing and refreshing first removes old rows while the request is pending.
            stockLogs.clear()
            adapter.notifyDataSetChanged()
            // Paired with removeWaiting at the start of the callback, which runs whether or not
            // data arrived, so the indicator is always removed.
            addWaiting()
            MaterialBoxHelper.getStockLogsAsync(this, materialBoxId){
                removeWaiting()
                // A null result leaves the list empty, so the empty message set in onCreate shows.
                if (it != null) {
                    stockLogs.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class StockLogsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBoxStockLog>,
    ) : ArrayAdapter<MaterialBoxStockLog?>(
        context,
        itemLayoutResource,
        objects,
    ) {
        private var inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses a recycled row and its cached ListViewItem holder from the view tag, and builds
         * the holder only for a freshly inflated view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var listViewItem = view.tag as? ListViewItem
                if (listViewItem == null) {
                    listViewItem = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_number),
                        view.findViewById(R.id.txt_action),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_location),
                        view.findViewById(R.id.txt_status),
                        view.findViewById(R.id.txt_source_type),
                        view.findViewById(R.id.txt_source_number),
                        view.findViewById(R.id.txt_operator),
                        view.findViewById(R.id.txt_date_time))
                    view.tag = listViewItem
                }//end if
                // Skips filling when the position falls outside the list, leaving the row as it
                // was.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]
                    listViewItem.apply {
                        header?.setBackgroundColor(ContextCompat.getColor(context,
                            when (item.action) {
                                StockAction.InStock -> R.color.color_accept
                                StockAction.OutStock -> R.color.color_rejected
                            }))
                        number?.text = item.number
                        action?.text = item.action.toLocalString(context)
                        // Shown with the number's default toString, without rounding.
                        quantity?.text = item.quantity.toString()
                        location?.text = item.locationCode
                        status?.text = item.statusToLocalString(context)
                        operator?.text = item.userName
                        dateTime?.text = item.dateTime
                        // Prefers the readable source type name, falls back to the raw source
                        // type, and uses the generic "other" label when both are null.
                        sourceType?.text = item.sourceTypeName ?: item.sourceType ?: getString(R.string.lab_other)
                        sourceNumber?.text = item.sourceNumber
                    }
                }//end if
            } catch (ex: Exception) {
                // Errors while binding are only logged, and the possibly partly filled row is
                // still returned.
                ex.printStackTrace()
            }
            return view
        }

        /**
         * Holds nullable references, so a layout missing one of these ids simply leaves that field
         * blank.
         */
        inner class ListViewItem(val header: View?, val number: TextView?, val action: TextView?, val quantity: TextView?,
                                 val location: TextView?, val status: TextView?, val sourceType: TextView?,
                                 val sourceNumber: TextView?, val operator: TextView?, val dateTime: TextView?)
    }//end inner class
}
