/*
 * Tests the transaction detail screen, whose Int "data" extra selects one of six history types, 0
 * through 5. open builds the screen with that extra and settles its first load. rows waits for the
 * adapter to reach a count, lays the list out and returns each row's visible text. filter sets the
 * start date and an optional customer id and taps sfilter. Types 0, 2, 3 and 4 show the date-range
 * filter, and type 5 shows the table with its single-date picker and clear button.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.ui.main.PaymentChannel
import com.tordelix.k_vision.ui.main.TopupDoku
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
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class TransactionDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    /**
     * The app's own service, used to create extra history on the backend before a screen is
     * opened.
     */
    private val service get() = (RuntimeEnvironment.getApplication() as KVisionApp).service

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    private fun open(type: Int) = Robolectric.buildActivity(TransactionDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity::class.java).putExtra("data", type)).setup().get().also { Session.settle() }

    /**
     * Walks the view tree depth-first and keeps only text from TextViews whose own visibility is
     * VISIBLE, so hidden labels are left out.
     */
    private fun texts(v: View): String =
            if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
            else if (v is TextView && v.visibility == View.VISIBLE) v.text.toString() else ""

    /** Waits for [count] rows and answers each row's visible texts. */
    private fun rows(a: TransactionDetailActivity, count: Int): List<String> {
        val list = a.findViewById<RecyclerView>(R.id.recview_trans)
        Session.waitFor { list.adapter!!.itemCount == count }
        // Measures and lays out the list at 1080 by 4000 pixels, because RecyclerView creates its
        // row views only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun filter(a: TransactionDetailActivity, from: String, id: String = "") {
        a.findViewById<EditText>(R.id.start_date).setText(from)
        a.findViewById<EditText>(R.id.id_pelanggans).setText(id)
        a.findViewById<View>(R.id.sfilter).performClick()
    }

    @Test
    fun eachTypeListsItsHistory() {
        val expected = listOf("virtual account", "Vision+ TOPUP", "Top up saldo Siti Aminah", "K-VISION STB0002", "Paket Sport", "DOMPET")
        val messages = listOf("PENGISIAN SALDO BERHASIL", "REDEEM REWARD VISION+ BERHASIL", "PENGISIAN SALDO PELANGGAN BERHASIL",
                "AKTIVASI PERANGKAT BERHASIL", "PEMBELIAN PAKET BERHASIL", "DOMPET")
        for (type in 0..5) {
            val a = open(type)
            // Types 0, 2, 3 and 4 are the ranged ones: they show filter2, and every other type
            // hides it with GONE.
            val ranged = type in listOf(0, 2, 3, 4)
            assertEquals(if (ranged) View.VISIBLE else View.GONE, a.findViewById<View>(R.id.filter2).visibility)
            assertEquals(if (type == 5) View.VISIBLE else View.INVISIBLE, a.findViewById<View>(R.id.table).visibility)
            // Filtering from 2024-01-01 brings the seeded row of each ranged type into the list.
            if (ranged) filter(a, "2024-01-01")
            val row = rows(a, 1)[0]
            assertTrue(row, row.contains(expected[type]) && row.contains(messages[type]))
        }
    }

    @Test
    fun topUpHistoryListsOnlyPaidTopUps() {
        val app = RuntimeEnvironment.getApplication()
        // Makes a 150,000 Alfamart pay-code request and sends it, which creates an unpaid top-up.
        val request = TopupDoku(app, service, 150000).generatePayCodeReqParam(PaymentChannel.ALFAMART)
        service.generatePayCode(request).execute()
        val waiting = open(0)
        filter(waiting, "2024-01-01")
        // Before payment, the list still holds only the seeded virtual-account row.
        assertTrue(rows(waiting, 1)[0].contains("virtual account"))
        // Paying the invoice by the request's merchant transaction id lets the reopened list reach
        // two rows.
        Backend.start().payInvoice(request["req_trans_id_merchant"]!!)
        val paid = open(0)
        filter(paid, "2024-01-01")
        rows(paid, 2)
    }

    @Test
    fun dateRangeAndCustomerIdNarrowTheList() {
        val tCode = Session.signIn().technician!!.tCode
        // A new top-up for customer 8100000003 gives type 2 a second row.
        service.topUpCn("50000", "8100000003", tCode, "0", "0").execute()
        val a = open(2)
        // Without a filter, only the new top-up is listed.
        assertTrue(rows(a, 1)[0].contains("8100000003"))
        filter(a, "2024-01-01")
        rows(a, 2)
        // From 2024-01-01, both rows show; adding customer 8100000001 keeps only that customer's
        // seeded row.
        filter(a, "2024-01-01", "8100000001")
        assertTrue(rows(a, 1)[0].contains("Top up saldo Siti Aminah"))
    }

    @Test
    fun singleDateNarrowsAndClearResets() {
        val t = Session.signIn().technician!!
        // A 10,000 DOMPET withdrawal gives type 5 a second row.
        service.withdrawBonus(mapOf("t_code" to t.tCode, "t_number" to t.tNumber, "tipe" to "DOMPET", "nominal" to "10000")).execute()
        val a = open(5)
        rows(a, 2)
        a.findViewById<View>(R.id.filterText).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so (2024, 0, 25) is 2024-01-25.
        picker.updateDate(2024, 0, 25)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work queued by the date callback before the field and list are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2024-01-25", a.findViewById<EditText>(R.id.filterText).text.toString())
        // Only the row dated 2024-01-25 15:00:00 matches the picked day.
        assertTrue(rows(a, 1)[0].contains("2024-01-25 15:00:00"))
        a.findViewById<View>(R.id.clear).performClick()
        // Clear sets the filter back to "All", and both rows return.
        assertEquals("All", a.findViewById<EditText>(R.id.filterText).text.toString())
        rows(a, 2)
    }

    @Test
    fun expiredSessionEmptiesTheList() {
        val a = open(1)
        rows(a, 1)
        Backend.start().expireSessions()
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Set by hand, so the wait below ends only when the reload started by clear turns
        // refreshing off.
        swipe.isRefreshing = true
        a.findViewById<View>(R.id.clear).performClick()
        Session.waitFor { !swipe.isRefreshing }
        // After the expired-session reload, the list is empty.
        rows(a, 0)
    }
}
