/*
 * Shows the pallet info screen by setting its layout on top of what NavHostActivity's own onCreate
 * sets up.
 */
package com.taldetia.rohanpda.ui.palletInfo

import android.os.Bundle
import com.taldetia.rohanpda.NavHostActivity
import com.taldetia.rohanpda.R

class PalletInfoActivity: NavHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pallet_info)
    }
}
