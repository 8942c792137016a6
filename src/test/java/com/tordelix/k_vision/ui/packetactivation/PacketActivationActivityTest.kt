/*
 * Tests buying a package for a customer number from PacketActivationActivity, opened as home tile
 * 3 through openTile(R.id.menu_4) or directly with a cn extra. buy picks a dropdown entry, presses
 * buy and confirms the dialog. The tests then read the dialogs shown and the backend state:
 * technician TK0001's balance and the customer's packages array. The cases cover a purchase, a
 * missing choice, a short wallet, a number edited by hand that clears the loaded list, and a
 * follow-up call that fails after payment.
 */
package com.tordelix.k_vision.ui.packetactivation

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.openTile
import com.tordelix.k_vision.ui.pick
import com.tordelix.k_vision.ui.pressPositive
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class PacketActivationActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /** Home tile 3, the customer typed in (the packages are listed for them). */
    private fun packetScreen(cn: String) = (openTile(R.id.menu_4) as PacketActivationActivity).apply {
        findViewById<EditText>(R.id.edt_cn).setText(cn)
    }

    /** Picks a package from the dropdown, then buys and confirms. */
    private fun PacketActivationActivity.buy(item: String) {
        findViewById<MaterialBetterSpinner>(R.id.spn_packet).pick(item)
        findViewById<View>(R.id.btn_buy_packet).performClick()
        pressPositive()
    }

    @Test
    fun tileThreeBuysAPackageAfterTheRunningOneAndChargesTheWallet() {
        val screen = packetScreen("8100000002")
        screen.buy("Paket Sport | 60000")
        // The new package starts after the running one ends, so its dates follow that package's
        // end date.
        assertTrue(dialogWith("Masa aktif paket").contains("2031-01-01 sampai dengan 2031-01-30"))
        assertTrue(dialogWith("Aktifasi paket").contains("Paket Sport \nsenilai IDR 60,000"))
        // The wallet drops by the package price of 60000, leaving 190000.
        assertEquals(190000, num(backend.state().technician("TK0001"), "balance"))
        // Customer 8100000002 now holds two entries in packages: the running one plus this one.
        assertEquals(2, backend.state().find("customers", "customer_code", "8100000002").getAsJsonArray("packages").size())
    }

    @Test
    fun noPackageChosenOrALowWalletIsRefused() {
        val screen = packetScreen("8100000001")
        screen.findViewById<View>(R.id.btn_buy_packet).performClick()
        // The buy click asks for confirmation first; even with no package chosen, the refusal
        // toast appears only after this press.
        pressPositive()
        assertEquals("Pilih paket terlebih dahulu!", ShadowToast.getTextOfLatestToast())
        // Lowers the wallet directly in backend state to 40000, below the 45000 package, so the
        // next purchase is refused.
        backend.state().technician("TK0001").addProperty("balance", 40000)
        screen.buy("Paket Family | 45000")
        dialogWith("Saldo anda tidak mencukupi. Saldo anda Rp40.000")
        // Still one package, because neither refusal added anything.
        assertEquals(1, backend.state().find("customers", "customer_code", "8100000001").getAsJsonArray("packages").size())
    }

    @Test
    fun aNumberEditedByHandDropsTheLoadedPackagesAndAsksBeforeCharging() {
        // Built with a cn extra instead of through the tile, so the packages for 8100000001 load
        // before any typing.
        val screen = Robolectric.buildActivity(PacketActivationActivity::class.java, // as after a top-up of 8100000001
            Intent(RuntimeEnvironment.getApplication(), PacketActivationActivity::class.java).putExtra("cn", "8100000001")).setup().get()
        val spinner = screen.findViewById<MaterialBetterSpinner>(R.id.spn_packet)
        Session.waitFor { spinner.adapter.count > 0 }
        // An eight-digit number; the list then empties, which shows that packages loaded for the
        // extra are dropped once the number changes.
        screen.findViewById<EditText>(R.id.edt_cn).setText("81000000")
        Session.waitFor { spinner.adapter.count == 0 }
        screen.findViewById<EditText>(R.id.edt_cn).setText("8100000002")
        screen.buy("Paket Sport | 60000")
        // The charge message names the number typed last, not the one passed in the extra.
        assertTrue(dialogWith("Aktifasi paket").contains("berhasil di potong dari saldo pelanggan 8100000002"))
    }

    @Test
    fun aPaidOrderIsConfirmedWhenItsFollowUpTextFails() {
        // The purchase dialog below must still appear even though this call fails after payment.
        backend.state().db.addProperty("wording", "down") // that call now answers a server error
        packetScreen("8100000002").buy("Paket Sport | 60000")
        assertTrue(dialogWith("Aktifasi paket").contains("Paket Sport \nsenilai IDR 60,000"))
    }
}
