/*
 * Hosts MaterialAvailableBoxesFragment and passes it the material id from the launching intent
 * under the same "MaterialId" key.
 */
package com.taldetia.rohanpda.ui.materials

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R

class MaterialAvailableBoxesActivity : BaseActivity() {

    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_material_available_boxes)

        // A missing extra falls back to 0, and the fragment receives that 0 unchanged.
        val materialId = intent.getIntExtra("MaterialId", 0)

        val fragment = MaterialAvailableBoxesFragment()
        fragment.arguments = bundleOf("MaterialId" to materialId)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_view, fragment)
            .commit()
    }
}
