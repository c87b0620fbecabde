/*
 * Hosts the material return counting screens by inflating activity_material_return_counting as the
 * content of this NavHostActivity.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting

import android.os.Bundle

import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class MaterialReturnCountingActivity : NavHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_return_counting)
    }
}
