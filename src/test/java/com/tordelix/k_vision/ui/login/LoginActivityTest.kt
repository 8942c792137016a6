/*
 * Covers the login screen and holds helpers that other screens' tests use to reach it and read its
 * dialogs. openLogin goes through the welcome screen as a user would, submit fills the form, and
 * messageShown waits for the progress dialog to close before reading the alert that follows. The
 * tests check three paths. A good login sends the OTP on the chosen channel, stores the user,
 * token and OTP deadline, and opens OtpActivity. A missing channel or a wrong password stops
 * there, and an unconfirmed account can ask for its confirmation mail again.
 */
package com.tordelix.k_vision.ui.login

import android.app.ProgressDialog
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.ui.otp.OtpActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.text.SimpleDateFormat

/** The login screen as a user reaches it: the launcher's welcome screen, then its login link (on a device with an id). */
fun openLogin(): LoginActivity {
    // Gives the device an ANDROID_ID before any screen reads it.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup().get()
    // Drains every intent the welcome screen started on its own, so the next one read is the login
    // link's.
    while (shadowOf(welcome).nextStartedActivity != null) continue // its location permission request
    welcome.findViewById<View>(R.id.txt_login).performClick()
    return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
}

/** Types the username and password, picks the OTP channel (R.id.sms / R.id.wa, or none) and taps login. */
fun LoginActivity.submit(username: String, password: String, channel: Int? = R.id.sms) {
    findViewById<EditText>(R.id.edt_username).setText(username)
    findViewById<EditText>(R.id.edt_password2).setText(password)
    // A null channel taps no option, leaving none chosen.
    channel?.let { findViewById<View>(it).performClick() }
    findViewById<View>(R.id.btn_login).performClick()
}

/** Waits for the app's call to end (its "please wait" gone); the message of the dialog shown then, if any. */
fun messageShown(): String? {
    // Passes once the latest dialog is not a ProgressDialog or is no longer showing. With no
    // dialog at all it passes at once.
    Session.waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it !is ProgressDialog || !it.isShowing } }
    // Returns null when the latest dialog is the progress one or when there is none.
    return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !is ProgressDialog }?.let { shadowOf(it).message?.toString() }
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { backend = Session.backend() }

    @Test
    fun logInSendsTheOtpOnTheChosenChannelStoresTheUserAndOpensOtp() {
        val login = openLogin()
        // Taken before submitting, as the lower bound for the stored OTP deadline.
        val before = System.currentTimeMillis()
        login.submit(Session.USERNAME, Session.PASSWORD, R.id.wa)
        Session.waitFor { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(OtpActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        val sent = backend.outbox().last()
        assertEquals("wa" to Session.PHONE, sent.channel to sent.to)
        val user = app.getJson(SharedPref.DATA_USER, Login::class.java)!!
        assertEquals("TK0001", user.technician?.tCode)
        assertEquals(user.accessToken, app.getLocalDataString(SharedPref.ACCESS_TOKEN))
        val deadline = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(app.getLocalDataString(SharedPref.OTP_TIME))!!.time
        // The deadline is expected 180 seconds after submit, give or take a second: 179,000 to
        // 181,000 ms.
        assertTrue(deadline - before in 179_000..181_000)
    }

    @Test
    fun aLoginWithoutChannelOrWithAWrongPasswordIsRefused() {
        val login = openLogin()
        login.submit(Session.USERNAME, Session.PASSWORD, channel = null)
        assertEquals("Pilih opsi OTP terlebih dahulu", ShadowToast.getTextOfLatestToast())

        login.submit(Session.USERNAME, "salah123")
        assertEquals("Username atau password salah", messageShown())
        // A wrong password keeps the resend link hidden.
        assertEquals(View.GONE, login.findViewById<View>(R.id.txt_resend).visibility)
        assertNull(shadowOf(login).nextStartedActivity)
        // No token was stored.
        assertEquals("", app.getLocalDataString(SharedPref.ACCESS_TOKEN))
    }

    @Test
    fun anUnconfirmedAccountIsOfferedTheConfirmationEmailAgain() {
        val email = "budi@example.com"
        // Marks the account unconfirmed in the backend state, so the login answers with the resend
        // offer.
        backend.state().byEmail(email).addProperty("confirmed", false)
        val login = openLogin()
        login.submit(email, Session.PASSWORD)
        Session.waitFor { login.findViewById<View>(R.id.txt_resend).visibility == View.VISIBLE }

        // Emptied so that the missing-email alert appears before any resend is sent.
        login.findViewById<EditText>(R.id.edt_username).setText("")
        login.findViewById<View>(R.id.txt_resend).performClick()
        assertEquals("Masukkan Email terlebih dahulu!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        login.findViewById<EditText>(R.id.edt_username).setText(email)
        login.findViewById<View>(R.id.txt_resend).performClick()
        Session.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Email konfirmasi telah dikirim ulang ke $email", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.outbox().last().text.contains("technician/confirm?token="))
    }
}
