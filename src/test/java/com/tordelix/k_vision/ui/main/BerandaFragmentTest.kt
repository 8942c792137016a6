/*
 * Checks the home tab that MainActivity shows first: balances and slides loaded from the stub
 * backend, the tiles that open other screens, the verification gate on venues, and what an expired
 * session does. signIn keeps the Backend returned by Session.backend, so a test can change
 * technician data or expire sessions before MainActivity is built. Most tests build it through
 * startMain from MainActivityTest.kt, which empties the started-activity list first. Amounts are
 * compared both as the displayed IDR strings and as the ints cached under BALANCE, POINT and
 * BONUS.
 */
package com.tordelix.k_vision.ui.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synnapps.carouselview.CarouselView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.ui.cn.CheckCnActivity
import com.tordelix.k_vision.ui.cn.InfoCnActivity
import com.tordelix.k_vision.ui.packetactivation.PacketActivationActivity
import com.tordelix.k_vision.ui.pestabola.ChooseVenueActivity
import com.tordelix.k_vision.ui.productknowledge.ProductKnowledgeActivity
import com.tordelix.k_vision.ui.stb.RefreshStbActivity
import com.tordelix.k_vision.ui.stb.STBActivationActivity
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpVoucherActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class BerandaFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    /**
     * Reassigned before each test; lets tests change server state before MainActivity is built.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsBalancesCouponsAndSlidesAndItsTilesOpenTheirScreens() {
        val main = startMain()
        // Waits until bonus, coupon count and points are all shown before reading the other
        // values.
        Session.waitFor { main.text(R.id.total_bonus) == "IDR 75,000" && main.text(R.id.total_polis_reward) == "1" && main.text(R.id.pointtt) == "POINT 120" }
        assertEquals("IDR 250,000", main.text(R.id.saldoo))
        assertEquals("POINT 120", main.text(R.id.pointtt))
        // The same numbers must also have been cached as ints, in the order balance, point, bonus.
        assertEquals(listOf(250000, 120, 75000), listOf(SharedPref.BALANCE, SharedPref.POINT, SharedPref.BONUS).map { main.getLocalDataInt(it) })
        val slider = main.findViewById<CarouselView>(R.id.viewpager)
        assertEquals(1, slider.pageCount) // the slides are the articles of category 1
        // Child 0 may not exist yet, so the cast is nullable and the wait keeps polling.
        Session.waitFor { (slider.getChildAt(0) as ImageView?)?.let { Session.showsSeededPicture(it) } == true }

        // Tiles are tapped only once VERIFIED is "1"; with "0", menu_6 opens a dialog instead (see
        // the next test).
        Session.waitFor { main.getLocalDataString(SharedPref.VERIFIED, "") == "1" }
        for ((tile, screen) in listOf(R.id.isi_saldo_pelanggan to TopUpVoucherActivity::class.java,
                R.id.menu_3 to STBActivationActivity::class.java, R.id.menu_4 to PacketActivationActivity::class.java,
                R.id.menu_5 to ProductKnowledgeActivity::class.java, R.id.menu_6 to ChooseVenueActivity::class.java,
                R.id.menu_7 to InfoCnActivity::class.java, R.id.menu_2 to RefreshStbActivity::class.java,
                R.id.update_pelanggan to CheckCnActivity::class.java)) {
            main.findViewById<View>(tile).performClick()
            // nextStartedActivity pops the intent, so each tap is checked only against the
            // activity that tap started.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun anUnverifiedTechnicianGetsTheVerificationDialogInsteadOfVenues() {
        // Set on the server before MainActivity starts, so the home load stores "0".
        backend.state().technician("TK0001").addProperty("verified", "0")
        val main = startMain()
        Session.waitFor { main.getLocalDataString(SharedPref.VERIFIED, "") == "0" }
        main.findViewById<View>(R.id.menu_6).performClick()
        // No activity may start; the latest dialog must be showing and contain an email field.
        assertNull(shadowOf(main).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.email) != null)
    }

    @Test
    fun anExpiredSessionSignsOutToTheWelcomeScreen() {
        // Expired before the activity exists, so home's first calls already get the expired
        // answer.
        backend.expireSessions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Session.waitFor { main.isFinishing }
        // generateSequence pops intents until null and collects all their class names; the welcome
        // screen need only be among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(WelcomeScreenActivity::class.java.name in started)
        assertFalse(main.getLocalDataBoolean(SharedPref.IS_LOGIN))
    }

    @Test
    fun anExpiredSessionAnsweredAfterHomeWasLeftDoesNotCrash() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Session.settle()
        backend.expireSessions()
        // Pausing and resuming makes home ask again while sessions are expired; the fragment is
        // then removed before that answer is handled.
        controller.pause().resume() // home asks for its balance again
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.container)!!
        home.parentFragmentManager.beginTransaction().remove(home).commitNow() // the user has left it
        Session.settle()
        // A detached fragment has a null context; the test passes if settle handles the expired
        // answer without throwing.
        assertNull(home.context)
    }
}
