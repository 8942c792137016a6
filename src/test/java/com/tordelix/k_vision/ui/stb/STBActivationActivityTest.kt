/*
 * Tests STB activation from home tile R.id.menu_3 against the stub backend. The activate helper
 * picks the product, fills name, phone, serial, smart card and address, picks the region cascade
 * from province down to village, runs an optional hook and then taps submit. A K-VISION box is
 * activated at once and a dialog shows the new customer id. A VISIONKU box first closes the form
 * and opens OtpCnActivity, where only the latest OTP sent to PHONE completes the activation. Tests
 * read the box's stb_units row to see whether it got a customer_code.
 */
package com.tordelix.k_vision.ui.stb

import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.nextIntent
import com.tordelix.k_vision.ui.nextScreen
import com.tordelix.k_vision.ui.openTile
import com.tordelix.k_vision.ui.pick
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class STBActivationActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
        /**
         * The phone typed in every activation, and the key used to fetch the OTPs the backend
         * sent.
         */
        const val PHONE = "081377778888"
    }

    /**
     * Set per test from Session.backend(); read to check rows and changed to force failures.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /** Home tile 2, the form filled in for [product]'s box [serial] (regions picked down the cascade), then sent. */
    private fun activate(product: String, serial: String, card: String, name: String = "Dewi Lestari", beforeSending: STBActivationActivity.() -> Unit = {}) =
        (openTile(R.id.menu_3) as STBActivationActivity).apply {
            findViewById<MaterialBetterSpinner>(R.id.spn_product).pick(product)
            for ((id, text) in listOf(R.id.edt_name to name, R.id.edt_hp to PHONE, R.id.edt_serial_stb to serial,
                    R.id.edt_smartcard to card, R.id.edt_address to "Jl. Dago 10")) findViewById<EditText>(id).setText(text)
            // Regions are picked from the top down, because choosing a level clears the one below
            // it, as aNewDistrictClearsTheVillagePickedBefore shows for the village.
            for ((id, region) in listOf(R.id.spin_prov to "Jawa Barat", R.id.spin_kab to "Bandung", R.id.spin_kec to "Coblong",
                    R.id.spin_kel to "Dago")) findViewById<MaterialBetterSpinner>(id).pick(region)
            // The hook runs after the form is filled but before submit, so a test can change a
            // pick or the backend's state just before sending.
            beforeSending()
            findViewById<View>(R.id.btn_submit).performClick()
        }

    /**
     * The box's stb_units row; its customer_code stays empty until an activation succeeds.
     */
    private fun unit(serial: String) = backend.state().find("stb_units", "serial", serial)

    @Test
    fun tileTwoActivatesAKVisionBoxForANewCustomer() {
        val screen = activate("K-VISION", "KV2400001", "SC2400001")
        // The first new customer in a test gets 8100000004, and a second activation in the same
        // test gets 8100000005.
        assertTrue(dialogWith("Aktivasi STB K-Vision sukses").contains("ID Pelanggan : 8100000004"))
        assertEquals("Dewi Lestari", str(backend.state().find("customers", "customer_code", "8100000004"), "name"))
        assertEquals("8100000004", str(unit("KV2400001"), "customer_code"))
        dialog()!!.findViewById<View>(R.id.poin).performClick()
        // The dialog's points button starts PointVisionActivity with the new customer code in the
        // "cn" extra.
        val points = screen.nextIntent()
        assertEquals(PointVisionActivity::class.java.name, points.component!!.className)
        assertEquals("8100000004", points.getStringExtra("cn"))
    }

    @Test
    fun aVisionkuBoxIsActivatedOnceTheResentOtpIsVerified() {
        val screen = activate("VISIONKU", "VK2400001", "SC2500001")
        // A VISIONKU submit closes the form before the OTP screen is shown.
        Session.waitFor { screen.isFinishing }
        val otp = screen.nextScreen() as OtpCnActivity
        // The OTP screen shows the phone typed on the form.
        assertEquals(PHONE, otp.findViewById<EditText>(R.id.phone).text.toString())
        // Kept so the test can show that, after a resend, this earlier code no longer verifies.
        val first = backend.lastOtpFor(PHONE)
        otp.findViewById<View>(R.id.resend).performClick()
        dialogWith("Kirim ulang OTP Sukses").let { dialog()!!.dismiss() }
        otp.findViewById<EditText>(R.id.otp).setText(first)
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("Kode OTP salah").let { dialog()!!.dismiss() }
        // The rejected code leaves the box without a customer.
        assertTrue(str(unit("VK2400001"), "customer_code").isEmpty())
        otp.findViewById<EditText>(R.id.otp).setText(backend.lastOtpFor(PHONE))
        otp.findViewById<View>(R.id.verifikasi).performClick()
        assertTrue(dialogWith("Aktivasi STB Visionku sukses").contains("ID Pelanggan : 8100000004"))
        assertEquals("8100000004", str(unit("VK2400001"), "customer_code"))
    }

    @Test
    fun aNewDistrictClearsTheVillagePickedBefore() {
        // Adds a second district under parent "11", so there is another district to switch to.
        backend.state().list("regions").add(JsonParser.parseString("""{"id":"112","name":"Cidadap","level":"kecamatan","parent":"11"}"""))
        val screen = activate("K-VISION", "KV2400001", "SC2400001") { findViewById<MaterialBetterSpinner>(R.id.spin_kec).pick("Cidadap") }
        // Switching the district after the village was picked empties the village field.
        assertEquals("", screen.findViewById<EditText>(R.id.spin_kel).text.toString())
        Session.settle()
        // Submitted with an empty village, the box stays unassigned even after pending work
        // settles.
        assertTrue(str(unit("KV2400001"), "customer_code").isEmpty())
    }

    @Test
    fun anActivationIsConfirmedWhenItsFollowUpTextFails() {
        backend.state().db.addProperty("wording", "down") // that call now answers a server error
        activate("K-VISION", "KV2400001", "SC2400001")
        assertTrue(dialogWith("Aktivasi STB K-Vision sukses").contains("ID Pelanggan : 8100000004"))
        dialog()!!.dismiss()
        // The VISIONKU path is checked under the same failure; its customer is 8100000005 because
        // the K-VISION activation above already took 8100000004.
        val otp = activate("VISIONKU", "VK2400001", "SC2500001").let { Session.waitFor { it.isFinishing }; it.nextScreen() as OtpCnActivity }
        otp.findViewById<EditText>(R.id.otp).setText(backend.lastOtpFor(PHONE))
        otp.findViewById<View>(R.id.verifikasi).performClick()
        assertTrue(dialogWith("Aktivasi STB Visionku sukses").contains("ID Pelanggan : 8100000005"))
    }

    @Test
    fun anEmptyFieldAMismatchedCardOrAnExpiredSessionIsRefused() {
        // An empty name is refused on the form with a field error.
        val empty = activate("K-VISION", "KV2400001", "SC2400001", name = "")
        assertEquals("Wajib diisi", empty.findViewById<EditText>(R.id.edt_name).error)
        activate("K-VISION", "KV2400001", "SC9999999")
        // A smart card that does not match the box is refused with a message naming the serial,
        // and the box stays unassigned.
        dialogWith("Nomor smart card tidak sesuai dengan STB KV2400001").let { dialog()!!.dismiss() }
        assertTrue(str(unit("KV2400001"), "customer_code").isEmpty())
        // Sessions expire inside the hook, after the form is filled, so it is the submit itself
        // that meets the expired session.
        val screen = activate("K-VISION", "KV2400001", "SC2400001") { backend.expireSessions() }
        Session.waitFor { screen.isFinishing }
        // The expired session closes the form and returns to WelcomeScreenActivity, and the box is
        // still unassigned.
        assertEquals(WelcomeScreenActivity::class.java.name, screen.nextIntent().component!!.className)
        assertFalse(str(unit("KV2400001"), "customer_code").isNotEmpty())
    }
}
