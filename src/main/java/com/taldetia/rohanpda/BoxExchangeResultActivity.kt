/*
 * Shows the outcome of one box exchange whose id arrives in the intent, listing every affected box
 * with its old and new quantity. onCreate binds the views, attaches a BoxAdapter over the shared
 * items list, then starts an asynchronous load that fills the action label and the list and
 * enables printing. The adapter's notifyDataSetChanged override also refreshes the summary line,
 * so every list refresh updates the count. Printing sends only boxes that the exchange outputs,
 * and returning hands the same exchange id back to the caller with RESULT_OK.
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.BoxExchangeItem
import com.taldetia.rohanpda.models.BoxExchangeMethod
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.MaterialBoxExchangeHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage
import kotlin.math.roundToInt

class BoxExchangeResultActivity : BaseActivity() {
    private var btnReturn: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtAction: TextView? = null
    private var txtCount: TextView? = null
    private var btnPrintBoxCode: Button? = null
    /**
     * Stays 0 when the intent has no id, and loadBoxExchange ignores any value that is not
     * positive.
     */
    private var boxExchangeId = 0
    /**
     * The adapter is built on this same list instance, so the activity changes rows by mutating it
     * and then calling notifyDataSetChanged.
     */
    private val items = mutableListOf<BoxExchangeItem>()
    private lateinit var adapter: BoxAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_exchange_result)
        btnReturn = findViewById(R.id.btn_return)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtAction = findViewById(R.id.txt_action)
        txtCount = findViewById(R.id.txt_count)
        btnPrintBoxCode = findViewById(R.id.btn_print_box_code)

        // The adapter has to exist before loadBoxExchange runs, because the load callback calls
        // notifyDataSetChanged on this lateinit field.
        adapter = BoxAdapter(this, R.layout.list_box_exchange_result, items)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()

        btnPrintBoxCode?.setOnClickListener { printBoxCode() }
        // Printing stays disabled until a load succeeds, since items are empty before then.
        btnPrintBoxCode?.setEnabled(false)

        btnReturn?.setOnClickListener { returnBack() }
        boxExchangeId = intent.getIntExtra("BoxExchangeId", 0)
        loadBoxExchange(boxExchangeId)

        setupPrintService()
    }

    private fun printBoxCode(){
        // Keeps only items that have a box and are outputs, so boxes that were only cleared
        // (inputs) are never printed.
        val boxes = items.filter { it.box != null && it.isOutput }
            .mapNotNull { it.box!! }
            .toTypedArray()
        if (boxes.isNotEmpty()) {
            MessageDialog.confirmToDo(this@BoxExchangeResultActivity, R.string.title_print, R.string.msg_sure_print_box_code) {
                // Runs only after the user confirms, and passes just the box ids to the inherited
                // printBoxes.
                printBoxes(PrinterType.LocalBluetoothPrinter, boxes.map { it.id })
            }
        } else {
            Toast.makeText(this, R.string.msg_no_box_code_can_be_print, Toast.LENGTH_LONG).show()
        }
    }

    private fun loadBoxExchange(boxExchangeId: Int) {
        if (boxExchangeId > 0) {
            MaterialBoxExchangeHelper.getAsync(this, boxExchangeId, true) { boxExchange ->
                if (boxExchange != null) {
                    txtAction?.let {
                        it.text = when (boxExchange.method) {
                            BoxExchangeMethod.Create -> getString(R.string.action_create)
                            BoxExchangeMethod.Split -> getString(R.string.action_split)
                            BoxExchangeMethod.Merge -> getString(R.string.action_merge)
                            BoxExchangeMethod.Transfer -> getString(R.string.action_transfer)
                            BoxExchangeMethod.Other -> getString(R.string.action_other)
                        }
                    }
                    btnPrintBoxCode?.setEnabled(true)
                    // Clearing before adding keeps a repeated load from duplicating rows.
                    items.clear()
                    boxExchange.items?.also {
                        items.addAll(it)
                    }
                    // Goes through the BoxAdapter override, so this also rewrites the count and
                    // quantity summary.
                    adapter.notifyDataSetChanged()
                }
            }//end async
        }
    }

    private fun returnBack(){
        // Passes the exchange id back so the caller knows which exchange was shown.
        val intent = Intent().apply { putExtra("BoxExchangeId", boxExchangeId) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }//end method

    /**
     * Renders one row per exchange item, and caches the row's child views in the view tag so
     * recycled rows skip repeated findViewById calls.
     */
    inner class BoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<BoxExchangeItem>,
    ) : ArrayAdapter<BoxExchangeItem?>(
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

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var listViewItem = view.tag as? ListViewItem
                if (listViewItem == null) {
                    listViewItem = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_action),
                        view.findViewById(R.id.txt_old_quantity),
                        view.findViewById(R.id.txt_new_quantity),
                    )
                    view.tag = listViewItem
                }//end if
                // Guards against a position outside the list, which would otherwise throw on
                // indexing.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]
                    listViewItem.apply {
                        // An item that is both input and output was modified, input only was
                        // cleared, and output only was created. An item that is neither matches no
                        // branch, so a recycled row keeps its previous label and colour.
                        when {
                            item.isInput && item.isOutput -> {
                                action?.text = getString(R.string.event_modified)
                                header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_modified))
                            }
                            item.isInput -> {
                                action?.text = getString(R.string.event_cleared)
                                header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_deleted))
                            }
                            item.isOutput -> {
                                action?.text = getString(R.string.event_created)
                                header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_created))
                            }
                        }
                        boxCode?.text = item.box?.code
                        // roundToInt rounds half up, so 2.5 shows as 3 and 2.4 as 2. A NaN
                        // quantity throws and is caught below.
                        oldQuantity?.text = item.oldQuantity.roundToInt().toString()
                        newQuantity?.text = item.newQuantity.roundToInt().toString()
                    }
                }//end if
            } catch (ex: Exception) {
                // Any failure is only logged, and the row is returned partly filled.
                ex.printStackTrace()
            }
            return view
        }

        inner class ListViewItem(val header: View?, val boxCode: TextView?, val action: TextView?, val oldQuantity: TextView?, val newQuantity: TextView?)

        @SuppressLint("DefaultLocale")
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let{
                val text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    items.size, items.sumOf { it.box?.quantity ?: 0.0 }.toString())
                it.text = text
            }
        }//end method
    }//end inner class


}
