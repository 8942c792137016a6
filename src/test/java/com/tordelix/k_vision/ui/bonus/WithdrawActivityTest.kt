/*
 * Drives the bonus withdrawal screen, reached from menu row 6, against the backend state. Each
 * test signs in and seeds a bank account for technician TK0001. It then waits until the screen
 * shows the loaded bonus and that account, taps through the form, and checks the dialogs shown
 * along with the technician's bonus and balance in the backend. The second test also resets the
 * backend, to show that without an account the screen closes and opens BankFormActivity instead.
 */
package com.tordelix.k_vision.ui.bonus

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.rewardpoint.alert
import com.tordelix.k_vision.ui.rewardpoint.openFromMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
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
     * Seeds one account row for technician TK0001 with status Terverifikasi. withdrawScreen waits
     * for its number on radioButton2, so this must run before the screen opens.
     */
    private fun addAccount() = backend.state().add("motion_accounts", JsonObject().apply {
        addProperty("t_code", "TK0001"); addProperty("nama_bank", "Bank MNC"); addProperty("nama_rekening", "Budi Santoso")
        addProperty("nomor_rekening", "1234567890"); addProperty("status", "Terverifikasi")
    })

    /** Menu row 6, once the bonus and the account are shown. */
    private fun withdrawScreen() = (openFromMenu(6) as WithdrawActivity).apply {
        // Both texts must show before any tap, or the test would act on a form that has not loaded
        // yet.
        Session.waitFor { findViewById<TextView>(R.id.saldo).text.contains("75,000") && findViewById<TextView>(R.id.radioButton2).text.contains("1234567890") }
    }

    /**
     * Rereads the technician record on each call, so assertions see values changed after the
     * screen loaded.
     */
    private fun tech() = backend.state().technician("TK0001")

    @Test
    fun menuRowSixWithdrawsBonusToTheWallet() {
        addAccount()
        val screen = withdrawScreen()
        screen.findViewById<EditText>(R.id.nominal).setText("50000")
        // The amount field reformats as it is typed: 50000 shows as Rp50.000.
        assertEquals("Rp50.000", screen.findViewById<EditText>(R.id.nominal).text.toString())
        screen.findViewById<View>(R.id.radioButton1).performClick()
        screen.findViewById<View>(R.id.btn_edit).performClick()
        // KVisionDialog's (appcompat) dialog
        Session.waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val done = ShadowDialog.getLatestDialog()
        assertTrue(done.findViewById<TextView>(android.R.id.message).text.contains("ke dompet K-Vision anda berhasil"))
        // The 75,000 bonus minus the 50,000 withdrawn leaves 25,000, and the balance is expected
        // to read 300,000 afterwards.
        assertEquals(25000, num(tech(), "bonus"))
        assertEquals(300000, num(tech(), "balance"))
        done.dismiss()
        // Runs pending main-looper work, so whatever the dismissal triggers has happened before
        // isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun noTypeOrMoreThanTheBonusIsRefusedAndNoAccountOpensTheBankForm() {
        addAccount()
        val screen = withdrawScreen()
        screen.findViewById<EditText>(R.id.nominal).setText("50000")
        screen.findViewById<View>(R.id.btn_edit).performClick()
        assertEquals("Pilih rekening tujuan", shadowOf(alert()).message)
        screen.findViewById<View>(R.id.radioButton2).performClick()
        screen.findViewById<EditText>(R.id.nominal).setText("100000")
        screen.findViewById<View>(R.id.btn_edit).performClick()
        // 100000 is above the 75,000 bonus shown, so the screen refuses it with its own alert.
        assertEquals("Maaf nominal tidak sesuai", shadowOf(alert()).message)
        alert()!!.dismiss()
        screen.findViewById<EditText>(R.id.nominal).setText("99999999999") // past Int's range
        screen.findViewById<View>(R.id.btn_edit).performClick()
        assertEquals("Maaf nominal tidak sesuai", shadowOf(alert()).message)
        // the bonus fell elsewhere after the screen loaded it: the stand-in refuses with its message
        tech().addProperty("bonus", 40000)
        // 50000 is within the 75,000 the screen still shows, so it passes the local check. Only
        // the backend, now holding 40,000, refuses it, and the bonus stays at 40,000.
        screen.findViewById<EditText>(R.id.nominal).setText("50000")
        screen.findViewById<View>(R.id.btn_edit).performClick()
        Session.waitFor { shadowOf(alert()).message.startsWith("Nominal melebihi saldo bonus") }
        assertEquals(40000, num(tech(), "bonus"))

        // After the reset no account row exists, so menu row 6 finishes at once and starts
        // BankFormActivity.
        backend.reset()
        Session.signIn()
        val noAccount = openFromMenu(6)
        Session.waitFor { noAccount.isFinishing }
        assertEquals(BankFormActivity::class.java.name, shadowOf(noAccount).nextStartedActivity.component?.className)
    }
}
