/*
 * Covers the forgot-password screen opened from the login screen's forgot link. A valid address
 * gets a reset mail whose link ends with the token the backend issued, and bad input is refused by
 * a toast before anything is sent.
 */
package com.tordelix.k_vision.ui.forgotpswd

import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.login.messageShown
import com.tordelix.k_vision.ui.login.openLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before fun setUp() { backend = Session.backend() }

    private fun openForgot(): ForgotPasswordActivity {
        val login = openLogin()
        login.findViewById<View>(R.id.txt_forgot).performClick()
        // Builds the screen from the intent the login screen started, as navigation would.
        return Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun ForgotPasswordActivity.send(email: String) {
        findViewById<EditText>(R.id.ed_email).setText(email)
        findViewById<View>(R.id.reset).performClick()
    }

    @Test
    fun forgotPasswordEmailsAResetLinkAndSaysSo() {
        val forgot = openForgot()
        forgot.send("Budi@Example.com") // as login, whatever its case
        // The mixed-case address is lowercased both in the message shown and as the mail's
        // recipient.
        assertEquals("Link untuk mengatur ulang password telah dikirim ke email budi@example.com", messageShown())
        val mail = backend.outbox().last()
        assertEquals("budi@example.com", mail.to)
        // The link's token equals the code the backend recorded for that address.
        assertTrue(mail.text.endsWith("technician/confirm?token=" + backend.lastOtpFor("budi@example.com")))
    }

    @Test
    fun anEmptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        val forgot = openForgot()
        forgot.send("")
        assertEquals("Lengkapi semua data terlebih dahulu!", ShadowToast.getTextOfLatestToast())
        forgot.send("budi@")
        assertEquals("Email tidak valid", ShadowToast.getTextOfLatestToast())
        // Neither refusal opened a dialog or put mail in the outbox.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(backend.outbox().isEmpty())
    }
}
