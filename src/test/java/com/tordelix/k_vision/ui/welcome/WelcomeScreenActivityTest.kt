package com.tordelix.k_vision.ui.welcome

import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenActivityTest {

    @Test
    fun appStartsOnWelcomeAndItsLinksOpenLoginRegisterAndMain() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeScreenActivity::class.java.name, launch.component?.className)

        val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java, launch).setup().get()
        for ((link, screen) in listOf(R.id.txt_login to LoginActivity::class.java,
                R.id.txt_register to RegisterActivity::class.java, R.id.txt_skip to MainActivity::class.java)) {
            welcome.findViewById<android.view.View>(link).performClick()
            val started = shadowOf(welcome).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // the screen the link opens starts on its own layout
            Robolectric.buildActivity(screen, started).setup()
        }
    }
}
