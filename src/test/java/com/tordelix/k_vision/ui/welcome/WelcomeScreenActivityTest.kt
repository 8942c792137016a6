/*
 * Robolectric tests of the first screens. One checks that the package's launch intent resolves to
 * WelcomeScreenActivity, and that the login, register and skip links each start their screen,
 * which is then set up from the intent that was started. The other checks that welcome and then
 * main each request fine location, and that skipping leaves main open with its menu group visible,
 * with no intent back to welcome. Session.backend() runs once before the class and again at the
 * start of the second test.
 */
package com.tordelix.k_vision.ui.welcome

import android.Manifest
import android.view.View
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.answerAsksAgain
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    @Test
    fun appStartsOnWelcomeAndItsLinksOpenLoginRegisterAndMain() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeScreenActivity::class.java.name, launch.component?.className)

        val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java, launch).setup().get()
        for ((link, screen) in listOf(R.id.txt_login to LoginActivity::class.java,
                R.id.txt_register to RegisterActivity::class.java, R.id.txt_skip to MainActivity::class.java)) {
            welcome.findViewById<android.view.View>(link).performClick()
            // nextStartedActivity takes the next intent off Robolectric's record of started
            // activities, so each pass uses up one started intent.
            val started = shadowOf(welcome).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // the screen the link opens starts on its own layout
            Robolectric.buildActivity(screen, started).setup()
        }
    }

    @Test
    fun welcomeAndMainAskForLocationOnceAndSkipLeavesAGuestOnTheMainScreen() {
        Session.backend()
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted up front, and the checks below expect each screen's last
        // request to be for fine location alone.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup().get()
        val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(location, shadowOf(welcome).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(welcome.answerAsksAgain())

        welcome.findViewById<View>(R.id.txt_skip).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        assertEquals(location, shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(main.answerAsksAgain())
        Session.settle()
        assertFalse(main.isFinishing)
        // generateSequence stops at the first null, so this drains every intent started so far and
        // fails if any of them opens the welcome screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == WelcomeScreenActivity::class.java.name })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.group_menu).visibility)
    }
}
