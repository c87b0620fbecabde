/*
 * Hosts the material info navigation graph and starts it with the "MaterialCode" intent extra as
 * the graph's "materialCode" argument. It also ties the action bar's up button to that graph.
 */
package com.taldetia.rohanpda.ui.materials

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class MaterialInfoActivity : BaseActivity() {

    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_material_info)

        val materialCode = intent.getStringExtra("MaterialCode")

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        navController = navHostFragment?.navController
        // Without a NavHostFragment in the layout, the graph is never set and the action bar stays
        // unlinked.
        val navController = navController ?: return

        navController.setGraph(R.navigation.nav_material_info, bundleOf(
            "materialCode" to materialCode
        ))

        setupActionBarWithNavController(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Elvis binds tighter than ||, so the activity's own up handling runs only when the
        // controller is absent or cannot navigate up.
        return navController?.navigateUp() ?: false || super.onSupportNavigateUp()
    }
}
