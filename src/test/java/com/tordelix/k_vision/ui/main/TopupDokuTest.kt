/*
 * Tests the wallet top-up flow through TopupDoku from each tab against the stub backend and a
 * settable DirectSDK payment stub. Every flow starts in topUp, which reaches the tab's saldo
 * entry, and channels then types an amount and returns the channel dialog. Dialogs are found by
 * their shown text, using views to flatten the view tree. The results are checked on the server
 * through the technician's balance and the topups rows for TK0001, starting from a balance of
 * 250000.
 */
package com.tordelix.k_vision.ui.main

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.doku.sdkocov2.DirectSDK
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.text.SimpleDateFormat

/** Electronic wallet top-up from the home, account and wallet tabs (each tab has its own copy of the flow). */
@RunWith(RobolectricTestRunner::class)
class TopupDokuTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication() as KVisionApp

    @Before fun signIn() {
        backend = Session.backend()
        Session.signIn()
        // Grants the permission before MainActivity is built, since the flow starts from it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE) // TopupDoku reads the device id
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Clears the payment stub after every test so one test's stub does not reach the next.
     */
    @After fun unpaid() { DirectSDK.paymentService = null }

    /**
     * View of the fragment now in the container; throws if none is attached.
     */
    private fun tab() = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    private fun latest() = ShadowDialog.getLatestDialog()
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
    private fun waitDialog(text: String): Dialog {
        // Polls until the latest dialog shows a TextView with exactly this text, and returns the
        // dialog that is latest at that moment.
        Session.waitFor { latest() != null && views(latest().window!!.decorView).any { (it as? TextView)?.text?.toString() == text } }
        return latest()
    }
    private fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()
    private fun balance() = backend.state().technician("TK0001").get("balance").asInt
    private fun topups() = backend.state().where("topups", "t_code", "TK0001")

    /** The tab's saldo entry (home/account: the option dialog, then "elektrik"; wallet: btn_topup): the pending check. */
    private fun topUp(tabIcon: Int) {
        main.findViewById<View>(tabIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the wallet tab has btn_topup; home and account go through saldo and then the
        // electronic voucher option.
        if (tabIcon == R.id.img_wallet) tab().findViewById<View>(R.id.btn_topup).performClick()
        else {
            tab().findViewById<View>(R.id.saldo).performClick()
            latest().findViewById<View>(R.id.voucher_elektrik).performClick()
        }
    }

    /** [topUp], then the amount. */
    private fun channels(tabIcon: Int, amount: String = "150000"): Dialog {
        topUp(tabIcon)
        val amountDialog = waitDialog("Masukan nominal untuk topup")
        // The amount field is the first EditText found in the dialog's tree.
        views(amountDialog.window!!.decorView).filterIsInstance<EditText>().first().setText(amount)
        // android.R.id.button1 is the dialog's positive button.
        amountDialog.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog runs its button's listener through its handler
        return latest()
    }

    @Test
    fun virtualAccountTopupFromHomeShowsTheInvoiceHowToPayAndCancels() {
        channels(R.id.img_home).findViewById<View>(R.id.layout_pay_transfer).performClick()
        Session.waitFor { latest().findViewById<View>(R.id.txt_invoice_num) != null }
        val invoice = latest()
        // The invoice shown belongs to the topup row the backend has just added, still waiting for
        // payment.
        val topup = topups().last()
        assertEquals("waiting", topup.get("status").asString)
        assertEquals(topup.get("trx_code").asString, text(invoice, R.id.txt_invoice_num))
        assertEquals("150,000", text(invoice, R.id.txt_total))
        val format = SimpleDateFormat("dd MMM yyyy, HH:mm")
        // The validity window shown must span exactly 24 hours between the two dates.
        assertEquals(24 * 3600_000L, format.parse(text(invoice, R.id.txt_dateto))!!.time - format.parse(text(invoice, R.id.txt_datefrom))!!.time)

        invoice.findViewById<View>(R.id.btn_pay).performClick()
        // The virtual account number is a fixed prefix followed by the server's pay code.
        assertEquals("88560542" + topup.getAsJsonObject("pay_code").get("res_pay_code").asString, text(latest(), R.id.txt_va))

        invoice.findViewById<View>(R.id.btn_cancel_inv).performClick()
        latest().findViewById<View>(R.id.btn_continue).performClick()
        // After confirming the cancel, the server row is cancelled and the OK button appears.
        Session.waitFor { topup.get("status").asString == "cancelled" && latest().findViewById<View>(R.id.btn_ok)?.visibility == View.VISIBLE }
        latest().findViewById<View>(R.id.btn_ok).performClick()
        assertFalse(invoice.isShowing)
        // Cancelling leaves the starting balance unchanged.
        assertEquals(250000, balance())
    }

    @Test
    fun pendingInvoiceIsReopenedFromTheAccountTab() {
        // Creates a pending invoice through the service before the UI runs, so the pending check
        // finds it.
        val request = TopupDoku(app, app.service, 200000).generatePayCodeReqParam(PaymentChannel.ALFAMART)
        app.service.generatePayCode(request).execute()
        main.findViewById<View>(R.id.img_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tab().findViewById<View>(R.id.saldo).performClick()
        latest().findViewById<View>(R.id.voucher_elektrik).performClick()
        // Continuing from that dialog reopens the pending invoice instead of asking for a new
        // amount.
        waitDialog("Topup tidak memungkinkan!").findViewById<View>(R.id.btn_continue).performClick()

        val invoice = latest()
        assertEquals(request["req_trans_id_merchant"], text(invoice, R.id.txt_invoice_num))
        assertEquals("200,000", text(invoice, R.id.txt_total))
        invoice.findViewById<View>(R.id.btn_pay).performClick()
        // This channel uses a different fixed prefix before the pay code.
        assertEquals("88888141" + topups().last().getAsJsonObject("pay_code").get("res_pay_code").asString, text(latest(), R.id.txt_va))
    }

    @Test
    fun paidCardPaymentFromTheWalletCreditsIt() {
        // The stub payment answer carries a token id and a pairing code.
        DirectSDK.paymentService = { _, _ -> """{"res_token_id":"T1","res_pairing_code":"P1"}""" }
        val channels = channels(R.id.img_wallet, "300000")
        channels.findViewById<View>(R.id.layout_pay_visa).performClick()
        waitDialog("Transaksi Berhasil")
        // 250000 starting balance plus the 300000 paid gives 550000.
        assertEquals(550000, balance())
        assertEquals("kartu kredit", topups().last().get("name").asString)
        assertFalse(channels.isShowing)
    }

    @Test
    fun unpaidDokuAnswerTellsTheUserAndChargesNothing() {
        val channels = channels(R.id.img_wallet)
        channels.findViewById<View>(R.id.layout_pay_doku).performClick()
        Session.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR [DOKU]"))
        assertEquals(250000, balance())
        // The topups count stays at one row, the same count expected when the amount is refused.
        assertEquals(1, topups().size)
        assertTrue(channels.isShowing)
    }

    @Test
    fun tvVoucherShowsItsInfo() {
        channels(R.id.img_home).findViewById<View>(R.id.layout_pay_tv).performClick()
        val info = waitDialog(app.getString(R.string.main_tv_voucher_info))
        info.findViewById<View>(R.id.close).performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun amountOutsideTheRangeIsRefused() {
        // 99999 is one below the minimum named in the refusal message.
        channels(R.id.img_home, "99999")
        waitDialog("Minimum topup adalah Rp100,000 dan maksimal adalah Rp900,000")
        assertEquals(1, topups().size)
    }

    @Test
    fun aPendingCheckWithoutInvoicesOpensAnEmptyInvoiceOnEveryTab() {
        Session.settle()
        backend.expireSessions() // the check answers "999", with no invoice
        // Each tab runs its own pending check; every one must reach the dialog and open an invoice
        // with an empty number.
        for (icon in listOf(R.id.img_home, R.id.img_wallet, R.id.img_account)) {
            topUp(icon)
            waitDialog("Topup tidak memungkinkan!").findViewById<View>(R.id.btn_continue).performClick()
            assertEquals("", text(latest(), R.id.txt_invoice_num))
        }
    }

    @Test
    fun aPendingCheckAnsweredAfterItsTabWasLeftShowsNothing() {
        // A pending invoice exists first, so each pending check would show its dialog if the tab
        // were still attached.
        app.service.generatePayCode(TopupDoku(app, app.service, 200000).generatePayCodeReqParam(PaymentChannel.ALFAMART)).execute()
        for (icon in listOf(R.id.img_wallet, R.id.img_home, R.id.img_account)) {
            topUp(icon)
            val left = main.supportFragmentManager.findFragmentById(R.id.container)!!
            main.supportFragmentManager.beginTransaction().remove(left).commitNow() // the user has left the tab
            Session.settle()
            assertEquals(null, left.context)
            // Once the tab's fragment is detached, the pending check's answer must not show its
            // dialog.
            assertFalse(views(latest().window!!.decorView).any { (it as? TextView)?.text?.toString() == "Topup tidak memungkinkan!" })
        }
    }
}
