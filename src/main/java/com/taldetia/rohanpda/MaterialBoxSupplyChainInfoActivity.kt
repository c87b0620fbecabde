/*
 * Shows where one material box stands in the receiving chain (delivery, receipt, inspection,
 * stock-in) as a list of labelled values, and offers one button to carry on from the stage
 * reached. onCreate hides all four action buttons, reads the box id from the intent and calls
 * loadInfo. loadInfo fetches the info asynchronously, fills the shared properties list that the
 * adapter already holds, and reveals at most one button. Each button handler reads the stored
 * supplyChainInfo, opens the matching activity with one document number and finishes this screen.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import com.taldetia.rohanpda.models.MaterialBoxSupplyChainInfo
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.ui.supplierDeliveryCounting.SupplierDeliveryCountingActivity
import com.taldetia.rohanpda.utility.setEmptyMessage

class MaterialBoxSupplyChainInfoActivity : BaseActivity() {
    private var btnClose: Button? = null
    private var btnCounting: Button? = null
    private var btnInspect: Button? = null
    private var btnInStock: Button? = null
    private var btnPutAway: Button? = null
    private var lsvProperties: ListView? = null

    /**
     * Stays null until loadInfo's callback stores the result; the four navigation handlers take
     * their document numbers from it.
     */
    private var supplyChainInfo: MaterialBoxSupplyChainInfo? = null

    /**
     * Pairs of label resource id and value, where a value may be null. The adapter is built over
     * this same list instance, so loadInfo must change it in place and notify rather than replace
     * it.
     */
    private val properties: MutableList<Pair<Int, String?>> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_box_supply_chain_info)

        btnClose = findViewById(R.id.btn_close)
        btnCounting = findViewById(R.id.btn_counting)
        btnInspect = findViewById(R.id.btn_inspect)
        btnInStock = findViewById(R.id.btn_in_stock)
        btnPutAway = findViewById(R.id.btn_put_away)
        lsvProperties = findViewById(R.id.lsv_properties)

        // Forces the window to fill the screen in both directions, whatever size the layout asks
        // for.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        lsvProperties?.adapter = PropertyListViewAdapter(this, R.layout.list_property_item, properties)
        lsvProperties?.setEmptyMessage()

        btnClose?.setOnClickListener { finish() }

        // All four actions start hidden. loadInfo shows at most one, so with no id or a null
        // result none appear.
        btnCounting?.visibility = View.GONE
        btnCounting?.setOnClickListener { counting() }

        btnInspect?.visibility = View.GONE
        btnInspect?.setOnClickListener { inspect() }

        btnInStock?.visibility = View.GONE
        btnInStock?.setOnClickListener { inStock() }

        btnPutAway?.visibility = View.GONE
        btnPutAway?.setOnClickListener { putAway() }

        // A missing extra reads as 0, which skips loading and leaves an empty list with no
        // actions.
        val materialBoxId = intent.getIntExtra("MaterialBoxId", 0)
        if (materialBoxId > 0){
            loadInfo(materialBoxId)
        }
    }

    private fun counting(){
        // A null or empty delivery number makes the click do nothing. Otherwise the counting
        // screen opens and this one finishes, so Back does not return here.
        supplyChainInfo?.deliveryNumber?.takeIf { it.isNotEmpty() }?.let{
            val intent = Intent(this, SupplierDeliveryCountingActivity::class.java).apply {
                putExtra("DeliveryNumber", supplyChainInfo?.deliveryNumber)
            }

            startActivity(intent)
            finish()
        }
    }

    private fun inspect(){
        // Follows the same pattern as counting, passing the receipt number on.
        supplyChainInfo?.receiptNumber?.takeIf { it.isNotEmpty() }?.let {
            val intent = Intent(this, DeliveryReceiptInspectionActivity::class.java).apply {
                putExtra("ReceiptNumber", supplyChainInfo?.receiptNumber)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun inStock(){
        // Follows the same pattern, passing the inspection number on.
        supplyChainInfo?.inspectionNumber?.takeIf { it.isNotEmpty() }?.let {
            val intent = Intent(this, InspectionStockInActivity::class.java).apply {
                putExtra("InspectionNumber", supplyChainInfo?.inspectionNumber)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun putAway(){
        // Follows the same pattern, passing the stock-in number on.
        supplyChainInfo?.stockInNumber?.takeIf { it.isNotEmpty() }?.let{
            val intent = Intent(this, PutOnShelfActivity::class.java).apply {
                putExtra("StockInNumber", supplyChainInfo?.stockInNumber)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun loadInfo(materialBoxId: Int){
        if (materialBoxId <= 0 ) return
        // Clears old rows before loading so that a second load does not append duplicates.
        properties.clear()
        addWaiting()
        MaterialBoxHelper.getSupplyChainInfo(this, materialBoxId) { info ->
            removeWaiting()
            // Stored even when null, which leaves the navigation handlers inert.
            this.supplyChainInfo = info
            // On a null result no rows are added and the adapter is not notified, so the list
            // keeps its empty message.
            info?.let {
                // Converting the map to a list keeps insertion order, so the rows appear in the
                // order written here.
                properties.addAll(mapOf(
                    R.string.lab_material_box_code to info.materialBoxCode
                ).toList())
                // The stages nest: each is listed only when all earlier ones exist, and the first
                // missing id decides which single button appears. With no delivery there is no
                // button at all. For example, with delivery and receipt present and inspectionId
                // null, the list gets 1 + 4 + 4 = 9 rows and the Inspect button, which passes the
                // receipt number on.
                if(info.deliveryId != null){
                    properties.addAll(
                        mapOf(
                        R.string.lab_delivery_number to info.deliveryNumber,
                        R.string.lab_delivery_status to info.deliveryStatus?.toLocalString(this),
                        R.string.lab_supplier_code to info.supplierCode,
                        R.string.lab_supplier_name to info.supplierName
                    ).toList())

                    if(info.receiptId != null){
                        properties.addAll(mapOf(
                            R.string.lab_receipt_number to info.receiptNumber,
                            R.string.lab_receipt_status to info.receiptStatus?.toLocalString(this),
                            R.string.lab_receipt_operator to info.receiptUserName,
                            R.string.lab_receipt_time to info.receiptTime
                        ).toList())

                        if(info.inspectionId != null){
                            properties.addAll(mapOf(
                                R.string.lab_inspection_number to info.inspectionNumber,
                                R.string.lab_inspection_method to info.inspectionMethod?.toLocalString(this),
                                R.string.lab_inspection_result to info.inspectionResult?.toLocalString(this),
                                R.string.lab_inspection_start_time to info.inspectionStartTime,
                                R.string.lab_inspection_end_time to info.inspectionEndTime,
                                R.string.lab_inspection_operator to info.inspectionUserName
                            ).toList())

                            if(info.stockInId != null){
                                properties.addAll(
                                    mapOf(
                                    R.string.lab_stock_in_number to info.stockInNumber,
                                    R.string.lab_stock_in_status to info.stockInStatus?.toLocalString(this),
                                    R.string.lab_stock_in_time to info.stockInTime,
                                    R.string.lab_stock_in_operator to info.stockInUserName
                                ).toList())

                                // Put-away is offered only once the stock-in is Confirmed. A
                                // stock-in that exists but is not confirmed shows no button.
                                if(info.stockInStatus == StockInStatus.Confirmed){
                                    btnPutAway?.visibility = View.VISIBLE
                                }
                            }
                            else{
                                // Inspection exists but there is no stock-in yet, so the stock-in
                                // step is offered with the inspection number.
                                btnInStock?.visibility = View.VISIBLE
                            }
                        }
                        else{
                            btnInspect?.visibility = View.VISIBLE
                        }
                    }
                    else{
                        btnCounting?.visibility = View.VISIBLE
                    }
                }

                (lsvProperties?.adapter as? PropertyListViewAdapter)?.notifyDataSetChanged()
            }
        }
    }
}
