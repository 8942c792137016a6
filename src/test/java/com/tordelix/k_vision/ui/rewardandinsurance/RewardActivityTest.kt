/*
 * Tests both pages of the reward screen: the point page redeems a reward, and the coupon page
 * filters by period. page reads a page's view from the activity's adapter by index, so the page
 * must already be created when it is called. The first test opens the screen through the
 * performance tab, the second through main-menu row 5.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.ui.rewardpoint.alert
import com.tordelix.k_vision.ui.rewardpoint.openFromMenu
import com.tordelix.k_vision.ui.rewardpoint.openFromPerformance
import com.tordelix.k_vision.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class RewardActivityTest {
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
     * Throws if the fragment at index i has no view yet.
     */
    private fun RewardActivity.page(i: Int): View = adapter.getItem(i).view!!

    @Test
    fun performanceTabsPointPageRedeemsAReward() {
        val screen = openFromPerformance(R.id.tukar_point) as RewardActivity
        val page = screen.page(0)
        val grid = page.findViewById<RecyclerView>(R.id.recview_product)
        // the two rewards and the merchandise entry
        Session.waitFor { grid.adapter!!.itemCount == 3 && page.findViewById<TextView>(R.id.txt_poin).text == "120" }
        grid.tap(0)
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // 120 points less the 100-point reward leaves 20, which is checked on screen, in the
        // backend and in the stored POINT value.
        Session.waitFor { page.findViewById<TextView>(R.id.txt_poin).text == "20" }
        assertEquals(20, num(backend.state().technician("TK0001"), "points"))
        assertEquals(20, screen.getLocalDataInt(SharedPref.POINT))
    }

    @Test
    fun menuCouponPageListsAllCouponsThenThoseOfThePickedPeriod() {
        // Adds a second coupon for TK0001, for period 2/2024, before the screen loads, so the
        // unfiltered list shows two coupons.
        backend.state().add("coupons", JsonObject().apply {
            addProperty("coupon_serial", "KPN-0002"); addProperty("t_code", "TK0001"); addProperty("event_name", "Undian Bola")
            addProperty("period_month", "2"); addProperty("period_year", "2024")
        })
        val screen = openFromMenu(5) as RewardActivity
        // Opening from menu row 5 lands on the second page.
        assertEquals(1, screen.findViewById<ViewPager>(R.id.viewpager_order).currentItem)
        val page = screen.page(1)
        val list = page.findViewById<RecyclerView>(R.id.recview_product)
        val spinner = page.findViewById<Spinner>(R.id.spinner)
        // The spinner has three entries, and entry 2 is the period of the added coupon.
        Session.waitFor { list.adapter!!.itemCount == 2 && spinner.adapter?.count == 3 }
        Thread.sleep(200) // the second "all" load (onResume) is in too
        Session.waitFor { page.findViewById<TextView>(R.id.total).text == "2 Kupon" }
        assertEquals("Februari 2024", spinner.adapter.getItem(2))

        // the spinner as on a device (Robolectric's own selection reports no selected view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The property is cleared in finally, so it does not carry over to other tests even if the
        // wait fails.
        try {
            spinner.setSelection(2)
            // Picking the period reloads the list with only that period's coupon.
            Session.waitFor { list.adapter!!.itemCount == 1 }
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        assertEquals("1 Kupon", page.findViewById<TextView>(R.id.total).text.toString())
    }
}
