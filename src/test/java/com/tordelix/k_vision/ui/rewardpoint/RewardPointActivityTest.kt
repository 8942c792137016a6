/*
 * Holds the screen helpers that the reward tests share, and tests point redemption from main-menu
 * row 4. openFromMenu and openFromPerformance build a main activity, switch panels, click, and
 * hand off to nextScreen, which builds the started screen from its own intent. alert finds the
 * dialog the tests check. redeem waits for two rewards and 120 points, taps a row, confirms, and
 * waits for the result alert.
 */
package com.tordelix.k_vision.ui.rewardpoint

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import stubs.backend.Backend
import stubs.backend.State.num

/** The alert a screen shows (not the "please wait" one). */
internal fun alert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !is ProgressDialog }

/** The next screen this one started (permission requests aside), built and shown. */
@Suppress("UNCHECKED_CAST")
internal fun Activity.nextScreen(): Activity {
    // Skips intents for other packages and any class whose name contains Dexter. first throws if
    // the queue holds no screen from this app.
    val started = generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.packageName == packageName && !it.component!!.className.contains("Dexter") }
    // Loads the class by name, so any screen can be built with the intent that started it.
    return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
}

/** The screen a main-menu row opens: the menu button, then the row. */
internal fun openFromMenu(row: Int): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().run {
    findViewById<View>(R.id.img_menu).performClick()
    // Idling lets the click on the menu button finish before the row is tapped.
    shadowOf(android.os.Looper.getMainLooper()).idle()
    findViewById<RecyclerView>(R.id.recview_menu).tap(row)
    nextScreen()
}

/** The screen a link on the performance tab opens. */
internal fun openFromPerformance(link: Int): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().run {
    findViewById<View>(R.id.img_performance).performClick()
    // As in openFromMenu, the looper runs before the link is clicked.
    shadowOf(android.os.Looper.getMainLooper()).idle()
    findViewById<View>(link).performClick()
    nextScreen()
}

@RunWith(RobolectricTestRunner::class)
class RewardPointActivityTest {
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
     * The points that the backend holds for technician TK0001.
     */
    private fun points() = num(backend.state().technician("TK0001"), "points")

    private fun redeem(row: Int): Activity {
        val screen = openFromMenu(4)
        val grid = screen.findViewById<RecyclerView>(R.id.recview_product)
        // Waits for both rewards and the starting 120 points, so the tap and the arithmetic after
        // it use loaded data.
        Session.waitFor { grid.adapter!!.itemCount == 2 && screen.findViewById<TextView>(R.id.txt_poin).text == "120" }
        grid.tap(row)
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirmation, the next alert to show is the server's answer.
        Session.waitFor { alert() != null }
        return screen
    }

    @Test
    fun menuRowFourRedeemsARewardAndThePointsFall() {
        // Row 0 costs 100 points, so 120 - 100 = 20 remain.
        val screen = redeem(0)
        assertTrue(shadowOf(alert()).message.contains("Sisa poin anda 20"))
        assertEquals(20, points())
        Session.waitFor { screen.findViewById<TextView>(R.id.txt_poin).text == "20" }
        // stored under POINT (the wallet's BALANCE stays as it was)
        assertEquals(20, screen.getLocalDataInt(SharedPref.POINT))
        assertNotEquals(20, screen.getLocalDataInt(SharedPref.BALANCE))
    }

    @Test
    fun aRewardAboveThePointsIsRefused() {
        // Row 1 costs more than the 120 points held, so nothing is deducted.
        redeem(1)
        assertTrue(shadowOf(alert()).message.contains("Poin anda tidak mencukupi"))
        assertEquals(120, points())
    }
}
