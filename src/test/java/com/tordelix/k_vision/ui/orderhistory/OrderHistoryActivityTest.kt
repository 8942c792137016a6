/*
 * Reaches OrderHistoryActivity the way a user does, through a row of MainActivity's menu, then
 * checks the orders listed by its two fragment pages. open builds the screen from the intent the
 * menu started, page picks a page by fragment type, and list waits for the expected count and then
 * forces a measure and layout so that row views exist to read. One test checks row texts and the
 * SMS and dial intents; the other expires the sessions and triggers a reload to see the active
 * list empty.
 */
package com.tordelix.k_vision.ui.orderhistory

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.model.Order
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class OrderHistoryActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    private fun open(): OrderHistoryActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_menu).performClick()
        // Runs the pending main-looper tasks so the menu list is populated before it is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RecyclerView>(R.id.recview_menu).tap(2) // "Riwayat Order Teknisi"
        val started = shadowOf(main).nextStartedActivity
        assertEquals(OrderHistoryActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(OrderHistoryActivity::class.java, started).setup().get()
    }

    /**
     * first throws NoSuchElementException when no attached fragment is an F, which fails the test
     * straight away.
     */
    private inline fun <reified F> page(a: OrderHistoryActivity) = a.supportFragmentManager.fragments.first { it is F }

    /** The page's list, laid out once [count] orders have arrived. */
    private fun list(a: OrderHistoryActivity, page: androidx.fragment.app.Fragment, count: Int): RecyclerView {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recview_order)
        Session.waitFor { list.adapter!!.itemCount == count }
        // A RecyclerView creates its row views only during layout; the fixed 1080 by 4000 px box
        // gives it room to lay out every row these tests expect, so getChildAt returns real rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun text(row: View, id: Int) = row.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun menuRow2ShowsActiveAndArchivedOrdersWithSmsAndCall() {
        val a = open()
        val active = list(a, page<ActiveTransactionFragment>(a), 2)
        // Row 0 carries TSK-0001 and row 1 belongs to Rina Kartika; the SMS and dial clicks below
        // use these same two rows.
        assertEquals("TSK-0001", text(active.getChildAt(0), R.id.txt_task_id))
        assertEquals("Rina Kartika", text(active.getChildAt(1), R.id.txt_customer_name))
        active.getChildAt(0).findViewById<View>(R.id.imageView21).performClick()
        val sms = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "smsto:085711112222", sms.action to sms.dataString)
        active.getChildAt(1).findViewById<View>(R.id.imageView51).performClick()
        val call = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:085655554444", call.action to call.dataString)

        val archive = list(a, page<ArchiveTransactionFragment>(a), 1)
        assertEquals("Andi Wijaya", text(archive.getChildAt(0), R.id.textView79))
        assertEquals("081398765432", text(archive.getChildAt(0), R.id.textView82))
    }

    @Test
    fun reloadWithExpiredSessionEmptiesTheActiveList() {
        val a = open()
        val fragment = page<ActiveTransactionFragment>(a) as ActiveTransactionFragment
        list(a, fragment, 2)
        // Backend.start() is used here because this class keeps no Backend field; the reload that
        // follows is then made with a session the backend no longer accepts.
        Backend.start().expireSessions()
        // Calls the fragment's result hook directly with request code 97 and RESULT_OK, and this
        // is what triggers the reload in this test.
        fragment.onActivityResult(97, Activity.RESULT_OK, null)
        // Waiting for zero rows also lays the list out again, so no old rows remain as children.
        list(a, fragment, 0)
        assertEquals(emptyList<Order>(), fragment.orderList)
    }
}
