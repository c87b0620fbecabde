/*
 * Shows the exchange log of one material box in a full-screen list, where the box id comes from
 * the "MaterialBoxId" intent extra. onCreate builds the views and binds an adapter to the
 * activity's own boxExchanges list, then starts an async load through MaterialBoxHelper. The load
 * callback appends the fetched logs to that same list and notifies the adapter. The adapter then
 * draws each exchange row: its method, time and operator, and multi-line input and output box
 * quantities.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.taldetia.rohanpda.models.BoxExchange
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class MaterialBoxExchangeLogsActivity : BaseActivity() {
    private var btnClose: Button? = null
    private var lsvItems: ListView? = null
    /**
     * The adapter is handed this same list instance, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private val boxExchanges: MutableList<BoxExchange> = ArrayList()
    private lateinit var adapter: MaterialBoxExchangeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        setContentView(R.layout.activity_material_box_exchange_logs)
        btnClose = findViewById(R.id.btn_close)
        lsvItems = findViewById(R.id.lsv_items)
        // Stretches the window to fill the screen in both directions.
        window.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        btnClose?.setOnClickListener { finish() }
        adapter = MaterialBoxExchangeAdapter(
            this,
            R.layout.list_material_box_exchange,
            boxExchanges
        )
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        // A missing extra yields 0, so no load starts and the list keeps showing its empty
        // message.
        val boxId = intent.getIntExtra("MaterialBoxId", 0)
        if (boxId > 0) {
            loadExchangeLogs(boxId)
        }
    }

    private fun loadExchangeLogs(boxId: Int) {
        if (boxId > 0) {
            MaterialBoxHelper.getBoxExchangesAsync(this, boxId) { logs ->
                if (logs != null) {
                    // Results are appended rather than replacing the list, and a null result
                    // leaves the list unchanged.
                    boxExchanges.addAll(logs)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class MaterialBoxExchangeAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<BoxExchange>
    ) : ArrayAdapter<BoxExchange>(context, itemLayoutResource, objects) {
        private val inflater: LayoutInflater

        /**
         * Row holder stored in the view's tag, so findViewById runs only when a row view is first
         * inflated, not each time it is reused.
         */
        inner class ListViewItem(
            val header: View?,
            val method: TextView?,
            val dateTime: TextView?,
            val inputs: TextView?,
            val outputs: TextView?,
            val operator: TextView?)

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // otherwise.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item: ListViewItem? = view.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_method),
                        view.findViewById(R.id.txt_date_time),
                        view.findViewById(R.id.txt_input),
                        view.findViewById(R.id.txt_output),
                        view.findViewById(R.id.txt_operator)
                    )
                    item = view.tag as ListViewItem
                }
                // Guards against a position outside the list; such a row is returned with its old
                // contents.
                if (position > -1 && position < objects.size) {
                    val exchange = objects[position]
                    if (item.method != null) item.method.text =
                        exchange.method.toLocalString(context)
                    if (item.dateTime != null) item.dateTime.text = exchange.createTime
                    if (item.operator != null) item.operator.text = exchange.createUserName
                    // Cleared first because a recycled row still holds the previous exchange's
                    // text, and exchanges with null items must show nothing here.
                    if (item.inputs != null) item.inputs.text = null
                    if (item.outputs != null) item.outputs.text = null
                    val items = exchange.items
                    if (items != null) {
                        // Only input entries with a box become lines, each formatted from the box
                        // code and oldQuantity. For example, two such entries give two lines
                        // joined by a newline.
                        if (item.inputs != null) item.inputs.text =
                            items.filter { it.isInput }.filter { it.box != null }.joinToString("\n",
                                transform = {
                                String.format(getString(R.string.lab_box_and_quantity), it.box?.code, it.oldQuantity.toString())
                            })
                        // Outputs mirror inputs but show newQuantity, the quantity after the
                        // exchange.
                        if (item.outputs != null) item.outputs.text =
                            items.filter { it.isOutput }.filter { it.box != null }.joinToString("\n",
                                transform = {
                                String.format(getString(R.string.lab_box_and_quantity), it.box?.code, it.newQuantity.toString())
                            })
                    }
                }
            } catch (ex: Exception) {
            }
            return view
        }

        init {
            inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }
}
