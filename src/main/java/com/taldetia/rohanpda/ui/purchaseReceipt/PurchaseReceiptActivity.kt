/*
 * Hosts the purchase receipt screen, combining a navigation host fragment wired to the action bar
 * with a waiting view model that drives a progress overlay and error toasts. On creation it asks
 * the waiting model to run the code-rule load with a loading message, and up navigation goes to
 * the nav controller first.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.viewModels.WaitingViewModel

class PurchaseReceiptActivity : BaseBarcodeActivity("5F600E2DA4F4492CA838398F261C4D16") {
    private val viewModel:PurchaseReceiptViewModel by viewModels()
    private val  waitingViewModel: WaitingViewModel by viewModels()
    private var navController: NavController? = null
    private var txtMessage: TextView? = null
    private var progressBar: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_receipt)
        // The safe cast leaves navController null if the fragment is missing or of another type,
        // so every later use is null-safe.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController
        navController?.let {
            NavigationUI.setupActionBarWithNavController(this@PurchaseReceiptActivity,it)
        }
        txtMessage=findViewById(R.id.txt_message)
        progressBar=findViewById(R.id.progress_bar)
        // One flag toggles both the message and the progress bar, so they always show and hide
        // together.
        waitingViewModel.isWaiting.observe(this){
            txtMessage?.visibility=if(it) View.VISIBLE else View.GONE
            progressBar?.visibility=if(it) View.VISIBLE else View.GONE
        }
        waitingViewModel.message.observe(this){
            txtMessage?.text=it
        }
        // Null errors are ignored, and each non-null emission shows one short toast.
        waitingViewModel.errorMessage.observe(this){
            it?.let {
                Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
            }
        }
        // This runs on every onCreate, so the rules load again whenever the activity is recreated.
        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_loading)){
            viewModel.loadCodeRules(this@PurchaseReceiptActivity)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // This falls back to the default behaviour when there is no controller or nothing to pop.
        return (navController?.navigateUp() == true) || super.onSupportNavigateUp()
    }



}
