/*
 * Checks that menu row index 3 opens TransactionHistoryActivity with the signed-in technician's
 * name, code, number, verified status and balance in its header. It also checks that each of the
 * screen's six rows starts TransactionDetailActivity with the row's index as the "data" extra. The
 * main screen first loads the profile, and the test waits for it to store the verified flag and
 * the balance locally.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.tap
import com.tordelix.k_vision.util.toCurrency
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransactionHistoryActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun menuRow3ShowsProfileAndBalanceAndSixRowsOpenTheirDetail() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The history header is checked against these stored values, so the test waits for the
        // main screen to save them first.
        Session.waitFor { app.getLocalDataString(SharedPref.VERIFIED) == "1" && app.getLocalDataInt(SharedPref.BALANCE) > 0 }
        main.findViewById<View>(R.id.img_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RecyclerView>(R.id.recview_menu).tap(3)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(TransactionHistoryActivity::class.java.name, started.component?.className)

        val history = Robolectric.buildActivity(TransactionHistoryActivity::class.java, started).setup().get()
        fun text(id: Int) = history.findViewById<TextView>(id).text.toString()
        assertEquals("Budi Santoso", text(R.id.txt_name))
        assertEquals("TK0001", text(R.id.txt_tech_code))
        assertEquals("0001", text(R.id.txt_tech_number))
        assertEquals("Terverifikasi", text(R.id.txt_verified))
        // The expected balance is formatted with the app's own toCurrency, so 250,000 is compared
        // in the screen's own format.
        assertEquals("IDR ${250000.toCurrency()}", text(R.id.txt_balance))
        // Lets the history list finish its queued work before its rows are tapped.
        shadowOf(Looper.getMainLooper()).idle()
        for (row in 0..5) {
            history.findViewById<RecyclerView>(R.id.recview_saldo).tap(row)
            val next = shadowOf(history).nextStartedActivity
            assertEquals(TransactionDetailActivity::class.java.name, next.component?.className)
            // The default of -1 makes a missing extra fail the comparison against the row index.
            assertEquals(row, next.getIntExtra("data", -1))
        }
    }
}
