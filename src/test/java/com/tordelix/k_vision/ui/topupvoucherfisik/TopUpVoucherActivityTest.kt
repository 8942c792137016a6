/*
 * Tests topping up a customer's balance from the technician's wallet through home tile
 * isi_saldo_pelanggan. topUp fills the customer number and amount, taps top up and returns the
 * screen. A 50,000 top-up moves customer 8100000001 from 30,000 to 80,000 and technician TK0001
 * from 250,000 to 200,000 on the stub backend. The success dialog's package and points buttons
 * each start a screen with the customer number in the "cn" extra. An unknown customer, a low
 * wallet or an empty field is refused, and an expired session signs the user out.
 */
package com.tordelix.k_vision.ui.topupvoucherfisik

import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.nextIntent
import com.tordelix.k_vision.ui.openTile
import com.tordelix.k_vision.ui.packetactivation.PacketActivationActivity
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class TopUpVoucherActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    /**
     * Set per test from Session.backend(), to read balances and to force failures.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    private fun topUp(cn: String, amount: String) = (openTile(R.id.isi_saldo_pelanggan) as TopUpVoucherActivity).apply {
        findViewById<EditText>(R.id.edt_cn).setText(cn)
        findViewById<EditText>(R.id.edt_nom).setText(amount)
        findViewById<View>(R.id.btn_topup).performClick()
    }

    @Test
    fun tileZeroTopsUpTheCustomerFromTheWalletAndOffersPackageAndPoints() {
        val screen = topUp("8100000001", "50000")
        assertTrue(dialogWith("Topup Berhasil").contains("sebesar Rp50.000 berhasil. Saldo pelanggan Rp80.000"))
        assertEquals(80000, num(backend.state().find("customers", "customer_code", "8100000001"), "balance"))
        assertEquals(200000, num(backend.state().technician("TK0001"), "balance"))
        // The package and points buttons are found in the dialog's decor view.
        val buttons = dialog()!!.window!!.decorView
        buttons.findViewById<View>(R.id.paket).performClick()
        buttons.findViewById<View>(R.id.poin).performClick()
        // Points was tapped last, so PointVisionActivity is read before PacketActivationActivity.
        for (next in listOf(PointVisionActivity::class.java, PacketActivationActivity::class.java)) { // latest first
            val started = screen.nextIntent()
            assertEquals(next.name, started.component!!.className)
            assertEquals("8100000001", started.getStringExtra("cn"))
        }
    }

    @Test
    fun aTopUpIsConfirmedWhenItsFollowUpTextFails() {
        backend.state().db.addProperty("wording", "down") // that call now answers a server error
        topUp("8100000001", "50000")
        // The top-up is still reported with the customer's new balance.
        assertTrue(dialogWith("Topup Berhasil").contains("sebesar Rp50.000 berhasil. Saldo pelanggan Rp80.000"))
    }

    @Test
    fun anUnknownCustomerALowWalletOrAnEmptyFieldIsRefused() {
        topUp("8199999999", "50000")
        // The unknown customer's number appears in the not-found message.
        assertTrue(dialogWith("tidak ditemukan").contains("ID pelanggan 8199999999"))
        dialog()!!.dismiss()
        // Lowers the wallet to 10,000, below the 50,000 asked for.
        backend.state().technician("TK0001").addProperty("balance", 10000)
        topUp("8100000001", "50000")
        dialogWith("Saldo anda tidak mencukupi")
        dialog()!!.dismiss()
        val empty = topUp("", "50000")
        assertEquals("Wajib diisi", empty.findViewById<EditText>(R.id.edt_cn).error)
        // The empty field shows no dialog at all.
        assertNull(dialog())
        // The customer is still at 30,000, so none of the three refused attempts moved any money.
        assertEquals(30000, num(backend.state().find("customers", "customer_code", "8100000001"), "balance"))
    }

    @Test
    fun anExpiredSessionSignsOut() {
        // Sessions expire before the tap, so the top-up request itself meets the expired session.
        backend.expireSessions()
        val screen = topUp("8100000001", "50000")
        Session.waitFor { screen.isFinishing }
        assertEquals(WelcomeScreenActivity::class.java.name, screen.nextIntent().component!!.className)
        // The sign-out also clears the local IS_LOGIN flag.
        assertFalse(screen.getLocalDataBoolean(SharedPref.IS_LOGIN))
    }
}
