/*
 * Shows the off-shelf screen and ties its progress bar and message to WaitingViewModel. While
 * waiting is true both views are visible, otherwise both are gone. The message text follows the
 * view model and falls back to the please-wait string.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class MaterialSupplementOffShelfActivity : BaseActivity() {

    private var progressBar1: ProgressBar? = null
    private var txtMessage: TextView? = null
    private val waitingViewModel : WaitingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_supplement_off_shelf)
        progressBar1 = findViewById(R.id.progressBar1)
        txtMessage = findViewById(R.id.txt_message)
       waitingViewModel.isWaiting.observe(this){ isWaiting ->
           progressBar1?.visibility = if (isWaiting) View.VISIBLE else View.GONE
           txtMessage?.visibility = if(isWaiting) View.VISIBLE else View.GONE
       }

       waitingViewModel.message.observe(this){ message ->
           message.let{
               // A null message shows the please-wait string instead of clearing the text.
               txtMessage?.text = it  ?: getString(R.string.msg_please_wait)
           }
       }

    }




}
