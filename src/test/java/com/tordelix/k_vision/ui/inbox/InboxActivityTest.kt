/*
 * Walks the inbox from the main screen. The badge shows the unread count and the inbox lists the
 * messages. Tapping the top-up message opens TransactionHistoryActivity with that message and
 * marks it read in the backend, and handing a result back to the main screen makes it refresh the
 * badge.
 */
package com.tordelix.k_vision.ui.inbox

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.model.NotifBody
import com.tordelix.k_vision.ui.main.startMain
import com.tordelix.k_vision.ui.tap
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    @Test
    fun theBadgeCountsUnreadAndReadingOneOpensItsScreenAndRefreshesTheBadge() {
        val main = startMain()
        val badge = main.findViewById<TextView>(R.id.txt_inbox)
        // The seeded state holds one unread message, so the badge reads 1 and is visible.
        Session.waitFor { badge.text.toString() == "1" }
        assertEquals(View.VISIBLE, badge.visibility)

        main.findViewById<View>(R.id.img_inbox).performClick()
        val open = shadowOf(main).nextStartedActivity
        // Builds the inbox from the intent the main screen started; open is kept so a result can
        // be handed back for it later.
        val inbox = Robolectric.buildActivity(InboxActivity::class.java, open).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.recview_inbox)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Topup saldo berhasil", row.findViewById<TextView>(R.id.txt_title).text)
        assertEquals("Topup saldo Rp200.000 (virtual account) berhasil. Saldo anda Rp250.000",
                row.findViewById<TextView>(R.id.txt_message).text)

        list.tap(0)
        val screen = shadowOf(inbox).nextStartedActivity
        assertEquals(TransactionHistoryActivity::class.java.name, screen.component?.className)
        // The message is passed as a serializable NotifBody extra.
        assertEquals("20240110100000_3_TK0001", (screen.getSerializableExtra("notif") as NotifBody).notifyCode)
        // Opening row 0 sets status 1 on inbox record 2 in the backend.
        Session.waitFor { num(backend.state().find("inbox", "id", "2"), "status") == 1 }

        // a message of another type opens nothing
        list.tap(1)
        assertNull(shadowOf(inbox).nextStartedActivity)

        // A result for the inbox intent, even RESULT_CANCELED, makes the main screen refresh the
        // badge. With the message now read, the count drops to 0.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null)
        Session.waitFor { badge.text.toString() == "0" }
    }
}
