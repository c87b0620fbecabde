/*
 * Lets the user choose a supplier delivery by typing its number, scanning a barcode, picking from
 * a search screen or reusing the last cached number, then loads the delivery and its materials
 * through remote helpers and lists each material's inspection result. DbDeliveryInspections keeps
 * a local copy of the inspection and of per-item results; results recorded on the per-item screen
 * are read back from that cache when it returns. A non-null inspection means a delivery is loaded,
 * and deliveryNumber holds a number waiting to be loaded on the next resume. Completing or
 * quick-passing sends the whole inspection; on success the cache and screen are cleared and the
 * user is offered stock-in.
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.db.DbDeliveryInspections
import com.taldetia.rohanpda.models.DeliveryInspection
import com.taldetia.rohanpda.models.DeliveryInspectionItem
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.SupplierDeliveryStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.remote.SupplierDeliveryHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class DeliveryInspectionActivity : BaseBarcodeActivity() {
  /**
   * Request codes let onActivityResult tell the search screen's result apart from the item
   * inspection screen's.
   */
  private val rcSearchDelivery = 1024//对应SearchSupplierDeliveryActivity
  private val rcInspectItem = 1025//对应DeliveryItemInspectionActivity

  private lateinit var adapter: DeliveryInspectionItemAdapter
  /**
   * The adapter is built on this same list object, so it is only cleared and refilled in place,
   * followed by notifyDataSetChanged; reassigning it would detach the ListView.
   */
  private val inspectionItems = mutableListOf<DeliveryInspectionItem>()

  private var btnCompleteInspection: Button? = null
  private var btnPassAll: Button? = null
  private var btnSearch: Button? = null
  private var btnSearchMore: Button? = null
  private var groupInspectionInfo: Group? = null
  private var lsvContent: ListView? = null
  private var txtNo: EditText? = null
  private var txtReceivingTime: TextView? = null
  private var txtStatus: TextView? = null
  private var txtSupplier: TextView? = null

  /**
   * Gates item clicks, the Enter-key load, the onResume auto-load and both submit paths.
   */
  private var inspection: DeliveryInspection? = null
  private var deliveryNumber: String? = null//served as waiting for default delivery number

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_delivery_inspection)

    btnCompleteInspection = findViewById(R.id.btn_complete_inspection)
    btnPassAll = findViewById(R.id.btn_pass_all)
    btnSearch = findViewById(R.id.btn_search)
    btnSearchMore = findViewById(R.id.btn_search_more)
    groupInspectionInfo = findViewById(R.id.group_inspection_info)
    lsvContent = findViewById(R.id.lsv_content)
    txtNo = findViewById(R.id.txt_no)
    txtReceivingTime = findViewById(R.id.txt_receiving_time)
    txtStatus = findViewById(R.id.txt_status)
    txtSupplier = findViewById(R.id.txt_supplier)

    // May be null; onResume then falls back to the last number stored in the local cache.
    deliveryNumber = intent.getStringExtra("DeliveryNumber") //waiting for default delivery number

    adapter = DeliveryInspectionItemAdapter(this, R.layout.list_inspection_delivery, inspectionItems)
    lsvContent?.adapter = adapter
    lsvContent?.setEmptyMessage()
    lsvContent?.setOnItemClickListener() { _: AdapterView<*>, _: View, i: Int, _: Long ->
      onInspectionItemClick(i)
    }
    // The info group stays hidden and both action buttons stay disabled until loadDelivery gets a
    // valid delivery.
    groupInspectionInfo?.visibility = View.INVISIBLE

    btnSearch?.setOnClickListener { loadDelivery() }
    btnSearchMore?.setOnClickListener { searchDelivery() }
    btnCompleteInspection?.isEnabled = false
    btnCompleteInspection?.setOnClickListener { submit() }
    btnPassAll?.isEnabled = false
    btnPassAll?.setOnClickListener { passAll() }

    txtNo?.setOnKeyListener { _: View, _: Int, keyEvent: KeyEvent ->
      onNumberKeyDown(keyEvent)
    }
  }

  /**
   * Enter key-down is always consumed, even when nothing is loaded; every other event, including
   * Enter key-up, falls through with false.
   */
  private fun onNumberKeyDown(event: KeyEvent): Boolean {
    if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
      // Once a delivery is shown, Enter no longer reloads; a barcode scan or the search button is
      // needed to switch.
      if (inspection == null && txtNo?.text?.isNotBlank() == true) loadDelivery()
      return true
    }

    return false
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, including returns from child screens; the guard keeps a loaded
    // inspection from being reloaded over its current state. A number returned by the search
    // screen is loaded here, since onActivityResult runs before onResume.
    if (inspection == null) {
      if (deliveryNumber == null) deliveryNumber = DbDeliveryInspections.getLastDeliveryNumber(this)
      if (deliveryNumber != null) {
        txtNo?.setText(deliveryNumber)
        loadDelivery()
      }
    }
  }

  private fun searchDelivery() {
    val intent = Intent(this, SearchSupplierDeliveryActivity::class.java)
    // Restricts the search screen to deliveries in the Delivered status.
    intent.putExtra("Status", "Delivered")
    startActivityForResult(intent, rcSearchDelivery)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only fills the number field; the resultCode is not checked, and a null data intent leaves
    // everything unchanged. The actual load happens in onResume when nothing is loaded yet.
    if (requestCode == rcSearchDelivery) {
      if (data != null) {
        deliveryNumber = data.getStringExtra("DeliveryNumber")
        txtNo?.setText(deliveryNumber)
      }
    } else if (requestCode == rcInspectItem) {
      if (inspection != null) {
        // Results are re-read from the local cache, not from the returned intent, and matched by
        // materialId; cached items with no match in the list are ignored.
        val items = DbDeliveryInspections.getItems(this, inspection!!.deliveryId)
        for (item in items) {
          val findItem = inspectionItems.find { e -> e.materialId == item.materialId }
          if (findItem != null) {
            findItem.result = item.result
            findItem.isQuickPassed = item.isQuickPassed
          }
        }

        adapter.notifyDataSetChanged()
      }
    }
  }

  override fun onBarcodePicked(barcode: String): Boolean {
    if (barcode.isNotBlank()) {
      // Unlike the Enter key, a scan loads even when a delivery is already shown, replacing it.
      txtNo?.setText(barcode)
      loadDelivery()
      return true
    }

    return false
  }

  private fun onInspectionItemClick(position: Int) {
    if (inspection == null) {
      MessageDialog.error(this, R.string.msg_please_enter_valid_delivery_number)
      return
    }

    // Only deliveries in the Delivered status can be inspected item by item.
    if (inspection!!.status != SupplierDeliveryStatus.Delivered) {
      MessageDialog.error(this, R.string.msg_only_delivered_can_be_inspected)
      return
    }

    if (position > -1 && position < inspectionItems.size) {
      val intent = Intent(this, DeliveryItemInspectionActivity::class.java)
      intent.putExtra("DeliveryId", inspection?.deliveryId)
      // MaterialIds and BoxCounts are parallel arrays aligned with the list order, so Position
      // indexes both.
      intent.putExtra("MaterialIds", inspectionItems.map { r -> r.materialId }.toIntArray())
      intent.putExtra("Position", position)
      intent.putExtra("BoxCounts", inspectionItems.map { r -> r.boxCount }.toIntArray())
      startActivityForResult(intent, rcInspectItem)
    }
  }

  /**
   * Makes two chained async calls, each bracketed by its own addWaiting/removeWaiting pair: the
   * delivery header first, then its materials.
   */
  private fun loadDelivery() {
    val number = txtNo?.text.toString()
    if (number.isNotBlank()) {
      addWaiting()
      SupplierDeliveryHelper.getAsync(this, number, false) { delivery ->
        removeWaiting()

        if (delivery != null) {
          // The inspection is set, cached and the buttons enabled before the materials arrive, so
          // a submit in that gap sees an empty list and is refused.
          this.inspection = DeliveryInspection(delivery)
          txtSupplier?.text = "${inspection!!.supplierCode} ${inspection!!.supplierName}"
          txtStatus?.text = inspection!!.status.toLocalString(this)
          txtReceivingTime?.text = inspection!!.receivingTime
          groupInspectionInfo?.visibility = View.VISIBLE

          btnCompleteInspection?.isEnabled = true
          btnPassAll?.isEnabled = true

          DbDeliveryInspections.save(this, inspection!!)

          addWaiting()
          SupplierDeliveryHelper.getMaterialsAsync(this, delivery.id) { items ->
            removeWaiting()

            // The list is emptied even when the materials call returns null, leaving the
            // empty-list message shown.
            inspectionItems.clear()
            if (items != null) {
              inspectionItems.addAll(items)
              val savedItems = DbDeliveryInspections.getItems(this, delivery.id)
              if (savedItems.isNotEmpty()) {
                for (si in savedItems) {
                  val findItem = inspectionItems.find { r -> r.materialId == si.materialId }
                  // Only the result is restored from the cache here, not the quick-pass flag; the
                  // merged list then overwrites the cached items.
                  if (findItem != null) findItem.result = si.result
                }
              }

              DbDeliveryInspections.save(this, delivery.id, inspectionItems)
            }

            adapter.notifyDataSetChanged()
          }

          // Stores the server's number for the delivery, which can differ from the text typed or
          // scanned.
          deliveryNumber = delivery.number
          txtNo?.setText(deliveryNumber)
        } else {
          // An unknown number clears the whole screen, not just the field.
          deliveryNumber = null
          reset()
          Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.menu_delivery_inspection, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_clear_cache) {
      // Wipes every cached inspection and item, then clears the screen.
      DbDeliveryInspections.clear(this)
      reset()
    }

    return super.onOptionsItemSelected(item)
  }

  private fun submit() {
    val inspection = this.inspection
    if (inspection != null) {
      // Checks run in order: an empty list, then any item still marked Doubt, then the box count
      // check after supplementing.
      if (inspectionItems.isEmpty()) {
        Toast.makeText(this, R.string.msg_no_items_to_be_inspected, Toast.LENGTH_LONG).show()
        return
      }

      for (item in inspectionItems) {
        if (item.result == InspectionResult.Doubt) {
          Toast.makeText(this, R.string.msg_some_items_still_uninspected, Toast.LENGTH_LONG).show()
          return
        }
      }

      //supplement data
      val savedItems = DbDeliveryInspections.getItems(this, inspection.deliveryId)
      val allItems = DbDeliveryInspections.getAllMaterialItems(this)
      for (item in inspectionItems) {

        // Each item is sent as fully inspected; any quick-pass flag left from an earlier pass-all
        // attempt is dropped.
        item.isQuickPassed = false
        val findItem = savedItems.find { r -> r.materialId == item.materialId }
        // Without a cached entry the item keeps its in-memory inspectedBoxCount, so an item never
        // opened on the item screen can fail the check below.
        if (findItem != null) item.inspectedBoxCount = findItem.inspectedBoxCount
        // Attaches the cached sub-records for this material, taken from all cached materials.
        item.items = allItems.filter { r -> r.materialId == item.materialId }.toTypedArray()
      }
      for (item in inspectionItems) {
        // Runs only after every item is supplemented, so those changes stay on the items even when
        // this check stops the submit.
        if (item.inspectedBoxCount <= 0) {
          Toast.makeText(this, R.string.msg_inspected_box_count_must_lg_zero, Toast.LENGTH_LONG).show()
          return
        }
      }

      inspection.isQuickPassed = false
      inspection.items = inspectionItems.toTypedArray()

      // Nothing is sent until the user confirms, but the inspection object is already filled in.
      MessageDialog.confirmToDo(this, R.string.title_complete_inspection, R.string.msg_sure_complete_inspection) {
        addWaiting()
        MaterialInspectionHelper.inspectDeliveryAsync(this, inspection) { i ->
          removeWaiting()
          // A null response leaves the cache and screen intact so the user can retry.
          if (i != null) {
            DbDeliveryInspections.clear(this)
            reset()
            MessageDialog.confirm(this, R.string.title_inspection_completed, R.string.msg_ask_inspection_to_in_stock, {
              val intent = Intent(this, InspectionStockInActivity::class.java)
              intent.putExtra("InspectionNumber", i.number)
              startActivity(intent)
              finish()
            })
          }
        }
      }
    }
  }

  /**
   * Same sending path as submit, but every item and the inspection are flagged quick-passed, and
   * neither the Doubt check nor the box count check is applied.
   */
  private fun passAll() {
    val inspection = this.inspection
    if (inspection != null) {
      val savedItems = DbDeliveryInspections.getItems(this, inspection.deliveryId)
      val allItems = DbDeliveryInspections.getAllMaterialItems(this)
      for (item in inspectionItems) {
        item.isQuickPassed = true
        val findItem = savedItems.find { r -> r.materialId == item.materialId }
        if (findItem != null) item.inspectedBoxCount = findItem.inspectedBoxCount
        item.items = allItems.filter { r -> r.materialId == item.materialId }.toTypedArray()
      }

      inspection.isQuickPassed = true
      inspection.items = inspectionItems.toTypedArray()

      MessageDialog.confirmToDo(this, R.string.title_quick_pass, R.string.msg_sure_quick_pass_all) {
        addWaiting()
        MaterialInspectionHelper.inspectDeliveryAsync(this, inspection) { i ->
          removeWaiting()
          if (i != null) {
            DbDeliveryInspections.clear(this)
            reset()
            MessageDialog.confirm(this, R.string.title_inspection_completed, R.string.msg_ask_inspection_to_in_stock, {
              val intent = Intent(this, InspectionStockInActivity::class.java)
              intent.putExtra("InspectionNumber", i.number)
              startActivity(intent)
              finish()
            })
          }
        }
      }
    }
  }

  /**
   * Clears in-memory state and fields only; the local cache is left as it is.
   */
  private fun reset() {
    inspection = null
    inspectionItems.clear()
    deliveryNumber = null
    txtNo?.setText(null)
    txtSupplier?.text = null
    txtStatus?.text = null
    txtReceivingTime?.text = null
    groupInspectionInfo?.visibility = View.INVISIBLE
    adapter.notifyDataSetChanged()
  }

  /**
   * Its objects list is the activity's inspectionItems, so rows always reflect the live list.
   */
  inner class DeliveryInspectionItemAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<DeliveryInspectionItem>)
    : ArrayAdapter<DeliveryInspectionItem>(context, itemLayoutResource, objects) {
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Reads the size from the live list on each call rather than from the copy kept by
     * ArrayAdapter.
     */
    override fun getCount() = objects.size

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      //重用及缓存view
      val view: View? = if (convertView == null) {
        val view = inflater.inflate(itemLayoutResource, parent, false)
        val item = ListViewItem(
          view?.findViewById(R.id.txt_material_code),
          view?.findViewById(R.id.txt_material_name),
          view?.findViewById(R.id.txt_box_count),
          view?.findViewById(R.id.txt_result),
          view?.findViewById(R.id.view_header))
        view?.tag = item
        view
      } else {
        convertView
      }

      try {
        // Out-of-range positions return the row unfilled rather than failing.
        if (position > -1 && position < objects.size) {
          val item = objects[position]
          val holder = view?.tag as ListViewItem
          val activity = this@DeliveryInspectionActivity
          holder.materialCode?.text = item.materialCode
          holder.materialName?.text = item.materialName
          // Fills the box_count_value format string with the item's integer box count.
          holder.boxCount?.text = String.format(activity.getString(R.string.box_count_value), item.boxCount)

          // A quick-pass flag overrides the recorded result in both the text and the header
          // colour.
          if (item.isQuickPassed) {
            holder.result?.text = activity.getString(R.string.inspection_quick_pass)
            holder.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_passed))
          } else {
            // A null result gives empty text and the unknown colour; any result other than Passed
            // or Rejected also shows the unknown colour.
            holder.result?.text = item.result?.toLocalString(context)
            val color = when {
              item.result === InspectionResult.Passed -> ContextCompat.getColor(context, R.color.color_passed)
              item.result === InspectionResult.Rejected -> ContextCompat.getColor(context, R.color.color_rejected)
              else -> ContextCompat.getColor(context, R.color.color_unknown)
            }
            holder.header?.setBackgroundColor(color)
          }
        }
      } catch (e: Exception) {
      }
      return view!!
    }

    inner class ListViewItem(val materialCode: TextView?,
                             val materialName: TextView?,
                             val boxCount: TextView?,
                             val result: TextView?,
                             val header: View?)
  }
}
