package com.taldetia.rohanpda.ui.settings

import android.os.Bundle

import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.databinding.ActivityLocalPrintTasksBinding

/**
 * Hosts LocalPrintTasksFragment, which the layout's fragment container creates. The fragment binds
 * the PrintService itself, so nothing is passed to it here.
 */
class LocalPrintTasksActivity : BaseActivity() {

    private lateinit var binding: ActivityLocalPrintTasksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocalPrintTasksBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
