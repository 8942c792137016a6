/*
 * Checks the performance tab of MainActivity: the point, coupon and bonus figures loaded from the
 * stub backend, the four terms links that show server text in an AlertDialog, and the links that
 * start reward, point and withdraw screens with their extras. One test walks the whole tab after a
 * fresh sign-in.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.ui.bonus.WithdrawActivity
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.rewardandinsurance.RewardActivity
import com.tordelix.k_vision.util.toCurrency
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PerformanceFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun performanceTabShowsBalancesTermsAndOpensItsScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_performance).performClick()
        // Returns an empty string when a view is missing, so the wait can poll before the tab's
        // views exist.
        fun text(id: Int) = main.findViewById<TextView>(id)?.text?.toString().orEmpty()
        Session.waitFor { text(R.id.point_balance).contains("120") && text(R.id.bonus).startsWith("IDR") &&
                text(R.id.active_polis).contains("kupon") }
        assertEquals("Anda memiliki 120 point!", text(R.id.point_balance))
        // The point count shown must also be cached as an int under POINT.
        assertEquals(120, RuntimeEnvironment.getApplication().getLocalDataInt(SharedPref.POINT))
        assertEquals("Anda memilik 1 kupon aktif", text(R.id.active_polis))
        assertEquals("IDR ${75000.toCurrency()}", text(R.id.bonus))

        // each terms link shows its own text from the server
        for ((link, words) in listOf(R.id.point_term to "Poin dapat ditukar", R.id.reward_term to "Kupon asuransi aktif",
                R.id.vision_term to "Poin Vision+ diberikan", R.id.bonus_term to "Bonus tunai dapat ditarik")) {
            main.findViewById<View>(link).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            val shown = dialog.findViewById<TextView>(R.id.text).text.toString()
            assertTrue(shown, shown.startsWith(words))
            // Dismissed so the next link's dialog becomes the latest one.
            dialog.dismiss()
        }

        // Both links open RewardActivity; the fragment extra selects "0" or "1", and each must
        // also pass total "1".
        for ((link, screen) in listOf(R.id.tukar_point to "0", R.id.activate_polis to "1")) {
            main.findViewById<View>(link).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(RewardActivity::class.java.name, started.component?.className)
            assertEquals(screen, started.getStringExtra("fragment"))
            assertEquals("1", started.getStringExtra("total"))
        }
        main.findViewById<View>(R.id.activate_vision).performClick()
        val vision = shadowOf(main).nextStartedActivity
        assertEquals(PointVisionActivity::class.java.name, vision.component?.className)
        // The vision link opens PointVisionActivity with source "INSTALL".
        assertEquals("INSTALL", vision.getStringExtra("source"))
        main.findViewById<View>(R.id.withdraw).performClick()
        assertEquals(WithdrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
