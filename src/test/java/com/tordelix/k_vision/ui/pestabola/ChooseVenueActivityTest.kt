/*
 * Tests choosing a Pesta Bola venue. search fills the four dropdowns of ChooseVenueActivity in
 * order (province, city, venue type, job type) and waits for the venue grid's adapter. The tests
 * then either open a venue and confirm its terms in TermAndCondActivity, or check the not-found
 * state and a refused order. Results are read from dialogs through alert and from the backend's
 * venue records through venue. Each dropdown choice goes through pick, which reproduces both
 * halves of a user's tap so the screen's listener runs as it does in use.
 */
package com.tordelix.k_vision.ui.pestabola

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.ui.main.MainActivity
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
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class ChooseVenueActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
        // what MainActivity.updatePos stores for a verified technician (the venue tile opens this screen then)
        RuntimeEnvironment.getApplication().putData(SharedPref.VERIFIED, "1")
    }

    /**
     * A tap on the spinner (it refilters its list with "", as MaterialBetterSpinner does when focused) until
     * [text] is offered, then what a tap on that row does: the text, then the item-click listener.
     */
    private fun AutoCompleteTextView.pick(text: String) {
        // Each failed check refilters with an empty string, and the next waitFor round checks
        // again; filtering is asynchronous, so the adapter's count changes only after the filter
        // publishes its results.
        Session.waitFor { (0 until adapter.count).any { adapter.getItem(it) == text }.also { if (!it) (adapter as Filterable).filter.filter("") } }
        // first throws if the item has left the list between the wait and this lookup.
        val i = (0 until adapter.count).first { adapter.getItem(it) == text }
        // Passing false skips filtering, so setting the text does not shrink the list before the
        // listener runs.
        setText(text, false)
        // The parent and view arguments are null, so this works only while the screen's listener
        // reads the position and not those arguments.
        onItemClickListener.onItemClick(null, null, i, i.toLong())
    }

    /** Province, city, venue type and job type picked as a user does; the venue grid as it stands after. */
    private fun search(province: String, city: String, type: String, job: String): Activity {
        val screen = Robolectric.buildActivity(ChooseVenueActivity::class.java).setup().get()
        screen.findViewById<AutoCompleteTextView>(R.id.spin_prov).pick(province)
        screen.findViewById<AutoCompleteTextView>(R.id.spin_city).pick(city)
        screen.findViewById<AutoCompleteTextView>(R.id.spin_venue_type).pick(type)
        screen.findViewById<AutoCompleteTextView>(R.id.spin_job_type).pick(job)
        // A non-null adapter shows that the search answer has been applied; an empty result still
        // gets an adapter, which the not-found test relies on when it reads an itemCount of 0.
        Session.waitFor { screen.findViewById<RecyclerView>(R.id.venue_list).adapter != null }
        return screen
    }

    /** The alert the screen shows (not the "please wait" one). */
    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !is ProgressDialog }

    private fun venue(noPo: String) = backend.state().find("venues", "no_po", noPo)

    @Test
    fun findAVenueAndJoinItsWorkOrder() {
        val screen = search("Jawa Barat", "Bandung", "Cafe", "Pemasangan")
        val grid = screen.findViewById<RecyclerView>(R.id.venue_list)
        assertEquals(2, grid.adapter!!.itemCount)
        // The adapter can report two items before the rows are laid out, so the child views are
        // waited for separately.
        Session.waitFor { grid.childCount == 2 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.notFound).visibility)
        val first = grid.getChildAt(0)
        assertEquals("Warung Bola Dago", first.findViewById<TextView>(R.id.txt_venue_name).text.toString())

        first.performClick()
        // The row click is expected to start the terms screen; its extras identify the order, as
        // the hand-built intent in the other test shows.
        val terms = Robolectric.buildActivity(TermAndCondActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The terms text arrives asynchronously in R.id.webview, which is a TextView here; the
        // wait ends once the expected word is in it.
        Session.waitFor { terms.findViewById<TextView>(R.id.webview).text.contains("survey") }
        terms.findViewById<View>(R.id.btnConfirm).performClick()
        Session.waitFor { alert() != null }
        // Confirming assigns PO-001 to the signed-in technician TK0001 and sets its status to 1.
        assertEquals("TK0001", str(venue("PO-001"), "t_code"))
        assertEquals("1", str(venue("PO-001"), "status"))

        alert()!!.dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Several activities can be started here; the sequence drains them, skips intents without
        // a component and any whose class name contains Dexter, and expects MainActivity next.
        // first throws if the queue runs out.
        val next = generateSequence { shadowOf(terms).nextStartedActivity }.first { it.component != null && !it.component!!.className.contains("Dexter") }
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    @Test
    fun noMatchingVenueShowsNotFoundAndATakenOrderIsRefused() {
        val screen = search("DKI Jakarta", "Jakarta Selatan", "Hotel", "Perbaikan")
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.venue_list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.notFound).visibility)

        // PO-005 is already in the technician's checklist: set-po refuses it with its message
        val intent = android.content.Intent(screen, TermAndCondActivity::class.java).putExtra("no_po", "5").putExtra("no_po_nya", "PO-005")
        val terms = Robolectric.buildActivity(TermAndCondActivity::class.java, intent).setup().get()
        terms.findViewById<View>(R.id.btnConfirm).performClick()
        Session.waitFor { alert() != null }
        assertTrue(shadowOf(alert()).message.contains("sudah ada di daftar pekerjaan anda"))
        alert()!!.dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Drains every started intent and fails if any of them is MainActivity, since a refused
        // order leaves the user on the terms screen.
        assertTrue(generateSequence { shadowOf(terms).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }
}
