/*
 * Before each test, the backend is reset and the seeded technician is signed in. Each test opens a
 * screen from the main screen's menu and builds the activity from the intent that main started.
 * The contact test sends a form twice: the first press, with the message empty, is refused with a
 * toast. The second reaches the backend. It then checks the mail in the backend's outbox and the
 * confirmation dialog, and checks that dismissing that dialog closes the screen.
 */
package com.tordelix.k_vision.ui.about

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.openMenuRow
import com.tordelix.k_vision.ui.main.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class AboutAndContactTest {
    companion object {
        /**
         * Starts the backend before the Application is created, since the Application reads
         * kvision.url when it is made.
         */
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        // Waits for an earlier test's calls to end, then restores the seed data before signing in
        // again.
        backend = Session.backend()
        Session.signIn()
    }

    @Test
    fun theAboutRowShowsTheAboutText() {
        val main = startMain()
        openMenuRow(main, 9)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val texts = mutableListOf<String>()
        // Unlike AppStart's walk, this one also collects the text of hidden views.
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(about.window.decorView)
        assertTrue(texts.any { it.startsWith("Aplikasi Kawan K-Vision") })
    }

    @Test
    fun theContactRowSendsTheMessageAndShowsTheAnswer() {
        val main = startMain()
        openMenuRow(main, 10)
        val contact = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        contact.findViewById<EditText>(R.id.edt_subject).setText("Saldo")
        contact.findViewById<android.view.View>(R.id.btn_send).performClick()
        // The missing message is caught on the screen itself, before any call is made.
        assertEquals("Lengkapi semua data terlebih dahulu!", ShadowToast.getTextOfLatestToast())

        contact.findViewById<EditText>(R.id.edt_message).setText("Saldo belum masuk")
        contact.findViewById<android.view.View>(R.id.btn_send).performClick()
        // The mail and the dialog each appear only after the call answers, so the test waits for
        // both.
        Session.waitFor { backend.outbox().isNotEmpty() && ShadowDialog.getLatestDialog() != null }
        val sent = backend.lastSentTo("cs@k-vision.example")
        // Only the end is checked: the subject in brackets, then the signed-in user's name and
        // email, then the message.
        assertTrue(sent.text.endsWith("[Saldo] dari Budi Santoso <budi@example.com>: Saldo belum masuk"))
        val answer = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals("Pesan anda telah terkirim. Kami akan membalas melalui email budi@example.com", answer.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // Runs the dismiss handling from the looper; the screen is finishing only after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(contact.isFinishing)
    }
}
