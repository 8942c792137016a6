/*
 * Drives MainActivity under Robolectric against the Backend: after the per-test sign-in it waits
 * for the home tab's balance, switches the container to WalletFragment and checks the balance and
 * the last top-up. It then pays a new invoice through the app's own service, refreshes, and taps
 * three buttons, checking the activity each one starts. Views are always looked up through the tab
 * lambda, and checks go through Session.waitFor because the screens fill in asynchronously.
 */
package com.tordelix.k_vision.ui.main

import android.view.View
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpSaldoVoucherActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionDetailActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {
    companion object {
        /**
         * Runs once before any test of the class; signIn calls Session.backend again before each
         * test and keeps its result.
         */
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    @Test
    fun walletTabShowsBalanceAndLastTopupAndOpensItsScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This is a lambda rather than a value because clicking the wallet icon replaces the
        // fragment in R.id.container, so each call must look it up again.
        val tab = { main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() }
        val lastTopup = { tab().findViewById<TextView>(R.id.lastTopup).text.toString() }
        Session.waitFor { tab().findViewById<TextView>(R.id.saldoo).text == "IDR 250,000" } // home stores BALANCE
        main.findViewById<View>(R.id.img_wallet).performClick()
        Session.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is WalletFragment }
        Session.waitFor { lastTopup().startsWith("Rp200.000") }
        assertEquals("IDR 250,000", tab().findViewById<TextView>(R.id.txt_balance).text.toString())

        // an invoice paid since then shows after the refresh icon
        val app = RuntimeEnvironment.getApplication()
        // Builds the same request a top-up of 150000 through ALFAMART would send, so the backend
        // knows its req_trans_id_merchant before payInvoice settles it.
        val request = TopupDoku(app, (app as KVisionApp).service, 150000).generatePayCodeReqParam(PaymentChannel.ALFAMART)
        app.service.generatePayCode(request).execute()
        backend.payInvoice(request["req_trans_id_merchant"]!!)
        tab().findViewById<View>(R.id.refresh).performClick()
        Session.waitFor { lastTopup().startsWith("Rp150.000 (minimarket") }

        for ((button, screen) in listOf(R.id.btn_history to TransactionHistoryActivity::class.java,
                R.id.btn_vfisik to TopUpSaldoVoucherActivity::class.java,
                R.id.btn_history_topup to TransactionDetailActivity::class.java)) {
            tab().findViewById<View>(button).performClick()
            // nextStartedActivity consumes the intent, so each pass sees only the one started by
            // its own click.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // Setting up the started screen from its intent checks that it opens without throwing.
            Robolectric.buildActivity(screen, started).setup()
        }
    }
}
