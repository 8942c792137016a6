/*
 * Tests changing the password. submit builds the screen, types the old, new and repeated
 * passwords, and taps submit. logsIn calls the app's login service directly on the test thread, to
 * see which password the server accepts afterwards. A matching change succeeds and swaps which
 * password works; a mismatch is refused on the screen, and a wrong old password is refused by the
 * server.
 */
package com.tordelix.k_vision.ui.setting

import android.content.Intent
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    /**
     * The cast requires the test application to be KVisionApp, whose service the login check uses.
     */
    private val app get() = RuntimeEnvironment.getApplication() as KVisionApp

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    private fun submit(old: String, new: String, repeat: String): ChangePasswordActivity {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java,
                Intent(app, ChangePasswordActivity::class.java)).setup().get()
        screen.findViewById<TextView>(R.id.edt_pswd_old).text = old
        screen.findViewById<TextView>(R.id.edt_password).text = new
        screen.findViewById<TextView>(R.id.edt_psws_confirm).text = repeat
        // Clears toasts left by screen setup or an earlier submit, so a non-null latest toast
        // belongs to this submit.
        ShadowToast.reset()
        screen.findViewById<TextView>(R.id.btn_submit).performClick()
        return screen
    }

    /**
     * execute runs the call synchronously, and a missing body counts as a failed login.
     */
    private fun logsIn(password: String) =
            app.service.login(Session.USERNAME, password, "1", "test-device").execute().body()?.status == "success"

    @Test
    fun theNewPasswordLogsInAfterwards() {
        val screen = submit(Session.PASSWORD, "baru4567", "baru4567")
        Session.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Password berhasil diubah", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertTrue(logsIn("baru4567"))
        // After the change, the old password must no longer log in.
        assertFalse(logsIn(Session.PASSWORD))
    }

    @Test
    fun aMismatchOrAWrongOldPasswordIsRefused() {
        val mismatch = submit(Session.PASSWORD, "baru4567", "baru4568")
        // The mismatch toast is checked without waiting, so it comes from the screen before any
        // request.
        assertEquals("Konfirmasi password tidak cocok!", ShadowToast.getTextOfLatestToast())
        assertFalse(mismatch.isFinishing)

        val wrongOld = submit("salah999", "baru4567", "baru4567")
        Session.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Password lama salah", ShadowToast.getTextOfLatestToast())
        assertFalse(wrongOld.isFinishing)
        // The refused change leaves the original password working.
        assertTrue(logsIn(Session.PASSWORD))
    }
}
