/*
 * Tests redeeming a unique code from the performance tab. send opens the screen through the main
 * activity's activate_vision link, waits for the prompt text, fills in the customer number and
 * code, and taps send. One test checks the success alert, the code row that the backend marked as
 * used, and the return home. The other checks the toast for an empty field and the server's
 * message for a used code.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.rewardpoint.alert
import com.tordelix.k_vision.ui.rewardpoint.openFromPerformance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class PointVisionActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /**
     * The cast throws if the link opens any screen other than PointVisionActivity.
     */
    private fun send(customer: String, code: String) = (openFromPerformance(R.id.activate_vision) as PointVisionActivity).apply {
        // Waits for the prompt text, which shows the screen has loaded, before typing.
        Session.waitFor { findViewById<TextView>(R.id.ajakan).text.contains("kode unik Vision+") }
        findViewById<EditText>(R.id.custno).setText(customer)
        findViewById<EditText>(R.id.unique_number).setText(code)
        findViewById<View>(R.id.kirim).performClick()
    }

    @Test
    fun performanceTabRedeemsAVisionPlusCodeThenGoesHome() {
        // The success alert is expected to show the customer number together with the name the
        // backend holds for it.
        val screen = send("8100000002", "VP2024A1")
        Session.waitFor { alert() != null }
        assertTrue(alert()!!.findViewById<TextView>(R.id.message).text.contains("8100000002 (Andi Wijaya) berhasil"))
        val code = backend.state().find("vplus_codes", "code", "VP2024A1")
        // The backend marks the code as used by that customer, with transaction type INSTALL.
        assertEquals("8100000002", str(code, "used_by"))
        assertEquals("INSTALL", str(code, "tipe_trx"))

        // OK on the custom dialog must start the main activity and finish this screen.
        alert()!!.findViewById<View>(R.id.dialogButtonOK).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyFieldIsRefusedAndAUsedCodeShowsTheServersMessage() {
        // An empty code is refused locally with a toast.
        send("8100000002", "")
        assertEquals("Lengkapi semua data terlebih dahulu!", ShadowToast.getTextOfLatestToast())
        // This call opens a second screen with a code that the backend treats as used, and the
        // server's message is shown unchanged.
        send("8100000002", "VP2023Z9")
        Session.waitFor { alert() != null }
        assertEquals("Kode unik tidak valid atau sudah digunakan", shadowOf(alert()).message)
    }
}
