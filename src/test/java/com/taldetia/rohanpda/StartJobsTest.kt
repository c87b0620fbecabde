package com.taldetia.rohanpda

import androidx.navigation.fragment.NavHostFragment
import com.taldetia.rohanpda.ui.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHarness.startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun currentDestination(activity: StartActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun launchWithoutTokenShowsLogin() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        AppHarness.waitUntil { currentDestination(activity) == R.id.loginFragment }
        assertEquals(R.id.loginFragment, currentDestination(activity))
    }
}
