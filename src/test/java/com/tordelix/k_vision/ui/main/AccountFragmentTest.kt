/*
 * Drives the account tab of MainActivity under Robolectric against the stub backend from Session,
 * checking what it shows and what its buttons change on the server and in SharedPref storage. Each
 * test signs in fresh in signIn. openAccount then builds MainActivity, waits for home's data to be
 * cached, taps the account tab and waits for its bonus line. Dialog actions go through latest and
 * confirm, which tap the newest AlertDialog's positive button and drain the main looper.
 * Sub-screens are swapped into the container with host. Tests change the technician record through
 * tech and expect the backend to see those changes.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.clearJson
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.ui.main.account.ServiceFragment
import com.tordelix.k_vision.ui.main.account.TechStatusFragment
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.util.toCurrency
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {
    companion object {
        /**
         * Runs once before any test in the class; signIn calls Session.backend again before each
         * test.
         */
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up again from the backend's state on every access; tests set server-side fields on it
     * and poll it to see what the app sent.
     */
    private val tech get() = Backend.start().state().technician("TK0001")

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    /** Signs in, opens MainActivity from the launcher's path and taps the account tab once home has loaded. */
    private fun openAccount(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until home has stored the verified flag as "1", a point balance above zero and a
        // non-empty services list; the account tab is tapped only after that.
        Session.waitFor { app.getLocalDataString(SharedPref.VERIFIED) == "1" && app.getLocalDataInt(SharedPref.POINT) > 0 &&
                app.getLocalDataString(SharedPref.DATA_SERVICES).isNotEmpty() }
        main.findViewById<View>(R.id.img_account).performClick()
        // A total_bonus text starting with IDR shows that the account tab's balance answer has
        // been applied, so callers can read its views.
        Session.waitFor { main.findViewById<TextView>(R.id.total_bonus)?.text?.startsWith("IDR") == true }
        return main
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun latest() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** Taps the latest dialog's positive button (its click arrives through the main looper). */
    private fun confirm() {
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Without idling, the listener's work would not have run yet when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * NATIVE graphics mode applies to this test only; it checks laid-out bounds and a loaded
     * picture.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun accountTabShowsProfileBalancesCouponsAndBonus() {
        val main = openAccount()
        assertEquals("Budi Santoso", text(main, R.id.txt_name))
        assertEquals("1", text(main, R.id.txt_id))
        assertEquals("0001", text(main, R.id.txt_id2))
        assertEquals("Gold", text(main, R.id.txt_level))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.verfiedtext).visibility)
        val (badge, edit) = listOf(R.id.verfiedtext, R.id.btn_edit_profile).map { main.findViewById<View>(it) }
        // The badge must have a real width and its bounds must not overlap the edit-profile
        // button's.
        assertTrue(badge.width > 0 && !Rect.intersects(Rect(badge.left, badge.top, badge.right, badge.bottom), Rect(edit.left, edit.top, edit.right, edit.bottom)))
        Session.waitFor { Session.showsSeededPicture(main.findViewById(R.id.img_tech)) }
        // Uses the app's own toCurrency for the separator; BerandaFragmentTest spells the same
        // 250000 as "IDR 250,000".
        assertEquals("IDR ${250000.toCurrency()}", text(main, R.id.saldoo))
        assertEquals("POINT 120", text(main, R.id.pointtt))
        Session.waitFor { text(main, R.id.total_polis_reward).isNotEmpty() }
        // The expected coupon count comes from the backend's coupons rows for TK0001 rather than a
        // fixed number.
        val coupons = Backend.start().state().where("coupons", "t_code", "TK0001").size
        assertEquals(coupons.toString(), text(main, R.id.total_polis_reward))
        assertEquals("IDR ${75000.toCurrency()}", text(main, R.id.total_bonus))
    }

    @Test
    fun serviceOffAsksThenTheServerKeepsDis() {
        val main = openAccount()
        // Starts from an active technician on the server; tapping btn_on only opens a
        // confirmation, and confirm sends the change.
        Session.waitFor { str(tech, "tech_status") == "ACT" }
        main.findViewById<View>(R.id.btn_on).performClick()
        confirm()
        Session.waitFor { str(tech, "tech_status") == "DIS" }
        // The read default is true, so false here proves the app wrote the new status locally.
        assertFalse(app.getLocalDataBoolean(SharedPref.TECH_STATUS, true))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_off).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.btn_on).visibility)
    }

    /** Hosts one of the account's sub-screens in the tab container. */
    private fun host(main: MainActivity, fragment: androidx.fragment.app.Fragment): View {
        // commitNow applies the replace synchronously, so the fragment's view exists once settle
        // returns.
        main.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        Session.settle()
        return fragment.requireView()
    }

    @Test
    fun statusScreensShowTheServersStatusWithoutSendingTheCachedOne() {
        tech.addProperty("tech_status", "DIS") // deactivated on the server; an update would also set technician.status
        val main = openAccount()
        // Shared by both screens: the server field is still DIS, the nested technician.status is
        // untouched, the off button shows and the cache has been rewritten to false.
        fun check(v: View) {
            assertEquals("DIS", str(tech, "tech_status"))
            assertEquals("ACT", str(tech.getAsJsonObject("technician"), "status")) // nothing was sent
            assertEquals(View.VISIBLE, v.findViewById<View>(R.id.btn_off).visibility)
            assertFalse(app.getLocalDataBoolean(SharedPref.TECH_STATUS, true))
        }
        check(main.window.decorView)
        app.putData(SharedPref.TECH_STATUS, true) // a stale cache
        // TechStatusFragment must follow the server's DIS over the true just cached, and must not
        // send it.
        check(host(main, TechStatusFragment()))
    }

    @Test
    fun servicesCanBeEditedBeforeAnySelectionIsSaved() {
        val main = openAccount()
        // With the cached services cleared, the edit dialog must still list the backend's three
        // services.
        app.clearJson(SharedPref.DATA_SERVICES)
        host(main, ServiceFragment()).findViewById<View>(R.id.img_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.recview_services).adapter!!.itemCount)
        dialog.findViewById<View>(R.id.txt_submit).performClick() // none is ticked yet
        assertEquals("Pilih salah satu jasa & layanan terlebih dahulu!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editProfileStoreAndServicesFromTheAccountTab() {
        val main = openAccount()
        main.findViewById<View>(R.id.btn_edit_profile).performClick()
        latest().findViewById<TextInputEditText>(R.id.edt_address).setText("Jl. Braga 5")
        confirm()
        main.findViewById<View>(R.id.btn_edit_profile2).performClick()
        latest().findViewById<TextInputEditText>(R.id.edt_name).setText("Budi Parabola Jaya")
        confirm()
        // Both edits land in the DATA_USER JSON read back as Login; the second save keeps the
        // address from the first.
        val stored = app.getJson(SharedPref.DATA_USER, Login::class.java)!!
        assertEquals("Jl. Braga 5", stored.address)
        assertEquals("Budi Parabola Jaya", stored.technician?.storeName)

        main.findViewById<View>(R.id.btn_edit_jasa).performClick()
        val rows = latest().findViewById<RecyclerView>(R.id.recview_services)
        // Measured and laid out by hand at 1000x2000 so the RecyclerView creates child rows;
        // without a layout pass getChildAt returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(2).performClick() // PND, next to the chosen PAS and SRV
        latest().findViewById<View>(R.id.txt_submit).performClick()
        // The success toast marks the server's answer; the saved list keeps the two earlier codes
        // first and appends PND.
        Session.waitFor { ShadowToast.getTextOfLatestToast() == "Data berhasil disimpan!" }
        val saved = tech.getAsJsonArray("services").map { it.asString }
        assertEquals(listOf("PAS", "SRV", "PND"), saved)
    }

    @Test
    fun signOutAsksThenClearsLocalDataAndOpensLogin() {
        val main = openAccount()
        main.findViewById<View>(R.id.btn_signout).performClick()
        confirm()
        // After confirming, the login flag is false, the stored user JSON is empty, LoginActivity
        // was started and MainActivity is finishing.
        assertFalse(app.getLocalDataBoolean(SharedPref.IS_LOGIN))
        assertEquals("", app.getLocalDataString(SharedPref.DATA_USER))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }
}
