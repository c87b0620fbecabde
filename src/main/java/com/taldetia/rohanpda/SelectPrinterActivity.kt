/*
 * Lets the user pick a printer for one print template and returns that choice to the caller.
 * onCreate reads the template code and a Bluetooth flag from the launching intent, may add a local
 * Bluetooth entry, and then loads network printers asynchronously into the same list that the
 * adapter draws. Tapping a row moves the selection to it. The return button saves the selected
 * name as the template's default and sends back its name and type. The shared printers list drives
 * selection, drawing and the result alike.
 */
package com.taldetia.rohanpda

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
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.NetworkPrinter
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.printing.PrintHelper
import com.taldetia.rohanpda.remote.NetworkPrintHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SelectPrinterActivity : BaseActivity() {

    private var lsvPrinters: ListView? = null
    private var btnReturn: android.widget.Button? = null
    private lateinit var adapter: NetworkPrinterAdapter
    /**
     * Backing list shared with the adapter; each change to it or to an item's selection is
     * followed by notifyDataSetChanged so the ListView redraws.
     */
    private val printers = mutableListOf<NetworkPrinter>()

    /**
     * Assigned later in onCreate than the click listener is set, but the listener reads it only
     * when clicked, by which time it is initialized.
     */
    private lateinit var localBluetoothPrinter: NetworkPrinter
    private var withLocalBluetoothPrinter: Boolean = false
    private var printTemplateCode: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_printer)

        btnReturn = findViewById(R.id.btn_return)
        lsvPrinters = findViewById(R.id.lsv_printers)
        adapter = NetworkPrinterAdapter(this, R.layout.list_printer, printers)
        lsvPrinters?.adapter = adapter
        lsvPrinters?.setEmptyMessage()
        lsvPrinters?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        btnReturn?.setOnClickListener {
            // Only an enabled and selected printer is returned; if there is none, the click does
            // nothing and the screen stays open.
            val selectedPrinter = printers.firstOrNull { p -> p.isEnabled && p.isSelected }
            if (selectedPrinter != null) {
                // For a template code "INV" the key is "DefaultPrinter_INV"; a null code yields
                // the key "DefaultPrinter_null", because Kotlin string templates print null as
                // "null".
                DbOptions.setValue(
                    this,
                    "DefaultPrinter_$printTemplateCode",
                    selectedPrinter.printerName
                )
                val resultIntent = Intent()
                resultIntent.putExtra("PrinterName", selectedPrinter.printerName)
                resultIntent.putExtra(
                    "PrinterType",
                    (if (selectedPrinter == localBluetoothPrinter)
                        PrinterType.LocalBluetoothPrinter else
                        PrinterType.NetworkPrinter).toString()
                )
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        printTemplateCode = intent.getStringExtra("PrintTemplateCode")
        // Read once up front so that both the Bluetooth entry and the network printers can be
        // preselected from the same stored name.
        var defaultPrinter = DbOptions.getValue(this, "DefaultPrinter_$printTemplateCode")

        localBluetoothPrinter = NetworkPrinter(
            0,
            getString(R.string.lab_local_bluetooth_printer),
            false,
            true
        )
        withLocalBluetoothPrinter = intent.getBooleanExtra("WithBluetoothPrinter", false)
        // The Bluetooth entry is listed only when the caller asked for it and PrintHelper supports
        // this template; it is added before the network load, so it sits at position 0.
        if (withLocalBluetoothPrinter && printTemplateCode != null &&
            PrintHelper.isSupported(printTemplateCode!!)
        ) {
            if (defaultPrinter == localBluetoothPrinter.printerName)
                localBluetoothPrinter.isSelected = true
            printers.add(localBluetoothPrinter)
            adapter.notifyDataSetChanged()
        }

        initNetworkPrinters(defaultPrinter)

    }

    private fun onItemClick(position: Int) {
        if (position > -1 && position < printers.count()) {
            // Marks the tapped row selected and clears every other row, comparing items with ==.
            for (p in printers) p.isSelected = (p == printers[position])
            adapter.notifyDataSetChanged()
        }
    }


    private fun initNetworkPrinters(defaultPrinter: String?) {
        // Without a template code no network request is made, so the list holds at most the
        // Bluetooth entry.
        if (printTemplateCode.isNullOrBlank()) return
        addWaiting(R.string.msg_init_network_printers)
        // The waiting indicator is removed whatever the outcome; a null result leaves the list
        // unchanged.
        NetworkPrintHelper.getPrintersAsync(this, printTemplateCode!!) { loadedPrinters ->
            removeWaiting()
            if (loadedPrinters != null) {
                printers.addAll(loadedPrinters)
                if (!defaultPrinter.isNullOrBlank()) {
                    // Matches by name across the whole list, including the Bluetooth entry if it
                    // is present.
                    val defaultPrinterObj = printers.firstOrNull { p -> p.printerName == defaultPrinter }
                    if (defaultPrinterObj != null) {
                        defaultPrinterObj.isSelected = true
                    }
                }
                // Nothing stored as default yet: fall back to the printer flagged as default
                if (printers.none { p -> p.isSelected }) {
                    // Only the first printer flagged as default is chosen; if none is flagged,
                    // nothing is selected and return stays inert until a tap.
                    val pr = printers.firstOrNull { p -> p.isDefault }
                    if (pr != null)
                        pr.isSelected = true
                }
                adapter.notifyDataSetChanged()
            }
        }
    }



    inner class NetworkPrinterAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<NetworkPrinter>
    ) :
        ArrayAdapter<NetworkPrinter>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.count()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false)
            }

            try {
                // The tag caches the row's header and name views, so the lookups happen only once
                // per inflated row.
                var dataItem = view!!.tag as? ListViewItem
                if (dataItem == null) {
                    view!!.tag = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_printer_name)
                    )
                    dataItem = view.tag as ListViewItem?
                }

                if (position > -1 && position < objects.count()) {
                    val printer = objects[position]
                    // The header colour is set in both cases because recycled rows keep whatever
                    // colour they were last given.
                    dataItem!!.header?.setBackgroundColor(
                        if (printer.isSelected) ContextCompat.getColor(
                            context,
                            R.color.color_current
                        ) else ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )

                    dataItem!!.printerName?.text = printer.printerName

                }
            } catch (_: Exception) {
            }
            return view!!
        }

        /**
         * Ids are plain positions, so they shift whenever the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val header: View?,
            val printerName: TextView?
        )
    }
}
