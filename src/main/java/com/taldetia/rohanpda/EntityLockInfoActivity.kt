/*
 * Shows the lock details of the entity named by the "EntityType" and "EntityId" intent extras as a
 * full-screen list of labelled values. onCreate binds the list view to a PropertyListViewAdapter
 * over the shared properties list and then, if the extras are usable, starts loadLockInfo. When
 * the asynchronous EntityLockHelper call returns, it refills that same list in place and tells the
 * adapter to redraw.
 */
package com.taldetia.rohanpda

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import com.taldetia.rohanpda.remote.EntityLockHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class EntityLockInfoActivity: BaseActivity() {
    private var btnClose: Button? = null
    private var lsvProperties: ListView? = null
    /**
     * The adapter holds this exact list instance, so loadLockInfo must clear and append to it
     * rather than assign a new list.
     */
    private val properties = mutableListOf<Pair<Int, String?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_entity_lock_info)
        this.btnClose = findViewById(R.id.btn_close)
        this.lsvProperties = findViewById(R.id.lsv_properties)

        this.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        this.lsvProperties?.adapter = PropertyListViewAdapter(this, R.layout.list_property_item, properties)
        this.lsvProperties?.setEmptyMessage()

        btnClose?.setOnClickListener { finish() }

        val entityType = this.intent.getStringExtra("EntityType")
        val entityId = this.intent.getIntExtra("EntityId", 0)
        // A missing id falls back to 0 and fails this check, so no request is made and the list
        // keeps its empty message.
        if (!entityType.isNullOrBlank() && entityId > 0) {
            loadLockInfo(entityType, entityId)
        }
    }

    private fun loadLockInfo(entityType: String, entityId: Int) {
        this.addWaiting()
        EntityLockHelper.getInfo(this, entityType, entityId) {
            this.removeWaiting()

            // Clearing before the null check means a null result leaves the list empty.
            this.properties.clear()
            if (it != null) {
                // Each pair maps a label resource to its value; the locker type shows the raw type
                // when no type name is present.
                this.properties += mapOf(
                    Pair(R.string.lab_locker_type, it.lockerTypeName ?: it.lockerType),
                    Pair(R.string.lab_locker_id, it.lockerId.toString()),
                    Pair(R.string.lab_locker_code, it.lockerCode),
                    Pair(R.string.lab_lock_time, it.lockTime),
                    Pair(R.string.lab_reason, it.reason)
                ).toList()
            }

            (this.lsvProperties?.adapter as? PropertyListViewAdapter)?.notifyDataSetChanged()
        }
    }
}
