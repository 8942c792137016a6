/*
 * Follows the e-mailed password reset link into UserConfirmationActivity. emailedLink asks for a
 * reset mail through the app's own service, pulls the link out of the message and resolves it
 * through the package manager, so each test also proves the manifest routes that link to this
 * activity. The screen loads the account from the token, takes a new password, saves it and signs
 * in. An unknown token shows the server's message, and an expired one signs the user out.
 */
package com.tordelix.k_vision.ui.confirm

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.ui.login.messageShown
import com.tordelix.k_vision.ui.login.openLogin
import com.tordelix.k_vision.ui.login.submit
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.otp.OtpActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class UserConfirmationActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()
    private val email = "budi@example.com"
    /**
     * The preferences file the app keeps its sign-in state in; mode 0 is private.
     */
    private val prefs get() = app.getSharedPreferences(SharedPref.PREF_NAME, 0)

    @Before fun setUp() { backend = Session.backend() }

    /** Asks for a reset link; the e-mailed link as the VIEW intent the system gives the activity it resolves to. */
    private fun emailedLink(): Intent {
        (app as KVisionApp).service.forgotPassword(email).execute()
        // Takes as the link the first run of non-blank characters starting with http in the
        // message.
        val link = Regex("http\\S+").find(backend.lastSentTo(email).text)!!.value
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(UserConfirmationActivity::class.java.name, target.name)
        // Makes the intent explicit so Robolectric can build the resolved activity from it.
        return view.setClassName(app, target.name)
    }

    /**
     * setup takes the activity through create, start and resume.
     */
    private fun open(link: Intent) = Robolectric.buildActivity(UserConfirmationActivity::class.java, link).setup().get()

    private fun UserConfirmationActivity.setPassword(password: String, confirm: String = password) {
        findViewById<EditText>(R.id.edt_password).setText(password)
        findViewById<EditText>(R.id.edt_password_confirm).setText(confirm)
        findViewById<View>(R.id.btn_login).performClick()
    }

    @Test
    fun theEmailedLinkSetsANewPasswordSignsInAndThatPasswordLogsIn() {
        val confirm = open(emailedLink())
        // The username field fills from the token's account, and setting the password before it
        // shows would act on an unloaded form.
        Session.waitFor { confirm.findViewById<EditText>(R.id.edt_username).text.toString() == email }
        confirm.setPassword("baru4567")
        Session.waitFor { shadowOf(confirm).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component?.className)
        assertEquals("Password berhasil disimpan", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.getBoolean(SharedPref.IS_LOGIN, false))
        // Sign-in is stored: the login flag is set and the user record is for technician TK0001.
        assertEquals("TK0001", app.getJson(SharedPref.DATA_USER, Login::class.java)?.technician?.tCode)

        val login = openLogin()
        // The new password now passes login, which moves on to OtpActivity.
        login.submit(Session.USERNAME, "baru4567")
        Session.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(OtpActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun aShortOrUnequalPasswordIsRefusedBeforeAnyCall() {
        val confirm = open(emailedLink())
        Session.waitFor { confirm.findViewById<EditText>(R.id.edt_username).text.isNotEmpty() }
        confirm.setPassword("")
        assertEquals("Lengkapi semua data terlebih dahulu!", ShadowToast.getTextOfLatestToast())
        // baru4 has five characters, one short of the six required.
        confirm.setPassword("baru4")
        assertEquals("Password minimal 6 karakter", ShadowToast.getTextOfLatestToast())
        confirm.setPassword("baru4567", "baru7654")
        assertEquals("Konfirmasi password tidak sesuai!", ShadowToast.getTextOfLatestToast())
        // None of the refusals reached the backend, so the stored password is still the original.
        assertEquals(Session.PASSWORD, backend.state().byEmail(email).get("password").asString)
    }

    @Test
    fun anUnknownLinkShowsTheServersMessageAndAnExpiredOneSignsOut() {
        // A token the backend does not know.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("${backend.url()}technician/confirm?token=salah"))
                .setClass(app, UserConfirmationActivity::class.java))
        assertEquals("Link tidak valid atau sudah digunakan", messageShown())

        val link = emailedLink()
        // Marked as signed in so that the expired link's sign-out can be seen.
        prefs.edit().putBoolean(SharedPref.IS_LOGIN, true).commit()
        // 25 × 60 × 60 × 1000 = 90,000,000 ms, which moves the backend clock 25 hours past the
        // link's issue.
        backend.advanceClock(25 * 60 * 60 * 1000L)
        val expired = open(link)
        Session.waitFor { shadowOf(expired).peekNextStartedActivity() != null }
        assertEquals(WelcomeScreenActivity::class.java.name, shadowOf(expired).nextStartedActivity.component?.className)
        assertFalse(prefs.getBoolean(SharedPref.IS_LOGIN, true))
    }
}
