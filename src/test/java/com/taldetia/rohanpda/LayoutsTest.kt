/*
 * Inflates every view binding class found in the databinding package and gathers all failures into
 * one assertion. Each binding's static inflate is called reflectively with a themed inflater whose
 * factory replaces FragmentContainerView tags with plain containers, so no fragment is started.
 */
package com.taldetia.rohanpda

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentContainerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** Every layout inflates in the app's theme and its binding finds each view it requires. */
    @Test
    fun everyLayoutInflatesAndBinds() {
        // AppTheme supplies the theme attributes that AppCompat and Material views read while
        // inflating.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Fragment containers only start their fragments inside an activity; the jobs' tests do that.
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        // The factory returns a view only for FragmentContainerView tags; null lets the inflater
        // build every other tag as usual.
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, ctx: android.content.Context, attrs: AttributeSet) =
                if (name.endsWith("FragmentContainerView")) FragmentContainerView(ctx).apply {
                    // Copies android:id so bindings that look the container up by id still find
                    // it.
                    id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID)
                } else null

            override fun onCreateView(name: String, ctx: android.content.Context, attrs: AttributeSet) =
                onCreateView(null, name, ctx, attrs)
        }
        val dir = File(javaClass.classLoader!!.getResource("com/taldetia/rohanpda/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Without this guard an empty or wrong directory would let the test pass with nothing
        // checked.
        check(bindings.size > 250) { "binding classes not found" }
        val failures = bindings.mapNotNull { name ->
            val cls = Class.forName("com.taldetia.rohanpda.databinding.$name")
            try {
                val parent = FrameLayout(context)
                // Prefers inflate(inflater, parent, attachToParent); bindings for layouts with a
                // merge root have only the two-argument form.
                val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                // false keeps each view out of its temporary parent.
                if (inflate != null) inflate.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: Exception) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        // Comparing the joined list with an empty string puts every failing binding and its cause
        // in a single failure message.
        assertEquals("", failures.joinToString("\n"))
    }
}
