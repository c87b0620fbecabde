/*
 * Looks up a logistics cabinet by code and shows its enable state, capacity, dimensions and
 * status. The code can be typed and confirmed with Enter, scanned, or passed in as the BoxCode
 * extra. Each route ends in searchInfo. searchInfo hides the details and disables the return
 * button before applying a result, so a failed lookup leaves no old data on screen. The last
 * result is kept in logisticsCabinet for cabinetReturn, which can set an in-transit cabinet back
 * to standby and then searches again so the displayed status is refreshed.
 */
package com.taldetia.rohanpda

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.LogisticsCabinet
import com.taldetia.rohanpda.models.LogisticsCabinetStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.LogisticsCabinetHelper
import com.taldetia.rohanpda.utility.MessageDialog

class LogisticsCabinetInfoActivity : BaseBarcodeActivity("AF93BD096C3247E9A4BD82F7DEBDED7C") {
    private var btnLogisticsCabinetReturn: Button? = null
    private var btnSearch: Button? = null
    private var groupInfo: Group? = null
    /**
     * Null before the first lookup and after any lookup that found nothing.
     */
    private var logisticsCabinet: LogisticsCabinet? = null
    private var txtCapacity: TextView? = null
    private var txtCode: TextView? = null
    private var txtEnableStatus: TextView? = null
    private var txtHeight: TextView? = null
    private var txtLength: TextView? = null
    private var txtStatus: TextView? = null
    private var txtWidth: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_cabinet_info)

        btnLogisticsCabinetReturn = findViewById(R.id.btn_logistics_cabinet_return)
        btnSearch = findViewById(R.id.btn_search)
        groupInfo = findViewById(R.id.group_info)

        txtCapacity = findViewById(R.id.txt_capacity)
        txtCode = findViewById(R.id.txt_code)
        txtEnableStatus = findViewById(R.id.txt_enable_status)
        txtHeight = findViewById(R.id.txt_height)
        txtLength = findViewById(R.id.txt_length)
        txtStatus = findViewById(R.id.txt_status)
        txtWidth = findViewById(R.id.txt_width)

        // Details stay hidden until a lookup succeeds.
        groupInfo?.visibility = View.GONE

        txtCode?.setOnKeyListener { _, _, event -> onCodeKeyDown(event!!) }
        btnLogisticsCabinetReturn?.setOnClickListener { cabinetReturn() }
        btnSearch?.setOnClickListener { searchInfo() }

        // A non-blank code from the caller is shown and searched at once.
        intent.getStringExtra("BoxCode")?.let {
            if (it.isNotBlank()) {
                txtCode?.text = it
                searchInfo()
            }
        }
    }

    private fun cabinetReturn() {
        // Does nothing when no cabinet has been found; a non-InTransit cabinet only gets a toast.
        logisticsCabinet?.let {
            if (it.status == LogisticsCabinetStatus.InTransit) {
                MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_set_logistics_cabinet_standby) {
                    // On success the cabinet is fetched again so its new status and the button
                    // state are shown.
                    LogisticsCabinetHelper.setAsStandbyAsync(this, it.id) { success ->
                        if (success) searchInfo()
                    }
                }
            } else Toast.makeText(this, R.string.msg_operation_not_supported_by_status, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Reacting only to ACTION_DOWN makes one Enter press, which sends both down and up events,
        // run a single search.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        // Other keys are not consumed, so the text field still handles them normally.
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtCode?.text = barcode
            searchInfo()
            // A non-blank scan is consumed here; blank scans fall through to the base class.
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        val code = txtCode?.text?.trim().toString()
        if (code.isNotBlank()) {
            addWaiting(R.string.msg_is_searching)
            LogisticsCabinetHelper.getAsync(this, code) {
                removeWaiting()

                logisticsCabinet = it
                // Reset before applying the result so a failed lookup shows nothing from the
                // previous cabinet.
                groupInfo?.visibility = View.GONE
                btnLogisticsCabinetReturn?.isEnabled = false

                if (it == null) {
                    Toast.makeText(this, R.string.msg_invalid_logistics_cabinet_code, Toast.LENGTH_SHORT).show()
                } else {
                    txtEnableStatus?.text =
                        getString(if (it.isEnabled) R.string.status_is_enabled else R.string.status_is_disabled)
                    txtCapacity?.text = it.capacity.toString()
                    txtHeight?.text = it.height.toString()
                    txtLength?.text = it.length.toString()
                    txtWidth?.text = it.width.toString()
                    txtStatus?.text = it.status.toLocalString(this)

                    // The button is enabled under the same InTransit rule that cabinetReturn
                    // checks.
                    btnLogisticsCabinetReturn?.isEnabled = it.status == LogisticsCabinetStatus.InTransit

                    groupInfo?.visibility = View.VISIBLE
                }
            }
        }
    }
}
