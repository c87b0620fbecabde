/*
 * Displays an error described by the launching intent. The Title, ClassName and Message string
 * extras fill their text views, the app's version name is shown beside them, and the close button
 * finishes the activity.
 */
package com.taldetia.rohanpda

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class ShowExceptionActivity : AppCompatActivity() {

    private var btnClose: Button? = null
    private var txtActivityTitle: TextView? = null
    private var txtClassName: TextView? = null
    private var txtMessage: TextView? = null

    private var txtVersion: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_exception)

        btnClose = findViewById(R.id.btn_close)
        txtActivityTitle = findViewById(R.id.txt_activity_title)
        txtClassName = findViewById(R.id.txt_class_name)
        txtMessage = findViewById(R.id.txt_message)
        txtVersion = findViewById(R.id.txt_version)

        txtActivityTitle?.text = intent.getStringExtra("Title")
        txtClassName?.text = intent.getStringExtra("ClassName")
        txtMessage?.text = intent.getStringExtra("Message")

        // Read from this app's own package info, so the screen shows which installed build
        // reported the error.
        txtVersion?.text = packageManager.getPackageInfo(packageName, 0).versionName

        btnClose?.setOnClickListener { finish() }
    }
}
