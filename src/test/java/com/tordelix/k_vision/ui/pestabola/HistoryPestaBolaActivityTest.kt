/*
 * Tests the Pesta Bola order history and its invoice detail screen against the Backend.
 * HistoryPestaBolaActivity has three tabs in a ViewPager; tab clicks a tab, finds that page's list
 * and waits until its rows are laid out. openDetail taps the first checklist row, keeps the
 * for-result intent in started and builds InvoiceDetailActivity from it. Later steps reuse that
 * intent to send a result back or to rebuild the screen with changed data. attach and fillInvoice
 * fill in the completion dialog the way the gallery and a user would. The tests then read dialogs,
 * whether the screen is finishing, and the venues and files in backend state.
 */
package com.tordelix.k_vision.ui.pestabola

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.ui.main.ViewPagerAdapter
import com.tordelix.k_vision.ui.tap
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.State.str
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryPestaBolaActivityTest {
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
     * Runs every task queued on the main looper, so work posted by clicks and dismissals has run
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null while nothing is showing or only a ProgressDialog is, so waits on it skip the
     * loading indicator.
     */
    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !is ProgressDialog }

    private fun venue(noPo: String) = backend.state().find("venues", "no_po", noPo)

    /**
     * Joins, depth first and separated by spaces, the text of every TextView under this view;
     * leaves that are not text add an empty string. This lets a test find a value anywhere in a
     * row without knowing the row's layout ids.
     */
    private fun View.texts(): String = if (this is ViewGroup) (0 until childCount).joinToString(" ") { getChildAt(it).texts() }
        else (this as? TextView)?.text?.toString() ?: ""

    /** The list of the history's tab [tab], once its answer has arrived ([filled]: once its rows show). */
    private fun tab(history: Activity, tab: Int, filled: Boolean = true): RecyclerView {
        // Tabs are chosen by index: 0 is tb1, 1 is tb2 and 2 is tb3; an index outside 0..2 throws.
        history.findViewById<View>(listOf(R.id.tb1, R.id.tb2, R.id.tb3)[tab]).performClick()
        idle()
        // getItem returns the page's fragment; idle above lets the click's page change run first,
        // since requireView throws on a page with no view.
        val page = (history.findViewById<ViewPager>(R.id.viewpager_pestabola).adapter as ViewPagerAdapter).getItem(tab)
        // Only the first tab uses recview_check; the other two share recview_invoice.
        val list = page.requireView().findViewById<RecyclerView>(if (tab == 0) R.id.recview_check else R.id.recview_invoice)
        // Waits until the adapter has rows (unless filled is false) and every row has a child
        // view. With filled false, an empty answer passes at once with zero rows and zero
        // children.
        Session.waitFor { (!filled || list.adapter!!.itemCount > 0) && list.childCount == list.adapter!!.itemCount }
        return list
    }

    /**
     * Set by openDetail and read later: results are delivered to the history against it, and one
     * test rebuilds the detail from a copy of it.
     */
    private lateinit var started: Intent

    /** History, then a tap on the checklist row of PO-005 -> its InvoiceDetailActivity. */
    private fun openDetail(): Pair<Activity, Activity> {
        val history = Robolectric.buildActivity(HistoryPestaBolaActivity::class.java).setup().get()
        // Row 0 of the checklist tab, which the tab test shows holds only PO-005.
        tab(history, 0).tap(0)
        // The detail is opened for a result, which is why the cancel test can send RESULT_OK back
        // to the history.
        started = shadowOf(history).nextStartedActivityForResult.intent
        return history to Robolectric.buildActivity(InvoiceDetailActivity::class.java, started).setup().get()
    }

    /** Picks a photo for the invoice field [field] as the gallery answers it; waits for its upload. */
    private fun attach(detail: Activity, dialog: Dialog, field: Int, uploads: Boolean = true) {
        // The field id goes into the file name, so the two photos of one invoice use separate
        // files.
        val photo = File(detail.cacheDir, "photo$field.png")
        // A 4 by 4 PNG is enough of a real image for the screen to read from the returned Uri.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Counts the stored files before the pick, so the wait below can tell when one more has
        // arrived.
        val uploaded = backend.state().files.size
        dialog.findViewById<View>(field).performClick()
        val picker = shadowOf(detail).nextStartedActivityForResult.intent
        // Answers the screen's picker request with a file Uri, as the gallery would.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // With uploads false the condition holds at once, so nothing is waited for.
        Session.waitFor { !uploads || backend.state().files.size > uploaded }
        idle()
    }

    private fun fillInvoice(dialog: Dialog, amount: String) {
        // Sets the text of each field by id; spin_tipe_perangkat is treated as a TextView, so its
        // text is set directly rather than picked.
        for ((id, text) in listOf(R.id.spin_tipe_perangkat to "Ku-band", R.id.edt_stb to "STB-77", R.id.edt_serial_stb to "SN-77",
                R.id.edt_nominal to amount, R.id.edt_tgl_survey to "2024-02-02 09:00:00", R.id.edt_tgl_instalasi to "2024-02-03 09:00:00",
                R.id.edt_tgl_penyelesaian to "2024-02-03 15:00:00", R.id.edt_bank_name to "BCA", R.id.edt_bank_an to "Budi Santoso",
                R.id.edt_bank_no to "1234567890"))
            dialog.findViewById<TextView>(id).text = text
    }

    @Test
    fun historyTabsListTheOrdersOfEachStateWithSmsAndCall() {
        val history = Robolectric.buildActivity(HistoryPestaBolaActivity::class.java).setup().get()
        // Tabs 0, 1 and 2 each hold exactly one order, PO-005, PO-006 and PO-007, found in the
        // row's text.
        for ((tab, noPo) in listOf(0 to "PO-005", 1 to "PO-006", 2 to "PO-007")) {
            val list = tab(history, tab)
            assertEquals(1, list.adapter!!.itemCount)
            assertTrue(list.getChildAt(0).texts().contains(noPo))
        }
        val row = tab(history, 0).getChildAt(0)
        // imageView21 starts an SMS and imageView51 a dial, both to the order's phone number.
        row.findViewById<View>(R.id.imageView21).performClick()
        assertEquals("smsto:081300000005", shadowOf(history).nextStartedActivity.dataString)
        row.findViewById<View>(R.id.imageView51).performClick()
        assertEquals("tel:081300000005", shadowOf(history).nextStartedActivity.dataString)
    }

    @Test
    fun detailShowsTheOrderAndCancelGivesItBack() {
        val (history, detail) = openDetail()
        assertEquals("PO-005", detail.findViewById<TextView>(R.id.textView128).text.toString())
        assertEquals("Cafe Kebun Raya", detail.findViewById<TextView>(R.id.textView130).text.toString())
        // The cost is shown without grouping, as IDR 1200000.
        assertEquals("IDR 1200000", detail.findViewById<TextView>(R.id.biaya).text.toString())

        detail.findViewById<View>(R.id.btn_cancel).performClick()
        // The cancel button opens a dialog with its own btn_cancel; the second click submits the
        // reason.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.notes).setText("Venue tutup")
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        Session.waitFor { detail.isFinishing }
        // Cancelling returns RESULT_OK and sets the order back to status 0, with the reason stored
        // as cancel_notes.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("0", str(venue("PO-005"), "status"))
        assertEquals("Venue tutup", str(venue("PO-005"), "cancel_notes"))

        // Sends the result to the history with the stored request intent; the checklist it reloads
        // is then expected to be empty because PO-005 was released.
        shadowOf(history).receiveResult(started, Activity.RESULT_OK, null)
        // filled is false because the reloaded list is expected to have no rows.
        val list = tab(history, 0, filled = false)
        Session.waitFor { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun sendTheCompletionInvoiceWithItsPhotos() {
        val detail = openDetail().second
        detail.findViewById<View>(R.id.btn_finish).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The bank fields are shown for this order; a later test hides them with a null
        // type_bayar.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.bankdata).visibility)
        // edt_spk and edt_bap are the two photo fields; each pick waits for its upload.
        attach(detail, dialog, R.id.edt_spk)
        attach(detail, dialog, R.id.edt_bap)
        fillInvoice(dialog, "1200000")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        Session.waitFor { alert() != null }
        alert()!!.dismiss()
        idle()
        // The screen finishes only after the success alert is dismissed and the looper has run.
        assertTrue(detail.isFinishing)
        val order = venue("PO-005")
        // Completion moves status from 1 to 3; the upload fields hold keys of files the backend
        // stored.
        assertEquals("3", str(order, "status"))
        assertEquals("STB-77", str(order, "id_stb"))
        // biaya is stored as a number, unlike the fields read with str.
        assertEquals(1200000, order.get("biaya").asInt)
        assertTrue(backend.state().files.containsKey(str(order, "upload_spk")))
        assertTrue(backend.state().files.containsKey(str(order, "upload_bap")))
    }

    @Test
    fun anOrderWithoutPaymentTypeOpensTheInvoiceWithoutBankFields() {
        // Called only to fill started; the screen it opens is not used.
        openDetail() // the order as a server answers a null type_bayar
        // copy keeps every other field of the order and sets only type_bayar to null.
        val order = (started.getSerializableExtra("data") as PestaBola).copy(type_bayar = null)
        val detail = Robolectric.buildActivity(InvoiceDetailActivity::class.java, Intent(started).putExtra("data", order)).setup().get()
        detail.findViewById<View>(R.id.btn_finish).performClick()
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.bankdata).visibility)
    }

    @Test
    fun anInvoiceThatCannotReachTheServerSaysSo() {
        val detail = openDetail().second
        // From here the app cannot reach the backend, so attach is told not to wait for uploads.
        Session.offline()
        detail.findViewById<View>(R.id.btn_finish).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        attach(detail, dialog, R.id.edt_spk, uploads = false)
        attach(detail, dialog, R.id.edt_bap, uploads = false)
        fillInvoice(dialog, "1200000")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        // settle lets the failed request finish; the only check on its message is that it is not
        // empty.
        Session.settle()
        assertTrue(shadowOf(alert()).message.isNotEmpty())
        // Status stays 1 because nothing reached the backend.
        assertEquals("1", str(venue("PO-005"), "status"))
    }

    @Test
    fun emptyFieldsAreRefusedThenTheServersRefusalShowsAndAnExpiredSessionSignsOut() {
        val detail = openDetail().second
        // cancel without a reason
        detail.findViewById<View>(R.id.btn_cancel).performClick()
        // Submits the cancel dialog with the notes field left empty.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals("Mohon berikan alasan pembatalan", shadowOf(alert()).message)
        alert()!!.dismiss()

        detail.findViewById<View>(R.id.btn_finish).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Sending with nothing filled in marks edt_stb with an error.
        dialog.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("Wajib diisi", dialog.findViewById<EditText>(R.id.edt_stb).error)

        attach(detail, dialog, R.id.edt_spk)
        attach(detail, dialog, R.id.edt_bap)
        // An amount of 0 is sent and comes back refused by the backend with its own message.
        fillInvoice(dialog, "0")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        Session.waitFor { alert() != null }
        assertEquals("Error : Biaya tidak valid", shadowOf(alert()).message)
        alert()!!.dismiss()
        idle()
        // After the refusal the screen stays open so the form can be corrected, and the order is
        // unchanged.
        assertFalse(detail.isFinishing)
        assertEquals("1", str(venue("PO-005"), "status"))

        // The next send is made with an expired session; the screen then clears IS_LOGIN, finishes
        // and starts WelcomeScreenActivity.
        backend.expireSessions()
        fillInvoice(dialog, "1200000")
        dialog.findViewById<View>(R.id.btn_send).performClick()
        Session.waitFor { detail.isFinishing }
        // The default of true means a missing key would fail this check, so the flag must actually
        // be stored as false.
        assertFalse(detail.getLocalDataBoolean(SharedPref.IS_LOGIN, true))
        assertTrue(generateSequence { shadowOf(detail).nextStartedActivity }.any { it.component?.className == WelcomeScreenActivity::class.java.name })
        assertEquals("1", str(venue("PO-005"), "status"))
    }
}
