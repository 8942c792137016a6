/*
 * Tests the OTP step of sign-in. openOtp submits the stored username and password on the login
 * screen and builds OtpActivity from the intent that login starts, so the backend has just issued
 * a code for Session.PHONE. One test enters that code and expects MainActivity, the IS_LOGIN flag
 * set and OTP_TIME cleared. Another enters a wrong code, then the right code after the backend
 * clock has moved past three minutes, and expects the server's messages. The last advances the
 * main looper to watch the countdown run out.
 */
package com.tordelix.k_vision.ui.otp

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.ui.login.messageShown
import com.tordelix.k_vision.ui.login.openLogin
import com.tordelix.k_vision.ui.login.submit
import com.tordelix.k_vision.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtpActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    /**
     * This is a getter, so each use reads the current application and not one captured before
     * Robolectric has set it up.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { backend = Session.backend() }

    /** Logs in by SMS on the login screen and opens the OTP screen with the intent it starts. */
    private fun openOtp(): OtpActivity {
        val login = openLogin()
        login.submit(Session.USERNAME, Session.PASSWORD)
        Session.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(OtpActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    /**
     * No button is pressed after this, so the screen has to act on the text change itself.
     */
    private fun OtpActivity.enter(code: String) = findViewById<EditText>(R.id.otp_view).setText(code)

    @Test
    fun theSmsCodeSignsInAndOpensMain() {
        val otp = openOtp()
        otp.enter(backend.lastOtpFor(Session.PHONE)!!)
        Session.waitFor { shadowOf(otp).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(otp).nextStartedActivity.component?.className)
        assertTrue(app.getSharedPreferences(SharedPref.PREF_NAME, 0).getBoolean(SharedPref.IS_LOGIN, false))
        assertEquals("", app.getLocalDataString(SharedPref.OTP_TIME))
    }

    @Test
    fun aWrongOrExpiredCodeShowsTheServersMessage() {
        val otp = openOtp()
        val code = backend.lastOtpFor(Session.PHONE)!!
        // Picks a code that cannot match the real one: 1111 if the issued code is 0000, otherwise
        // 0000.
        otp.enter(if (code == "0000") "1111" else "0000")
        assertEquals("Kode OTP salah", messageShown())

        // One second past three minutes, so the correct code entered next gets the expiry message.
        backend.advanceClock(Duration.ofMinutes(3).plusSeconds(1).toMillis())
        otp.enter(code)
        assertEquals("Kode OTP sudah kedaluwarsa, silakan login ulang", messageShown())
        // Neither attempt started a screen, and the login flag stays false.
        assertNull(shadowOf(otp).nextStartedActivity)
        assertFalse(app.getSharedPreferences(SharedPref.PREF_NAME, 0).getBoolean(SharedPref.IS_LOGIN, false))
    }

    @Test
    fun pastTheStoredOtpTimeTheTimerLeadsBackToLogin() {
        val otp = openOtp()
        val timer = otp.findViewById<TextView>(R.id.otp_timer)
        // After one second the label matches 2:5x, which shows the countdown starts from three
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(timer.text.matches(Regex("2:5\\d")))

        // Three more minutes run the countdown out; the label then becomes a tap target that leads
        // back to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals("Klik disini untuk minta ulang kode otp", timer.text.toString())
        timer.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(otp).nextStartedActivity.component?.className)
    }
}
