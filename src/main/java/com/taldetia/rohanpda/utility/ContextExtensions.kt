/*
 * Extension helpers on Context: dialogs that show a material box or a product, permission checks,
 * and a typed web-service factory. Each dialog inflates its layout, builds an AlertDialog with an
 * OK button, fills the TextViews by id and shows it. The id-based overloads fetch a summary
 * asynchronously through MaterialBoxHelper or ProductHelper, then hand it to the model-based
 * overload. The permission helpers check first and, from an Activity, request what is missing.
 */
package com.taldetia.rohanpda.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.taldetia.rohanpda.MaterialBoxInfoActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.ProductHelper

fun Context.showMaterialBoxInfo(
    box: MaterialBox,
    title: String? = null,
    showDetailsButton: Boolean = true
) {
    // If no inflater is available, the function returns and no dialog appears.
    val inflater = LayoutInflater.from(this) ?: return
    // The parent is null because the dialog hosts the view, not a container in the layout.
    val view = inflater.inflate(R.layout.dialog_material_box_info, null)

    val builder = AlertDialog.Builder(this)
    builder.setTitle(title ?: getString(R.string.title_material_box_info))
    builder.setView(view)
    builder.setPositiveButton(builder.context.getString(android.R.string.ok), null)
    if (showDetailsButton) {
        // The receiving activity reads the box code from the "MaterialBoxCode" extra, so the key
        // must match what it reads.
        builder.setNeutralButton(getString(R.string.btn_details)) { _, _ ->
            val intent = Intent(this, MaterialBoxInfoActivity::class.java)
            intent.putExtra("MaterialBoxCode", box.code)
            startActivity(intent)
        }
    }

    val dialog = builder.create()

    // The safe calls skip any view the layout does not contain.
    view.findViewById<TextView>(R.id.txt_box_code)?.text = box.code
    view.findViewById<TextView>(R.id.txt_batch_number)?.text =
        box.vendorBatchNumber
    // Each field prefers the flat value on the box and falls back to the nested material or
    // location object; if both are null, the TextView is left empty.
    view.findViewById<TextView>(R.id.txt_material_code)?.text =
        box.materialCode ?: box.material?.code
    view.findViewById<TextView>(R.id.txt_material_name)?.text =
        box.materialName ?: box.material?.name
    view.findViewById<TextView>(R.id.txt_specification)?.text =
        box.materialSpecification ?: box.material?.specification
    view.findViewById<TextView>(R.id.txt_quantity)?.text = box.quantity.toString()
    view.findViewById<TextView>(R.id.txt_location_code)?.text =
        box.locationCode ?: box.location?.code
    view.findViewById<TextView>(R.id.txt_is_enabled)?.text =
        getString(if (box.isEnabled) R.string.status_is_enabled else R.string.status_is_disabled)

    dialog.show()
}

fun Context.showMaterialBoxInfo(
    boxId: Int,
    title: String? = null,
    showDetailsButton: Boolean = true
) {
    // A null summary shows nothing and gives the user no message.
    MaterialBoxHelper.getSummaryAsync(this, boxId) { box ->
        if (box != null) {
            showMaterialBoxInfo(box, title, showDetailsButton)
        }
    }
}

fun Context.showProductInfo(product: Product) {
    val inflater = LayoutInflater.from(this) ?: return
    val view = inflater.inflate(R.layout.dialog_product_info, null)

    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.title_product_info)
    builder.setView(view)
    builder.setPositiveButton(builder.context.getString(android.R.string.ok), null)

    val dialog = builder.create()

    view.findViewById<TextView>(R.id.txt_tracking_number)?.text = product.trackingNumber
    view.findViewById<TextView>(R.id.txt_box_code)?.text = product.boxCode
    view.findViewById<TextView>(R.id.txt_material_code)?.text = product.materialCode
    view.findViewById<TextView>(R.id.txt_material_name)?.text = product.materialName
    view.findViewById<TextView>(R.id.txt_specification)?.text = product.materialSpecification
    // toLocalString turns the status into localized text for display.
    view.findViewById<TextView>(R.id.txt_status)?.text = product.status.toLocalString(this)
    dialog.show()
}

fun Context.showProductInfo(productId: Int) {
    ProductHelper.getSummaryAsync(this, productId) { product ->
        if (product != null) {
            showProductInfo(product)
        }
    }
}


fun Context.hasAndroidPermission(permissionId: String): Boolean {
    // When the permission is not granted, it is requested with request code 1 and false is
    // returned. The grant arrives later in the activity's permission-result callback, so the
    // caller has to check again. A Context that is not an Activity returns false without asking.
    if (ActivityCompat.checkSelfPermission(this, permissionId) == PackageManager.PERMISSION_GRANTED) {
        Log.e("Permission", "You have permission [$permissionId]")

        return true
    }

    Log.e("Permission", "You have asked for permission [$permissionId]")
    if (this is Activity) {
        ActivityCompat.requestPermissions(this, arrayOf(permissionId), 1)
    }

    return false
}

fun Context.hasAndroidPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        // Stops at the first missing permission and requests the whole list again, including
        // permissions already granted; an empty list returns true.
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            Log.e("Permissions", "You have asked for permission [${permissions.joinToString()}]")
            if (this is Activity) {
                ActivityCompat.requestPermissions(this, permissions, 1)
            }
            return false
        }
    }

    Log.e("Permissions", "You have permission [${permissions.joinToString()}]")
    return true
}

/**
 * reified lets a caller write webService<Api>() without passing a Class; the content type is
 * always application/json.
 */
inline fun <reified T> Context.webService(baseUrl: String? = null): T {
    return HttpHelper.webService(T::class.java, this, baseUrl, "application/json")
}
