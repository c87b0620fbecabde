/*
 * Starts the stub server, builds StartActivity under Robolectric, and prints the action bar title
 * and the texts of the screen that follows the splash. When the login system property is set and
 * not blank, it types that name and the password property (empty if absent) into the login form
 * and signs in. It then waits for the main menu to fill, prints that screen as well, and stops the
 * server.
 */
package com.taldetia.rohanpda

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.ui.start.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command, not a test: starts the stand-in server, runs StartActivity against
 * it and prints the texts each screen shows; with -Dlogin=NAME -Dpassword=PASS it also signs in.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppHarness.startServer()
        println("Stand-in server: ${server.url}")
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment).navController
        // The start screen moves on from the splash asynchronously, so printing before it leaves
        // would only show the splash.
        AppHarness.waitUntil { navController.currentDestination?.id != R.id.splashFragment }
        show(activity)
        val login = System.getProperty("login")
        if (!login.isNullOrBlank()) {
            activity.findViewById<TextInputLayout>(R.id.text_username).editText!!.setText(login)
            activity.findViewById<TextInputLayout>(R.id.text_password).editText!!
                .setText(System.getProperty("password", ""))
            activity.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
            // Reaching the menu destination comes before the buttons are drawn, so the second wait
            // keeps the print from showing a half-built page.
            AppHarness.waitUntil { navController.currentDestination?.id == R.id.startMenuFragment }
            AppHarness.waitUntil { AppHarness.texts(activity).size > 2 }
            show(activity)
        }
        server.stop()
    }

    private fun show(activity: StartActivity) {
        println("---- ${activity.supportActionBar?.title ?: ""}")
        AppHarness.texts(activity).forEach { println(it) }
    }
}
