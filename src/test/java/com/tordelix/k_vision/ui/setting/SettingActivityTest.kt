/*
 * Drives the settings flow from the main screen: it opens the side menu, taps its eighth row
 * (index 7) and checks that SettingActivity is started. It then builds the settings screen from
 * that intent and checks that its first two rows start ChangeProfileActivity and
 * ChangePasswordActivity. Session.backend() starts the stub backend once for the class and is
 * called again before the test, followed by Session.signIn(), so the test runs with a signed-in
 * session.
 */
package com.tordelix.k_vision.ui.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun menuOpensSettingsWhoseRowsOpenChangeProfileAndChangePassword() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_menu).performClick()
        // Runs the main looper's queued work so the menu shown by the click is ready before its
        // row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<RecyclerView>(R.id.recview_menu).tap(7)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)

        // Built from the intent the main screen started, so the settings screen receives whatever
        // extras the menu row attached.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        for ((row, screen) in listOf(0 to ChangeProfileActivity::class.java, 1 to ChangePasswordActivity::class.java)) {
            setting.findViewById<RecyclerView>(R.id.recview_setting).tap(row)
            val next = shadowOf(setting).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            // Each started screen is also built and set up, so a crash while it is created fails
            // the test.
            Robolectric.buildActivity(screen, next).setup()
        }
    }
}
