/*
 * Tests the signed-in shell MainActivity: its bottom tabs swapping fragments in the container, the
 * side menu opening each screen, the service picker for a technician with no services, and the
 * position and push token sent at startup. startMain and openMenuRow are internal helpers that the
 * other tests in this package also use. Each test signs in against the stub backend first. Server
 * effects are checked by reading the technician JSON from backend.state(), and local effects
 * through SharedPref strings.
 */
package com.tordelix.k_vision.ui.main

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonArray
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.ui.about.AboutUsActivity
import com.tordelix.k_vision.ui.about.ContactActivity
import com.tordelix.k_vision.ui.bonus.WithdrawActivity
import com.tordelix.k_vision.ui.orderhistory.OrderHistoryActivity
import com.tordelix.k_vision.ui.pestabola.HistoryPestaBolaActivity
import com.tordelix.k_vision.ui.rewardandinsurance.RewardActivity
import com.tordelix.k_vision.ui.rewardpoint.RewardPointActivity
import com.tordelix.k_vision.ui.setting.SettingActivity
import com.tordelix.k_vision.ui.tap
import com.tordelix.k_vision.ui.term.TermAndCondition
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import org.junit.Assert.assertEquals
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
import stubs.backend.State.str

/** The signed-in shell as the launcher opens it (its permission requests taken off the started list). */
internal fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    shadowOf(Looper.getMainLooper()).idle()
    // Pops every started intent so a test's first nextStartedActivity sees only what its own taps
    // started.
    while (shadowOf(it).nextStartedActivity != null) continue
}

/** Opens the side menu of [main] and taps its row [row]. */
internal fun openMenuRow(main: MainActivity, row: Int) {
    main.findViewById<View>(R.id.img_menu).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    main.findViewById<RecyclerView>(R.id.recview_menu).tap(row)
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /**
     * Class of the fragment now in the container; the non-null assertion throws if none is
     * attached.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass

    @Test
    fun tabsSwapTheirFragmentsAndEachMenuRowOpensItsScreen() {
        val main = startMain()
        for ((tab, fragment) in listOf(R.id.txt_wallet to WalletFragment::class.java,
                R.id.img_performance to PerformanceFragment::class.java, R.id.txt_account to AccountFragment::class.java)) {
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Each tab tap is followed by idling the main looper before the container is checked.
            assertEquals(fragment, shown(main))
        }
        val screens = listOf(HistoryPestaBolaActivity::class.java, OrderHistoryActivity::class.java, // installations, then technician orders
                TransactionHistoryActivity::class.java, RewardPointActivity::class.java, RewardActivity::class.java,
                WithdrawActivity::class.java, SettingActivity::class.java, TermAndCondition::class.java,
                AboutUsActivity::class.java, ContactActivity::class.java)
        main.findViewById<View>(R.id.img_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // group_menu is GONE while the side menu is open and VISIBLE again after row 0 is tapped.
        assertEquals(View.GONE, main.findViewById<View>(R.id.group_menu).visibility)
        val menu = main.findViewById<RecyclerView>(R.id.recview_menu)
        // Rows 1 to 10 map to screens in list order; row 0 is tapped separately at the end.
        screens.forEachIndexed { i, screen ->
            menu.tap(i + 1)
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            val row = menu.findViewHolderForAdapterPosition(i + 1)!!.itemView.findViewById<TextView>(R.id.txt_menu)
            assertEquals(Color.WHITE, row.currentTextColor) // light on the dark menu
            if (i < 2) { // the two history screens are titled as their rows
                val titled = arrayListOf<View>()
                // Starts the screen from the very intent the row sent, then searches its view tree
                // for the row's label.
                Robolectric.buildActivity(screen, started).setup().get().window.decorView.findViewsWithText(titled, row.text, View.FIND_VIEWS_WITH_TEXT)
                assertTrue(row.text.toString(), titled.isNotEmpty())
            }
        }
        // row 0 (Beranda) returns to the tabs, on the tab left last
        menu.tap(0)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.group_menu).visibility)
        // Account is expected because it was the last tab the loop above selected.
        assertEquals(AccountFragment::class.java, shown(main))
    }

    @Test
    fun aTechnicianWithoutServicesPicksThemAndTheServerStoresThem() {
        // An empty services array on the server makes startup open the service picker dialog.
        backend.state().technician("TK0001").add("services", JsonArray())
        val main = startMain()
        Session.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recview_services) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recview_services)
        Session.waitFor { list.adapter?.itemCount == 3 }
        assertEquals(3, list.childCount) // side by side, all in view
        assertEquals("Budi Santoso", dialog.findViewById<TextView>(R.id.techName).text)

        dialog.findViewById<View>(R.id.txt_submit).performClick()
        assertEquals("Pilih salah satu jasa & layanan terlebih dahulu!", ShadowToast.getTextOfLatestToast())

        // Items 0 and 2 are scrolled into view before tapping, so their view holders exist; the
        // server receives them in that order, as PAS then PND.
        for (i in listOf(0, 2)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        dialog.findViewById<View>(R.id.txt_submit).performClick()
        // A newer dialog with txt_finish marks a successful save; the picker dialog must be closed
        // by then.
        Session.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_finish) != null }
        assertEquals(false, dialog.isShowing)
        assertEquals("[\"PAS\",\"PND\"]", backend.state().technician("TK0001").get("services").toString())
        // The cached DATA_SERVICES string holds service names, not only codes, so it contains a
        // name from the picked items.
        assertEquals(true, main.getLocalDataString(SharedPref.DATA_SERVICES, "").contains("Pindah Lokasi"))
    }

    @Test
    fun thePositionAndTokenAreSentAndVerifiedIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // Permission and a last-known GPS fix are set before startMain so the startup position
        // report can find them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.2; longitude = 106.8 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        val main = startMain()
        val tech = backend.state().technician("TK0001")
        Session.waitFor { main.getLocalDataString(SharedPref.VERIFIED, "") == "1" }
        // The coordinates are stored as strings in the nested technician object, while the token
        // goes into the top-level fcm_token field.
        assertEquals("-6.2", str(tech.getAsJsonObject("technician"), "lat"))
        assertEquals("106.8", str(tech.getAsJsonObject("technician"), "lng"))
        assertEquals(FirebaseInstanceId.getInstance().token, str(tech, "fcm_token"))
    }
}
