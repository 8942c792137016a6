/*
 * Tests redeeming a physical voucher code into the technician's wallet, which is seeded at
 * 250,000. topUp records how many dialogs have been shown, types the code and taps top up. It then
 * waits until more than one new dialog has appeared or the screen is finishing, and returns the
 * last dialog only in the first case, otherwise null. message reads the text of the platform's
 * alert message view from that dialog. A successful code updates both the backend balance and the
 * BALANCE value stored locally.
 */
package com.tordelix.k_vision.ui.topupvoucherfisik

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class TopUpSaldoVoucherActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /**
     * The server-side wallet of technician TK0001, which the screen's top-ups change.
     */
    private fun balance() = backend.state().technician("TK0001").get("balance").asInt

    /** Types the code, taps top up and waits for the server's answer dialog. */
    private fun topUp(screen: TopUpSaldoVoucherActivity, code: String): Dialog? {
        // ShadowDialog keeps every dialog shown in the test, so new ones are counted from this
        // baseline.
        val before = ShadowDialog.getShownDialogs().size
        screen.findViewById<EditText>(R.id.edt_voucher).setText(code)
        screen.findViewById<View>(R.id.btn_topup).performClick()
        Session.waitFor { ShadowDialog.getShownDialogs().size > before + 1 || screen.isFinishing }
        // A finishing screen with no second new dialog gives null, as happens when the session has
        // expired.
        return ShadowDialog.getShownDialogs().lastOrNull()?.takeIf { ShadowDialog.getShownDialogs().size > before + 1 }
    }

    /**
     * For a null dialog this gives the string "null", because toString is called on a null text.
     */
    private fun message(d: Dialog?) = d?.findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun physicalVoucherFromHomeTopsUpTheWallet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.saldo).performClick()
        // The wallet button's dialog offers the physical-voucher option, which starts the voucher
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.voucher_fisik).performClick()
        val started = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(TopUpSaldoVoucherActivity::class.java, started).setup().get()

        val dialog = topUp(screen, "WAL100K")
        // The 250,000 wallet plus the voucher's 100,000 gives the 350,000 in the message.
        assertEquals("Topup saldo sebesar Rp100.000 berhasil. Saldo anda Rp350.000", message(dialog))
        assertEquals(350000, balance())
        // The new balance is also stored locally, not only on the server.
        assertEquals(350000, app.getLocalDataInt(SharedPref.BALANCE))
        dialog!!.dismiss()
        Session.waitFor { screen.isFinishing }
    }

    @Test
    fun usedOrUnknownVoucherShowsTheServerMessageAndEmptyCodeIsRefused() {
        val screen = Robolectric.buildActivity(TopUpSaldoVoucherActivity::class.java).setup().get()
        // A used code and an unknown code each answer with the server's message.
        assertEquals("Kode voucher sudah digunakan", message(topUp(screen, "WAL50K")))
        assertEquals("Kode voucher tidak ditemukan", message(topUp(screen, "NOPE123")))
        // Neither failed code changes the 250,000 wallet.
        assertEquals(250000, balance())

        val before = ShadowDialog.getShownDialogs().size
        screen.findViewById<EditText>(R.id.edt_voucher).setText("")
        screen.findViewById<View>(R.id.btn_topup).performClick()
        // Gives queued work a turn, so a dialog caused by the tap would already be counted.
        Session.waitFor { true }
        // An empty code opens no dialog and only sets the field error.
        assertEquals(before, ShadowDialog.getShownDialogs().size)
        assertEquals("Wajib diisi", screen.findViewById<EditText>(R.id.edt_voucher).error)
    }

    @Test
    fun expiredSessionSignsOut() {
        val screen = Robolectric.buildActivity(TopUpSaldoVoucherActivity::class.java).setup().get()
        backend.expireSessions()
        // With sessions expired, the screen finishes without an answer dialog, so topUp returns
        // null.
        assertNull(topUp(screen, "WAL100K"))
        assertEquals(WelcomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertFalse(app.getLocalDataBoolean(SharedPref.IS_LOGIN))
        // The voucher is still unused after the failed attempt.
        assertEquals(false, backend.state().find("vouchers", "code", "WAL100K").get("used").asBoolean)
    }
}
