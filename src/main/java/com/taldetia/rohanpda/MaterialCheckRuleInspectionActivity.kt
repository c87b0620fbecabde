/*
 * Shows the extension properties of one check rule and returns the inspector's pass or reject
 * verdict to the calling activity. onCreate reads the rule id, name and description from the
 * intent, putting the description in the remark field, and loads the properties asynchronously
 * when the id is positive. Both buttons end in returnBack, which sends the id, result and remark
 * back with RESULT_OK and closes the screen.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.remote.MaterialCheckRuleHelper

class MaterialCheckRuleInspectionActivity : BaseActivity() {
    /**
     * 0 means no id was given. Loading is then skipped, but pass and reject still return 0 as the
     * id.
     */
    private var checkRuleId: Int = 0
    private var adapter: PropertyListViewAdapter2? = null

    private var btnPass: Button? = null
    private var btnReject: Button? = null
    private var lsvProperties: ListView? = null
    private var txtRemark: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_check_rule_inspection)

        btnPass = findViewById(R.id.btn_pass)
        btnReject = findViewById(R.id.btn_reject)
        lsvProperties = findViewById(R.id.lsv_properties)
        txtRemark = findViewById(R.id.txt_remark)

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        btnReject?.setOnClickListener{ reject() }
        btnPass?.setOnClickListener { pass() }

        checkRuleId = intent.getIntExtra("CheckRuleId", 0)
        val checkRuleName = intent.getStringExtra("CheckRuleName")
        checkRuleName?.let { title = it }

        // The remark starts out as the description, so with a non-blank description a reject
        // passes the blank check unless the user clears the field.
        txtRemark?.text = intent.getStringExtra("Description")

        if (checkRuleId > 0){
            loadMaterialInspectionInfo()
        }
    }

    private fun loadMaterialInspectionInfo(){
        if(checkRuleId > 0){
            addWaiting(R.string.msg_is_loading)
            // A null result leaves the list without any adapter.
            MaterialCheckRuleHelper.getExtensionPropertiesAsync(this, checkRuleId){ properties ->
                removeWaiting()
                properties?.let {
                    // A fresh adapter is built on each load from name and value pairs.
                    this.adapter = PropertyListViewAdapter2(this, R.layout.list_property_item, it.map{ p -> Pair(p.name, p.value) })
                    lsvProperties?.adapter = this.adapter
                }
            }
        }
    }

    private fun pass(){
        // Passing accepts any remark, including an empty one.
        returnBack(InspectionResult.Passed, txtRemark?.text.toString())
    }

    private fun reject(){
        val remark = txtRemark?.text?.toString()
        // A blank or whitespace-only remark blocks rejection with a toast, and the screen stays
        // open.
        if(remark.isNullOrBlank()) {
            Toast.makeText(this, R.string.msg_please_enter_rejected_reason, Toast.LENGTH_LONG).show()
            return
        }
        returnBack(InspectionResult.Rejected, remark)
    }

    private fun returnBack(result: InspectionResult, description: String?){
        val data = Intent().apply {
            putExtra("CheckRuleId", checkRuleId)
            // The result is sent as the enum constant's name, for example "Passed", not its
            // ordinal.
            putExtra("Result", result.name)
            putExtra("Description", description)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
